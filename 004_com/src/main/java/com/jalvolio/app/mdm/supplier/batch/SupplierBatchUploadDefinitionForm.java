package com.jalvolio.app.mdm.supplier.batch;

import com.jalvolio.app.mdm.batch.BatchUploadDefinitionForm;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;

/**
 * Definition form of a supplier batch upload: the uploaded object is always the Supplier, and the
 * field tracking and batch commit options are offered. The option to rebuild the
 * whole supplier search index after the upload is offered too.
 */
@SuppressWarnings("serial")
public class SupplierBatchUploadDefinitionForm extends BatchUploadDefinitionForm {

	public SupplierBatchUploadDefinitionForm() {
		super();
		showCreateFullIndexOption();
		setVisibleTrackingControls(true);
		setEnableBatchCommits(true);
	}

	/**
	 * A new definition can only be made for the Supplier object.
	 */
	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		// Only a new definition is limited to Supplier; a saved one keeps the options the base
		// form set.
		if (!object.isSaved()) {
			// Clearing first leaves Supplier as the only choice.
			_businessObject.removeAllOptions();
			_businessObject.addOption(Supplier.DEFINITION.getClassName(), Supplier.DEFINITION.getName());
			setBusinessObject(Supplier.DEFINITION);
		}
	}
}
