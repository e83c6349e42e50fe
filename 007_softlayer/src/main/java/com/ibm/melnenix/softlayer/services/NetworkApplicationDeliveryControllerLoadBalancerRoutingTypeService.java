/*
 * Gives typed reads of load balancer routing type records through the inherited
 * BaseService.getAttribute, casting each result. The getObject reads ask for "Object" with the
 * flag true, and the getAllObjects reads ask for "AllObjects" with false. Overloads add a mask, or
 * a mask with start and end, forwarded unchanged. Failures surface as
 * SoftLayerObjectReadException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerRoutingTypeService extends BaseService {
	public NetworkApplicationDeliveryControllerLoadBalancerRoutingTypeService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Forwards id and globalIdentifier with the connection to BaseService.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerRoutingTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type getObject () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type getObject (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type.class, true, mask);
	}

	/**
	 * The flag is false here and true in both getObject forms above.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type[] getAllObjects () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type[].class, false);
	}

	/**
	 * Mask, start and end follow the flag; a result that is not an array of routing types throws
	 * ClassCastException at the cast.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type[] getAllObjects (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type[].class, false, mask, start, end);
	}

}
