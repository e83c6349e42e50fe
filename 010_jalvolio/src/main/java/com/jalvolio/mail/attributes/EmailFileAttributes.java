/*
 * Builds query paths from an email attachment object, taking each attribute by name from
 * EmailFile.DEFINITION and appending it to this path. email() returns EmailAttributes, so a path
 * can go back up to the parent email and on, as in email().subject(), while createdBy() continues
 * into ApplicationUserAttributes.
 */
package com.jalvolio.mail.attributes;

import com.jalvolio.mail.EmailFile;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

public class EmailFileAttributes extends AttributePath
{

	public EmailFileAttributes()
	{
		super();
	}

	public EmailFileAttributes(AttributePath left, Attribute attribute)
	{
		super(left, attribute);
	}

	public AttributePath id()
	{
		return new AttributePath(this, EmailFile.DEFINITION.getAttribute("id"));
	}

	public EmailAttributes email()
	{
		return new EmailAttributes(this, EmailFile.DEFINITION.getAttribute("email"));
	}

	public AttributePath creationDate()
	{
		return new AttributePath(this, EmailFile.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate()
	{
		return new AttributePath(this, EmailFile.DEFINITION.getAttribute("modificationDate"));
	}

	public ApplicationUserAttributes createdBy()
	{
		return new ApplicationUserAttributes(this, EmailFile.DEFINITION.getAttribute("createdBy"));
	}

}
