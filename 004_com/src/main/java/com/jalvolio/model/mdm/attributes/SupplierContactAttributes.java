/*
 * Builds navigation paths over SupplierContact's attributes. Each accessor wraps the attribute
 * looked up by name in SupplierContact.DEFINITION, with this path as its left side. Leaf accessors
 * return a plain AttributePath, while the phone, address, user and supplier steps return typed
 * builders so a chain can go on into those types.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.SupplierContact;

/**
 * Typed path builder for SupplierContact: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class SupplierContactAttributes extends AttributePath {
	public SupplierContactAttributes() {
	}

	/**
	 * Lets another builder continue a chain into SupplierContact; left is the path built so far.
	 */
	public SupplierContactAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("id"));
	}

	public AttributePath displayName() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("displayName"));
	}

	public AttributePath firstName() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("firstName"));
	}

	public AttributePath lastName() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("lastName"));
	}

	public AttributePath emailAddress() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("emailAddress"));
	}

	public AttributePath title() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("title"));
	}

	public AttributePath type() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("type"));
	}

	public AttributePath ethnicity() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("ethnicity"));
	}

	public AttributePath gender() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("gender"));
	}

	/**
	 * primaryPhone and phoneNumbers share SupplierPhoneNumberAttributes, the same builder that
	 * SupplierAttributes uses for its phone accessors.
	 */
	public SupplierPhoneNumberAttributes primaryPhone() {
		return new SupplierPhoneNumberAttributes(this, SupplierContact.DEFINITION.getAttribute("primaryPhone"));
	}

	public SupplierPhoneNumberAttributes phoneNumbers() {
		return new SupplierPhoneNumberAttributes(this, SupplierContact.DEFINITION.getAttribute("phoneNumbers"));
	}

	public AddressAttributes address() {
		return new AddressAttributes(this, SupplierContact.DEFINITION.getAttribute("address"));
	}

	/**
	 * Links back into SupplierAttributes, so a contact path can carry on through the supplier. For
	 * example, new SupplierContactAttributes().supplier().companyName() builds supplier, then
	 * companyName.
	 */
	public SupplierAttributes supplier() {
		return new SupplierAttributes(this, SupplierContact.DEFINITION.getAttribute("supplier"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * createdBy continues into the user builder; creationDate and modificationDate below are leaf
	 * paths.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, SupplierContact.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, SupplierContact.DEFINITION.getAttribute("modificationDate"));
	}
}
