package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;

import java.io.Serializable;

/**
 * One choice of a select or list control: the code stored as the control's value and the message
 * shown for it.
 */
public class SelectOption implements Serializable
{
	private Object _code;
	private Message _display;

	public SelectOption(Object code, Message display)
	{
		_code = code;
		_display = display;
	}

	public Object getCode()
	{
		return _code;
	}

	public Message getDisplay()
	{
		return _display;
	}

	/**
	 * The translated display text, which is what the list shows.
	 */
	public String toString()
	{
		// Without a display message the code's own text shows, and a null code shows as "null".
		return _display == null ? String.valueOf(_code) : _display.getTranslatedText();
	}
}
