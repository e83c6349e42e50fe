/*
 * Declares a user-security checkbox setting in the security group, defaulting to true, that uses
 * one message for both its label and its description and adds no behaviour of its own.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class HrInfoSecurityRequiredProperty extends PropertyDefinition
{
	public HrInfoSecurityRequiredProperty()
	{
		super("LOTS.client.HR_INFO_SECURITY_REQUIRED", true, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setControlType(ControlType.CHECKBOX);
		setGroup(Message.SECURITY);
		setLabel(MessageAdministration.HR_INFO_SECURITY_REQUIRED);
		setDescription(MessageAdministration.HR_INFO_SECURITY_REQUIRED);
	}

}
