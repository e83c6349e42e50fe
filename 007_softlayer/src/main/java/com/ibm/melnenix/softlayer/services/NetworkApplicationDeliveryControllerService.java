package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Application_Delivery_Controller;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_Configuration_History;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Service;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_VirtualIpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Calendar;
import java.util.Set;

/**
 * Service wrapper for one Application Delivery Controller record; each method sends one named call
 * through BaseService with the result class it expects.
 */
public class NetworkApplicationDeliveryControllerService extends BaseService{
	public NetworkApplicationDeliveryControllerService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * Use this form for calls on a single controller; id and globalIdentifier come from the record
	 * this instance stands for.
	 */
	public NetworkApplicationDeliveryControllerService(SoftLayerConnection con, Integer id, String globalIdentifier){
		super(con,id,globalIdentifier);
	}
	
	/***
	 *
	 	optional properties
		accountId
		
		billingItemId
		
		createDate
		
		departmentId
		
		id
		
		metricPackageId
		
		modifyDate
		
		serviceProviderId
		
		serviceProviderResourceId
		
		statusCode
		
		typeId


		Optional parameters and asset configuration:
		
		name
		
		statusCode
		
		managedResourceFlag
		
		password
		
		Not all members need be set to edit an Application Delivery Controller.
	 */
	public Boolean editObject(SoftLayer_Network_Application_Delivery_Controller templateObject) throws SoftLayerObjectUpdateException{
		

		// Not all members need be set; the Boolean from the call reports whether the edit was
		// accepted.
		return super.editObject(Boolean.class,true,templateObject);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_Type getType() throws SoftLayerObjectReadException{
		return super.getAttribute("Type",SoftLayer_Network_Application_Delivery_Controller_Type.class, true);
	}
	/**
	 * The mask overloads take the same attribute name as the plain call and only add the object
	 * mask, so both must keep the same name string.
	 */
	public SoftLayer_Network_Application_Delivery_Controller_Type getType(Set<String>mask) throws SoftLayerObjectReadException{
		return super.getAttribute("Type",SoftLayer_Network_Application_Delivery_Controller_Type.class, true,mask);
	}
	
    /*
     * 	
	deleteLiveLoadBalancer
	Removes a Virtual IP Address record from an Application Delivery Controller by sending a Delete call to the
	load balancer service action, issued to all nodes. The change is only made to the appliance.
	You must invoke the saveCurrentConfiguration method to store the configuration change remotely.
	
	Parameters
	loadBalancer
		
	
	Return type
	boolean
     */
	
	public Boolean deleteLiveLoadBalancer(SoftLayer_Network_LoadBalancer_VirtualIpAddress loadBalancer) throws SoftLayerObjectReadException{
		
		// This changes only the appliance; call saveCurrentConfiguration afterwards or the change
		// is not stored remotely.
		return super.execute("deleteLiveLoadBalancer", Boolean.class, true, loadBalancer);
		
		
	}
	/*
     * 	
	deleteLiveLoadBalancerService
	Removes a load balancer service record from an Application Delivery Controller appliance associ-ated with a virtual IP address by sending a Delete call to the
	load balancer service action, issued to the appliance. The change is only made to the appliance. You must invoke the saveCurrentConfiguration method to
	store the configuration change remotely. Make sure to update internal and Ap-plication Delivery Controller records be-fore changing anything.
	
	Parameters
	service
		Type: SoftLayer_Network_LoadBalancer_Service
	
	Return type
	boolean
     */
	
	public Boolean deleteLiveLoadBalancerService(SoftLayer_Network_LoadBalancer_Service service) throws SoftLayerObjectReadException{
		// Deletes a service under a virtual IP on the appliance only; saveCurrentConfiguration is
		// still needed to keep it.
		return super.execute("deleteLiveLoadBalancerService", Boolean.class, true, service);
		
	}
	
	/*
	createLiveLoadBalancer
	Create a Virtual IP Address record on an Application Delivery Controller by sending a Create call to the
	load balancer service action, issued to all nodes. Once created, you can create individual services. Make
	sure to update Application Delivery Controller and internal records before changing anything.
	
	Parameters
	loadBalancer
		Type: SoftLayer_Network_LoadBalancer_VirtualIpAddress
	
	Return type
	boolean
	 */
	
	public Boolean createLiveLoadBalancer(SoftLayer_Network_LoadBalancer_VirtualIpAddress loadBalancer) throws SoftLayerObjectReadException{
		// The virtual IP must exist before individual services can be created under it.
		return super.execute("createLiveLoadBalancer", Boolean.class, true, loadBalancer);
	}
	/*
	 * 	
	updateLiveLoadBalancer
	Update a Virtual IP Address record on an Application Delivery Controller by sending a Update call to the
	load balancer service action, issued to all nodes. Make sure to update Application Delivery Controller and
	internal records before changing anything.
	
	Parameters
	loadBalancer
		Type: SoftLayer_Network_LoadBalancer_VirtualIpAddress
	
	Return type
	boolean
	
	
	1)You can update a Virtual IP Address by calling its loadBalancerUuid
	 */
	
	public Boolean updateLiveLoadBalancer(SoftLayer_Network_LoadBalancer_VirtualIpAddress loadBalancer) throws SoftLayerObjectReadException{
		// The virtual IP to update is picked out by its loadBalancerUuid, so that field must be
		// set on the argument.
		return super.execute("updateLiveLoadBalancer", Boolean.class, true, loadBalancer);	
	}
	
	/*
	 * 	
	getBandwidthDataByDate
	Returns bandwidth data for a specific device.
	
	Parameters
	startDateTime
		Type: dateTime
	endDateTime
		Type: dateTime
	networkType
		Type: string
	
	Return type
	SoftLayer_Metric_Tracking_Object_Data[]
	
	
	startDateTime and endDateTime are required and must be a valid date string ( <http://us2.php.net/strtotime>).
	The outboundPublicBandwidthDataOnly is a required parameter and must be set to one of the following values:
	outboundpublic for capturing only Outbound Public Bandwidth Traffic
	noapplicable for capturing All Bandwidth Traffic
	Keep in mind that UTC (GMT 0) time format is used when accepting the input data.
	Data is grouped in hourly intervals and all data is returned for the hour that the startDateTime occurs in
	and the hour that the endDateTime occurs in.
	 */
	
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthDataByDate(Calendar startDateTime, Calendar endDateTime, String networkType) throws SoftLayerObjectReadException{
		// The result is grouped hourly in UTC, so a range inside one hour returns the data for
		// that whole hour.
		return super.execute("getBandwidthDataByDate",SoftLayer_Metric_Tracking_Object_Data[].class, true, startDateTime, endDateTime, networkType);
	}
	
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthDataByDate(Calendar startDateTime, Calendar endDateTime, String networkType, Set<String>mask) throws SoftLayerObjectReadException{
		return super.execute("getBandwidthDataByDate", SoftLayer_Metric_Tracking_Object_Data[].class, true, mask, startDateTime, endDateTime, networkType);
	}
	
	/*
	 * 	
	getBandwidthImageByDate
	Returns bandwidth data for a specific device in the form of an image.
	
	Parameters
	startDateTime
		Type: dateTime
	endDateTime
		Type: dateTime
	networkType
		Type: string
	
	Return type
	SoftLayer_Container_Bandwidth_GraphOutputs
  	SoftLayer_Container_Base
	
	Bandwidth Graph Outputs
	
	
	startDateTime and endDateTime are required and must be a valid date string ( <http://us2.php.net/strtotime>)
	and if outboundPublicBandwidthDataOnly is set to true then only outbound public bandwidth data is
	obtained otherwise all bandwidth data is obtained. Keep in mind that UTC (GMT 0) time format is used
	when accepting the input data. Data is grouped in hourly intervals.
	 */
	
	
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImageByDate(Calendar startDateTime, Calendar endDateTime, String networkType) throws SoftLayerObjectReadException{
		// Same range rules as getBandwidthDataByDate; the result is graph output rather than raw
		// data points.
		return super.execute("getBandwidthImageByDate",SoftLayer_Container_Bandwidth_GraphOutputs.class, true, startDateTime, endDateTime, networkType);
	}
	
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImageByDate(Calendar startDateTime, Calendar endDateTime, String networkType, Set<String>mask) throws SoftLayerObjectReadException{
		return super.execute("getBandwidthImageByDate", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, startDateTime, endDateTime, networkType);
	}
	
    /*
     * 	
	getAverageDailyPublicBandwidthUsage
	Call this method to receive the average daily outbound bandwidth usage on an Application Delivery
	Controller for its current billing cycle.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	double
     */
	
	public Float getAverageDailyPublicBandwidthUsage() throws SoftLayerObjectReadException{
		// The remote type is double; it is read here as Float, so very large or precise values
		// lose digits.
		return super.getAttribute("AverageDailyPublicBandwidthUsage",Float.class, true);
	}
	
	public Float getAverageDailyPublicBandwidthUsage(Set<String>mask) throws SoftLayerObjectReadException{
		return super.getAttribute("AverageDailyPublicBandwidthUsage",Float.class, true,mask);
	}
	
	/*
	 * 	
	restoreBaseConfiguration
	Performs the same action as restoreConfiguration, but specifies the "BASE" configuration for local storage. It
	clears the configuration including VLANs and local IP, load balancers including VIPs, and config files such as
	FIREWALL_POLICY and ONE_CONNECT_POLICY in LOCAL_ADC:/diskn/files/ optimal.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	boolean
	 */
	
	public Boolean restoreBaseConfiguration() throws SoftLayerObjectReadException{
		
		// Clears VLANs, local IP, load balancers with their VIPs, and policy files on the
		// appliance; there is no undo except restoreConfiguration from a saved snapshot.
		return super.execute("restoreBaseConfiguration", Boolean.class, true);
	}
	
	
	/*
     * 	
	restoreConfiguration
	Call this method to restore a configuration snapshot.
	
	Parameters
	configurationHistoryId
		Type: unsignedLong
	
	Return type
	boolean
	 */
	
	public Boolean restoreConfiguration(Integer configurationHistoryId) throws SoftLayerObjectReadException{
		// The id must come from getConfigurationHistory; the remote type is unsignedLong while
		// this takes an Integer.
		return super.execute("restoreConfiguration", Boolean.class, true, configurationHistoryId);
	}
	
	
	/*
	 * 	
	saveCurrentConfiguration
	Storage actions, including local and backup, record and restore configuration information for a device. The
	methods setBackupConfigurationFileName and setLocalConfigurationFileName can be used with the save, load, and merge actions. All storage
	actions run on an ASYNCHRONOUS basis.
	
	Parameters
	notes
	
	Return type
	SoftLayer_Network_Application_Delivery_Controller_Configuration_History
	 */
	
	public SoftLayer_Network_Application_Delivery_Controller_Configuration_History saveCurrentConfiguration(String notes) throws SoftLayerObjectReadException{
		// Storage actions run asynchronously, so the returned history record may exist before the
		// save has finished on the device.
		return super.execute("saveCurrentConfiguration", SoftLayer_Network_Application_Delivery_Controller_Configuration_History.class, true, notes);
	}
	
    /*
     * 	
	getProjectedPublicBandwidthUsage
	Call this method to receive the projected public bandwidth usage, in GB, of an Application Delivery Controller
	based on its bandwidth usage for its current billing cycle.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	double
     */
	
	public Float getProjectedPublicBandwidthUsage() throws SoftLayerObjectReadException{
		// Projection is in GB and based only on the current billing cycle, so early in a cycle it
		// rests on few days of data.
		return super.getAttribute("ProjectedPublicBandwidthUsage",Float.class, true);
	}
	
	public Float getProjectedPublicBandwidthUsage(Set<String>mask) throws SoftLayerObjectReadException{
		return super.getAttribute("ProjectedPublicBandwidthUsage",Float.class, true,mask);
	}
	
	/*
	 * 	
	getCustomBandwidthDataByDate
	Returns custom scalabe bandwidth data for a specific device.
	
	Parameters
	graphData
		Type: SoftLayer_Container_Graph
	
	Return type
	SoftLayer_Container_Graph
	 */
	
	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData) throws SoftLayerObjectReadException{
		
		// Returns a graph container of the same type as the one passed in.
		return super.execute("getCustomBandwidthDataByDate",SoftLayer_Container_Graph.class, true, graphData);
	}
	
	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData, Set<String>mask) throws SoftLayerObjectReadException{
		
		return super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, mask, graphData);
	}
	
	/*
	 * 	
	getConfigurationHistory
	This property specifies the configuration snapshot history.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Network_Application_Delivery_Controller_Configuration_History[]
	 */
	
	
	public SoftLayer_Network_Application_Delivery_Controller_Configuration_History[] getConfigurationHistory() throws SoftLayerObjectReadException{
		// Each entry is a snapshot whose id can be handed to restoreConfiguration.
		return super.getAttribute("ConfigurationHistory",SoftLayer_Network_Application_Delivery_Controller_Configuration_History[].class, true);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller_Configuration_History[] getConfigurationHistory(Set<String>mask) throws SoftLayerObjectReadException{
		return super.getAttribute("ConfigurationHistory",SoftLayer_Network_Application_Delivery_Controller_Configuration_History[].class, true,mask);
	}
	
    
	
	/*
	 * 	
	getLicenseExpirationDate
	This property identifies the date, if any, that the manage license for the local Application Delivery Controller
	expires. Licensed anytime licenses do not have an expiration date.
	
	Be aware that the date returned is based on the local time of the node that controls the Application Delivery
	Controller and not UTC. The time zone will be available in the time element of the timestamp of the data-time element.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	dateTime
	 */
	
	public Calendar getLicenseExpirationDate() throws SoftLayerObjectReadException{
		// The date is in the local time of the controlling node, not UTC; licenses with no expiry
		// return no date.
		return super.getAttribute("LicenseExpirationDate",Calendar.class, true);
	}
	
	public Calendar getLicenseExpirationDate(Set<String>mask) throws SoftLayerObjectReadException{
		return super.getAttribute("LicenseExpirationDate",Calendar.class, true,mask);
	}
	
    /*
     * 	
	getOutboundPublicBandwidthUsage
	Call this method to receive the aggregate usage of outbound public bandwidth, in GBs, for all cycles in which
	an Application Delivery Controller is provisioned with metered public bandwidth.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	double
     */
	
	public Float getOutboundPublicBandwidthUsage() throws SoftLayerObjectReadException{
		// Aggregate outbound public usage in GB over every cycle with metered bandwidth, not just
		// the current one.
		return super.getAttribute("OutboundPublicBandwidthUsage",Float.class, true);
	}
	
	public Float getOutboundPublicBandwidthUsage(Set<String>mask) throws SoftLayerObjectReadException{
		return super.getAttribute("OutboundPublicBandwidthUsage",Float.class, true,mask);
	}
	
	/*
	 * 	
	getPrimaryIpAddress
	Call this method to get the primary IP address of an Application Delivery Controller.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	string
	 */
	
	public String getPrimaryIpAddress() throws SoftLayerObjectReadException{
		return super.getAttribute("PrimaryIpAddress",String.class, true);
	}
	
	public String getPrimaryIpAddress(Set<String>mask,Integer start,Integer end) throws SoftLayerObjectReadException{
		// The start and end values bound the result range for list reads; they are passed through
		// unchanged.
		return super.getAttribute("PrimaryIpAddress",String.class, true,mask,start,end);
	}
	
	
	/*
	 * 	
	getManagementIpAddress
	Call this method to get the management IP address for an Application Delivery Controller.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	string
	 */
	
	public String getManagementIpAddress() throws SoftLayerObjectReadException{
		
		return super.getAttribute("ManagementIpAddress",String.class, true);
	}
	
	public String getManagementIpAddress(Set<String>mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		
		return super.getAttribute("ManagementIpAddress",String.class, true,mask,start,end);
	}
	
	/*
	 * 	
	getSubnets
	This property specifies the subnets routed through an Application Delivery Controller pair.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Network_Subnet[]
 		SoftLayer_Container_Base
	
	Subnet records are account-wide entities. Not all subnets associated with an account are necessarily associ-ated with an Application Delivery
	Controller.
	 */
	
	
    public SoftLayer_Network_Subnet[] getSubnets() throws SoftLayerObjectReadException{
    	// Only subnets routed through this controller pair are returned, not every subnet on the
    	// account.
    	return super.getAttribute("Subnets",SoftLayer_Network_Subnet[].class, true);
    }
    
    public SoftLayer_Network_Subnet[] getSubnets(Set<String>mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	return super.getAttribute("Subnets",SoftLayer_Network_Subnet[].class, true,mask,start,end);
    }
    
    /*
     * 	
	getLoadBalancers
	This property identifies the IP address on the Application Delivery Controller that is the front-end of a load balancer.
	Multiple IP addresses can be published for a single load balancer IP address.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Network_LoadBalancer_VirtualIpAddress[]
 		SoftLayer_Container_Base
	
	A load balancer IP address is a member of the subnet associated with the Application Delivery
	Controller to which the load balancer is connected.
     */
    
    public SoftLayer_Network_LoadBalancer_VirtualIpAddress[] getLoadBalancers() throws SoftLayerObjectReadException{
    	
    	// Each load balancer IP is a member of a subnet tied to this controller.
    	return super.getAttribute("LoadBalancers",SoftLayer_Network_LoadBalancer_VirtualIpAddress[].class, true);
    }
    
    public SoftLayer_Network_LoadBalancer_VirtualIpAddress[] getLoadBalancers(Set<String>mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("LoadBalancers",SoftLayer_Network_LoadBalancer_VirtualIpAddress[].class, true,mask,start,end);
    }
    
    /*
     * 	
	getVirtualIpAddresses
	This property is an intermediate used by getLoadBalancers.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[]
 		SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress
	
	You should use getLoadBalancers instead of this method.
     */
    
    
    public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[] getVirtualIpAddresses() throws SoftLayerObjectReadException{
    	
    	// Intermediate property behind getLoadBalancers; callers should prefer getLoadBalancers.
    	return super.getAttribute("VirtualIpAddresses",SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[].class, true);
    }
    
    public SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[] getVirtualIpAddresses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("VirtualIpAddresses",SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_VirtualIpAddress[].class, true, mask, start, end);
    }
    
    /*
     * 	
	getNetworkVlans
	This property identifies the VLANs available for use by an Application Delivery Controller.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Network_Vlan[]
 		SoftLayer_Container_Base
	
	For Application Delivery Controllers with more than two interfaces, there is an extra VLAN for each interface beyond the first two interfaces with the
	same data.
	 */
    
    
    public SoftLayer_Network_Vlan[] getNetworkVlans() throws SoftLayerObjectReadException{
    	
    	// Controllers with more than two interfaces return an extra VLAN for each interface beyond
    	// the second.
    	return super.getAttribute("NetworkVlans",SoftLayer_Network_Vlan[].class, true);
    }
    
    public SoftLayer_Network_Vlan[] getNetworkVlans(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("NetworkVlans",SoftLayer_Network_Vlan[].class, true,mask,start,end);
    }
    
    /*
     * 	
	getObject
	Retrieve a service definition record.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Network_Application_Delivery_Controller
	 */
    
    public SoftLayer_Network_Application_Delivery_Controller getObject() throws SoftLayerObjectReadException{
    	
    	// Reads the whole controller record; pass a mask to pull related properties in the same
    	// call.
    	return super.getAttribute("Object",SoftLayer_Network_Application_Delivery_Controller.class, true);
    }
    
    public SoftLayer_Network_Application_Delivery_Controller getObject(Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("Object",SoftLayer_Network_Application_Delivery_Controller.class, true,mask);
    }
    
    /*
     * 	
	getDatacenter
	The Data Center that hosts an Application Delivery Controller.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Location
 		SoftLayer_Container_Base
	
	Data Center
	 */
    
    public SoftLayer_Location getDatacenter() throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("Datacenter",SoftLayer_Location.class, true); 
    }
    
    public SoftLayer_Location getDatacenter(Set<String>mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("Datacenter",SoftLayer_Location.class, true,mask);
    }
    
    /*
     * 	
	getManagedResourceFlag
	SoftLayer resources managed by an in-house specialty team of technicians.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	boolean
	 */
    
    
    
    public Boolean getManagedResourceFlag() throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("ManagedResourceFlag",Boolean.class, true);
    }
    
    public Boolean getManagedResourceFlag(Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("ManagedResourceFlag",Boolean.class, true,mask);
    }
    
    
	
	
	public String getDescription() throws SoftLayerObjectReadException{
		
		return super.getAttribute("Description",String.class, true);
    }
    
    public String getDescription(Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("Description",String.class, true,mask);
    }
    
	/****
	 * getPassword<br>
	a Application Delivery Controller password, this object has a corresponding software component<br> 
	that it is related to.  Passwords are stored in hashed form and cannot be retrieved.
	Union Class: <b> SoftLayer_Software_Hardware_Component_Password </b> <br>
	https://sldn.softlayer.com/reference/datatypes/SoftLayer_Software_Component_Password <br>
	https://sldn.softlayer.com/reference/services/SoftLayer_Network_Application_Delivery_Controller/getPassword
	 */
    
    public SoftLayer_Software_Component_Password getPassword() throws SoftLayerObjectReadException{
		
		// Passwords are stored hashed and cannot be read back in clear form through this call.
		return super.getAttribute("Password",SoftLayer_Software_Component_Password.class, true);
    }
    
    public SoftLayer_Software_Component_Password getPassword(Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("Password",SoftLayer_Software_Component_Password.class, true,mask);
    }
    
    /*
     * 	
	getTagReferences
	This is the related tag references linking to the resource
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Tag_Reference[]
	 */
    public SoftLayer_Tag_Reference[] getTagReferences() throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("TagReferences",SoftLayer_Tag_Reference[].class, true);
    }
    
    public SoftLayer_Tag_Reference[] getTagReferences(Set<String>mask ,Integer start, Integer end) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("TagReferences",SoftLayer_Tag_Reference[].class, true, mask, start, end);
    }
    
