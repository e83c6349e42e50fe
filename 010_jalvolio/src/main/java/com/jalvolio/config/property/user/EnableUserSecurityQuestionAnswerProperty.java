/*
 * Declares a user-security checkbox setting placed in the security group rather than the password
 * group, defaulting to false, with no checks or conversions added to what the base class does.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class EnableUserSecurityQuestionAnswerProperty extends PropertyDefinition
{
	public EnableUserSecurityQuestionAnswerProperty()
	{
		super("LOTS.client.ENABLE_USER_SECURITY_QUESTION_ANSWER", false, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.SECURITY);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageAdministration.ENABLE_USER_SECURITY_QUESTION_ANSWER);
		setDescription(MessageAdministration.ENABLE_USER_SECURITY_QUESTION_ANSWER_DESC);
	}
}
