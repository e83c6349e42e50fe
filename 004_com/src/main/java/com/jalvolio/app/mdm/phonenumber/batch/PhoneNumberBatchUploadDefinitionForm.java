package com.jalvolio.app.mdm.phonenumber.batch;

import com.jalvolio.app.mdm.batch.BatchUploadDefinitionForm;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.Persistent;

/**
 * Definition form of a supplier phone number batch upload: the uploaded object is always the SupplierPhoneNumber, and the
 * field tracking and batch commit options are offered.
 */
@SuppressWarnings("serial")
public class PhoneNumberBatchUploadDefinitionForm extends BatchUploadDefinitionForm {

	public PhoneNumberBatchUploadDefinitionForm() {
		super();
		// Unlike the region upload definition, batch commits are enabled as well as the tracking
		// controls.
		setVisibleTrackingControls(true);
		setEnableBatchCommits(true);
	}

	/**
	 * A new definition can only be made for the SupplierPhoneNumber object.
	 */
	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		// The object must not be null. Only a new definition is narrowed; a saved one keeps the
		// object it was made for.
		if (!object.isSaved()) {
			_businessObject.removeAllOptions();
			_businessObject.addOption(SupplierPhoneNumber.DEFINITION.getClassName(), SupplierPhoneNumber.DEFINITION.getName());
			setBusinessObject(SupplierPhoneNumber.DEFINITION);
		}
	}

	/**
	 * The phone numbers go to suppliers of the chosen data source: the data sources offered are the suppliers'.
	 */
	@Override
	protected BusinessObjectDefinition getReferenceBusinessObjectDefinition() {
		return Supplier.DEFINITION;
	}
}
