/*
 * Builds typed attribute paths over the CurrencyDisplayFormat model. Each accessor appends one
 * attribute, looked up by name in CurrencyDisplayFormat.DEFINITION, to this path. Every accessor
 * except createdBy returns a plain AttributePath, so the chain ends at those fields.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.CurrencyDisplayFormat;

public class CurrencyDisplayFormatAttributes extends AttributePath {
	public CurrencyDisplayFormatAttributes() {
		super();
	}

	/**
	 * CurrencyAttributes.displayFormat() calls this; left is the path ending at a currency.
	 */
	public CurrencyDisplayFormatAttributes(AttributePath left, Attribute right) {
		super(left, right);
	}

	public AttributePath javaDisplayFormat() {
		return new AttributePath(this, CurrencyDisplayFormat.DEFINITION.getAttribute("javaDisplayFormat"));
	}

	public AttributePath sqlDisplayFormat() {
		return new AttributePath(this, CurrencyDisplayFormat.DEFINITION.getAttribute("sqlDisplayFormat"));
	}

	/**
	 * The literal keeps its exact case, with "NLS" in capitals, to match the name in
	 * CurrencyDisplayFormat.DEFINITION.
	 */
	public AttributePath sqlNLSNumericCharacters() {
		return new AttributePath(this, CurrencyDisplayFormat.DEFINITION.getAttribute("sqlNLSNumericCharacters"));
	}

	public AttributePath numCurrencies() {
		return new AttributePath(this, CurrencyDisplayFormat.DEFINITION.getAttribute("numCurrencies"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, CurrencyDisplayFormat.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, CurrencyDisplayFormat.DEFINITION.getAttribute("modificationDate"));
	}

	/**
	 * Typed hop into ApplicationUserAttributes.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, CurrencyDisplayFormat.DEFINITION.getAttribute("createdBy"));
	}
}
