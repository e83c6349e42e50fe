/*
 * Builds a read-only browser for any object: one text field holding the object itself, then a
 * table of its fields and a table of its public methods, each under its own group.
 */
package com.jalvolio.ui.misc.object;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.TextFieldControl;

public class ObjectBrowserForm extends BaseForm {

	public ObjectBrowserForm(Message title, Object o) {
		setTitle(title);
		
		addGroup(Message.VALUE, 1);
		TextFieldControl value = new TextFieldControl(Message.VALUE, false);
		value.setValue(o);
		addControl(value);
		
		addGroup(Message.FIELDS, 1);
		addControl(new FieldTable(title, o));
		
		addGroup(Message.METHODS, 1);
		addControl(new MethodTable(title, o));
	}
	
}
