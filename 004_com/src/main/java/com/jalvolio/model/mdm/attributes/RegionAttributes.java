/*
 * Extends the same-named builder in the model attributes package with more Region attributes. Each
 * one is looked up by name in Region's definition and appended as a new path step.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.DataSourceAttributes;
import com.jalvolio.model.mdm.Region;

/**
 * Typed path builder for Region: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class RegionAttributes extends com.jalvolio.model.attributes.RegionAttributes {
	public RegionAttributes() {
	}

	public RegionAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath code() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("code"));
	}

	public AttributePath description() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("description"));
	}

	/**
	 * The data source and owner account builders come from another package, so paths can continue
	 * into those types.
	 */
	public DataSourceAttributes dataSource() {
		return new DataSourceAttributes(this, Region.DEFINITION.getAttribute("dataSource"));
	}

	/**
	 * Returns this package's RegionAttributes, so a chain of parent() calls keeps the extra
	 * accessors at every level.
	 */
	public RegionAttributes parent() {
		return new RegionAttributes(this, Region.DEFINITION.getAttribute("parent"));
	}

	public AttributePath vsmId() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("vsmId"));
	}

	public AttributePath name() {
		return new AttributePath(this, Region.DEFINITION.getAttribute("name"));
	}

	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, Region.DEFINITION.getAttribute("ownerAccount"));
	}
}
