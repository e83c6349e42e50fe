/*
 * Declares a reporting checkbox setting in the general group, off by default, for rendering
 * reports in all capitals.
 */
package com.jalvolio.config.property.clarity;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;

public class RenderReportsInAllCapsProperty extends PropertyDefinition {

	public RenderReportsInAllCapsProperty() {
		super("LOTS.enterprise.ALL_CAPS", Boolean.valueOf(false));
		setCategory(Message.REPORTING);
		setGroup(Message.GENERAL);
		setLabel(MessageReport.RENDER_REPORTS_IN_ALL_CAPS);
		// The same message serves as both the label and the description.
		setDescription(MessageReport.RENDER_REPORTS_IN_ALL_CAPS);
		setControlType(ControlType.CHECKBOX);
	}
		
}
