/*
 * Declares the check box setting, off by default, that turns on detailed field tracking of
 * supplier changes made through the web services.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Supplier;

/**
 * Check box: supplier changes made through the web services are field tracked in detail.
 */
public class WebservicesEnableSupplierTrackingProperty extends PropertyDefinition {

	public WebservicesEnableSupplierTrackingProperty() {
		super("LOTS.mdm.WEBSERVICES_ENABLE_SUPPLIER_TRACKING", "false");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		// The object-tracking group heading is filled in with the Supplier type's name.
		setGroup(MessageVSM.OBJECT_TRACKING.args(Supplier.DEFINITION.getName()));
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.WEBSERVICES_ENABLE_FIELD_TRACKING);
		// Unlike the label, the description uses a separate help-text message.
		setDescription(MessageVSM.WEBSERVICES_ENABLE_FIELD_TRACKING_HELPTEXT);
	}
}
