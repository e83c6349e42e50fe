/*
 * Gives typed access to one account contact through BaseService. Getters pass an attribute name, a
 * result class and a flag to getAttribute. editObject and deleteObject pass Boolean.class and
 * true, and createObject passes the contact class with a template. The flag is false only for
 * getAllContactTypes. Each getter has a plain form and one that forwards a property mask, with
 * start and end bounds added for the contact type list.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Contact;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Contact_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class AccountContactService extends BaseService {

	public AccountContactService(SoftLayerConnection con) {
		super(con);
	}
	
	public AccountContactService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Account_Contact_Type getType() throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_Account_Contact_Type.class, true);
	}
	public SoftLayer_Account_Contact_Type getType(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_Account_Contact_Type.class, true, mask);
	}
	/**
	 * This is the only call in the class that passes false as the flag, and it expects an array of
	 * contact types.
	 */
	public SoftLayer_Account_Contact_Type[] getAllContactTypes() throws SoftLayerObjectReadException {
		return super.getAttribute("AllContactTypes", SoftLayer_Account_Contact_Type[].class, false);
	}
	/**
	 * Adds start and end bounds after the mask; they are forwarded without any check for null or
	 * order.
	 */
	public SoftLayer_Account_Contact_Type[] getAllContactTypes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("AllContactTypes", SoftLayer_Account_Contact_Type[].class, false, mask, start, end);
	}
	public SoftLayer_Account_Contact getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Contact.class, true);
	}
	public SoftLayer_Account_Contact getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Contact.class, true, mask);
	}
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	/**
	 * Sends the template with Boolean.class and a true flag; the template's contents are passed on
	 * untouched.
	 */
	public Boolean editObject(SoftLayer_Account_Contact templateObject) throws SoftLayerObjectUpdateException {
		return super.editObject(Boolean.class, true, templateObject);
	}
	/**
	 * Takes no template or argument; only the expected result class and the flag are passed, so
	 * nothing here names which contact is deleted.
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		return super.deleteObject(Boolean.class, true);
	}
	/**
	 * The expected result class is the contact type itself rather than Boolean, unlike editObject
	 * and deleteObject, and no flag is passed.
	 */
	public SoftLayer_Account_Contact createObject(SoftLayer_Account_Contact templateObject) throws SoftLayerObjectCreateException {
		return super.createObject(SoftLayer_Account_Contact.class, templateObject);
	}
}
