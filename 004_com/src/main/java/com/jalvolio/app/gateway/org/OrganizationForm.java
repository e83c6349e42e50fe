package com.jalvolio.app.gateway.org;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.org.Organization;
import com.jalvolio.ui.form.BaseForm;

/**
 * Form for an organization of the organization hierarchy: the form the organization batch upload
 * and the organization web service save organizations through.
 */
public class OrganizationForm extends BaseForm {
	public OrganizationForm() {
		super(Organization.DEFINITION);

		addGroup(MessageVSM.ORGANIZATION_DETAILS);
		addControl(Organization.CODE);
		startNewRow(true);
		addControl(Organization.NAME);
		startNewRow(true);
		addControl(Organization.DESCRIPTION);
		startNewRow(true);
		addControl(Organization.PARENT);
	}

	/*
	 * The top level organization: the organization itself when it has no parent, else its parent's, as the
	 * organization and HR uploads and the user's child organizations read it.
	 */
	@Override
	public void applyChanges() throws ValidationException {
		// The changes are applied first, so the parent read below is the one just entered on the
		// form.
		super.applyChanges();
		Organization organization = (Organization) getObject();
		Organization parent = organization.getParent();
		// Relies on the parent's top level organization being set already. For example, A has no
		// parent and gets A; B under A gets A; C under B gets B's, which is A.
		organization.setTopLevelOrg(parent == null ? organization : parent.getTopLevelOrg());
	}
}
