/*
 * Builds query paths over IndustryCode. Each accessor resolves its attribute by name from
 * IndustryCode's definition and returns a new path with this builder to its left. parent() and
 * children() return IndustryCodeAttributes again, so paths can climb or descend the code tree, for
 * example parent().parent().name().
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.IndustryCode;

/**
 * Typed path builder for IndustryCode: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class IndustryCodeAttributes extends AttributePath {
	public IndustryCodeAttributes() {
	}

	/**
	 * Continues a path that reached IndustryCode from another type; left holds the steps so far.
	 */
	public IndustryCodeAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, IndustryCode.DEFINITION.getAttribute("id"));
	}

	public AttributePath name() {
		return new AttributePath(this, IndustryCode.DEFINITION.getAttribute("name"));
	}

	public AttributePath code() {
		return new AttributePath(this, IndustryCode.DEFINITION.getAttribute("code"));
	}

	public AttributePath type() {
		return new AttributePath(this, IndustryCode.DEFINITION.getAttribute("type"));
	}

	public IndustryCodeAttributes parent() {
		return new IndustryCodeAttributes(this, IndustryCode.DEFINITION.getAttribute("parent"));
	}

	public IndustryCodeAttributes children() {
		return new IndustryCodeAttributes(this, IndustryCode.DEFINITION.getAttribute("children"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, IndustryCode.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * Returns the user builder, so paths can reach fields of the creating user.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, IndustryCode.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, IndustryCode.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, IndustryCode.DEFINITION.getAttribute("modificationDate"));
	}
}
