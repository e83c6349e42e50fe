package com.jalvolio.job;

import java.io.Serializable;
import java.util.List;

/**
 * Used to provide the choices of a job parameter.
 */
public interface JobParameterChoices extends Serializable {

	/**
	 * Returns the choices within a job parameter as a list.
	 * 
	 * @return The list of job choices.
	 */
	public List<JobParameterChoice> getChoices();
	
}
