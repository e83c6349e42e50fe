/*
 * Saves a supplier phone number edited in a form and, on commit, spreads the change according to
 * the supplier's role. For a master supplier, an already-saved phone's type and number are copied
 * onto every phone that names it as master record. A new master phone is first committed and then
 * cloned onto each supplier attached to the master. For a supplier with a VSM id whose primary
 * phone or fax is this phone, the supplier is handed to the data source processor; any other phone
 * is flagged for auto-sync.
 */
package com.jalvolio.app.mdm.phonenumber;

import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.util.ObjectUtil;

import java.util.List;

public class PhoneNumberForm extends BaseForm {

	public PhoneNumberForm() {
		super(SupplierPhoneNumber.DEFINITION);

		addGroup(MessageVSM.PHONE_NUMBER_DETAILS);
		addControl(SupplierPhoneNumber.TYPE);
		addControl(SupplierPhoneNumber.SUPPLIER);
		addControl(SupplierPhoneNumber.NUMBER);
	}

	@Override
	public void setObject (Persistent object) {
		super.setObject(object);
	}

	@Override
	public void commitChanges () throws PersistenceException {
		// A new master phone has no id until the form commits, so clones referencing it can only
		// be made after super.commitChanges; this flag carries that decision past the commit.
		boolean deferredToPostCommit = false;
		SupplierPhoneNumber sup = (SupplierPhoneNumber)getObject();
		SupplierPhoneNumber masterPhoneToBeSaved = (SupplierPhoneNumber)getObject();
		Supplier supplier = sup.getSupplier();
		if (supplier.isMaster()) {
			if (!sup.isSaved()) {
				deferredToPostCommit = true;
			}
			else {
				// Source phones link back to this master phone through its id, which is why only
				// saved phones reach this branch.
				ObjectQuery<SupplierPhoneNumber> query =
						SupplierPhoneNumber.select().where(SupplierPhoneNumber.REFERENCE_MASTER_RECORD.isEqualTo(sup.getId()));
				List<SupplierPhoneNumber> referencedSourcePhones=query.execute();

				for (SupplierPhoneNumber supplierPhone : referencedSourcePhones) {
					PersistenceService psInstance = PersistenceService.getInstance();

					//Push changes to MDM Phone Number
					supplierPhone.setType(sup.getType());
					supplierPhone.setNumber(sup.getNumber());

					supplierPhone.setEnableAutoSyncSupplier(true);
					psInstance.saveOrUpdate(supplierPhone);
				}
			}
		}
		else if (supplier.getVsmId() != null &&
				(ObjectUtil.equals(getObject(), supplier.getPrimaryPhoneNumber()) ||
				 ObjectUtil.equals(getObject(), supplier.getPrimaryFaxNumber()))) {
			DataSourceProcessorManager.getInstance().processSupplier(supplier,false,false);
		} 
		else {
			((SupplierPhoneNumber)getObject()).setEnableAutoSyncSupplier(true);
		}

		super.commitChanges ();

		//create new phone number for associated suppliers for master
		//after master phone number created
		if (deferredToPostCommit) {
			// Runs after the commit, so masterPhoneToBeSaved is already saved and can be
			// referenced by the clones.
			createNewSupplierPhoneForAttachedSources(masterPhoneToBeSaved, supplier);
		}
	}


	/**
	 * Finds suppliers whose master record is this supplier and gives each its own copy of the
	 * master phone. Each copy is saved and committed inside the loop, so a failure leaves copies
	 * for earlier suppliers already committed. A clone failure is rethrown as a
	 * PersistenceException naming the master supplier.
	 */
	private void createNewSupplierPhoneForAttachedSources(
			SupplierPhoneNumber masterPhoneToBeSaved,
			Supplier supplier) throws PersistenceException {

		//If this is phone is master, and it has source references, create references to new phone
		ObjectQuery<Supplier> query =
				Supplier.select().where(Supplier.MASTER_RECORD.isEqualTo(supplier.getId()));
		List<Supplier> attachedSuppliers=query.execute();

		for (Supplier attachedSupplier : attachedSuppliers) {
			try {
				PersistenceService psInstance = PersistenceService.getInstance();

				SupplierPhoneNumber attachedPhone =
						(SupplierPhoneNumber)masterPhoneToBeSaved.clone();
				// This reference is what the master-record query in commitChanges later uses to
				// push edits of the master phone onto this copy.
				attachedPhone.setReferenceMasterRecord(masterPhoneToBeSaved);
				attachedPhone.setSupplier(attachedSupplier);
				attachedPhone.setEnableAutoSyncSupplier(true);

				psInstance.saveOrUpdate(attachedPhone);
				attachedSupplier.addPhoneNumber(attachedPhone);
				psInstance.commit();
			}
			catch (CloneNotSupportedException e) {
				throw new PersistenceException(
						new Message("Unable to create phone for associated suppliers with master " + supplier.getIdString()));
			}
		}
	}
}
