/*
 * Declares a reporting checkbox setting in the general group that records whether Clarity is
 * enabled. It defaults to Boolean false and uses the two-argument superclass constructor.
 */
package com.jalvolio.config.property.clarity;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;

public class ClarityEnabledProperty extends PropertyDefinition {
	
	public ClarityEnabledProperty() {
		super("LOTS.enterprise.IS_CLARITY_ENABLED", Boolean.valueOf(false));
		setCategory(Message.REPORTING);
		setGroup(Message.GENERAL);
		setLabel(Message.IS_CLARITY_ENABLED);
		setDescription(MessageReport.DETERMINES_WHETHER_CLARITY_IS_ENABLED_OR_NOT);
		setControlType(ControlType.CHECKBOX);
	}

}
