package com.jalvolio.job;

import com.jalvolio.i18n.Message;

/**
 * A single choice for a job parameter, pairing a stored value with a display message; choices sort
 * by display message.
 */
public class JobParameterChoice implements Comparable<JobParameterChoice> {

	/** The value for the choice. */
	private String _value;
	/** The string to use for display for the choice. */
	private Message _display;
	
	/**
	 * Constructor for the job parameter choice which requires that the caller
	 * provide both a value and a display.
	 * 
	 * @param value The internal value for this choice.
	 * @param display The message to display for this choice.
	 */
	public JobParameterChoice(String value, Message display) {
		_value = value;
		_display = display;
	}
	
	/**
	 * Returns the internal value for this choice.
	 * 
	 * @return The open string value for this choice.
	 */
	public String getValue() {
		return _value;
	}
	
	/**
	 * Returns the message object to display for this choice.
	 * 
	 * @return The message to display for this choice.
	 */
	public Message getDisplay() {
		return _display;
	}
	
	/**
	 * Implements the Comparable interface for being sorted inside a list.
	 * The sort happens on the display message.
	 * 
	 * @param that The JobParameterChoice to compare to.
	 * @return An integer that sorts based on the display message.
	 */
	public int compareTo(JobParameterChoice that) {
		// A null choice compares as equal rather than throwing, so it sorts beside other choices
		// without an error.
		if (that == null)
			return 0;
		
		return _display.compareTo(that._display);
	}
}
