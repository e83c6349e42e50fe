/*
 * Builds query paths from an email object to its attributes, one path step per call. Each method
 * fetches the attribute by name from Email.DEFINITION and wraps it with this path as the left
 * side, leaving this path unchanged, so one base can branch into several paths. The return type
 * follows the attribute's target: address attributes give EmailAddressAttributes, attachments give
 * EmailFileAttributes, user and creator give ApplicationUserAttributes, and the owner gives
 * ApplicationAccountAttributes. Scalar fields give a plain AttributePath that cannot be walked
 * further.
 */
package com.jalvolio.mail.attributes;

import com.jalvolio.mail.Email;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

public class EmailAttributes extends AttributePath
{

	public EmailAttributes()
	{
		super();
	}

	/**
	 * Other builders use this to continue a path: left is the path walked so far and attribute is
	 * the step that led to an email, for example in EmailFileAttributes.email().
	 */
	public EmailAttributes(AttributePath left, Attribute attribute)
	{
		super(left, attribute);
	}

	public AttributePath id()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("id"));
	}

	public EmailFileAttributes attachments()
	{
		return new EmailFileAttributes(this, Email.DEFINITION.getAttribute("attachments"));
	}

	/**
	 * bccAddresses, ccAddresses, from, recipients and toAddresses all return
	 * EmailAddressAttributes, so from().address() goes from the email through the from attribute
	 * to the address field.
	 */
	public EmailAddressAttributes bccAddresses()
	{
		return new EmailAddressAttributes(this, Email.DEFINITION.getAttribute("bccAddresses"));
	}

	public AttributePath body()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("body"));
	}

	public EmailAddressAttributes ccAddresses()
	{
		return new EmailAddressAttributes(this, Email.DEFINITION.getAttribute("ccAddresses"));
	}

	public AttributePath creationDate()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("creationDate"));
	}

	public EmailAddressAttributes from()
	{
		return new EmailAddressAttributes(this, Email.DEFINITION.getAttribute("from"));
	}

	public EmailAddressAttributes recipients()
	{
		return new EmailAddressAttributes(this, Email.DEFINITION.getAttribute("recipients"));
	}

	public AttributePath sentDate()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("sentDate"));
	}

	public AttributePath status()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("status"));
	}

	public AttributePath statusDescription()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("statusDescription"));
	}

	public AttributePath statusToDisplay()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("statusToDisplay"));
	}

	public AttributePath subject()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("subject"));
	}

	public AttributePath tableName()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("tableName"));
	}

	public AttributePath tableId()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("tableId"));
	}

	public EmailAddressAttributes toAddresses()
	{
		return new EmailAddressAttributes(this, Email.DEFINITION.getAttribute("toAddresses"));
	}

	public ApplicationUserAttributes user()
	{
		return new ApplicationUserAttributes(this, Email.DEFINITION.getAttribute("user"));
	}

	public AttributePath modificationDate()
	{
		return new AttributePath(this, Email.DEFINITION.getAttribute("modificationDate"));
	}

	public ApplicationUserAttributes createdBy()
	{
		return new ApplicationUserAttributes(this, Email.DEFINITION.getAttribute("createdBy"));
	}

	public ApplicationAccountAttributes ownerAccount()
	{
		return new ApplicationAccountAttributes(this, Email.DEFINITION.getAttribute("ownerAccount"));
	}

}
