package com.jalvolio.app.mdm.address.batch;

import com.jalvolio.app.mdm.batch.BatchUploadDefinitionForm;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;

/**
 * Definition form of an address batch upload: the uploaded object is always the Address, and the
 * field tracking and batch commit options are offered.
 */
@SuppressWarnings("serial")
public class AddressBatchUploadDefinitionForm extends BatchUploadDefinitionForm {

	public AddressBatchUploadDefinitionForm() {
		super();
		setVisibleTrackingControls(true);
		setEnableBatchCommits(true);
	}

	/**
	 * A new definition can only be made for the Address object.
	 */
	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		// Only an unsaved definition is limited to Address; a saved one keeps the object it was
		// stored with.
		if (!object.isSaved()) {
			_businessObject.removeAllOptions();
			_businessObject.addOption(Address.DEFINITION.getClassName(), Address.DEFINITION.getName());
			// Selected after the options are replaced, so the selection is the only option there
			// is.
			setBusinessObject(Address.DEFINITION);
		}
	}

	/**
	 * The addresses go to suppliers of the chosen data source: the data sources offered are the suppliers'.
	 */
	@Override
	protected BusinessObjectDefinition getReferenceBusinessObjectDefinition() {
		return Supplier.DEFINITION;
	}
}
