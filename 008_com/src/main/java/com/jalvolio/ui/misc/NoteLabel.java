package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;

/**
 * A label for notes and explanations shown in forms and dialogs: the text wraps and keeps its
 * line breaks.
 */
public class NoteLabel extends BaseLabel
{
	/**
	 * These constructors set nothing beyond the text; the label takes its look from its class.
	 */
	public NoteLabel(Message text)
	{
		super(text);
	}

	public NoteLabel(String text)
	{
		super(text);
	}
}
