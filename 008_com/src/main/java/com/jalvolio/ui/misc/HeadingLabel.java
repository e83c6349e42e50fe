package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;

public class HeadingLabel extends NoteLabel
{
	/**
	 * Creates a new instance of the label.
	 * 
	 * @param text the text to be displayed.
	 * @param level the level.
	 */
	public HeadingLabel(String text, int level)
	{
		super(text);
		
		init(level);
	}
	
	public HeadingLabel(Message message, int level)
	{
		super(message);
		
		init(level);
	}

	private void init(int level)
	{
		// Exposes the label to assistive technology as a heading at the given level.
		ElementAttributes.set(this, "role", "heading"); /* @SuppressCheckRMLiterals */
		ElementAttributes.set(this, "aria-level", "" + level); /* @SuppressCheckRMLiterals */
	}
}
