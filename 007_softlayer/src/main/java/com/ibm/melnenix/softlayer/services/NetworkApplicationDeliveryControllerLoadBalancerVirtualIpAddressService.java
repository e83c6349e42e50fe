/*
 * Exposes one load balancer virtual IP address record as typed Java calls over BaseService. Each
 * call passes a name, the expected result class and a true flag, and casts the result back to that
 * class. Reads of linked records go through getAttribute: account, billing items, certificate,
 * controllers, hardware, IP address and virtual servers. upgradeConnectionLimit, startSsl and
 * stopSsl go through execute, and changes go through editObject with a template object. Reads come
 * in a bare form plus a masked form, and the controller list, IP address and virtual server reads
 * also take start and end values that are forwarded unchanged.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_LoadBalancer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Entry;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class NetworkApplicationDeliveryControllerLoadBalancerVirtualIpAddressService extends BaseService {

	/**
	 * Built from a connection alone, neither an id nor a globalIdentifier is handed to
	 * BaseService.
	 */
	public NetworkApplicationDeliveryControllerLoadBalancerVirtualIpAddressService( SoftLayerConnection con ) {
		super(con);
	}
	
	public NetworkApplicationDeliveryControllerLoadBalancerVirtualIpAddressService( SoftLayerConnection con, 
			Integer id,
			String globalIdentifier)
	{
		// Both identifying values go to BaseService as given, so any null checks are left to
		// BaseService.
		super(con, id, globalIdentifier);
	}
	
	public Boolean upgradeConnectionLimit()
	throws SoftLayerObjectReadException
	{
		// Runs the named call with no further arguments and returns its result cast to Boolean. A
		// null result passes the cast, so unboxing it into a primitive boolean would throw
		// NullPointerException.
		return (Boolean)super.execute("upgradeConnectionLimit", Boolean.class, true);
	}	
	
	public SoftLayer_Security_Certificate getSecurityCertificate() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Security_Certificate)super.getAttribute("SecurityCertificate", SoftLayer_Security_Certificate.class, true);
	}
	
	public SoftLayer_Security_Certificate getSecurityCertificate( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Security_Certificate)super.getAttribute("SecurityCertificate", SoftLayer_Security_Certificate.class, true, mask);
	}
	
	public Boolean getManagedResourceFlag() 
	throws SoftLayerObjectReadException 
	{
		// The flag comes back as a Boolean object, not a primitive, so a caller writing an if on
		// it directly risks a NullPointerException when BaseService yields null.
		return (Boolean)super.getAttribute("ManagedResourceFlag", Boolean.class, true);
	}
	
	public Boolean getManagedResourceFlag( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (Boolean)super.getAttribute("ManagedResourceFlag", Boolean.class, true, mask);
	}
	
	public Boolean editObject( SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress templateObject )
	throws SoftLayerObjectUpdateException
	{
		// The template object is passed to BaseService's editObject as the last argument, after
		// the Boolean class and the flag. Failures are declared as SoftLayerObjectUpdateException
		// rather than the read exception used elsewhere in this class.
		return (Boolean)super.editObject(Boolean.class, true, templateObject);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller[])super.getAttribute("ApplicationDeliveryControllers", SoftLayer_Network_Application_Delivery_Controller[].class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers( Set<String> mask,
			Integer start,
			Integer end)
	throws SoftLayerObjectReadException
	{
		// The plural controller list takes mask, start and end, whereas the singular
		// getApplicationDeliveryController below only takes a mask. Both use different attribute
		// names, so the two reads are separate requests.
		return (SoftLayer_Network_Application_Delivery_Controller[])super.getAttribute("ApplicationDeliveryControllers", SoftLayer_Network_Application_Delivery_Controller[].class, true, mask, start, end);
	}
	
	public Boolean stopSsl()
	throws SoftLayerObjectReadException 
	{
		// stopSsl and startSsl are independent execute calls with no arguments. Neither checks any
		// current state before sending, so calling either twice sends two requests.
		return (Boolean)super.execute("stopSsl", Boolean.class, true);	
	}
	
	public Boolean startSsl()
	throws SoftLayerObjectReadException 
	{
		return (Boolean)super.execute("startSsl", Boolean.class, true);	
	}

	public SoftLayer_Network_Application_Delivery_Controller getApplicationDeliveryController() 
	throws SoftLayerObjectReadException 
	{
		// The singular attribute name here differs from the plural ApplicationDeliveryControllers
		// above, and the result is cast to a single controller rather than an array.
		return (SoftLayer_Network_Application_Delivery_Controller)super.getAttribute("ApplicationDeliveryController", SoftLayer_Network_Application_Delivery_Controller.class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller getApplicationDeliveryController( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller)super.getAttribute("ApplicationDeliveryController", SoftLayer_Network_Application_Delivery_Controller.class, true, mask);
	}
	
	public SoftLayer_Security_Certificate_Entry getSecurityCertificateEntry() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Security_Certificate_Entry)super.getAttribute("SecurityCertificateEntry", SoftLayer_Security_Certificate_Entry.class, true);
	}
	
	public SoftLayer_Security_Certificate_Entry getSecurityCertificateEntry( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Security_Certificate_Entry)super.getAttribute("SecurityCertificateEntry", SoftLayer_Security_Certificate_Entry.class, true, mask);
	}
	
	public SoftLayer_Billing_Item_Network_LoadBalancer getDedicatedBillingItem() 
	throws SoftLayerObjectReadException 
	{
		// Dedicated billing is requested under its own attribute name and cast to the
		// load-balancer billing subtype. getBillingItem further down uses a different name and the
		// general SoftLayer_Billing_Item type.
		return (SoftLayer_Billing_Item_Network_LoadBalancer)super.getAttribute("DedicatedBillingItem", SoftLayer_Billing_Item_Network_LoadBalancer.class, true);
	}
	
	public SoftLayer_Billing_Item_Network_LoadBalancer getDedicatedBillingItem( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Billing_Item_Network_LoadBalancer)super.getAttribute("DedicatedBillingItem", SoftLayer_Billing_Item_Network_LoadBalancer.class, true, mask);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress getObject() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress getObject( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		// With a mask, the object read forwards the mask after the flag. The bare form omits it
		// and uses the shorter getAttribute signature.
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress)super.getAttribute("Object", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress.class, true, mask);
	}
	public SoftLayer_Account getAccount() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	
	public SoftLayer_Account getAccount( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true, mask);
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
	
	public SoftLayer_Billing_Item getBillingItem() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Billing_Item)super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}
	
	public SoftLayer_Billing_Item getBillingItem( Set<String> mask )
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Billing_Item)super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}
	
	public SoftLayer_Hardware[] getLoadBalancerHardware() 
	throws SoftLayerObjectReadException
	{
		// The hardware list has no paging overload here. Only the mask form exists, so every
		// element BaseService returns comes back in one array.
		return (SoftLayer_Hardware[])super.getAttribute("LoadBalancerHardware", SoftLayer_Hardware[].class, true);
	}
	
	public SoftLayer_Hardware[] getLoadBalancerHardware( Set<String> mask )
	throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware[])super.getAttribute("LoadBalancerHardware", SoftLayer_Hardware[].class, true, mask);
	}			
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] getVirtualServers() 
	throws SoftLayerObjectReadException 
	{
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[])super.getAttribute("VirtualServers", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[].class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[] getVirtualServers( Set<String> mask, 
			Integer start, 
			Integer end) 
	throws SoftLayerObjectReadException 
	{
		// Here mask, start and end are forwarded in that order to the same getAttribute signature
		// used by the other paged reads in this class.
		return (SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[])super.getAttribute("VirtualServers", SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualServer[].class, true, mask, start, end);
	}	

	public Boolean getHighAvailabilityFlag() 
	throws SoftLayerObjectReadException
	{
		return (Boolean)super.getAttribute("HighAvailabilityFlag", Boolean.class, true);
	}
	
	public Boolean getHighAvailabilityFlag( Set<String> mask )
	throws SoftLayerObjectReadException
	{
		// Like the managed resource flag, this returns a boxed Boolean that may be null, so
		// callers should compare with Boolean.TRUE rather than unboxing.
		return (Boolean)super.getAttribute("HighAvailabilityFlag", Boolean.class, true, mask);
	}		
}
