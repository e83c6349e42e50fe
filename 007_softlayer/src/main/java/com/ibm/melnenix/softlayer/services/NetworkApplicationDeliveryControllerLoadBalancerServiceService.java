/*
 * Exposes one load balancer service record as typed Java calls, each handing BaseService a name
 * string, the expected result class and a true flag, then casting the returned object to that
 * class. Group references, groups, health checks, the IP address and the object itself are read
 * through getAttribute. getGraphImage and toggleStatus go through execute, and removal goes
 * through deleteObject. Most reads come in pairs: a bare form, and a form that also forwards a
 * property mask and, for most relations, start and end values to BaseService unchanged.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerServiceService extends BaseService {

	/**
	 * Built from a connection alone, neither an id nor a globalIdentifier reaches BaseService.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerServiceService( SoftLayerConnection con ) {
		super(con);
	}
	
	/**
	 * The id and globalIdentifier are passed to BaseService exactly as given, including when
	 * either is null.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerServiceService( SoftLayerConnection con, 
			Integer id,
			String globalIdentifier) 
	{
		super(con, id, globalIdentifier);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[] getGroupReferences() 
	throws SoftLayerObjectReadException 
	{
		// The cast matches the class token passed alongside the name, so a runtime result of any
		// other type raises ClassCastException here rather than inside BaseService.
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[])super.getAttribute("GroupReferences", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[].class, true);
	}

	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[] getGroupReferences(
			Set<String> mask,
			Integer start,
			Integer end) 
	throws SoftLayerObjectReadException 
	{
		// Here mask, start and end are forwarded in that order with no checks of their own, so
		// null or out-of-range values are left to BaseService to handle.
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[])super.getAttribute("GroupReferences", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group_CrossReference[].class, true, mask, start, end);
	}
	/**
	 * graphType and metric are sent as the call's arguments, in that order.
	 */
	public byte[] getGraphImage(
			String graphType, 
			String metric
	) throws SoftLayerObjectReadException 
	{
		return (byte[])super.execute("getGraphImage", byte[].class, true, graphType, metric);
	}
	
	/**
	 * As above, with the mask on the result.
	 */
	public byte[] getGraphImage(
			String graphType, 
			String metric,
			Set<String> mask
	) throws SoftLayerObjectReadException 
	{
		// In this form the mask comes before graphType and metric in the execute argument list. In
		// the two-argument form the call arguments follow the flag directly.
		return (byte[])super.execute("getGraphImage", byte[].class, true, mask, graphType, metric);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service getObject() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service.class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service getObject( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service.class, true, mask);
	}
	
	public Boolean toggleStatus() 
	throws SoftLayerObjectReadException 
	{
		// Runs the named call with no further arguments. A null from BaseService passes through
		// the Boolean cast unchanged, so callers that unbox the result need to allow for it.
		return (Boolean)super.execute("toggleStatus", Boolean.class, true);
	}
	
	public SoftLayer_Network_Subnet_IpAddress getIpAddress() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("IpAddress", SoftLayer_Network_Subnet_IpAddress.class, true);
	}
	
	public SoftLayer_Network_Subnet_IpAddress getIpAddress( Set<String> mask,
			Integer start,
			Integer end)
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("IpAddress", SoftLayer_Network_Subnet_IpAddress.class, true, mask, start, end);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[] getGroups() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[])super.getAttribute("Groups", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[].class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[] getGroups( Set<String> mask,
			Integer start,
			Integer end)
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[])super.getAttribute("Groups", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group[].class, true, mask, start, end);
	}
	
	public Boolean deleteObject()
	throws SoftLayerObjectDeleteException
	{
		// Uses BaseService's own deleteObject rather than execute, so failures surface as
		// SoftLayerObjectDeleteException instead of the read exception declared by every other
		// call in this class.
		return (Boolean)super.deleteObject(Boolean.class, true);	
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check[] getHealthChecks() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check[])super.getAttribute("HealthChecks", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check[].class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check[] getHealthChecks( Set<String> mask,
			Integer start,
			Integer end)
	throws SoftLayerObjectReadException 
	{
		// Same relation as the bare form above, narrowed by the mask and by start and end, which
		// are forwarded in that order.
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check[])super.getAttribute("HealthChecks", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Health_Check[].class, true, mask, start, end);
	}
}
