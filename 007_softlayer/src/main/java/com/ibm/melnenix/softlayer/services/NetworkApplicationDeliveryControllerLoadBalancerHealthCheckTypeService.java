/*
 * Gives typed reads of load balancer health check type records by calling the inherited
 * BaseService.getAttribute and casting the result to this type or an array of it. The getObject
 * overloads request "Object" with the flag true, while the getAllObjects overloads request
 * "AllObjects" with false. The overloads with a mask, or with a mask plus start and end, forward
 * them untouched. Errors reach callers as SoftLayerObjectReadException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerHealthCheckTypeService extends BaseService {
	public NetworkApplicationDeliveryControllerLoadBalancerHealthCheckTypeService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Forwards id and globalIdentifier to BaseService together with the connection.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerHealthCheckTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type getObject () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type getObject (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type.class, true, mask);
	}

	/**
	 * The false flag here sets this list read apart from the getObject reads, which pass true.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type[] getAllObjects () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type[].class, false);
	}

	/**
	 * Forwards mask, start and end in that order; a result that is not an array of the health
	 * check type throws ClassCastException at the cast.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type[] getAllObjects (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type[].class, false, mask, start, end);
	}

}
