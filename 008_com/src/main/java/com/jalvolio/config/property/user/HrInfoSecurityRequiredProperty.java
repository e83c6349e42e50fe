/*
 * Defines a hidden boolean configuration property that defaults to true. It is shown as a checkbox
 * in the user-security category under the security group, and the same message key supplies both
 * its label and its description.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * Allows HR-specific security measures to be disabled.
 */
public class HrInfoSecurityRequiredProperty extends PropertyDefinition
{
        public HrInfoSecurityRequiredProperty()
        {
                super("LOTS.client.HR_INFO_SECURITY_REQUIRED", Boolean.valueOf(true), true); 
                setCategory(MessageAdministration.USER_SECURITY);
                setControlType(ControlType.CHECKBOX);
                setGroup(Message.SECURITY);
                setLabel(MessageAdministration.HR_INFO_SECURITY_REQUIRED);
                setDescription(MessageAdministration.HR_INFO_SECURITY_REQUIRED);
                setHidden(true);
        }
}
