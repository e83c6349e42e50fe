/*
 * Declares a reporting checkbox setting in the general group that controls whether report
 * subscription attachments are compressed.
 */
package com.jalvolio.config.property.clarity;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;

public class CompressReportSubscriptionAttachmentsProperty extends
		PropertyDefinition {

	public CompressReportSubscriptionAttachmentsProperty() {
		// Defaults to Boolean true and passes a third argument, also true, to the superclass
		// constructor, where the batch tracking setting passes false.
		super("LOTS.enterprise.COMPRESS_REPORT_SUBSCRIPTION_ATTACHMENTS", Boolean.valueOf(true), true);
		setCategory(Message.REPORTING);
		setGroup(Message.GENERAL);
		setLabel(MessageReport.COMPRESS_REPORT_SUBSCRIPTION_ATTACHMENTS);
		setDescription(MessageReport.COMPRESS_REPORT_SUBSCRIPTION_ATTACHMENTS_DESCRIPTION);
		setControlType(ControlType.CHECKBOX);
	}
	
}
