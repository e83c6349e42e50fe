/*
 * Reads a single message queue status record. Both getObject forms ask the inherited getAttribute
 * for "Object" as a SoftLayer_Network_Message_Queue_Status, and the second also passes a mask. The
 * constructor used decides whether an id and a global identifier reach the superclass.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkMessageQueueStatusService extends BaseService {

	public NetworkMessageQueueStatusService(SoftLayerConnection con) {
		super(con);
	}

	public NetworkMessageQueueStatusService(SoftLayerConnection con,
			Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Return SoftLayer_Network_Message_Queue_Status for a message queue.
	 * 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Message_Queue_Status getObject()
			throws SoftLayerObjectReadException {
		// A returned object of any other class fails at this cast with ClassCastException; null
		// passes through to the caller.
		return (SoftLayer_Network_Message_Queue_Status) super
				.getAttribute(
						"Object",
						SoftLayer_Network_Message_Queue_Status.class,
						true);
	}

	public SoftLayer_Network_Message_Queue_Status getObject(
			Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Message_Queue_Status) super
				.getAttribute(
						"Object",
						SoftLayer_Network_Message_Queue_Status.class,
						true, mask);
	}

}
