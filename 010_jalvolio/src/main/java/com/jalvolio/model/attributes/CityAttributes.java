/*
 * Builds typed attribute paths over the City model. Each accessor appends an attribute, taken by
 * name from City.DEFINITION, to this path and returns the longer path. The hops to postal codes,
 * state, country and creator return typed subclasses. Of these, country() returns
 * CountryAttributes, whose cities() returns CityAttributes, so chains can cycle between the two.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.City;

public class CityAttributes extends AttributePath {
	public CityAttributes() {
		super();
	}

	/**
	 * Extends a path that arrives from another model, for example from CountryAttributes.cities().
	 */
	public CityAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath id() {
		return new AttributePath(this, City.DEFINITION.getAttribute("id"));
	}

	public AttributePath name() {
		return new AttributePath(this, City.DEFINITION.getAttribute("name"));
	}

	/**
	 * The literal "postalcodes" is all lower case and must match City.DEFINITION exactly.
	 */
	public PostalCodeAttributes postalcodes() {
		return new PostalCodeAttributes(this, City.DEFINITION.getAttribute("postalcodes"));
	}

	public StateAttributes state() {
		return new StateAttributes(this, City.DEFINITION.getAttribute("state"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, City.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, City.DEFINITION.getAttribute("modificationDate"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, City.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, City.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * Example: new CityAttributes().country().currency() gives the hops country and then currency.
	 */
	public CountryAttributes country() {
		return new CountryAttributes(this, City.DEFINITION.getAttribute("country"));
	}
}
