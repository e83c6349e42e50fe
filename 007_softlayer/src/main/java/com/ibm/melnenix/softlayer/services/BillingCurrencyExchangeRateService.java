/*
 * Reads currency exchange rates and currencies through the base service. getExchangeRate and
 * getCurrencies need no instance, while the object, local and funding currency, price and
 * all-rates calls address the instance built from id and globalIdentifier. Arguments become path
 * segments after the method name, with a Calendar written in ISO form, and a format container
 * argument makes the call throw UnsupportedOperationException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency_ExchangeRate;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Billing_Currency_Format;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

public class BillingCurrencyExchangeRateService extends BaseService {

	/**
	 * With no instance segments, only getExchangeRate and getCurrencies can work; the other calls
	 * fail for lack of init parameters.
	 */
	public BillingCurrencyExchangeRateService(SoftLayerConnection con) {
		super(con);
	}

	public BillingCurrencyExchangeRateService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * price and formatOptions are sent to the initialized instance. A formatOptions container
	 * needs the complex form of the call, which throws UnsupportedOperationException.
	 */
	public String getPrice(Float price, SoftLayer_Container_Billing_Currency_Format formatOptions) throws SoftLayerObjectReadException {
		// When formatOptions is null, only the price is sent, as Float text: 12.5f becomes 12.5.
		return super.execute("getPrice", String.class, true, price, formatOptions);
	}

	public String getPrice(Float price, SoftLayer_Container_Billing_Currency_Format formatOptions, Set<String> mask) throws SoftLayerObjectReadException {
		// Because mask is a Set, this picks the mask overload of execute; a non-null formatOptions
		// still throws.
		return super.execute("getPrice", String.class, true, mask, price, formatOptions);
	}

	/**
	 * stringDate is sent as the call's argument.
	 */
	public SoftLayer_Billing_Currency_ExchangeRate[] getAllCurrencyExchangeRates(String stringDate) throws SoftLayerObjectReadException {
		// Unlike getExchangeRate, this is sent to the instance, so the service must have been
		// built with the id constructor.
		return super.execute("getAllCurrencyExchangeRates", SoftLayer_Billing_Currency_ExchangeRate[].class, true, stringDate);
	}

	/**
	 * As above, with mask and the start/end range on the result.
	 */
	public SoftLayer_Billing_Currency_ExchangeRate[] getAllCurrencyExchangeRates(String stringDate, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The single argument goes in an array so the call matches the ranged execute overload.
		return super.execute("getAllCurrencyExchangeRates", SoftLayer_Billing_Currency_ExchangeRate[].class, true, mask, start, end, new Object[] {stringDate});
	}

	public SoftLayer_Billing_Currency_ExchangeRate getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Billing_Currency_ExchangeRate.class, true);
	}

	public SoftLayer_Billing_Currency_ExchangeRate getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Billing_Currency_ExchangeRate.class, true, mask);
	}

	public SoftLayer_Billing_Currency[] getCurrencies() throws SoftLayerObjectReadException {
		// Works on a service built from the connection alone.
		return super.getAttribute("Currencies", SoftLayer_Billing_Currency[].class, false);
	}

	public SoftLayer_Billing_Currency[] getCurrencies(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("Currencies", SoftLayer_Billing_Currency[].class, false, mask, start, end);
	}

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
	 * to, from and effectiveDate are sent as the call's arguments, in that order.
	 */
	public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate(String to, String from, Calendar effectiveDate) throws SoftLayerObjectReadException {
		// For example, to USD, from EUR and a calendar give the segments getExchangeRate, USD, EUR
		// and the calendar as yyyy-MM-dd'T'HH:mm:ssXXX in its own zone; a null to lets from take
		// its place.
		return super.execute("getExchangeRate", SoftLayer_Billing_Currency_ExchangeRate.class, false, to, from, effectiveDate);
	}

	public SoftLayer_Billing_Currency_ExchangeRate getExchangeRate(String to, String from, Calendar effectiveDate, Set<String> mask) throws SoftLayerObjectReadException {
		// Same path, with an object mask added.
		return super.execute("getExchangeRate", SoftLayer_Billing_Currency_ExchangeRate.class, false, mask, to, from, effectiveDate);
	}

}
