package com.jalvolio.app.mdm.address.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;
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
 * Deletes supplier addresses. An address of a master supplier was copied to the source suppliers
 * linked to the master when it was created, so those copies (the addresses referencing it as their
 * master record) are deleted with it.
 */
@SuppressWarnings("serial")
public class DeleteAddressAction extends DeleteAction {

	public DeleteAddressAction() {
		super(Address.DEFINITION);
	}

	/**
	 * Web service requests delete at once; users confirm first.
	 */
	@Override
	public void performAction() throws RMException {
		final List<Address> addresses = getAddresses();
		if (addresses.isEmpty()) {
			return;
		}
		if (isServiceAction()) {
			delete(addresses);
			return;
		}
		boolean masterAddress = false;
		for (Address address : addresses) {
			if (isOfMaster(address)) {
				masterAddress = true;
			}
		}
		MessageDialog dialog = new MessageDialog(masterAddress ? MessageVSM.DELETE_MASTER_ADDRESS : Message.DELETE,
				Message.ARE_YOU_SURE, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
						delete(addresses);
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
	 * Deletes the addresses, and the copies of master addresses, in one transaction.
	 */
	private void delete(List<Address> addresses) throws PersistenceException {
		for (Address address : addresses) {
			if (isOfMaster(address) && address.isSaved()) {
				ObjectList<Address> copies = Address.select().where(Address.REFERENCE_MASTER_RECORD.isEqualTo(address)).execute();
				for (Address copy : copies) {
					copy.delete();
				}
			}
			address.delete();
		}
		PersistenceService.getInstance().commit();
	}

	private static boolean isOfMaster(Address address) {
		Supplier supplier = address.getSupplier();
		return supplier != null && supplier.isMaster();
	}

	private List<Address> getAddresses() {
		List<Address> addresses = new ArrayList<Address>();
		List<Persistent> selected = getSelectedObjects();
		if (selected != null) {
			for (Persistent object : selected) {
				if (object != null) {
					addresses.add((Address) object);
				}
			}
		}
		return addresses;
	}
}
