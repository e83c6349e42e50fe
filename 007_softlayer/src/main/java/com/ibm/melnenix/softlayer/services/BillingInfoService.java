package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Currency;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Info;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Info_Ach;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Info_Cycle;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Calendar;
import java.util.Set;

/**
 * The SoftLayer_Billing_Info data type contains general information relating to an account's current billing activity.
 *
 */
public class BillingInfoService extends BaseService {
	
	/**
	 * Both constructors only forward to BaseService; no fields are declared here.
	 */
	public BillingInfoService(SoftLayerConnection con) {
		super(con);
	}
	
	public BillingInfoService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * The date when the billing info object was last billed.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Calendar getLastBillDate() throws SoftLayerObjectReadException {
		// If getAttribute returns null, the cast passes it through unchanged. Callers must check
		// the date for null before calling Calendar methods on it.
		return (Calendar) super.getAttribute("LastBillDate", Calendar.class, true);
	}
	
	/**
	 * The date when the billing info object was last billed.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Calendar getLastBillDate(Set<String> mask) throws SoftLayerObjectReadException {
		// None of the mask overloads in this class take start or end. That includes the array
		// reader getAchInformation, so its list cannot be given a range from this class.
		return (Calendar) super.getAttribute("LastBillDate", Calendar.class, true, mask);
	}

	/**
	 * The getObject method retrieves the billing info object for which the method is called.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Info getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Info) super.getAttribute("Object", SoftLayer_Billing_Info.class, true);
	}
	
	/**
	 * The getObject method retrieves the billing info object for which the method is called.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Info getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Info) super.getAttribute("Object", SoftLayer_Billing_Info.class, true, mask);
	}
	
	/**
	 * The currency object corresponding to the current currency of the account.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Currency getCurrency() throws SoftLayerObjectReadException {
		// The cast and the class literal must name the same type. A mismatch is only caught at run
		// time, as a ClassCastException.
		return (SoftLayer_Billing_Currency) super.getAttribute("Currency", SoftLayer_Billing_Currency.class, true);
	}
	
	/**
	 * The currency object corresponding to the current currency of the account.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Currency getCurrency(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Currency) super.getAttribute("Currency", SoftLayer_Billing_Currency.class, true, mask);
	}

	/**
	 * The SoftLayer account associated with this billing info object.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	
	/**
	 * The SoftLayer account associated with this billing info object.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * A list of ACH authorizations for the billing info object.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Info_Ach[] getAchInformation() throws SoftLayerObjectReadException {
		// Array readers pass the array class, not the element class, and cast to the same array
		// type. Keep both in step if the element type changes.
		return (SoftLayer_Billing_Info_Ach[]) super.getAttribute("AchInformation", SoftLayer_Billing_Info_Ach[].class, true);
	}
	
	/**
	 * A list of ACH authorizations for the billing info object.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Info_Ach[] getAchInformation(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Info_Ach[]) super.getAttribute("AchInformation", SoftLayer_Billing_Info_Ach[].class, true, mask);
	}

	/**
	 * The calculated bill date for the next account billing cycle.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Calendar getNextBillDate() throws SoftLayerObjectReadException {
		// Every reader in this class passes true as the third argument to getAttribute.
		return (Calendar) super.getAttribute("NextBillDate", Calendar.class, true);
	}
	
	/**
	 * The calculated bill date for the next account billing cycle.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Calendar getNextBillDate(Set<String> mask) throws SoftLayerObjectReadException {
		return (Calendar) super.getAttribute("NextBillDate", Calendar.class, true, mask);
	}

	/**
	 * The calculated bill info data for the current account billing cycle.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Info_Cycle getCurrentBillingCycle() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Info_Cycle) super.getAttribute("CurrentBillingCycle", SoftLayer_Billing_Info_Cycle.class, true);
	}
	
	/**
	 * The calculated bill info data for the current account billing cycle.
	 * 
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Info_Cycle getCurrentBillingCycle(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Info_Cycle) super.getAttribute("CurrentBillingCycle", SoftLayer_Billing_Info_Cycle.class, true, mask);
	}
	
}
