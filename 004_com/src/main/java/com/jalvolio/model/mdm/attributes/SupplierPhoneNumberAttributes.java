/*
 * Builds typed query paths over the attributes of SupplierPhoneNumber, in the same way as the
 * other path classes here. Each accessor appends one attribute, looked up by name in
 * SupplierPhoneNumber.DEFINITION, to this path. References to the contact, supplier, owner
 * account, creator and master record return attributes classes that keep the path going. The
 * remaining fields return a plain AttributePath, which ends the chain.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.SupplierPhoneNumber;

public class SupplierPhoneNumberAttributes extends AttributePath {
	public SupplierPhoneNumberAttributes() {
	}

	public SupplierPhoneNumberAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, SupplierPhoneNumber.DEFINITION.getAttribute("id"));
	}

	/**
	 * contact steps into SupplierContactAttributes, so a phone-number path can reach fields of the
	 * linked contact.
	 */
	public SupplierContactAttributes contact() {
		return new SupplierContactAttributes(this, SupplierPhoneNumber.DEFINITION.getAttribute("contact"));
	}

	/**
	 * Uses the base ApplicationUserAttributes from com.jalvolio.model.attributes, not the mdm
	 * subclass in this package, so mdm-only user attributes cannot be chained from here.
	 */
	public com.jalvolio.model.attributes.ApplicationUserAttributes createdBy() {
		return new com.jalvolio.model.attributes.ApplicationUserAttributes(this,
				SupplierPhoneNumber.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, SupplierPhoneNumber.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath dataSourceAppId() {
		return new AttributePath(this, SupplierPhoneNumber.DEFINITION.getAttribute("dataSourceAppId"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, SupplierPhoneNumber.DEFINITION.getAttribute("modificationDate"));
	}

	public AttributePath number() {
		return new AttributePath(this, SupplierPhoneNumber.DEFINITION.getAttribute("number"));
	}

	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, SupplierPhoneNumber.DEFINITION.getAttribute("ownerAccount"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, SupplierPhoneNumber.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * Returns this same class, so referenceMasterRecord can be followed more than once and the
	 * result still offers every phone-number accessor.
	 */
	public SupplierPhoneNumberAttributes referenceMasterRecord() {
		return new SupplierPhoneNumberAttributes(this,
				SupplierPhoneNumber.DEFINITION.getAttribute("referenceMasterRecord"));
	}

	/**
	 * supplier lets a phone-number path reach SupplierAttributes directly, without going through
	 * contact.
	 */
	public SupplierAttributes supplier() {
		return new SupplierAttributes(this, SupplierPhoneNumber.DEFINITION.getAttribute("supplier"));
	}

	public AttributePath type() {
		return new AttributePath(this, SupplierPhoneNumber.DEFINITION.getAttribute("type"));
	}
}
