/*
 * Builds typed attribute paths over the Contact model. Each accessor creates a new AttributePath,
 * with this object as the left side and, as the right side, the attribute named in
 * Contact.DEFINITION. Only createdBy, user and users return a typed subclass,
 * ApplicationUserAttributes, so only those hops can be followed by user fields. City, country and
 * state are plain paths here, so a chain cannot go further into their fields from a contact.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Contact;

public class ContactAttributes extends AttributePath {
	/**
	 * Root of a chain; for example new ContactAttributes().email() is a path of one hop.
	 */
	public ContactAttributes() {
		super();
	}

	/**
	 * Extends an existing path; left is the prefix, and right is the attribute that reaches a
	 * Contact.
	 */
	public ContactAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath id() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("id"));
	}

	/**
	 * Every lookup here is by string, so a renamed attribute in Contact.DEFINITION is not caught
	 * by the compiler.
	 */
	public AttributePath addressLine1() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("addressLine1"));
	}

	public AttributePath addressLine2() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("addressLine2"));
	}

	public AttributePath alternateEmail() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("alternateEmail"));
	}

	public AttributePath alternatePhone() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("alternatePhone"));
	}

	public AttributePath alternatePhoneExt() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("alternatePhoneExt"));
	}

	/**
	 * Returns a plain AttributePath, not CityAttributes, so no City fields can be chained after
	 * this hop.
	 */
	public AttributePath city() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("city"));
	}

	/**
	 * Returns a plain AttributePath, not CountryAttributes, so the chain ends here.
	 */
	public AttributePath country() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("country"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Contact.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath email() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("email"));
	}

	public AttributePath fax() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("fax"));
	}

	public AttributePath firstName() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("firstName"));
	}

	public AttributePath lastName() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("lastName"));
	}

	public AttributePath middleInit() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("middleInit"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("modificationDate"));
	}

	public AttributePath pager() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("pager"));
	}

	public AttributePath phone() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("phone"));
	}

	public AttributePath phoneExt() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("phoneExt"));
	}

	public AttributePath postalCode() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("postalCode"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * remoteId and remoteTable are plain paths, each resolved separately by name.
	 */
	public AttributePath remoteId() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("remoteId"));
	}

	public AttributePath remoteTable() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("remoteTable"));
	}

	/**
	 * Plain path for the attribute registered as "theDefault"; the literal must match that name
	 * exactly.
	 */
	public AttributePath theDefault() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("theDefault"));
	}

	public AttributePath title() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("title"));
	}

	/**
	 * Returns a plain AttributePath, not StateAttributes, so the chain ends here.
	 */
	public AttributePath state() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("state"));
	}

	public AttributePath type() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("type"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes through the "user" attribute.
	 */
	public ApplicationUserAttributes user() {
		return new ApplicationUserAttributes(this, Contact.DEFINITION.getAttribute("user"));
	}

	/**
	 * Also returns ApplicationUserAttributes, but resolves the separate "users" attribute, so it
	 * builds a different path from user().
	 */
	public ApplicationUserAttributes users() {
		return new ApplicationUserAttributes(this, Contact.DEFINITION.getAttribute("users"));
	}
}
