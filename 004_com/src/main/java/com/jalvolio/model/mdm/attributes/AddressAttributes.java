/*
 * Builds typed query paths over the attributes of Address. A no-argument instance is a root path.
 * Each accessor returns a new path that appends one Address attribute, looked up by name in
 * Address.DEFINITION, to this path. Accessors for references return the target entity's own
 * attributes class, so the chain can go on, e.g. country() continues with CountryAttributes.
 * Scalar fields return a plain AttributePath, which ends the chain.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.Address;

public class AddressAttributes extends AttributePath {
	public AddressAttributes() {
	}

	/**
	 * Continues an existing path: left holds the steps so far, and attribute is the step this
	 * instance adds.
	 */
	public AddressAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("id"));
	}

	public AttributePath city() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("city"));
	}

	public CountryAttributes country() {
		return new CountryAttributes(this, Address.DEFINITION.getAttribute("country"));
	}

	/**
	 * createdBy uses the mdm ApplicationUserAttributes from this package, so module-specific user
	 * attributes stay reachable from an address.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Address.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath dataSourceAppId() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("dataSourceAppId"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("modificationDate"));
	}

	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, Address.DEFINITION.getAttribute("ownerAccount"));
	}

	public AttributePath postalCode() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("postalCode"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * Returns AddressAttributes again, so referenceMasterRecord can be followed repeatedly and the
	 * result still offers every Address accessor.
	 */
	public AddressAttributes referenceMasterRecord() {
		return new AddressAttributes(this, Address.DEFINITION.getAttribute("referenceMasterRecord"));
	}

	public RegionAttributes region() {
		return new RegionAttributes(this, Address.DEFINITION.getAttribute("region"));
	}

	public StateAttributes state() {
		return new StateAttributes(this, Address.DEFINITION.getAttribute("state"));
	}

	public AttributePath street1() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("street1"));
	}

	public AttributePath street2() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("street2"));
	}

	public SupplierAttributes supplier() {
		return new SupplierAttributes(this, Address.DEFINITION.getAttribute("supplier"));
	}

	public AttributePath type() {
		return new AttributePath(this, Address.DEFINITION.getAttribute("type"));
	}
}
