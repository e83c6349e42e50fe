package com.jalvolio.app.mdm.address.action;

import com.jalvolio.app.mdm.supplier.action.DeleteSupplierDetailAction;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Address;

/**
 * Deletes supplier addresses. An address of a master supplier was copied to the source suppliers
 * linked to the master when it was created, so those copies (the addresses referencing it as their
 * master record) are deleted with it.
 */
@SuppressWarnings("serial")
public class DeleteAddressAction extends DeleteSupplierDetailAction {

	public DeleteAddressAction() {
		// Deleting the copies is left to DeleteSupplierDetailAction; this class supplies only the
		// Address definition and its message.
		super(Address.DEFINITION, MessageVSM.DELETE_MASTER_ADDRESS);
	}
}
