/*
 * Gives typed access to one load balancer service group: its routing method and type, its
 * services, service cross references, virtual servers and the group record itself, plus two
 * operations. Attribute reads go through BaseService.getAttribute with an attribute name, the
 * expected class and the flag true, and cast the result. The graph image and kickAllConnections
 * calls go through BaseService.execute instead, naming the remote method directly and returning
 * raw bytes or a Boolean. Every call in this class passes true as the flag. Single-valued reads
 * accept an optional mask, and array reads accept a mask with start and end. Base call failures
 * propagate as SoftLayerObjectReadException.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerServiceGroupService extends BaseService {
	public NetworkApplicationDeliveryControllerLoadBalancerServiceGroupService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes id and globalIdentifier to BaseService along with the connection, where the
	 * one-argument form passes only the connection.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerServiceGroupService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Requests "RoutingMethod" as a single record and casts it, so a result of another class
	 * throws ClassCastException.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method getRoutingMethod () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method)super.getAttribute("RoutingMethod", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method getRoutingMethod (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method)super.getAttribute("RoutingMethod", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method.class, true, mask);
	}

	/**
	 * Uses execute rather than getAttribute, passing the full method name and graphType then
	 * metric as trailing arguments; the image comes back as a byte array.
	 */
	public byte[] getGraphImage (String graphType, String metric) throws SoftLayerObjectReadException {
		return (byte[])super.execute("getGraphImage", byte[].class, true, graphType, metric);
	}

	/**
	 * The mask goes to execute ahead of graphType and metric, even though the method signature
	 * lists it last.
	 */
	public byte[] getGraphImage (String graphType, String metric, Set<String> mask) throws SoftLayerObjectReadException {
		return (byte[])super.execute("getGraphImage", byte[].class, true, mask, graphType, metric);
	}

	/**
	 * Reads the "Services" list; the overload below adds a mask and a start/end range after the
	 * flag.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[] getServices () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[])super.getAttribute("Services", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[].class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[] getServices (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[])super.getAttribute("Services", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service[].class, true, mask, start, end);
	}

	/**
	 * Requests "Object", the service group record itself; the next overload differs only by
	 * forwarding a mask.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group getObject () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group getObject (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group.class, true, mask);
	}

	/**
	 * Reads "ServiceReferences" as an array of cross reference records, which are distinct from
	 * the plain service records returned by getServices.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[] getServiceReferences () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[])super.getAttribute("ServiceReferences", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[].class, true);
	}

	/**
	 * Forwards mask, start and end in the same order as the other array reads in this class.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[] getServiceReferences (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[])super.getAttribute("ServiceReferences", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[].class, true, mask, start, end);
	}

	/**
	 * Calls execute with no arguments beyond the flag and returns the remote result cast to
	 * Boolean; unlike the reads here, it has no mask overload.
	 */
	public java.lang.Boolean kickAllConnections () throws SoftLayerObjectReadException {
		return (java.lang.Boolean)super.execute("kickAllConnections", java.lang.Boolean.class, true);
	}

	/**
	 * Requests "RoutingType" as a single record; this read and getRoutingMethod come back as
	 * different datatypes.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type getRoutingType () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type)super.getAttribute("RoutingType", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type.class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type getRoutingType (Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type)super.getAttribute("RoutingType", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Type.class, true, mask);
	}

	/**
	 * Reads "VirtualServers" as an array; a result of another type fails the cast with
	 * ClassCastException.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] getVirtualServers () throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[])super.getAttribute("VirtualServers", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[].class, true);
	}

	/**
	 * Mask, start and end are forwarded after the flag, as in the other ranged reads.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] getVirtualServers (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[])super.getAttribute("VirtualServers", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[].class, true, mask, start, end);
	}

}
