/*
 * Wraps the read calls for one account agreement as typed Java methods that forward to
 * BaseService's getAttribute. Each call gives an attribute name, the expected result class and a
 * flag that is true in every call here. Every read has a plain form and a form with a mask; the
 * array reads and getStatus also take start and end bounds. The class has no write calls and keeps
 * no state of its own. It relies on the connection and identifiers handed to BaseService at
 * construction.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_MasterServiceAgreement;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class AccountAgreementService extends BaseService {

	public AccountAgreementService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Passes the connection, id and global identifier on to BaseService as they are; this class
	 * keeps no copy of them.
	 */
	public AccountAgreementService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Account_Agreement getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Agreement.class, true);
	}
	public SoftLayer_Account_Agreement getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Agreement.class, true, mask);
	}
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	public SoftLayer_Account_Agreement_Status getStatus() throws SoftLayerObjectReadException {
		return super.getAttribute("Status", SoftLayer_Account_Agreement_Status.class, true);
	}
	/**
	 * Forwards mask, start and end after the flag, in that order; nothing here checks them for
	 * null or for range.
	 */
	public SoftLayer_Account_Agreement_Status getStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("Status", SoftLayer_Account_Agreement_Status.class, true, mask, start, end);
	}
	/**
	 * The expected class is an array of billing items, yet the flag stays true, unlike the false
	 * passed for array reads in the address service.
	 */
	public SoftLayer_Billing_Item[] getTopLevelBillingItems() throws SoftLayerObjectReadException {
		return super.getAttribute("TopLevelBillingItems", SoftLayer_Billing_Item[].class, true);
	}
	public SoftLayer_Billing_Item[] getTopLevelBillingItems(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("TopLevelBillingItems", SoftLayer_Billing_Item[].class, true, mask, start, end);
	}
	public SoftLayer_Billing_Item[] getBillingItems() throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItems", SoftLayer_Billing_Item[].class, true);
	}
	public SoftLayer_Billing_Item[] getBillingItems(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItems", SoftLayer_Billing_Item[].class, true, mask, start, end);
	}
	/**
	 * The attribute name is handed over as a plain string, and nothing in this class checks it;
	 * the expected result is an array of master service agreement objects.
	 */
	public SoftLayer_Account_MasterServiceAgreement[] getAttachedBillingAgreementFiles() throws SoftLayerObjectReadException {
		return super.getAttribute("AttachedBillingAgreementFiles", SoftLayer_Account_MasterServiceAgreement[].class, true);
	}
	public SoftLayer_Account_MasterServiceAgreement[] getAttachedBillingAgreementFiles(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("AttachedBillingAgreementFiles", SoftLayer_Account_MasterServiceAgreement[].class, true, mask, start, end);
	}
	/**
	 * Same pattern as the other single-object reads: the name without the get prefix, a single
	 * agreement type as the expected class, and a true flag.
	 */
	public SoftLayer_Account_Agreement_Type getAgreementType() throws SoftLayerObjectReadException {
		return super.getAttribute("AgreementType", SoftLayer_Account_Agreement_Type.class, true);
	}
	public SoftLayer_Account_Agreement_Type getAgreementType(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("AgreementType", SoftLayer_Account_Agreement_Type.class, true, mask);
	}
}
