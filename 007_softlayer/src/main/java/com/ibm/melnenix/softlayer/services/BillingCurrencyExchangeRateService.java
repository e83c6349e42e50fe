package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency_ExchangeRate;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Billing_Currency_Format;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

public class BillingCurrencyExchangeRateService extends BaseService {

	public BillingCurrencyExchangeRateService(SoftLayerConnection con) {
		super(con);
	}

	public BillingCurrencyExchangeRateService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * price and formatOptions are not sent; the server sees only the Price attribute on the
	 * initialized instance.
	 */
	public String getPrice(Float price, SoftLayer_Container_Billing_Currency_Format formatOptions) throws SoftLayerObjectReadException {
		return super.getAttribute("Price", String.class, true);
	}

	public String getPrice(Float price, SoftLayer_Container_Billing_Currency_Format formatOptions, Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Price", String.class, true, mask);
	}

	/**
	 * stringDate is not sent, so every date gives the same request.
	 */
	public SoftLayer_Billing_Currency_ExchangeRate[] getAllCurrencyExchangeRates(String stringDate) throws SoftLayerObjectReadException {
		return super.getAttribute("AllCurrencyExchangeRates", SoftLayer_Billing_Currency_ExchangeRate[].class, true);
	}

	/**
	 * stringDate is ignored here too; only mask and the start/end range reach the request.
	 */
	public SoftLayer_Billing_Currency_ExchangeRate[] getAllCurrencyExchangeRates(String stringDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("AllCurrencyExchangeRates", SoftLayer_Billing_Currency_ExchangeRate[].class, true, mask, start, end);
	}

	public SoftLayer_Billing_Currency_ExchangeRate getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Billing_Currency_ExchangeRate.class, true);
	}

	public SoftLayer_Billing_Currency_ExchangeRate getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Billing_Currency_ExchangeRate.class, true, mask);
	}

	/**
	 * Called without init parameters, so it works on an instance built with only a connection.
	 */
	public SoftLayer_Billing_Currency[] getCurrencies() throws SoftLayerObjectReadException {
		return super.getAttribute("Currencies", SoftLayer_Billing_Currency[].class, false);
	}

	public SoftLayer_Billing_Currency[] getCurrencies(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("Currencies", SoftLayer_Billing_Currency[].class, false, mask, start, end);
	}

	/**
	 * Requires the instance built with id or globalIdentifier; otherwise getService throws
	 * IllegalStateException.
	 */
	public SoftLayer_Billing_Currency getLocalCurrency() throws SoftLayerObjectReadException {
		return super.getAttribute("LocalCurrency", SoftLayer_Billing_Currency.class, true);
	}

	public SoftLayer_Billing_Currency getLocalCurrency(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("LocalCurrency", SoftLayer_Billing_Currency.class, true, mask);
	}

	public SoftLayer_Billing_Currency getFundingCurrency() throws SoftLayerObjectReadException {
		return super.getAttribute("FundingCurrency", SoftLayer_Billing_Currency.class, true);
	}

	public SoftLayer_Billing_Currency getFundingCurrency(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("FundingCurrency", SoftLayer_Billing_Currency.class, true, mask);
	}

	/**
	 * to, from and effectiveDate are not sent; every call asks for ExchangeRate with no conversion
	 * parameters.
	 */
	public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate(String to, String from, Calendar effectiveDate) throws SoftLayerObjectReadException {
		return super.getAttribute("ExchangeRate", SoftLayer_Billing_Currency_ExchangeRate.class, false);
	}

	public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate(String to, String from, Calendar effectiveDate, Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ExchangeRate", SoftLayer_Billing_Currency_ExchangeRate.class, false, mask);
	}

}
