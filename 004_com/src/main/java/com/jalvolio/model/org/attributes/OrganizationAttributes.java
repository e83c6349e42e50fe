/*
 * Builds paths over Organization's attributes. Each accessor wraps the attribute looked up by name
 * in Organization.DEFINITION, with this path on its left. Organization keeps one instance as the
 * root behind its static path methods. The parent, children and topLevelOrg steps return this
 * class again, so a chain can move up or down the hierarchy any number of steps.
 */
package com.jalvolio.model.org.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.OrganizationAddressAttributes;
import com.jalvolio.model.org.Organization;

/**
 * Typed path builder for Organization: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class OrganizationAttributes extends AttributePath {
	public OrganizationAttributes() {
	}

	/**
	 * Used by parent, children and topLevelOrg below, each passing this path as left.
	 */
	public OrganizationAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("id"));
	}

	public AttributePath name() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("name"));
	}

	public AttributePath code() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("code"));
	}

	public AttributePath description() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("description"));
	}

	public AttributePath type() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("type"));
	}

	/**
	 * Example: new OrganizationAttributes().parent().parent().name() builds parent, parent, then
	 * name, and each object holds the one before it as its left side.
	 */
	public OrganizationAttributes parent() {
		return new OrganizationAttributes(this, Organization.DEFINITION.getAttribute("parent"));
	}

	public OrganizationAttributes children() {
		return new OrganizationAttributes(this, Organization.DEFINITION.getAttribute("children"));
	}

	public OrganizationAttributes topLevelOrg() {
		return new OrganizationAttributes(this, Organization.DEFINITION.getAttribute("topLevelOrg"));
	}

	public OrganizationDetailAttributes organizationDetail() {
		return new OrganizationDetailAttributes(this, Organization.DEFINITION.getAttribute("organizationDetail"));
	}

	/**
	 * primaryAddress and addresses share OrganizationAddressAttributes from the mdm package, so
	 * both continue with the same accessors.
	 */
	public OrganizationAddressAttributes primaryAddress() {
		return new OrganizationAddressAttributes(this, Organization.DEFINITION.getAttribute("primaryAddress"));
	}

	public OrganizationAddressAttributes addresses() {
		return new OrganizationAddressAttributes(this, Organization.DEFINITION.getAttribute("addresses"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * createdBy continues into the user accessors; recordState and the two date accessors are leaf
	 * paths.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Organization.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Organization.DEFINITION.getAttribute("modificationDate"));
	}
}
