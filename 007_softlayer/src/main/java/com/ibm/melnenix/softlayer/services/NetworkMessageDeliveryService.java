/*
 * Wraps one message delivery record behind typed read calls and one edit call, each a single
 * delegation to the BaseService this class extends. Every getter names an attribute string and the
 * class it expects, then casts the result to that class. The overloads that add a mask pass it
 * along after the same arguments. The constructor used decides what the inherited calls work on: a
 * connection alone, or a connection plus an id and a global identifier. No state is kept here, so
 * the calls need no order among themselves.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Delivery;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Delivery_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Delivery_Vendor;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class NetworkMessageDeliveryService extends BaseService {

	public NetworkMessageDeliveryService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * The id and globalIdentifier go to the superclass unchanged; nothing here checks them for
	 * null.
	 */
	public NetworkMessageDeliveryService(SoftLayerConnection con,
			Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Retrieve the type of your message delivery account.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Delivery_Type getType()
			throws SoftLayerObjectReadException {
		// The cast lets through null or a SoftLayer_Network_Message_Delivery_Type. Any other
		// returned object throws ClassCastException here, before the caller ever sees it.
		return (SoftLayer_Network_Message_Delivery_Type) super.getAttribute(
				"Type", SoftLayer_Network_Message_Delivery_Type.class, true);
	}

	/**
	 * The mask set is the last argument, after the same name, class and flag as the unmasked form.
	 */
	public SoftLayer_Network_Message_Delivery_Type getType(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Type) super.getAttribute(
				"Type", SoftLayer_Network_Message_Delivery_Type.class, true, mask);
	}

	/**
	 * @return the BaseClassObject
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Delivery getObject()
			throws SoftLayerObjectReadException {
		// The attribute name "Object" asks for the record itself, where the other getters name a
		// related attribute instead.
		return (SoftLayer_Network_Message_Delivery) super.getAttribute(
				"Object", SoftLayer_Network_Message_Delivery.class, true);
	}

	public SoftLayer_Network_Message_Delivery getObject(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery) super.getAttribute(
				"Object", SoftLayer_Network_Message_Delivery.class, true, mask);
	}

	/**
	 * Return value will be of SoftLayer_Account type.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account",
				SoftLayer_Account.class, true);
	}

	public SoftLayer_Account getAccount(Set<String> mask)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account",
				SoftLayer_Account.class, true, mask);
	}

	/**
	 * Return value will be of SoftLayer_Billing_Item type.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item) super.getAttribute("BillingItem",
				SoftLayer_Billing_Item.class, true);
	}

	public SoftLayer_Billing_Item getBillingItem(Set<String> mask)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item) super.getAttribute("BillingItem",
				SoftLayer_Billing_Item.class, true, mask);
	}

	/**
	 * Unlike the getters, this goes through the inherited editObject and declares
	 * SoftLayerObjectUpdateException. The template object is passed as given, and the Boolean
	 * result comes back by cast.
	 */
	public Boolean editObject(
			SoftLayer_Network_Message_Delivery templateObject)
			throws SoftLayerObjectUpdateException {
		return (Boolean) super.editObject(Boolean.class, true, templateObject);
	}

	/**
	 * The vendor that will handle your account.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Delivery_Vendor getVendor()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Vendor) super.getAttribute(
				"Vendor", SoftLayer_Network_Message_Delivery_Vendor.class,
				true);
	}

	public SoftLayer_Network_Message_Delivery_Vendor getVendor(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Delivery_Vendor) super.getAttribute(
				"Vendor", SoftLayer_Network_Message_Delivery_Vendor.class,
				true, mask);
	}

}
