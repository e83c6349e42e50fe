/*
 * Exposes remote bandwidth allotment operations as typed Java methods, each a single forward to a
 * BaseService helper. execute handles remote methods that take arguments, getAttribute reads named
 * properties, and createObject and editObject handle template objects. Every method passes the
 * expected result Class and casts what comes back to its declared return type. The class keeps no
 * fields, so any state the calls share lives in BaseService, set from the connection and the
 * optional id and globalIdentifier given to a constructor. Each getAttribute read comes as a pair,
 * the second overload adding an object mask and, for some array properties, start and end.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.GetBandwidthImage_networkType;
import com.ibm.melnenix.softlayer.datatype.GetBandwidthImage_snapshotRange;
import com.ibm.melnenix.softlayer.datatype.New_getBandwidthImage_networkType;
import com.ibm.melnenix.softlayer.datatype.New_getBandwidthImage_snapshotRange;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Bandwidth_GraphOutputs;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Graph;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Network_Bandwidth_Version1_Usage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Bandwidth_Summary;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Service_Provider;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Adds no logic beyond argument forwarding, so any change to how calls are sent or replies decoded
 * belongs in BaseService or above, not here.
 */
public class NetworkBandwidthVersion1AllotmentService extends BaseService
{
	
	/**
	 * Passes only the connection up; unlike the three-argument form, no id or globalIdentifier is
	 * handed to BaseService.
	 */
	public NetworkBandwidthVersion1AllotmentService(SoftLayerConnection con)
	{
		super(con);
	}
	
	/**
	 * Hands the connection, id and globalIdentifier to BaseService in that order; no method below
	 * reads id or globalIdentifier itself, so any use of them when making a call happens inside
	 * the inherited helpers.
	 */
	public NetworkBandwidthVersion1AllotmentService(SoftLayerConnection con, Integer id, String globalIdentifier)
	{
		super(con, id, globalIdentifier);
	}
	
