/*
 * Reads a message queue and the items tied to it through the inherited getAttribute, one call per
 * getter. Each getter casts the result to the class it passes in, and each has a masked overload.
 * Only getStatus and getNodes also take start and end, passed in that order after the mask. The
 * constructor used decides whether the service is built on a connection alone or also on an id and
 * a global identifier. Nothing is stored here, so any call may come first.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue_Node;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkMessageQueueService extends BaseService {

	public NetworkMessageQueueService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Both identifiers are handed to the superclass as given, including null.
	 */
	public NetworkMessageQueueService(SoftLayerConnection con,
			Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * @return the BaseClassObject
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Queue getObject()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue) super.getAttribute(
				"Object", SoftLayer_Network_Message_Queue.class, true);
	}

	/**
	 * As with the other masked getters here, the mask is the only extra argument; this form has no
	 * start or end.
	 */
	public SoftLayer_Network_Message_Queue getObject(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue) super.getAttribute(
				"Object", SoftLayer_Network_Message_Queue.class, true, mask);
	}

	/**
	 * The account that this queue belongs to.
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
	 * The status of this queue.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Queue_Status getStatus()
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue_Status) super.getAttribute(
				"Status", SoftLayer_Network_Message_Queue_Status.class, true);
	}

	/**
	 * After the flag, the argument order is mask, start, end. Swapping start and end still
	 * compiles, since both are Integer, so callers must keep this order themselves.
	 */
	public SoftLayer_Network_Message_Queue_Status getStatus(
			Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue_Status) super.getAttribute(
				"Status", SoftLayer_Network_Message_Queue_Status.class, true,
				mask, start, end);
	}

	/**
	 * The billing item for this queue.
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
	 * The nodes that belong to this Message Queue.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Queue_Node[] getNodes()
			throws SoftLayerObjectReadException {
		// Casting to the array type needs the returned object to be a
		// SoftLayer_Network_Message_Queue_Node[] or null. An Object[] that holds nodes would still
		// throw ClassCastException.
		return (SoftLayer_Network_Message_Queue_Node[]) super
				.getAttribute(
						"Nodes",
						SoftLayer_Network_Message_Queue_Node[].class,
						true);
	}

	public SoftLayer_Network_Message_Queue_Node[] getNodes(
			Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue_Node[]) super
				.getAttribute(
						"Nodes",
						SoftLayer_Network_Message_Queue_Node[].class,
						true, mask, start, end);
	}

}
