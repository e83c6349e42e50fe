/*
 * Exposes one load balancer virtual server record as typed Java calls over BaseService. Each call
 * passes a name, the expected result class and a true flag, then casts the returned object. The
 * routing method, service groups, virtual IP address and the object itself are read through
 * getAttribute. startSsl and stopSsl run through execute, and removal goes through deleteObject.
 * Each read has a masked overload, and the service group and virtual IP address reads also forward
 * start and end values.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerVirtualServerService extends BaseService {

	/**
	 * Built from a connection alone, no id or globalIdentifier reaches BaseService.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerVirtualServerService( SoftLayerConnection con ) {
		super(con);
	}
	
	public NetworkApplicationDeliveryControllerLoadBalancerVirtualServerService( SoftLayerConnection con, 
			Integer id,
			String globalIdentifier)
	{
		// The id and globalIdentifier are passed on unchanged, with no null checks here.
		super(con, id, globalIdentifier);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method getRoutingMethod()
	throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method)super.getAttribute("RoutingMethod", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method.class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method getRoutingMethod( Set<String> mask )
	throws SoftLayerObjectReadException
	{
		// The mask is forwarded after the flag, and the result is cast to the routing method type
		// named in the class token.
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method)super.getAttribute("RoutingMethod", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Routing_Method.class, true, mask);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[] getServiceGroups() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[])super.getAttribute("ServiceGroups", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[].class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[] getServiceGroups( Set<String> mask,
			Integer start,
			Integer end)
	throws SoftLayerObjectReadException 
	{
		// Here mask, start and end go to BaseService in that order, with no range or null checks
		// of their own.
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[])super.getAttribute("ServiceGroups", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[].class, true, mask, start, end);
	}	
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer getObject() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer.class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer getObject( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer.class, true, mask);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress getVirtualIpAddress() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress)super.getAttribute("VirtualIpAddress", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress getVirtualIpAddress( Set<String> mask, 
			Integer start, 
			Integer end) 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress)super.getAttribute("VirtualIpAddress", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.class, true, mask, start, end);
	}	

	public Boolean stopSsl()
	throws SoftLayerObjectReadException 
	{
		// Runs the named call with no further arguments. A null result survives the Boolean cast,
		// so unboxing it would throw NullPointerException.
		return (Boolean)super.execute("stopSsl", Boolean.class, true);
	}
	
	public Boolean startSsl()
	throws SoftLayerObjectReadException 
	{
		return (Boolean)super.execute("startSsl", Boolean.class, true);
	}
	
	public Boolean deleteObject() 
	throws SoftLayerObjectDeleteException
	{
		// Removal goes through BaseService's deleteObject, so failures are declared as
		// SoftLayerObjectDeleteException rather than the read exception used by the other calls in
		// this class.
		return (Boolean)super.deleteObject(Boolean.class, true);
	}					
}
