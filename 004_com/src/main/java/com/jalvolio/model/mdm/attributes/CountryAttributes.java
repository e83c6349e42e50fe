package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.Country;

/**
 * Typed path builder for Country: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class CountryAttributes extends com.jalvolio.model.attributes.CountryAttributes {
	/**
	 * Root path for Country chains.
	 */
	public CountryAttributes() {
	}

	public CountryAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	/**
	 * Adds to the inherited Country paths. Reach it as country().numericalCode() from this
	 * package's builders.
	 */
	public AttributePath numericalCode() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("numericalCode"));
	}
}
