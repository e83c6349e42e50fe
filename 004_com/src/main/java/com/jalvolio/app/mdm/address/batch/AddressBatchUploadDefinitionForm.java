package com.jalvolio.app.mdm.address.batch;

import com.jalvolio.app.mdm.batch.BatchUploadDefinitionForm;
import com.jalvolio.model.mdm.Address;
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
		if (!object.isSaved()) {
			_businessObject.removeAllOptions();
			_businessObject.addOption(Address.DEFINITION.getClassName(), Address.DEFINITION.getName());
			setBusinessObject(Address.DEFINITION);
		}
	}
}
