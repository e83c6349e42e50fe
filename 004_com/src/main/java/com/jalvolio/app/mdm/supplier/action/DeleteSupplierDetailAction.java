package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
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
 * Deletes details of suppliers (addresses, phone numbers) whose definition has the attributes
 * supplier and referenceMasterRecord. A detail of a master supplier was copied to the source
 * suppliers linked to the master when it was created, so those copies (the details referencing it
 * as their master record) are deleted with it.
 */
@SuppressWarnings("serial")
public abstract class DeleteSupplierDetailAction extends DeleteAction {

	/**
	 * Used only when at least one selected detail belongs to a master supplier.
	 */
	private final Message _masterTitle;

	/**
	 * @param masterTitle the confirmation's title when a detail of a master supplier is deleted
	 */
	protected DeleteSupplierDetailAction(BusinessObjectDefinition<? extends Persistent> definition, Message masterTitle) {
		super(definition);
		_masterTitle = masterTitle;
	}

	/**
	 * Web service requests delete at once; users confirm first.
	 */
	@Override
	public void performAction() throws RMException {
		final List<Persistent> details = getDetails();
		if (details.isEmpty()) {
			return;
		}
		// Service requests get no dialog and no table refresh, and a failed delete propagates to
		// the caller.
		if (isServiceAction()) {
			delete(details);
			return;
		}
		boolean masterDetail = false;
		// One master detail in the selection is enough for the master title.
		for (Persistent detail : details) {
			if (isOfMaster(detail)) {
				masterDetail = true;
			}
		}
		MessageDialog dialog = new MessageDialog(masterDetail ? _masterTitle : Message.DELETE,
				Message.ARE_YOU_SURE, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
						// Runs only after confirmation; a failed delete shows the error and leaves
						// the form and table as they are.
						delete(details);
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
	 * Deletes the details, and the copies of master details, in one transaction.
	 */
	private void delete(List<Persistent> details) throws PersistenceException {
		BusinessObjectDefinition<? extends Persistent> definition = getBusinessObjectDefinition();
		for (Persistent detail : details) {
			// Copies are looked up only for saved details.
			if (isOfMaster(detail) && detail.isSaved()) {
				// The copies are rows of the same definition whose referenceMasterRecord is this
				// detail.
				for (Persistent copy : new ObjectQuery<Persistent>(definition)
						.where(definition.getAttribute("referenceMasterRecord").isEqualTo(detail)).execute()) {
					copy.delete();
				}
			}
			// The detail is deleted after its copies, all before the single commit below.
			detail.delete();
		}
		PersistenceService.getInstance().commit();
	}

	private boolean isOfMaster(Persistent detail) {
		// A detail without a supplier does not count as a detail of a master.
		Supplier supplier = (Supplier) detail.getValue(getBusinessObjectDefinition().getAttribute("supplier"), false);
		return supplier != null && supplier.isMaster();
	}

	private List<Persistent> getDetails() {
		List<Persistent> details = new ArrayList<Persistent>();
		List<Persistent> selected = getSelectedObjects();
		if (selected != null) {
			for (Persistent object : selected) {
				if (object != null) {
					details.add(object);
				}
			}
		}
		return details;
	}
}
