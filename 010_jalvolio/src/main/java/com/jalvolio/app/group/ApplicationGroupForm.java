/*
 * Builds the edit form for an application group, with one "group details" section holding the
 * short name, name and default confirm email controls. All three are bound to the group's object
 * definition.
 */
package com.jalvolio.app.group;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;

public class ApplicationGroupForm extends BaseForm {

	public ApplicationGroupForm() {
		super(ApplicationGroup.DEFINITION);

		addGroup(Message.GROUP_DETAILS);
		addControl(ApplicationGroup.GROUP_SHORT_NAME);
		addControl(ApplicationGroup.GROUP_NAME);
		addControl(ApplicationGroup.DEFAULT_CONFIRM_EMAIL);

	}
	
	/**
	 * Both overrides only delegate to BaseForm, so saving and binding an object behave exactly as
	 * in the base form.
	 */
	@Override
	public void saveChanges() throws ValidationException, PersistenceException,
			RMException {
		super.saveChanges();
	}
	
	@Override
	public void setObject(Persistent object) {
		super.setObject(object);

	}

}
