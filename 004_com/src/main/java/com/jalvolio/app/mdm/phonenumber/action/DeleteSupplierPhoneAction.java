package com.jalvolio.app.mdm.phonenumber.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes supplier phone numbers. A phone number of a master supplier was copied to the source
 * suppliers linked to the master when it was created, so those copies (the phone numbers
 * referencing it as their master record) are deleted with it.
 */
@SuppressWarnings("serial")
public class DeleteSupplierPhoneAction extends DeleteAction {

	public DeleteSupplierPhoneAction() {
		super(SupplierPhoneNumber.DEFINITION);
	}

	/**
	 * Web service requests delete at once; users confirm first.
	 */
	@Override
	public void performAction() throws RMException {
		final List<SupplierPhoneNumber> phoneNumbers = getPhoneNumbers();
		if (phoneNumbers.isEmpty()) {
			return;
		}
		if (isServiceAction()) {
			delete(phoneNumbers);
			return;
		}
		boolean masterPhone = false;
		for (SupplierPhoneNumber phoneNumber : phoneNumbers) {
			if (isOfMaster(phoneNumber)) {
				masterPhone = true;
			}
		}
		MessageDialog dialog = new MessageDialog(masterPhone ? MessageVSM.DELETE_MASTER_PHONE_NUMBER : Message.DELETE,
				Message.ARE_YOU_SURE, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
						delete(phoneNumbers);
					}
					catch (PersistenceException e) {
						new ErrorDialog(e).setVisible(true);
						return;
					}
					if (getForm() != null) {
						getForm().close();
					}
					if (getTable() != null) {
						getTable().clearSelection();
						getTable().refresh();
					}
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * Deletes the phone numbers, and the copies of master phone numbers, in one transaction.
	 */
	private void delete(List<SupplierPhoneNumber> phoneNumbers) throws PersistenceException {
		for (SupplierPhoneNumber phoneNumber : phoneNumbers) {
			if (isOfMaster(phoneNumber) && phoneNumber.isSaved()) {
				ObjectList<SupplierPhoneNumber> copies = SupplierPhoneNumber.select().where(SupplierPhoneNumber.REFERENCE_MASTER_RECORD.isEqualTo(phoneNumber)).execute();
				for (SupplierPhoneNumber copy : copies) {
					copy.delete();
				}
			}
			phoneNumber.delete();
		}
		PersistenceService.getInstance().commit();
	}

	private static boolean isOfMaster(SupplierPhoneNumber phoneNumber) {
		Supplier supplier = phoneNumber.getSupplier();
		return supplier != null && supplier.isMaster();
	}

	private List<SupplierPhoneNumber> getPhoneNumbers() {
		List<SupplierPhoneNumber> phoneNumbers = new ArrayList<SupplierPhoneNumber>();
		List<Persistent> selected = getSelectedObjects();
		if (selected != null) {
			for (Persistent object : selected) {
				if (object != null) {
					phoneNumbers.add((SupplierPhoneNumber) object);
				}
			}
		}
		return phoneNumbers;
	}
}
