/*
 * Sends product order requests: price-list checks, order verification, quotes, placing and
 * confirming orders, and VLAN lookups. There is only a connection constructor, and each method
 * calls execute with false, passing its own name as the remote method name. Arguments are
 * forwarded as given, with no checks or conversion. The class declares no fields and imposes no
 * call order among its methods.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Network_Vlans;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Receipt;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class ProductOrderService extends BaseService{

	
	/**
	 * Construct a new ProductOrderService instance.
	 * @param slconn
	 */
	public ProductOrderService(SoftLayerConnection slconn){
		// No id or global identifier is supplied here.
		super(slconn);
	}

	public SoftLayer_Product_Item[] requiredItems(SoftLayer_Product_Item_Price[] prices)
	    throws SoftLayerObjectReadException {
		// The cast makes the price array itself the varargs list, so each price travels as its own
		// argument rather than the array being passed as one argument.
		return super.execute("requiredItems", SoftLayer_Product_Item[].class, false, (Object[])prices);
	}

	public Boolean checkItemAvailabilityForImageTemplate(Integer imageTemplateId, Integer accountId, Integer packageId, String[] availabilityTypeKeyNames)
	    throws SoftLayerObjectReadException {
		// The four values are forwarded in declaration order, and availabilityTypeKeyNames stays a
		// single array argument because it sits among other arguments.
		return super.execute("checkItemAvailabilityForImageTemplate", Boolean.class, false, imageTemplateId, accountId, packageId, availabilityTypeKeyNames);
	}

	public SoftLayer_Container_Product_Order verifyOrder(SoftLayer_Container_Product_Order orderContainer)
	    throws SoftLayerObjectReadException {
		// The reply is decoded into the same container type that was sent.
		return super.execute("verifyOrder", SoftLayer_Container_Product_Order.class, false, orderContainer);
	}

	public SoftLayer_Container_Product_Order placeQuote(SoftLayer_Container_Product_Order orderContainer)
	    throws SoftLayerObjectReadException {
		// Same argument and return shape as verifyOrder; only the remote method name differs.
		return super.execute("placeQuote", SoftLayer_Container_Product_Order.class, false, orderContainer);
	}

	/**
	 * Sends the order container through the getResellerOrder call, with the container as the single
	 * argument.
	 */
	public SoftLayer_Container_Product_Order getResellerOrder(SoftLayer_Container_Product_Order orderContainer)
	    throws SoftLayerObjectReadException {
		return super.execute("getResellerOrder", SoftLayer_Container_Product_Order.class, false, orderContainer);
	}

	public SoftLayer_Container_Product_Order getResellerOrder(SoftLayer_Container_Product_Order orderContainer, Set<String> objectMask)
	    throws SoftLayerObjectReadException {
		// The mask comes before the container, and there are no offset or limit values, unlike the
		// paged getVlans form.
		return super.execute("getResellerOrder", SoftLayer_Container_Product_Order.class, false, objectMask, orderContainer);
	}

	public Boolean checkItemConflicts(SoftLayer_Product_Item_Price[] prices)
	    throws SoftLayerObjectReadException {
		// Like requiredItems, the cast spreads the prices so each one becomes its own argument.
		return super.execute("checkItemConflicts", Boolean.class, false, (Object[])prices);
	}

	public Boolean checkItemAvailability(SoftLayer_Product_Item_Price[] prices, Integer accountId, String[] availabilityTypeKeyNames)
	    throws SoftLayerObjectReadException {
		// Here prices is not cast, so the whole array is passed as one argument next to accountId
		// and the key names.
		return super.execute("checkItemAvailability", Boolean.class, false, prices, accountId, availabilityTypeKeyNames);
	}

	public SoftLayer_Container_Product_Order_Receipt placeOrder(SoftLayer_Container_Product_Order orderContainer, Boolean saveAsQuote)
	    throws SoftLayerObjectReadException {
		// saveAsQuote is forwarded unchanged, and the reply is decoded as a receipt, not as the
		// order container that placeQuote returns.
		return super.execute("placeOrder", SoftLayer_Container_Product_Order_Receipt.class, false, orderContainer, saveAsQuote);
	}

	public SoftLayer_Container_Product_Order_Network_Vlans getVlans(Integer locationId, Integer packageId, String selectedItems, Integer[] vlanIds, Integer[] subnetIds, Integer accountId)
	    throws SoftLayerObjectReadException {
		return super.execute("getVlans", SoftLayer_Container_Product_Order_Network_Vlans.class, false, locationId, packageId, selectedItems, vlanIds, subnetIds, accountId);
	}

	public SoftLayer_Container_Product_Order_Network_Vlans getVlans(Integer locationId, Integer packageId, String selectedItems, Integer[] vlanIds, Integer[] subnetIds, Integer accountId, Set<String> objectMask, Integer offset, Integer limit)
	    throws SoftLayerObjectReadException {
		// The six lookup values are wrapped in one Object array after the mask, offset and limit,
		// so they stay apart from the paging arguments.
		return super.execute("getVlans", SoftLayer_Container_Product_Order_Network_Vlans.class, false, objectMask, offset, limit, new Object[] {locationId, packageId, selectedItems, vlanIds, subnetIds, accountId});
	}

	public SoftLayer_Container_Product_Order processExternalPaymentAuthorization(String token, String payerId)
	    throws SoftLayerObjectReadException {
		// The token and payer id are passed as two separate string arguments, in that order.
		return super.execute("processExternalPaymentAuthorization", SoftLayer_Container_Product_Order.class, false, token, payerId);
	}

	public SoftLayer_Billing_Order confirmOrder(String confirmationHash)
	    throws SoftLayerObjectReadException {
		// Only the confirmation hash is sent, and the reply is decoded as a
		// SoftLayer_Billing_Order rather than an order container.
		return super.execute("confirmOrder", SoftLayer_Billing_Order.class, false, confirmationHash);
	}


}
