/*
 * Lays out a contract detail form with one Contract Details group, showing name, title, type,
 * number and currency each on its own row, without change history or attachments.
 */
package com.jalvolio.app.pm.contract;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;

public class ContractForm extends BaseForm {
	public ContractForm() {
		super(Contract.DEFINITION);

		addGroup(Message.CONTRACT_DETAILS);
		addControl(Contract.NAME);
		startNewRow(true);
		addControl(Contract.TITLE);
		startNewRow(true);
		addControl(Contract.TYPE);
		startNewRow(true);
		addControl(Contract.CONTRACT_NUMBER);
		startNewRow(true);
		addControl(Contract.CURRENCY);

		setChangeHistoryVisible(false);
		setAttachmentsVisible(false);
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);

        // Hide delete/edit buttons
        getDeleteAction().setVisible(false);
        getEditAction().setVisible(false);
	}


}
