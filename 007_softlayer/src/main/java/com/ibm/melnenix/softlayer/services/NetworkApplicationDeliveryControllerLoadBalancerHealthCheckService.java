/*
 * Gives typed reads of one load balancer health check and its related records: its type, its
 * services, its attributes and the check itself. Each method names an attribute string, asks
 * BaseService.getAttribute for it with the expected class and the flag true, and casts the result.
 * Unlike the type services, no method here requests "AllObjects" or passes false. Single-valued
 * reads take an optional mask, and array-valued reads take a mask with start and end. Read
 * failures propagate as SoftLayerObjectReadException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerHealthCheckService extends BaseService {
	public NetworkApplicationDeliveryControllerLoadBalancerHealthCheckService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Supplies id and globalIdentifier to BaseService as well as the connection, unlike the
	 * one-argument form above.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerHealthCheckService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Requests the "Type" attribute as a single object, not an array, so a result of another class
	 * fails the cast.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type getType () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type)super.getAttribute("Type", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type getType (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type)super.getAttribute("Type", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check_Type.class, true, mask);
	}

	/**
	 * Returns an array of load balancer service records under the "Services" attribute name; the
	 * overload below adds a mask and a start/end range.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[] getServices () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[])super.getAttribute("Services", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[].class, true);
	}

	/**
	 * Mask, start and end are passed after the flag in that order, the same order the other array
	 * overloads in this class use.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[] getServices (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[])super.getAttribute("Services", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[].class, true, mask, start, end);
	}

	/**
	 * Requests "Object", the health check record itself; the mask overload below differs only by
	 * forwarding the mask.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check getObject () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check getObject (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check.class, true, mask);
	}

	/**
	 * Reads the "Attributes" list; the name passed to getAttribute is plural and differs from the
	 * method's own base name.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute[] getAttributes () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute[])super.getAttribute("Attributes", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute[].class, true);
	}

	/**
	 * Same request as the no-argument form, plus mask, start and end forwarded after the flag.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute[] getAttributes (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute[])super.getAttribute("Attributes", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Attribute[].class, true, mask, start, end);
	}

}
