/*
 * Builds query paths over OrganizationAddress. Each accessor resolves its attribute by name in
 * that type's definition and returns a new path with this builder on the left. Scalar fields end
 * the chain, while organization, state, country and createdBy return builders for those types so
 * the path can keep going, for example country() followed by a country field.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.org.attributes.OrganizationAttributes;

/**
 * Typed path builder for OrganizationAddress: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class OrganizationAddressAttributes extends AttributePath {
	public OrganizationAddressAttributes() {
	}

	/**
	 * left is the path that reached the address, and attribute is the step into it.
	 */
	public OrganizationAddressAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("id"));
	}

	/**
	 * The organization builder comes from another package, so the path can go on into organization
	 * fields.
	 */
	public OrganizationAttributes organization() {
		return new OrganizationAttributes(this, OrganizationAddress.DEFINITION.getAttribute("organization"));
	}

	public AttributePath type() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("type"));
	}

	public AttributePath primary() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("primary"));
	}

	public AttributePath externalId() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("externalId"));
	}

	public AttributePath dataSourceAppId() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("dataSourceAppId"));
	}

	public AttributePath street1() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("street1"));
	}

	public AttributePath street2() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("street2"));
	}

	public AttributePath city() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("city"));
	}

	public AttributePath postalCode() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("postalCode"));
	}

	/**
	 * StateAttributes has no import, so it is the class of that name in this package.
	 */
	public StateAttributes state() {
		return new StateAttributes(this, OrganizationAddress.DEFINITION.getAttribute("state"));
	}

	/**
	 * This CountryAttributes is the class in this package, which adds numericalCode to the
	 * inherited country paths, for example country().numericalCode().
	 */
	public CountryAttributes country() {
		return new CountryAttributes(this, OrganizationAddress.DEFINITION.getAttribute("country"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, OrganizationAddress.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, OrganizationAddress.DEFINITION.getAttribute("modificationDate"));
	}
}
