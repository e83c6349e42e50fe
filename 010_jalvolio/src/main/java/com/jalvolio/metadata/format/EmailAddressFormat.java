/*
 * Shows email addresses as plain strings, with the literal "None" for null. Entered text is kept
 * unchanged as the value, and text that StringUtil rejects as an email address fails validation.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;

class EmailAddressFormat extends Format
{
	public EmailAddressFormat()
	{
		super(40, "Email Address");
	}

	public String getFormattedValue(Persistent object, Attribute attribute)
	{		
		return getFormattedValue(object.getValue(attribute));		
	}
	
	public String getFormattedValue(Object value)
	{
		if (value == null)
		{
			return "None";
		}
		return value.toString();
	}
	
	public Object getValue(String text)
	{
		return text;
	}

	public void validateText(String text) throws ValidationException
	{
		if (!StringUtil.isValidEmailAddress(text))
		{
			throw new ValidationException(Message.NOT_A_VALID_EMAIL_ADDRESS);
		}
	}

}
