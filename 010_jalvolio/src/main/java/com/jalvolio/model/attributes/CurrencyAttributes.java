/*
 * Builds typed attribute paths over the Currency model. Each accessor wraps this path, together
 * with the attribute found by name in Currency.DEFINITION, in a new object. displayFormat and
 * createdBy return typed subclasses, so chains can continue through them. The remaining fields end
 * the chain with a plain AttributePath.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Currency;

public class CurrencyAttributes extends AttributePath {
	public CurrencyAttributes() {
		super();
	}

	/**
	 * CountryAttributes.currency() calls this to extend a path into currency fields.
	 */
	public CurrencyAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath currencyCode() {
		return new AttributePath(this, Currency.DEFINITION.getAttribute("currencyCode"));
	}

	public AttributePath currencyName() {
		return new AttributePath(this, Currency.DEFINITION.getAttribute("currencyName"));
	}

	/**
	 * currencySymbol and symbol, further down, are separate attribute names, and each is resolved
	 * on its own in Currency.DEFINITION.
	 */
	public AttributePath currencySymbol() {
		return new AttributePath(this, Currency.DEFINITION.getAttribute("currencySymbol"));
	}

	/**
	 * Typed hop into CurrencyDisplayFormatAttributes, so format fields can follow in the chain.
	 */
	public CurrencyDisplayFormatAttributes displayFormat() {
		return new CurrencyDisplayFormatAttributes(this, Currency.DEFINITION.getAttribute("displayFormat"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Currency.DEFINITION.getAttribute("recordState"));
	}

	public AttributePath symbol() {
		return new AttributePath(this, Currency.DEFINITION.getAttribute("symbol"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Currency.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Currency.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Currency.DEFINITION.getAttribute("createdBy"));
	}
}
