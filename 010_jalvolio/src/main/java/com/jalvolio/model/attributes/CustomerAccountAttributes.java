/*
 * Builds typed attribute paths over the CustomerAccount model. Each accessor builds a new path,
 * with this object as the left side and, as the right side, the attribute returned by
 * CustomerAccount.DEFINITION.getAttribute for a fixed name. Four accessors lead to other entities
 * and return typed subclasses: applicationAccount, applicationGroup, auId and createdBy. The rest
 * return a plain AttributePath. This object is never changed, so one instance can be the prefix
 * for many paths.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.CustomerAccount;

public class CustomerAccountAttributes extends AttributePath {
	public CustomerAccountAttributes() {
		super();
	}

	/**
	 * Extends an existing path; left is the prefix, and right is the attribute that reaches a
	 * CustomerAccount.
	 */
	public CustomerAccountAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath id() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("id"));
	}

	/**
	 * Typed hop into ApplicationAccountAttributes.
	 */
	public ApplicationAccountAttributes applicationAccount() {
		return new ApplicationAccountAttributes(this, CustomerAccount.DEFINITION.getAttribute("applicationAccount"));
	}

	/**
	 * Typed hop into ApplicationGroupAttributes, so group fields can be chained.
	 */
	public ApplicationGroupAttributes applicationGroup() {
		return new ApplicationGroupAttributes(this, CustomerAccount.DEFINITION.getAttribute("applicationGroup"));
	}

	/**
	 * Returns ApplicationUserAttributes, so this hop leads into user fields rather than ending the
	 * chain. Example: new CustomerAccountAttributes().auId().id() has two hops.
	 */
	public ApplicationUserAttributes auId() {
		return new ApplicationUserAttributes(this, CustomerAccount.DEFINITION.getAttribute("auId"));
	}

	/**
	 * Plain path; auxId, like fileGroupId and vendorId below, ends the chain.
	 */
	public AttributePath auxId() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("auxId"));
	}

	public AttributePath companyName() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("companyName"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath customerCg() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("customerCg"));
	}

	public AttributePath customerLg() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("customerLg"));
	}

	public AttributePath customerState() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("customerState"));
	}

	/**
	 * Plain path for the "data" attribute; its value type is set by CustomerAccount.DEFINITION,
	 * not by this class.
	 */
	public AttributePath data() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("data"));
	}

	public AttributePath fileGroupId() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("fileGroupId"));
	}

	public AttributePath lastAction() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("lastAction"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("modificationDate"));
	}

	public AttributePath originatingUid() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("originatingUid"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("recordState"));
	}

	public AttributePath shortName() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("shortName"));
	}

	public AttributePath vendorCid() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("vendorCid"));
	}

	public AttributePath vendorId() {
		return new AttributePath(this, CustomerAccount.DEFINITION.getAttribute("vendorId"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, CustomerAccount.DEFINITION.getAttribute("createdBy"));
	}
}