/*
 * 	
	getLiveLoadBalancerServiceGraphImage
	Gets data for one Application Delivery Controller service in the form of an image by sending a graphData
	call to the load balancer graph service action, issued to all nodes for a service representing an IP address and
	port combination. Required data includes a period of time the graph represents, the type of graph to
	generate, and a metric the graph should illustrate. The change is only made to the appliance. Make sure to
	update Application Delivery Controller and internal records before changing anything.
	
	Parameters
	service
		Type: SoftLayer_Network_LoadBalancer_Service
	graphType
		Type: string
	metric
		Type: string
	
	Return type
	string
 */
    
    public byte[] getLiveLoadBalancerServiceGraphImage(SoftLayer_Network_LoadBalancer_Service service, String graphType, String metric) throws SoftLayerObjectReadException{
    	
    	// The remote return type is a string; it is read here as raw bytes of the image.
    	return super.execute("getLiveLoadBalancerServiceGraphImage",byte[].class, true, service, graphType, metric);
    }
    
    public byte[] getLiveLoadBalancerServiceGraphImage(SoftLayer_Network_LoadBalancer_Service service, String graphType, String metric, Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.execute("getLiveLoadBalancerServiceGraphImage", byte[].class, true, mask, service, graphType, metric);
    }
    
    /*
     * 	
	updateNetScalerLicense
	Updates the NetScaler's Xen License file by executing an update process on a queue which downloads the
	appropriate file from the SoftLayer licensing server. This process reboots the machine if the license has
	changed on the file. This process takes around 3 minutes, if no reboot is needed. A longer wait is required 
	for updating the license if there is a change that requires a reboot.
	
	Parameters
	No parameters are accepted by this method
	
	Return type
	SoftLayer_Provisioning_Version1_Transaction
     */
    
    public SoftLayer_Provisioning_Version1_Transaction updateNetScalerLicense() throws SoftLayerObjectReadException{
    	
    	// The returned transaction tracks a queued update; it takes about 3 minutes, longer if the
    	// license changed and the machine reboots.
    	return super.execute("updateNetScalerLicense",SoftLayer_Provisioning_Version1_Transaction.class, true);
    }
    
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("Account",SoftLayer_Account.class, true);
    }
    
    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("Account",SoftLayer_Account.class, true,mask);
    }
    
    public SoftLayer_Billing_Item_Network_Application_Delivery_Controller getBillingItem() throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("BillingItem",SoftLayer_Billing_Item_Network_Application_Delivery_Controller.class, true);
    }
    
    public SoftLayer_Billing_Item_Network_Application_Delivery_Controller getBillingItem(Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("BillingItem",SoftLayer_Billing_Item_Network_Application_Delivery_Controller.class, true,mask);
    }
    
    public SoftLayer_Network_Vlan getNetworkVlan() throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("NetworkVlan",SoftLayer_Network_Vlan.class, true);
    }
    
    public SoftLayer_Network_Vlan getNetworkVlan(Set<String> mask) throws SoftLayerObjectReadException{
    	
    	return super.getAttribute("NetworkVlan",SoftLayer_Network_Vlan.class, true,mask);
    }
}
