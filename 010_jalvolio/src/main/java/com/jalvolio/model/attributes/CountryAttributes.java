/*
 * Builds typed attribute paths over the Country model. Each accessor looks up its attribute by
 * string in Country.DEFINITION and wraps it, with this object as the left side, in a new path.
 * Related entities (currency, region, states, cities, creator) return their own typed Attributes
 * classes, so queries can walk through them. Scalar codes, labels and flags return a plain
 * AttributePath. The accessors are listed in no fixed order, and that order has no effect on the
 * paths they build.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Country;

public class CountryAttributes extends AttributePath {
	public CountryAttributes() {
		super();
	}

	/**
	 * Extends a path that arrives from another model, for example from CityAttributes.country().
	 */
	public CountryAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	/**
	 * There is no id accessor here; countryCode is the first field exposed.
	 */
	public AttributePath countryCode() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("countryCode"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Country.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("creationDate"));
	}

	/**
	 * Example: new CountryAttributes().currency().displayFormat().sqlDisplayFormat() gives three
	 * hops, resolved in Country, Currency and CurrencyDisplayFormat in turn.
	 */
	public CurrencyAttributes currency() {
		return new CurrencyAttributes(this, Country.DEFINITION.getAttribute("currency"));
	}

	public AttributePath dialCode() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("dialCode"));
	}

	public AttributePath dialExitCode() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("dialExitCode"));
	}

	public AttributePath group() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("group"));
	}

	public AttributePath iso3Code() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("iso3Code"));
	}

	public AttributePath mobileCountryCodes() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("mobileCountryCodes"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("modificationDate"));
	}

	public AttributePath name() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("name"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("recordState"));
	}

	/**
	 * Typed hop into RegionAttributes.
	 */
	public RegionAttributes region() {
		return new RegionAttributes(this, Country.DEFINITION.getAttribute("region"));
	}

	public AttributePath sidCodes() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("sidCodes"));
	}

	/**
	 * Typed hop into StateAttributes, so fields of a state can follow in the chain.
	 */
	public StateAttributes states() {
		return new StateAttributes(this, Country.DEFINITION.getAttribute("states"));
	}

	public AttributePath stateLabel() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("stateLabel"));
	}

	/**
	 * Typed hop into CityAttributes; CityAttributes.country() leads back here, so each round trip
	 * adds two hops.
	 */
	public CityAttributes cities() {
		return new CityAttributes(this, Country.DEFINITION.getAttribute("cities"));
	}

	public AttributePath areaCodeLabel() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("areaCodeLabel"));
	}

	public AttributePath isAreaCodeRequired() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("isAreaCodeRequired"));
	}

	/**
	 * Plain path; like every scalar here, the name must match Country.DEFINITION exactly.
	 */
	public AttributePath areaCodeLength() {
		return new AttributePath(this, Country.DEFINITION.getAttribute("areaCodeLength"));
	}
}
