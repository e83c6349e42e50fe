/*
 * Builds typed attribute paths over the Configuration model. Each accessor returns a new
 * AttributePath, with this object on the left and, on the right, the attribute named in
 * Configuration.DEFINITION. Only createdBy returns a typed subclass. Every other accessor gives a
 * plain path that ends the chain.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Configuration;

public class ConfigurationAttributes extends AttributePath {
	public ConfigurationAttributes() {
		super();
	}

	/**
	 * Extends an existing path; left is the prefix, and right is the attribute that reaches a
	 * Configuration.
	 */
	public ConfigurationAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath id() {
		return new AttributePath(this, Configuration.DEFINITION.getAttribute("id"));
	}

	public AttributePath defaultConfiguration() {
		return new AttributePath(this, Configuration.DEFINITION.getAttribute("defaultConfiguration"));
	}

	public AttributePath enabled() {
		return new AttributePath(this, Configuration.DEFINITION.getAttribute("enabled"));
	}

	public AttributePath name() {
		return new AttributePath(this, Configuration.DEFINITION.getAttribute("name"));
	}

	/**
	 * Returns a plain AttributePath, not ConfigurationAttributes, so no further Configuration
	 * fields can be chained after this hop.
	 */
	public AttributePath parentConfigurationId() {
		return new AttributePath(this, Configuration.DEFINITION.getAttribute("parentConfigurationId"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Configuration.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Configuration.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes, so a chain can continue into user fields.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Configuration.DEFINITION.getAttribute("createdBy"));
	}
}
