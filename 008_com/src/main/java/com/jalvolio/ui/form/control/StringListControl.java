package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;

/**
 * Control for a list of strings, edited one per row in a popup.
 */
public class StringListControl extends ListControl
{
	/**
	 * @param label the label, also the heading of the editor's column.
	 * @param singular name of one entry, used by the editor's prompts.
	 */
	public StringListControl(Message label, String singular)
	{
		// The list is not required unless the other constructor says so.
		this(label, singular, false);
	}

	public StringListControl(Message label, String singular, boolean required)
	{
		// The label's text is translated once, here, for the editor, so the label must not be
		// null.
		super(label, new StringListEditor(label.getTranslatedText(), singular, required));
		// The flag goes to both the editor and the control itself.
		setRequired(required);
	}
}
