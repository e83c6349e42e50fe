package com.jalvolio.job;

import com.jalvolio.i18n.Message;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Used to describe parameters for the job.  This allows someone to run a
 * job by passing  in parameters.
 */
public class JobParameter {

	/** Use this for a job parameter that holds a string value */
	public static final int STRING = 0;
	/** Use this for a job parameter that holds an integer value */
	public static final int INTEGER = 1;
	/** Use this for a job parameter that holds a date value */
	public static final int DATE = 2;
	/** Use this for a job parameter that holds a boolean value */
	public static final int BOOLEAN = 3;
	/** Use this for a job parameter that holds a password value */
	public static final int PASSWORD = 4;
	/** Use this for a job parameter that holds a file name value */
	public static final int FILE = 5;
	/** Use this for a job parameter that holds an attribute value */
	public static final int ATTRIBUTE = 6;
	/** Use this for a job parameter that holds an expression value */
	public static final int EXPRESSION = 7;
	
	/** Internal use - the name of the parameter */
	private Message _name;
	/** Internal use - the description of the parameter */
	private Message _description;
	/** Internal use - the type of the parameter */
	private int _type;
	/** Internal use - whether this value is required */
	private boolean _required;
	/** Internal use - if there is a list of choices. */
	private ArrayList<JobParameterChoice> _choices = new ArrayList<JobParameterChoice>();
	/** Internal use - if there is a default value. */
	private String _default;
	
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
	 * @param required Whether this is required for the job.
	 */
	public JobParameter(Message name, Message description, int type, 
			boolean required) {
		// The name, description, type and required flag are fixed here; only the default and
		// choices can change later.
		_name = name;
		_description = description;
		_type = type;
		_required = required;
	}
	
	/**
	 * Returns the name of this parameter.  There is no way to set the name 
	 * of this parameter - it is set in construction only.
	 * 
	 * @return The name of this parameter.
	 */
	public Message getName() {
		return _name;
	}

	/**
	 * Returns the description of this parameter.  There is no way to set the 
	 * description of this parameter - it is set in construction only.
	 * 
	 * @return The description of this parameter.
	 */
	public Message getDescription() {
		return _description;
	}

	/**
	 * Returns the type of this parameter.  There is no way to set the 
	 * type of this parameter - it is set in construction only.
	 * 
	 * @return The type of this parameter.
	 */
	public int getType() {
		return _type;
	}
	
	/**
	 * Returns whether this is required or not.  See the comment for the 
	 * constructor for more details.
	 * 
	 * @return True if this parameter must have a value, false otherwise.
	 */
	public boolean isRequired() {
		return _required;
	}

	/**
	 * Set the default value for this parameter.  For example, for an integer
	 * parameter the default may be "10".
	 * 
	 * @param defaultValue The string value representing the default for this
	 * parameter for display purposes.
	 */
	public void setDefault(String defaultValue) {
		_default = defaultValue;
	}

	/**
	 * Returns the default value for this parameter.  Remember that this will
	 * be used for display purposes - it is a string containing the default.
	 * 
	 * @return The string value representing the default for this parameter for 
	 * display purposes.
	 */
	public String getDefault() {
		return _default;
	}

	/**
	 * Add a choice for this parameter.
	 * 
	 * @param choice The choice to add to the list of choices for this 
	 * parameter.  No checking is done to determine whether the choice can fit 
	 * the parameter type or not.
	 */
	public void addChoice(JobParameterChoice choice) {
		// The list is re-sorted by display message after every add, so choice indexes can shift
		// when a new choice is added.
		_choices.add(choice);
		
		Collections.sort(_choices);
	}

	/**
	 * Set the choices for this job parameter.  Note that this clears all other
	 * choices.
	 * 
	 * @param choices The choice provider whose class name is stored as the
	 * only choice of the parameter.
	 */
	public void setChoices(JobParameterChoices choices) {
		// All earlier choices are dropped; the provider itself is not kept, only its class name as
		// both value and display, so it can be recreated by name later.
		_choices.clear();
		
		_choices.add(new JobParameterChoice(choices.getClass().getName(), 
				new Message(choices.getClass().getName())));
	}
	
	/**
	 * Returns the number of choices for this parameter.
	 * 
	 * @return The number of choices for this parameter.
	 */
	public int getChoiceCount() {
		return _choices.size();
	}
	
	/**
	 * Returns the list of choices for this parameter.
	 * 
	 * @param index The value for which to find the choice.  This should be
	 * between 0 and one less than the result from getChoiceCount().
	 * @return The JobParameterChoice object at the specified point in the 
	 * list of choices.
	 */
	public JobParameterChoice getChoice(int index) {
		// Indexes follow the sorted order, from 0 to getChoiceCount() minus one; an index outside
		// that range throws.
		return _choices.get(index);
	}
	
}
