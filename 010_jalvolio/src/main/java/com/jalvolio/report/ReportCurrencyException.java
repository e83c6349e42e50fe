package com.jalvolio.report;

import com.jalvolio.i18n.MessageCommon;

/**
* <code>ReportCurrencyException</code> represents a rate lookup failure
*/
public class ReportCurrencyException extends ReportException {
	private String _fromCurrencyCode;
	private String _toCurrencyCode;
	
	/**
	* Constructor.
	*/
	public ReportCurrencyException(String fromCurrencyCode, String toCurrencyCode) {
		// The message receives the codes in order, from then to.
		super(MessageCommon.NO_EXCHANGE_RATE_FOUND_TO_CONVERT.args(fromCurrencyCode, toCurrencyCode));
		_fromCurrencyCode = fromCurrencyCode;
		_toCurrencyCode = toCurrencyCode;
	}

	/**
	* Instance method <code>getFromCurrencyCode</code> accessor for the _fromCurrencyCode field.
	*/
	public String getFromCurrencyCode() {
		return _fromCurrencyCode;
	}
	
	/**
	* Instance method <code>getToCurrencyCode</code> accessor for the _toCurrencyCode field.
	*/
	public String getToCurrencyCode() {
		return _toCurrencyCode;
	}
}
