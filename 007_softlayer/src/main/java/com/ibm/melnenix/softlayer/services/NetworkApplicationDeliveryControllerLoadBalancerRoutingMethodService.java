/*
 * Gives typed reads of load balancer routing method records, each a single call to
 * BaseService.getAttribute followed by a cast. The getObject reads request "Object" with the flag
 * true, and the getAllObjects reads request "AllObjects" with false. The mask overload and the
 * mask, start and end overload pass those arguments through as given. Read errors propagate as
 * SoftLayerObjectReadException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerRoutingMethodService extends BaseService {
	public NetworkApplicationDeliveryControllerLoadBalancerRoutingMethodService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes id and globalIdentifier to BaseService in addition to the connection.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerRoutingMethodService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method getObject () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method getObject (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method.class, true, mask);
	}

	/**
	 * Uses flag false, unlike both getObject forms in this class, which use true.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method[] getAllObjects () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method[].class, false);
	}

	/**
	 * Mask, start and end go to the base call after the flag; a result of the wrong array type
	 * fails the cast.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method[] getAllObjects (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method[].class, false, mask, start, end);
	}

}
