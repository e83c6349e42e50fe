package com.jalvolio.currency;

import com.jalvolio.model.Currency;

/**
 * Implemented by components that can be multi-currency-aware (MCA).
 */
public interface MultiCurrencyAware {
	
	/**
	 * Force this component into the given currency.
	 */
	public void setCurrency(Currency currency);
	
	/**
	 * Convert this component into the specified currency.
	 */
	public void convertToCurrency(Currency currency);

}
