package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Billing_Currency_Format;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Every billable item on an invoice must be represented by a currency object. A billing currency is the type of money used to pay for a SoftLayer product.
 *
 */
public class BillingCurrencyService extends BaseService {

	/**
	 * Both constructors only forward to BaseService. This class declares no fields, so all state
	 * the readers depend on is held by the base class.
	 */
	public BillingCurrencyService(SoftLayerConnection con) {
		super(con);
	}
	
	public BillingCurrencyService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
	
	/**
	 * getPrice formats the price passed in through the price parameter according the currency symbol defined in a currency object. With an encapsulation operator
	 * and a decimal precision property defined for the currency and the number itself passed in via the price parameter, 
	 * getPrice calculates a currency value as a string from those passed parameters.
	 * 
	 * @param price
	 * @param formatOptions
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getPrice(Float price, SoftLayer_Container_Billing_Currency_Format formatOptions) throws SoftLayerObjectReadException {
		// The string passed to execute is the remote method name. A formatOptions container needs
		// the complex form of the call, which throws UnsupportedOperationException.
		return (String) super.execute("getPrice", String.class, true, price, formatOptions);
	}
	
	/**
	 * getPrice formats the price passed in through the price parameter according the currency symbol defined in a currency object. With an encapsulation operator
	 * and a decimal precision property defined for the currency and the number itself passed in via the price parameter, 
	 * getPrice calculates a currency value as a string from those passed parameters.
	 * 
	 * @param price
	 * @param formatOptions
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getPrice(Float price, SoftLayer_Container_Billing_Currency_Format formatOptions, Set<String> mask) throws SoftLayerObjectReadException {
		return (String) super.execute("getPrice", String.class, true, mask, price, formatOptions);
	}
	
	/**
	 * The getObject method retrieves the currency object for which the method is called.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Currency getObject() throws SoftLayerObjectReadException {
		// The cast and the class literal must name the same type. The result is only checked at
		// run time, so a mismatch surfaces as a ClassCastException at this line, not as a compile
		// error.
		return (SoftLayer_Billing_Currency) super.getAttribute("Object", SoftLayer_Billing_Currency.class, true);
	}
	
	/**
	 * The getObject method retrieves the currency object for which the method is called.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Currency getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Currency) super.getAttribute("Object", SoftLayer_Billing_Currency.class, true, mask);
	}
	
	/**
	 * getAllObjects returns all of the billing currencies that are valid for use by current user.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Currency[] getAllObjects() throws SoftLayerObjectReadException {
		// This is the only reader in the class that passes false as the third argument; every
		// per-object reader above passes true.
		return (SoftLayer_Billing_Currency[]) super.getAttribute("AllObjects", SoftLayer_Billing_Currency[].class, false);
	}
	
	/**
	 * getAllObjects returns all of the billing currencies that are valid for use by current user.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Currency[] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// Only this overload takes start and end. The mask-free form above passes no range at all.
		return (SoftLayer_Billing_Currency[]) super.getAttribute("AllObjects", SoftLayer_Billing_Currency[].class, false, mask, start, end);
	}
	
}
