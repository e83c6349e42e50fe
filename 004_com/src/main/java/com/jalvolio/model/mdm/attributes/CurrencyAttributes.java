package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.Currency;

/**
 * Typed path builder for Currency: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class CurrencyAttributes extends com.jalvolio.model.attributes.CurrencyAttributes {
	/**
	 * Adds no attributes; it only carries the constructors, so paths typed to this package resolve
	 * to it.
	 */
	public CurrencyAttributes() {
	}

	public CurrencyAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
}
