/*
 * Builds query paths that step from an email-address object to its attributes. Each method looks
 * the named attribute up in EmailAddress.DEFINITION and returns a new path with this path as its
 * left side, so calls can chain. A method returning EmailAttributes or ApplicationUserAttributes
 * lets the caller keep walking, while a plain AttributePath ends the chain.
 */
package com.jalvolio.mail.attributes;

import com.jalvolio.mail.EmailAddress;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

public class EmailAddressAttributes extends AttributePath
{

	/**
	 * Starts an empty root path from which the accessors below can chain.
	 */
	public EmailAddressAttributes()
	{
		super();
	}

	public EmailAddressAttributes(AttributePath left, Attribute attribute)
	{
		super(left, attribute);
	}

	public AttributePath id()
	{
		return new AttributePath(this, EmailAddress.DEFINITION.getAttribute("id"));
	}

	public EmailAttributes email()
	{
		return new EmailAttributes(this, EmailAddress.DEFINITION.getAttribute("email"));
	}

	public AttributePath address()
	{
		return new AttributePath(this, EmailAddress.DEFINITION.getAttribute("address"));
	}

	public AttributePath name()
	{
		return new AttributePath(this, EmailAddress.DEFINITION.getAttribute("name"));
	}

	public AttributePath type()
	{
		return new AttributePath(this, EmailAddress.DEFINITION.getAttribute("type"));
	}

	public AttributePath creationDate()
	{
		return new AttributePath(this, EmailAddress.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate()
	{
		return new AttributePath(this, EmailAddress.DEFINITION.getAttribute("modificationDate"));
	}

	public ApplicationUserAttributes createdBy()
	{
		return new ApplicationUserAttributes(this, EmailAddress.DEFINITION.getAttribute("createdBy"));
	}

}