	/**
	 * Takes the New_getBandwidthImage parameter types rather than the GetBandwidthImage ones used
	 * by getBandwidthImage, and has no masked overload; the four arguments reach execute in the
	 * order declared here.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs new_getBandwidthImage(New_getBandwidthImage_networkType networkType, New_getBandwidthImage_snapshotRange snapshotRange, Boolean draw, java.util.Calendar dateSpecified)
		throws SoftLayerObjectReadException
	{
		// execute takes the full remote method name, as getBandwidthImage below does too.
		return (SoftLayer_Container_Bandwidth_GraphOutputs)super.execute("new_getBandwidthImage",SoftLayer_Container_Bandwidth_GraphOutputs.class, true, networkType, snapshotRange, draw, dateSpecified);
	}
	
	/**
	 * Returns an array, so the Class argument is the array class; the two Calendar bounds go to
	 * execute start first, then end.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthForDateRange(java.util.Calendar startDate, java.util.Calendar endDate)
		throws SoftLayerObjectReadException
	{
		// A call with arguments passes execute the full method name, as getBandwidthForDateRange
		// here. The Class argument must match the cast on the result, or the caller gets a
		// ClassCastException.
		return (SoftLayer_Metric_Tracking_Object_Data [])super.execute("getBandwidthForDateRange",SoftLayer_Metric_Tracking_Object_Data [].class, true, startDate, endDate);
	}

	/**
	 * Differs from the two-argument form only by putting mask ahead of the dates; every execute
	 * overload in this class that takes a mask puts it first in the argument list.
	 */
	public SoftLayer_Metric_Tracking_Object_Data[] getBandwidthForDateRange(java.util.Calendar startDate, java.util.Calendar endDate, Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Metric_Tracking_Object_Data [])super.execute("getBandwidthForDateRange", SoftLayer_Metric_Tracking_Object_Data [].class, true, mask, startDate, endDate);
	}
	/**
	 * Takes no arguments, so execute gets only the name, the Boolean class and the flag. The flag
	 * is true here, as in every execute call except reassignServers and unassignServers.
	 */
	public Boolean voidPendingVdrCancellation()
		throws SoftLayerObjectReadException
	{
		return (Boolean)super.execute("voidPendingVdrCancellation",Boolean.class, true);
	}
	
	/**
	 * getAttribute takes the property name without the get prefix: getTotalBandwidthAllocated asks
	 * for TotalBandwidthAllocated. The result is a BigInteger, so a large total is not narrowed to
	 * int or long here.
	 */
	public java.math.BigInteger getTotalBandwidthAllocated()
		throws SoftLayerObjectReadException
	{
		return (java.math.BigInteger)super.getAttribute("TotalBandwidthAllocated", java.math.BigInteger.class, true);
	}

	/**
	 * Scalar properties such as this one take only a mask; start and end appear only on some of
	 * the properties that return arrays.
	 */
	public java.math.BigInteger getTotalBandwidthAllocated(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.math.BigInteger)super.getAttribute("TotalBandwidthAllocated", java.math.BigInteger.class, true, mask);
	}
	
	/**
	 * Takes one Calendar and returns an array of usage containers; getBackendBandwidthByHour has
	 * the same shape and differs only in the remote method name.
	 */
	public SoftLayer_Container_Network_Bandwidth_Version1_Usage[] getFrontendBandwidthByHour(java.util.Calendar date)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Network_Bandwidth_Version1_Usage [])super.execute("getFrontendBandwidthByHour",SoftLayer_Container_Network_Bandwidth_Version1_Usage [].class, true, date);
	}

	public SoftLayer_Container_Network_Bandwidth_Version1_Usage[] getFrontendBandwidthByHour(java.util.Calendar date, Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Network_Bandwidth_Version1_Usage [])super.execute("getFrontendBandwidthByHour", SoftLayer_Container_Network_Bandwidth_Version1_Usage [].class, true, mask, date);
	}
	
	public SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Application_Delivery_Controller [])super.getAttribute("ApplicationDeliveryControllers", SoftLayer_Network_Application_Delivery_Controller [].class, true);
	}

	/**
	 * Passes mask, start and end to getAttribute in that order. The bounds are Integer objects, so
	 * a caller can pass null; what happens then is decided inside BaseService.
	 */
	public SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers(Set<String> mask, Integer start, Integer end)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Application_Delivery_Controller [])super.getAttribute("ApplicationDeliveryControllers", SoftLayer_Network_Application_Delivery_Controller [].class, true, mask, start, end);
	}
	
	/**
	 * Returned as a Float, unlike the Long of getBillingCyclePublicUsageTotal and the BigInteger
	 * of getTotalBandwidthAllocated, so callers that combine these values must convert them.
	 */
	public java.lang.Float getAverageDailyPublicBandwidthUsage()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("AverageDailyPublicBandwidthUsage", java.lang.Float.class, true);
	}

	public java.lang.Float getAverageDailyPublicBandwidthUsage(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("AverageDailyPublicBandwidthUsage", java.lang.Float.class, true, mask);
	}
	
	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail[] getDetails()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment_Detail [])super.getAttribute("Details", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail [].class, true);
	}

	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail[] getDetails(Set<String> mask, Integer start, Integer end)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment_Detail [])super.getAttribute("Details", SoftLayer_Network_Bandwidth_Version1_Allotment_Detail [].class, true, mask, start, end);
	}
	
	/**
	 * Passes false as the flag, one of only two execute calls here that do. The hardware array and
	 * newAllotmentId are two separate variable arguments, so the array needs no cast. Callers must
	 * catch SoftLayerObjectReadException, the same checked type the reads declare.
	 */
	public java.lang.Boolean reassignServers(SoftLayer_Hardware[] templateObjects, java.lang.Integer newAllotmentId)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Boolean)super.execute("reassignServers",java.lang.Boolean.class, false, templateObjects, newAllotmentId);
	}
	
	/**
	 * VirtualGuests and ManagedVirtualGuests are separate properties with the same element type,
	 * and only the name string selects which list comes back.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest [])super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest [].class, true);
	}

	public SoftLayer_Virtual_Guest[] getVirtualGuests(Set<String> mask, Integer start, Integer end)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest [])super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest [].class, true, mask, start, end);
	}
	
	public SoftLayer_Service_Provider getServiceProvider()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Service_Provider)super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true);
	}

	public SoftLayer_Service_Provider getServiceProvider(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Service_Provider)super.getAttribute("ServiceProvider", SoftLayer_Service_Provider.class, true, mask);
	}
	
	/**
	 * ManagedBareMetalInstances, BareMetalInstances, ManagedHardware, PrivateNetworkOnlyHardware
	 * and Hardware all return SoftLayer_Hardware arrays. The name string alone tells them apart,
	 * and a mistyped name still compiles because it is a plain string.
	 */
	public SoftLayer_Hardware[] getManagedBareMetalInstances()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("ManagedBareMetalInstances", SoftLayer_Hardware [].class, true);
	}

	public SoftLayer_Hardware[] getManagedBareMetalInstances(Set<String> mask, Integer start, Integer end)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("ManagedBareMetalInstances", SoftLayer_Hardware [].class, true, mask, start, end);
	}
	
	/**
	 * The flag comes back as an Integer, not a Boolean. The cast passes a null result through
	 * unchanged, so unboxing it straight to int would throw NullPointerException.
	 */
	public java.lang.Integer getOverBandwidthAllocationFlag()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Integer)super.getAttribute("OverBandwidthAllocationFlag", java.lang.Integer.class, true);
	}

	public java.lang.Integer getOverBandwidthAllocationFlag(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Integer)super.getAttribute("OverBandwidthAllocationFlag", java.lang.Integer.class, true, mask);
	}
	
	/**
	 * Takes the same arguments and returns the same type as getFrontendBandwidthUse; only the
	 * remote method name differs.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getBackendBandwidthUse(java.util.Calendar startDate, java.util.Calendar endDate)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail [])super.execute("getBackendBandwidthUse",SoftLayer_Network_Bandwidth_Version1_Usage_Detail [].class, true, startDate, endDate);
	}

	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getBackendBandwidthUse(java.util.Calendar startDate, java.util.Calendar endDate, Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail [])super.execute("getBackendBandwidthUse", SoftLayer_Network_Bandwidth_Version1_Usage_Detail [].class, true, mask, startDate, endDate);
	}
	
	/**
	 * Returns a single object rather than an array, so its masked overload takes no start and end.
	 */
	public SoftLayer_Location_Group getLocationGroup()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Location_Group)super.getAttribute("LocationGroup", SoftLayer_Location_Group.class, true);
	}

	public SoftLayer_Location_Group getLocationGroup(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Location_Group)super.getAttribute("LocationGroup", SoftLayer_Location_Group.class, true, mask);
	}
	
	/**
	 * Sends four arrays and an id as five separate variable arguments, so no array needs the
	 * Object cast used in unassignServers. hardware and bareMetalServers share the type
	 * SoftLayer_Hardware[], so swapping them at a call site still compiles.
	 */
	public java.lang.Boolean setVdrContent(SoftLayer_Hardware[] hardware, SoftLayer_Hardware[] bareMetalServers, SoftLayer_Virtual_Guest[] virtualServerInstance, SoftLayer_Network_Application_Delivery_Controller[] adc, java.lang.Integer optionalAllotmentId)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Boolean)super.execute("setVdrContent",java.lang.Boolean.class, true, hardware, bareMetalServers, virtualServerInstance, adc, optionalAllotmentId);
	}
	
	/**
	 * MetricTrackingObjectId and MetricTrackingObject are read as two separate properties; this
	 * class does not derive the id from the object.
	 */
	public java.lang.Integer getMetricTrackingObjectId()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Integer)super.getAttribute("MetricTrackingObjectId", java.lang.Integer.class, true);
	}

	public java.lang.Integer getMetricTrackingObjectId(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Integer)super.getAttribute("MetricTrackingObjectId", java.lang.Integer.class, true, mask);
	}
	
	/**
	 * Takes no arguments; it pairs by name with voidPendingVdrCancellation, but this class
	 * enforces no order between the two calls.
	 */
	public java.lang.Boolean requestVdrCancellation()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Boolean)super.execute("requestVdrCancellation",java.lang.Boolean.class, true);
	}
	
	public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Metric_Tracking_Object_Bandwidth_Summary)super.getAttribute("CurrentBandwidthSummary", SoftLayer_Metric_Tracking_Object_Bandwidth_Summary.class, true);
	}

	public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Metric_Tracking_Object_Bandwidth_Summary)super.getAttribute("CurrentBandwidthSummary", SoftLayer_Metric_Tracking_Object_Bandwidth_Summary.class, true, mask);
	}
	
	/**
	 * Sends a SoftLayer_Container_Graph and returns one of the same type; the result is whatever
	 * execute returns, and this method writes nothing back into graphData.
	 */
	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Graph)super.execute("getCustomBandwidthDataByDate",SoftLayer_Container_Graph.class, true, graphData);
	}

	public SoftLayer_Container_Graph getCustomBandwidthDataByDate(SoftLayer_Container_Graph graphData, Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Graph)super.execute("getCustomBandwidthDataByDate", SoftLayer_Container_Graph.class, true, mask, graphData);
	}
	
	/**
	 * ProjectedPublicBandwidthUsage and AverageDailyPublicBandwidthUsage are separate properties;
	 * nothing here computes one from the other.
	 */
	public java.lang.Float getProjectedPublicBandwidthUsage()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("ProjectedPublicBandwidthUsage", java.lang.Float.class, true);
	}

	public java.lang.Float getProjectedPublicBandwidthUsage(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("ProjectedPublicBandwidthUsage", java.lang.Float.class, true, mask);
	}
	
	/**
	 * Calls the inherited createObject with the Boolean class and the template, with no flag
	 * argument, whereas editObject passes true. Failures arrive as SoftLayerObjectCreateException.
	 */
	public java.lang.Boolean createObject(SoftLayer_Network_Bandwidth_Version1_Allotment templateObject)
		throws SoftLayerObjectCreateException
	{
		return (java.lang.Boolean)super.createObject(java.lang.Boolean.class, templateObject);
	}
	
	/**
	 * The result type is SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack, while
	 * getMetricTrackingObjectId returns only an Integer.
	 */
	public SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack getMetricTrackingObject()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.class, true);
	}

	public SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack getMetricTrackingObject(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack)super.getAttribute("MetricTrackingObject", SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack.class, true, mask);
	}
	
	/**
	 * Inbound and outbound public usage are read as two separate Float properties; any total of
	 * the two is left to the caller.
	 */
	public java.lang.Float getInboundPublicBandwidthUsage()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("InboundPublicBandwidthUsage", java.lang.Float.class, true);
	}

	public java.lang.Float getInboundPublicBandwidthUsage(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("InboundPublicBandwidthUsage", java.lang.Float.class, true, mask);
	}
	
	public SoftLayer_Virtual_Guest[] getManagedVirtualGuests()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest [])super.getAttribute("ManagedVirtualGuests", SoftLayer_Virtual_Guest [].class, true);
	}

	public SoftLayer_Virtual_Guest[] getManagedVirtualGuests(Set<String> mask, Integer start, Integer end)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Virtual_Guest [])super.getAttribute("ManagedVirtualGuests", SoftLayer_Virtual_Guest [].class, true, mask, start, end);
	}
	
	/**
	 * Unlike most other hardware lists here, the masked overload of getHardware takes no start and
	 * end, so callers cannot pass a range through it.
	 */
	public SoftLayer_Hardware[] getHardware()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("Hardware", SoftLayer_Hardware [].class, true);
	}

	public SoftLayer_Hardware[] getHardware(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("Hardware", SoftLayer_Hardware [].class, true, mask);
	}
	
	/**
	 * Takes the GetBandwidthImage parameter types and, unlike new_getBandwidthImage, has a masked
	 * overload.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImage(GetBandwidthImage_networkType networkType, GetBandwidthImage_snapshotRange snapshotRange, Boolean draw, java.util.Calendar dateSpecified)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Bandwidth_GraphOutputs)super.execute("getBandwidthImage",SoftLayer_Container_Bandwidth_GraphOutputs.class, true, networkType, snapshotRange, draw, dateSpecified);
	}

	/**
	 * The mask goes before networkType; after it, the remaining arguments keep the same order as
	 * in the unmasked call.
	 */
	public SoftLayer_Container_Bandwidth_GraphOutputs getBandwidthImage(GetBandwidthImage_networkType networkType, GetBandwidthImage_snapshotRange snapshotRange, Boolean draw, java.util.Calendar dateSpecified, Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Bandwidth_GraphOutputs)super.execute("getBandwidthImage", SoftLayer_Container_Bandwidth_GraphOutputs.class, true, mask, networkType, snapshotRange, draw, dateSpecified);
	}
	
	/**
	 * Seven arguments go to execute in their declared order. optionalAllotmentId sits between the
	 * virtual guest arrays and the ADC arrays, and each add and remove pair shares a type, so a
	 * pair swapped at a call site still compiles.
	 */
	public java.lang.Boolean requestVdrContentUpdates(SoftLayer_Hardware[] hardwareToAdd, SoftLayer_Hardware[] hardwareToRemove, SoftLayer_Virtual_Guest[] cloudsToAdd, SoftLayer_Virtual_Guest[] cloudsToRemove, java.lang.Integer optionalAllotmentId, SoftLayer_Network_Application_Delivery_Controller[] adcToAdd, SoftLayer_Network_Application_Delivery_Controller[] adcToRemove)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Boolean)super.execute("requestVdrContentUpdates",java.lang.Boolean.class, true, hardwareToAdd, hardwareToRemove, cloudsToAdd, cloudsToRemove, optionalAllotmentId, adcToAdd, adcToRemove);
	}
	
	/**
	 * Returns an Integer flag, like getOverBandwidthAllocationFlag, and the same null-unboxing
	 * care applies.
	 */
	public java.lang.Integer getProjectedOverBandwidthAllocationFlag()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Integer)super.getAttribute("ProjectedOverBandwidthAllocationFlag", java.lang.Integer.class, true);
	}

	public java.lang.Integer getProjectedOverBandwidthAllocationFlag(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Integer)super.getAttribute("ProjectedOverBandwidthAllocationFlag", java.lang.Integer.class, true, mask);
	}
	
	/**
	 * Passes false for the flag, like reassignServers, but sends only the hardware array, with no
	 * allotment id.
	 */
	public java.lang.Boolean unassignServers(SoftLayer_Hardware[] templateObjects)
		throws SoftLayerObjectReadException
	{
		// Casting to Object makes the array a single element of the variable-argument list, so the
		// hardware array goes out as one argument. This matches reassignServers, where the array
		// is likewise one argument, followed by newAllotmentId.
		return (java.lang.Boolean)super.execute("unassignServers",java.lang.Boolean.class, false, (Object)templateObjects);
	}
	
	/**
	 * Passes true and the template to the inherited editObject and returns its Boolean. Errors
	 * arrive as SoftLayerObjectUpdateException rather than the read exception that most methods
	 * here declare.
	 */
	public Boolean editObject(SoftLayer_Network_Bandwidth_Version1_Allotment templateObject)
		throws SoftLayerObjectUpdateException
	{
		return (Boolean)super.editObject(Boolean.class, true, templateObject);
	}
	
	/**
	 * The only Long result in this class; other usage values come back as Float or as usage
	 * objects.
	 */
	public java.lang.Long getBillingCyclePublicUsageTotal()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Long)super.getAttribute("BillingCyclePublicUsageTotal", java.lang.Long.class, true);
	}

	public java.lang.Long getBillingCyclePublicUsageTotal(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Long)super.getAttribute("BillingCyclePublicUsageTotal", java.lang.Long.class, true, mask);
	}
	
	public SoftLayer_Container_Network_Bandwidth_Version1_Usage[] getBackendBandwidthByHour(java.util.Calendar date)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Network_Bandwidth_Version1_Usage [])super.execute("getBackendBandwidthByHour",SoftLayer_Container_Network_Bandwidth_Version1_Usage [].class, true, date);
	}

	public SoftLayer_Container_Network_Bandwidth_Version1_Usage[] getBackendBandwidthByHour(java.util.Calendar date, Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Container_Network_Bandwidth_Version1_Usage [])super.execute("getBackendBandwidthByHour", SoftLayer_Container_Network_Bandwidth_Version1_Usage [].class, true, mask, date);
	}
	
	/**
	 * BillingCycleBandwidthUsage returns an array, while the public and private billing-cycle
	 * properties each return one SoftLayer_Network_Bandwidth_Usage. Its masked overload, like
	 * getHardware's, takes no start and end.
	 */
	public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Usage [])super.getAttribute("BillingCycleBandwidthUsage", SoftLayer_Network_Bandwidth_Usage [].class, true);
	}

	public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Usage [])super.getAttribute("BillingCycleBandwidthUsage", SoftLayer_Network_Bandwidth_Usage [].class, true, mask);
	}
	
	public SoftLayer_Hardware[] getManagedHardware()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("ManagedHardware", SoftLayer_Hardware [].class, true);
	}

	public SoftLayer_Hardware[] getManagedHardware(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("ManagedHardware", SoftLayer_Hardware [].class, true, mask);
	}
	
	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePrivateBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true);
	}

	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePrivateBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true, mask);
	}
	
	public SoftLayer_Hardware[] getPrivateNetworkOnlyHardware()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("PrivateNetworkOnlyHardware", SoftLayer_Hardware [].class, true);
	}

	public SoftLayer_Hardware[] getPrivateNetworkOnlyHardware(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("PrivateNetworkOnlyHardware", SoftLayer_Hardware [].class, true, mask);
	}
	
	/**
	 * Reads the allotment itself as the property named Object, returning the same type that
	 * createObject and editObject take as their template.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allotment getObject()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment)super.getAttribute("Object", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true);
	}

	public SoftLayer_Network_Bandwidth_Version1_Allotment getObject(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Allotment)super.getAttribute("Object", SoftLayer_Network_Bandwidth_Version1_Allotment.class, true, mask);
	}
	
	/**
	 * This id is a call argument, separate from the id given to the constructor, and it is sent
	 * before type.
	 */
	public java.lang.Boolean voidPendingServerMove(java.lang.Integer id, java.lang.String type)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Boolean)super.execute("voidPendingServerMove",java.lang.Boolean.class, true, id, type);
	}
	
	public SoftLayer_Account getAccount()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	public SoftLayer_Account getAccount(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	
	public SoftLayer_Billing_Item getBillingItem()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item)super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}

	public SoftLayer_Billing_Item getBillingItem(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Billing_Item)super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}
	
	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePublicBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true);
	}

	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Usage)super.getAttribute("BillingCyclePublicBandwidthUsage", SoftLayer_Network_Bandwidth_Usage.class, true, mask);
	}
	
	/**
	 * startDate and endDate pass through as Calendar objects; nothing here checks that start
	 * precedes end or adjusts time zones.
	 */
	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getFrontendBandwidthUse(java.util.Calendar startDate, java.util.Calendar endDate)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail [])super.execute("getFrontendBandwidthUse",SoftLayer_Network_Bandwidth_Version1_Usage_Detail [].class, true, startDate, endDate);
	}

	public SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getFrontendBandwidthUse(java.util.Calendar startDate, java.util.Calendar endDate, Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Network_Bandwidth_Version1_Usage_Detail [])super.execute("getFrontendBandwidthUse", SoftLayer_Network_Bandwidth_Version1_Usage_Detail [].class, true, mask, startDate, endDate);
	}
	
	public java.lang.Float getOutboundPublicBandwidthUsage()
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("OutboundPublicBandwidthUsage", java.lang.Float.class, true);
	}

	public java.lang.Float getOutboundPublicBandwidthUsage(Set<String> mask)
		throws SoftLayerObjectReadException
	{
		return (java.lang.Float)super.getAttribute("OutboundPublicBandwidthUsage", java.lang.Float.class, true, mask);
	}
	
	/**
	 * Has the same element type as getManagedBareMetalInstances but reads the BareMetalInstances
	 * property; its masked overload also takes start and end.
	 */
	public SoftLayer_Hardware[] getBareMetalInstances()
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("BareMetalInstances", SoftLayer_Hardware [].class, true);
	}

	public SoftLayer_Hardware[] getBareMetalInstances(Set<String> mask, Integer start, Integer end)
		throws SoftLayerObjectReadException
	{
		return (SoftLayer_Hardware [])super.getAttribute("BareMetalInstances", SoftLayer_Hardware [].class, true, mask, start, end);
	}
	
}
