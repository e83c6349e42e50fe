package com.jalvolio.job;

import com.jalvolio.i18n.Message;

/**
 * Used to describe output parameters from a job.  This allows someone 
 * to run a job and retrieve a file or other data from the result.
 */
public class JobOutputParameter extends JobParameter {
	
	/**
	 * Creates a new job parameter, passing in the name, description and field
	 * type.
	 * 
	 * @param name We encourage you to use a Message object here for later
	 * translation.
	 * @param description We encourage you to use a Message object here for 
	 * later translation.
	 * @param type The type of parameter this is.  You may want to use the 
	 * static constants on the JobParameter class.
	 */
	public JobOutputParameter(Message name, Message description, int type) {
		// Output parameters are never required, since they are produced by the job rather than
		// supplied to it.
		super(name, description, type, false);
	}

}
