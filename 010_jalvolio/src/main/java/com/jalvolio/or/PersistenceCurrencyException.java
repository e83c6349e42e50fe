/*
 * Persistence exception raised when no exchange rate converts between two currencies. It keeps
 * both currency codes for callers to read. The cause-only constructor leaves both codes null.
 */
package com.jalvolio.or;

import com.jalvolio.i18n.MessageCommon;

/**
 * Exception thrown when a problem occurs converting currency.
 */
@SuppressWarnings("serial")
public class PersistenceCurrencyException extends PersistenceException {
	
	private String _fromCurrencyCode;
	private String _toCurrencyCode;

	public PersistenceCurrencyException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * The localized message is built from both codes before they are stored.
	 */
	public PersistenceCurrencyException(String fromCurrencyCode, String toCurrencyCode) {
		super(MessageCommon.NO_EXCHANGE_RATE_FOUND_TO_CONVERT.args(fromCurrencyCode, toCurrencyCode));
		_fromCurrencyCode = fromCurrencyCode;
		_toCurrencyCode = toCurrencyCode;
	}
	
	public String getFromCurrencyCode() {
		return _fromCurrencyCode;
	}
	
	public String getToCurrencyCode() {
		return _toCurrencyCode;
	}	
}
