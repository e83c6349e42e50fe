package com.jalvolio.app.mdm.phonenumber.action;

import com.jalvolio.app.mdm.supplier.action.DeleteSupplierDetailAction;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.SupplierPhoneNumber;

/**
 * Deletes supplier phone numbers. A phone number of a master supplier was copied to the source
 * suppliers linked to the master when it was created, so those copies (the phone numbers
 * referencing it as their master record) are deleted with it.
 */
@SuppressWarnings("serial")
public class DeleteSupplierPhoneAction extends DeleteSupplierDetailAction {

	public DeleteSupplierPhoneAction() {
		// The message passed is the one for deleting a master's phone number, whose copies at the
		// source suppliers go with it.
		super(SupplierPhoneNumber.DEFINITION, MessageVSM.DELETE_MASTER_PHONE_NUMBER);
	}
}
