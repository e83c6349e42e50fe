package com.jalvolio.ui.misc.object;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;

/**
 * This form is used to browse an object to see its properties and methods.
 */
public class ObjectBrowserDialog extends FormDialog {

	/**
	 * Opens maximized with only a cancel button; the form shows the object's value, fields and
	 * methods.
	 */
	public ObjectBrowserDialog(Message title, Object o) {
		super(new ObjectBrowserForm(title, o), Buttons.CANCEL, true);
		setMaximized(true);
	}
	
}
