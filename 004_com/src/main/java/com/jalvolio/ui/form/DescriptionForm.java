package com.jalvolio.ui.form;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.group.BasicControlGroup;
import com.jalvolio.ui.misc.NoteLabel;

/**
 * Read-only form shown for a tree node that has no content of its own: an icon and a title, with
 * a description below them.
 */
@SuppressWarnings("serial")
public class DescriptionForm extends PlainForm {

	/**
	 * @param title the title shown next to the icon
	 * @param description the text shown below the title
	 * @param iconName the name of the icon shown before the title
	 */
	public DescriptionForm(Message title, Message description, String iconName) {
		super();
		setTitle(title, iconName);
		addGroup(new BasicControlGroup(this, 1, false, null));
		addControl(new NoteLabel(description));
		// View mode is set last, once the title, group and note are in place, so the whole form is
		// read-only.
		setMode(FormMode.VIEW);
	}
}
