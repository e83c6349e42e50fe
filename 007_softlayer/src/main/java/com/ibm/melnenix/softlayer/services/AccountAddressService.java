/*
 * Exposes calls on one account address as typed Java methods, each a one-line hand-off to
 * BaseService, which this class extends. Reads go through getAttribute with an attribute name, the
 * expected result class and a flag. Their mask overloads add a set of property names and, for list
 * results, start and end bounds. Writes go through editObject and createObject, while
 * getNetworkAddress goes through execute with a full method name and a string argument. The class
 * declares no fields of its own, so everything it needs comes from what BaseService received at
 * construction.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Employee;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class AccountAddressService extends BaseService {

	/**
	 * Passes only the connection on to BaseService; the three-argument form below also hands over
	 * an id and a global identifier.
	 */
	public AccountAddressService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Hands the id and global identifier to BaseService unchanged; this class never reads them
	 * itself, so it places no rule on null values.
	 */
	public AccountAddressService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * The attribute name is the method name without its get prefix, and the flag is true here, as
	 * it is for every single-object getter in this class.
	 */
	public SoftLayer_Account_Address_Type getType() throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_Account_Address_Type.class, true);
	}
	/**
	 * Same read as getType(), with the mask passed on as the fourth argument; this class does
	 * nothing with the set, so a null or empty one goes through as is.
	 */
	public SoftLayer_Account_Address_Type getType(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_Account_Address_Type.class, true, mask);
	}
	public SoftLayer_Account_Address getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Address.class, true);
	}
	public SoftLayer_Account_Address getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Address.class, true, mask);
	}
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	/**
	 * Unlike every single-object getter here, this one passes false as the flag, and its expected
	 * class is an array of addresses.
	 */
	public SoftLayer_Account_Address[] getAllDataCenters() throws SoftLayerObjectReadException {
		return super.getAttribute("AllDataCenters", SoftLayer_Account_Address[].class, false);
	}
	/**
	 * Forwards the mask, start and end after the flag, in that order; nothing here checks that
	 * either bound is non-null or that start lies below end.
	 */
	public SoftLayer_Account_Address[] getAllDataCenters(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("AllDataCenters", SoftLayer_Account_Address[].class, false, mask, start, end);
	}
	/**
	 * Passes Boolean.class as the expected result and true as the flag, with the template as the
	 * object to send.
	 */
	public Boolean editObject(SoftLayer_Account_Address templateObject) throws SoftLayerObjectUpdateException {
		return super.editObject(Boolean.class, true, templateObject);
	}
	public SoftLayer_User_Customer getModifyUser() throws SoftLayerObjectReadException {
		return super.getAttribute("ModifyUser", SoftLayer_User_Customer.class, true);
	}
	public SoftLayer_User_Customer getModifyUser(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ModifyUser", SoftLayer_User_Customer.class, true, mask);
	}
	public SoftLayer_Location getLocation() throws SoftLayerObjectReadException {
		return super.getAttribute("Location", SoftLayer_Location.class, true);
	}
	public SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Location", SoftLayer_Location.class, true, mask);
	}
	/**
	 * Unlike editObject, this call passes no flag, only the expected result class, here the
	 * address type itself, and the template.
	 */
	public SoftLayer_Account_Address createObject(SoftLayer_Account_Address templateObject) throws SoftLayerObjectCreateException {
		return super.createObject(SoftLayer_Account_Address.class, templateObject);
	}

	/**
	 * Goes through execute rather than getAttribute, so the full method name is given. Like
	 * getAllDataCenters, it passes false as the flag.
	 */
	public SoftLayer_Account_Address[] getNetworkAddress(String name) throws SoftLayerObjectReadException {
		// name is sent as the call's argument.
		return super.execute("getNetworkAddress", SoftLayer_Account_Address[].class, false, name);
	}
	/**
	 * The name is placed inside an Object array after mask, start and end, whereas the short form
	 * passes it bare.
	 */
	public SoftLayer_Account_Address[] getNetworkAddress(String name, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// mask, start and end shape the result; name is sent as the call's argument.
		return super.execute("getNetworkAddress", SoftLayer_Account_Address[].class, false, mask, start, end, new Object[] {name});
	}
	public SoftLayer_User_Customer getCreateUser() throws SoftLayerObjectReadException {
		return super.getAttribute("CreateUser", SoftLayer_User_Customer.class, true);
	}
	public SoftLayer_User_Customer getCreateUser(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("CreateUser", SoftLayer_User_Customer.class, true, mask);
	}
	/**
	 * Expects an employee record, where the CreateUser and ModifyUser getters expect a customer
	 * record.
	 */
	public SoftLayer_User_Employee getModifyEmployee() throws SoftLayerObjectReadException {
		return super.getAttribute("ModifyEmployee", SoftLayer_User_Employee.class, true);
	}
	public SoftLayer_User_Employee getModifyEmployee(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ModifyEmployee", SoftLayer_User_Employee.class, true, mask);
	}
}
