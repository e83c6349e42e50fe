/*
 * Gives typed read access to load balancer health attribute type records by delegating each call
 * to the inherited BaseService.getAttribute and casting what comes back. Single-record reads
 * request "Object" with the flag true, while list reads request "AllObjects" with the flag false.
 * The overloads that take a mask, or a mask with start and end, pass those values on unchanged. A
 * failure in the base call reaches the caller as SoftLayerObjectReadException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerHealthAttributeTypeService extends BaseService {
	public NetworkApplicationDeliveryControllerLoadBalancerHealthAttributeTypeService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Hands id and globalIdentifier to BaseService along with the connection; the one-argument
	 * constructor above passes only the connection.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerHealthAttributeTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type getObject () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type getObject (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type.class, true, mask);
	}

	/**
	 * Passes false as the third argument, where both getObject overloads pass true.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type[] getAllObjects () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type[].class, false);
	}

	/**
	 * Mask, start and end follow the flag in that order; if the base call returns anything other
	 * than an array of this type, the cast throws ClassCastException.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type[] getAllObjects (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type[])super.getAttribute("AllObjects", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute_Type[].class, false, mask, start, end);
	}

}
