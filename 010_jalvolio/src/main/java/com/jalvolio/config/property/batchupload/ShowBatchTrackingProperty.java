/*
 * Declares an administration checkbox setting in the batch upload group that governs whether audit
 * tracking information is shown for transactions performed by batch upload.
 */
package com.jalvolio.config.property.batchupload;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class ShowBatchTrackingProperty extends PropertyDefinition {

	public ShowBatchTrackingProperty() {
		// Defaults to Boolean false, and the trailing false is passed straight to the superclass
		// constructor.
		super("LOTS.client.SHOW_BATCH_TRACKING",Boolean.valueOf(false), false);
		setCategory(MessageAdministration.ADMINISTRATION);
		setControlType(ControlType.CHECKBOX);
		setGroup(MessageAdministration.BATCH_UPLOAD);
		setLabel(MessageAdministration.SHOW_BATCH_UPDATES);
		setDescription(MessageAdministration.GOVERNS_WHETHER_TO_DISPLAY_AUDIT_TRACKING_INFORMATION_FOR_TRANSACTIONS_PERFORMED_VIA_BATCH_UPLOAD);
	}

}
