/*
 * Holds one bandwidth allotment record as a mutable, serializable bean made of nullable numbers,
 * dates, a name, related objects and arrays of related objects. It is filled either all at once by
 * the full constructor or step by step through the no-arg constructor and the setters. Each
 * getter/setter pair reads or replaces one private field with no checks or conversion, so this
 * class never keeps related fields in step: an id and its object, or a count and its array, can
 * disagree. equals and hashCode compare and hash every one of the 45 data fields, arrays element
 * by element, and both are synchronized. Each also uses a per-instance flag so that a chain of
 * references leading back to this object ends instead of recursing without limit.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * The suppression covers the whole class and only affects compile-time warnings for the "unused"
 * category; it changes nothing at run time.
 */
@SuppressWarnings ( { "unused" } )
public class SoftLayer_Network_Bandwidth_Version1_Allotment implements Serializable
{
	// Fixed stream version for Java serialization: changing it makes previously serialized
	// instances fail to deserialize with InvalidClassException. Keeping it while adding fields
	// lets old streams load, and the new fields come back null.
	private static final long serialVersionUID = -376906258191765222L;

	// Leaves every data field null, and the two guard fields at their initializers (no equals in
	// progress, no hashCode in progress), so an instance built this way equals any other instance
	// whose data fields are all null too.
	public SoftLayer_Network_Bandwidth_Version1_Allotment()
	{		
	}

	// Arguments are positional and many neighbours share a type: several Integer ids, ten Long
	// counts, and hardware, managedBareMetalInstances and managedHardware are all
	// SoftLayer_Hardware[]. Swapping two of them still compiles and silently stores each value in
	// the wrong field, so check the order against the assignments below when calling or editing
	// this constructor.
	public SoftLayer_Network_Bandwidth_Version1_Allotment(Integer accountId, Integer bandwidthAllotmentTypeId,
			Calendar createDate, Calendar endDate, Integer id, Integer locationGroupId, String name,
			Integer serviceProviderId, Long applicationDeliveryControllerCount, Long bareMetalInstanceCount,
			Long billingCycleBandwidthUsageCount, Long detailCount, Long hardwareCount,
			Long managedBareMetalInstanceCount, Long managedHardwareCount, Long managedVirtualGuestCount,
			Long privateNetworkOnlyHardwareCount, Long virtualGuestCount, SoftLayer_Account account,
			SoftLayer_Network_Application_Delivery_Controller[] applicationDeliveryControllers,
			Float averageDailyPublicBandwidthUsage, SoftLayer_Hardware[] bareMetalInstances,
			SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
			SoftLayer_Network_Bandwidth_Usage billingCyclePrivateBandwidthUsage,
			SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage,
			Integer billingCyclePublicUsageTotal, SoftLayer_Billing_Item billingItem,
			SoftLayer_Metric_Tracking_Object_Bandwidth_Summary currentBandwidthSummary,
			SoftLayer_Network_Bandwidth_Version1_Allotment_Detail[] details, SoftLayer_Hardware[] hardware,
			BigDecimal inboundPublicBandwidthUsage, SoftLayer_Location_Group locationGroup,
			SoftLayer_Hardware[] managedBareMetalInstances, SoftLayer_Hardware[] managedHardware,
			SoftLayer_Virtual_Guest[] managedVirtualGuests,
			SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack metricTrackingObject,
			Integer metricTrackingObjectId, BigDecimal outboundPublicBandwidthUsage,
			Integer overBandwidthAllocationFlag, SoftLayer_Hardware[] privateNetworkOnlyHardware,
			Integer projectedOverBandwidthAllocationFlag, Float projectedPublicBandwidthUsage,
			SoftLayer_Service_Provider serviceProvider, Long totalBandwidthAllocated,
			SoftLayer_Virtual_Guest[] virtualGuests)
	{		
		// Each argument is stored as given, without null checks or copies. The arrays and
		// Calendars stay shared with the caller, so later writes to them through the caller's
		// reference show up here and change what equals and hashCode return.
		this.accountId = accountId;
		this.bandwidthAllotmentTypeId = bandwidthAllotmentTypeId;
		this.createDate = createDate;
		this.endDate = endDate;
		this.id = id;
		this.locationGroupId = locationGroupId;
		this.name = name;
		this.serviceProviderId = serviceProviderId;
		this.applicationDeliveryControllerCount = applicationDeliveryControllerCount;
		this.bareMetalInstanceCount = bareMetalInstanceCount;
		this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
		this.detailCount = detailCount;
		this.hardwareCount = hardwareCount;
		this.managedBareMetalInstanceCount = managedBareMetalInstanceCount;
		this.managedHardwareCount = managedHardwareCount;
		this.managedVirtualGuestCount = managedVirtualGuestCount;
		this.privateNetworkOnlyHardwareCount = privateNetworkOnlyHardwareCount;
		this.virtualGuestCount = virtualGuestCount;
		this.account = account;
		this.applicationDeliveryControllers = applicationDeliveryControllers;
		this.averageDailyPublicBandwidthUsage = averageDailyPublicBandwidthUsage;
		this.bareMetalInstances = bareMetalInstances;
		this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
		this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
		this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
		this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
		this.billingItem = billingItem;
		this.currentBandwidthSummary = currentBandwidthSummary;
		this.details = details;
		this.hardware = hardware;
		this.inboundPublicBandwidthUsage = inboundPublicBandwidthUsage;
		this.locationGroup = locationGroup;
		this.managedBareMetalInstances = managedBareMetalInstances;
		this.managedHardware = managedHardware;
		this.managedVirtualGuests = managedVirtualGuests;
		this.metricTrackingObject = metricTrackingObject;
		this.metricTrackingObjectId = metricTrackingObjectId;
		this.outboundPublicBandwidthUsage = outboundPublicBandwidthUsage;
		this.overBandwidthAllocationFlag = overBandwidthAllocationFlag;
		this.privateNetworkOnlyHardware = privateNetworkOnlyHardware;
		this.projectedOverBandwidthAllocationFlag = projectedOverBandwidthAllocationFlag;
		this.projectedPublicBandwidthUsage = projectedPublicBandwidthUsage;
		this.serviceProvider = serviceProvider;
		this.totalBandwidthAllocated = totalBandwidthAllocated;
		this.virtualGuests = virtualGuests;
	}

	// Nullable. In equals two nulls match, while null against a value does not. Integer.hashCode
	// is the value itself, so accountId 5 adds exactly 5 to the hash sum.
	private Integer accountId;

	public Integer getAccountId() 
	{
		return this.accountId;
	}
	// Replaces only the id; the account object field is left as it was, so the two can name
	// different accounts.
	public void setAccountId(Integer accountId) 
	{
		this.accountId = accountId;
	}

	// Any Integer, including negatives, is accepted, since nothing here checks a range or a known
	// set of values.
	private Integer bandwidthAllotmentTypeId;

	public Integer getBandwidthAllotmentTypeId() 
	{
		return this.bandwidthAllotmentTypeId;
	}
	public void setBandwidthAllotmentTypeId(Integer bandwidthAllotmentTypeId) 
	{
		this.bandwidthAllotmentTypeId = bandwidthAllotmentTypeId;
	}

	// A Calendar is mutable and is held by reference. Calendar.equals compares both the instant
	// and the calendar settings such as time zone, so two values for the same instant in different
	// zones make equals return false.
	private Calendar createDate;

	// Returns the stored Calendar itself, so calling set or add on the result changes this
	// object's state and its hash.
	public Calendar getCreateDate() 
	{
		return this.createDate;
	}
	// Stores the caller's Calendar without copying it, so later changes through the caller's
	// reference change this object as well.
	public void setCreateDate(Calendar createDate) 
	{
		this.createDate = createDate;
	}

	// Nothing here orders endDate against createDate; an end before the start, or a null end, is
	// stored as is.
	private Calendar endDate;

	public Calendar getEndDate() 
	{
		return this.endDate;
	}
	// Like setCreateDate, this keeps the caller's Calendar instance rather than a snapshot.
	public void setEndDate(Calendar endDate) 
	{
		this.endDate = endDate;
	}

	// Only one of the fields that equals compares: two objects with the same id but any other
	// differing field are unequal and will usually hash differently.
	private Integer id;

	public Integer getId() 
	{
		return this.id;
	}
	public void setId(Integer id) 
	{
		this.id = id;
	}

	// Set independently of locationGroup; changing one leaves the other untouched.
	private Integer locationGroupId;

	public Integer getLocationGroupId() 
	{
		return this.locationGroupId;
	}
	public void setLocationGroupId(Integer locationGroupId) 
	{
		this.locationGroupId = locationGroupId;
	}

	// String.equals is case-sensitive, so names that differ only in letter case make two
	// allotments unequal.
	private String name;

	public String getName() 
	{
		return this.name;
	}
	public void setName(String name) 
	{
		this.name = name;
	}

	// Set independently of serviceProvider; nothing here checks that the id matches that object.
	private Integer serviceProviderId;

	public Integer getServiceProviderId() 
	{
		return this.serviceProviderId;
	}
	public void setServiceProviderId(Integer serviceProviderId) 
	{
		this.serviceProviderId = serviceProviderId;
	}

	// A count held separately from the applicationDeliveryControllers array. No code here ties it
	// to the array's length, so a count of 3 next to a two-element array is stored unchanged. For
	// small non-negative values Long.hashCode equals the value, so 3L adds 3 to the hash.
	private Long applicationDeliveryControllerCount;

	public Long getApplicationDeliveryControllerCount() 
	{
		return this.applicationDeliveryControllerCount;
	}
	public void setApplicationDeliveryControllerCount(Long applicationDeliveryControllerCount) 
	{
		this.applicationDeliveryControllerCount = applicationDeliveryControllerCount;
	}

	// Independent of the bareMetalInstances array's length, in the same way as the other counts.
	private Long bareMetalInstanceCount;

	public Long getBareMetalInstanceCount() 
	{
		return this.bareMetalInstanceCount;
	}
	public void setBareMetalInstanceCount(Long bareMetalInstanceCount) 
	{
		this.bareMetalInstanceCount = bareMetalInstanceCount;
	}

	// Held separately from the billingCycleBandwidthUsage array and never recomputed from it.
	private Long billingCycleBandwidthUsageCount;

	public Long getBillingCycleBandwidthUsageCount() 
	{
		return this.billingCycleBandwidthUsageCount;
	}
	public void setBillingCycleBandwidthUsageCount(Long billingCycleBandwidthUsageCount) 
	{
		this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
	}

	// Held separately from the details array; setDetails does not update it.
	private Long detailCount;

	public Long getDetailCount() 
	{
		return this.detailCount;
	}
	public void setDetailCount(Long detailCount) 
	{
		this.detailCount = detailCount;
	}

	// Held separately from the hardware array; setHardware does not update it.
	private Long hardwareCount;

	public Long getHardwareCount() 
	{
		return this.hardwareCount;
	}
	public void setHardwareCount(Long hardwareCount) 
	{
		this.hardwareCount = hardwareCount;
	}

	// Held separately from managedBareMetalInstances and not checked against its length.
	private Long managedBareMetalInstanceCount;

	public Long getManagedBareMetalInstanceCount() 
	{
		return this.managedBareMetalInstanceCount;
	}
	public void setManagedBareMetalInstanceCount(Long managedBareMetalInstanceCount) 
	{
		this.managedBareMetalInstanceCount = managedBareMetalInstanceCount;
	}

	// Held separately from managedHardware and not checked against its length.
	private Long managedHardwareCount;

	public Long getManagedHardwareCount() 
	{
		return this.managedHardwareCount;
	}
	public void setManagedHardwareCount(Long managedHardwareCount) 
	{
		this.managedHardwareCount = managedHardwareCount;
	}

	// Held separately from managedVirtualGuests and not checked against its length.
	private Long managedVirtualGuestCount;

	public Long getManagedVirtualGuestCount() 
	{
		return this.managedVirtualGuestCount;
	}
	public void setManagedVirtualGuestCount(Long managedVirtualGuestCount) 
	{
		this.managedVirtualGuestCount = managedVirtualGuestCount;
	}

	// Held separately from privateNetworkOnlyHardware and not checked against its length.
	private Long privateNetworkOnlyHardwareCount;

	public Long getPrivateNetworkOnlyHardwareCount() 
	{
		return this.privateNetworkOnlyHardwareCount;
	}
	public void setPrivateNetworkOnlyHardwareCount(Long privateNetworkOnlyHardwareCount) 
	{
		this.privateNetworkOnlyHardwareCount = privateNetworkOnlyHardwareCount;
	}

	// Held separately from virtualGuests and not checked against its length.
	private Long virtualGuestCount;

	public Long getVirtualGuestCount() 
	{
		return this.virtualGuestCount;
	}
	public void setVirtualGuestCount(Long virtualGuestCount) 
	{
		this.virtualGuestCount = virtualGuestCount;
	}

	// Compared and hashed through the account object's own equals and hashCode, so those methods
	// decide how this field affects the result here.
	private SoftLayer_Account account;

	public SoftLayer_Account getAccount() 
	{
		return this.account;
	}
	// Replaces only the object; accountId keeps its old value.
	public void setAccount(SoftLayer_Account account) 
	{
		this.account = account;
	}

	// One of the ten array fields. In equals, Arrays.equals needs the same length and
	// pairwise-equal elements in the same order, with a null slot matching only a null slot. In
	// hashCode the element hashes are simply added, so order does not matter there.
	private SoftLayer_Network_Application_Delivery_Controller applicationDeliveryControllers[];

	// Returns the stored array itself, not a copy, so writing into it changes this object and its
	// hash.
	public SoftLayer_Network_Application_Delivery_Controller[] getApplicationDeliveryControllers() 
	{
		return this.applicationDeliveryControllers;
	}
	public void setApplicationDeliveryControllers(SoftLayer_Network_Application_Delivery_Controller[] applicationDeliveryControllers) 
	{
		this.applicationDeliveryControllers = applicationDeliveryControllers;
	}

	// Float.equals compares bit patterns: NaN equals NaN here, while 0.0f and -0.0f are unequal
	// even though == would treat them as the same.
	private Float averageDailyPublicBandwidthUsage;

	public Float getAverageDailyPublicBandwidthUsage() 
	{
		return this.averageDailyPublicBandwidthUsage;
	}
	public void setAverageDailyPublicBandwidthUsage(Float averageDailyPublicBandwidthUsage) 
	{
		this.averageDailyPublicBandwidthUsage = averageDailyPublicBandwidthUsage;
	}

	// Shares its element type with hardware, managedBareMetalInstances, managedHardware and
	// privateNetworkOnlyHardware. The same SoftLayer_Hardware instance may sit in several of these
	// arrays, and each occurrence adds its hash again.
	private SoftLayer_Hardware bareMetalInstances[];

	// Returns the live array; callers that sort or overwrite it change this object.
	public SoftLayer_Hardware[] getBareMetalInstances() 
	{
		return this.bareMetalInstances;
	}
	public void setBareMetalInstances(SoftLayer_Hardware[] bareMetalInstances) 
	{
		this.bareMetalInstances = bareMetalInstances;
	}

	// An array of usage entries, kept apart from the single private and public usage fields below;
	// nothing here derives one from the other.
	private SoftLayer_Network_Bandwidth_Usage billingCycleBandwidthUsage[];

	public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() 
	{
		return this.billingCycleBandwidthUsage;
	}
	public void setBillingCycleBandwidthUsage(SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage) 
	{
		this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
	}

	// A single usage object compared with its own equals, unlike the array field above, which is
	// compared element by element.
	private SoftLayer_Network_Bandwidth_Usage billingCyclePrivateBandwidthUsage;

	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePrivateBandwidthUsage() 
	{
		return this.billingCyclePrivateBandwidthUsage;
	}
	public void setBillingCyclePrivateBandwidthUsage(SoftLayer_Network_Bandwidth_Usage billingCyclePrivateBandwidthUsage) 
	{
		this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
	}

	// Independent of billingCyclePrivateBandwidthUsage and of billingCyclePublicUsageTotal;
	// setting it recalculates nothing.
	private SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage;

	public SoftLayer_Network_Bandwidth_Usage getBillingCyclePublicBandwidthUsage() 
	{
		return this.billingCyclePublicBandwidthUsage;
	}
	public void setBillingCyclePublicBandwidthUsage(SoftLayer_Network_Bandwidth_Usage billingCyclePublicBandwidthUsage) 
	{
		this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
	}

	// An Integer stored directly, not summed from the usage objects, so it can disagree with them.
	private Integer billingCyclePublicUsageTotal;

	public Integer getBillingCyclePublicUsageTotal() 
	{
		return this.billingCyclePublicUsageTotal;
	}
	public void setBillingCyclePublicUsageTotal(Integer billingCyclePublicUsageTotal) 
	{
		this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
	}

	// Compared and hashed through the billing item's own equals and hashCode.
	private SoftLayer_Billing_Item billingItem;

	public SoftLayer_Billing_Item getBillingItem() 
	{
		return this.billingItem;
	}
	public void setBillingItem(SoftLayer_Billing_Item billingItem) 
	{
		this.billingItem = billingItem;
	}

	// Compared and hashed through the summary object's own equals and hashCode.
	private SoftLayer_Metric_Tracking_Object_Bandwidth_Summary currentBandwidthSummary;

	public SoftLayer_Metric_Tracking_Object_Bandwidth_Summary getCurrentBandwidthSummary() 
	{
		return this.currentBandwidthSummary;
	}
	public void setCurrentBandwidthSummary(SoftLayer_Metric_Tracking_Object_Bandwidth_Summary currentBandwidthSummary) 
	{
		this.currentBandwidthSummary = currentBandwidthSummary;
	}

	// Compared with Arrays.equals, so the same details in a different order make two allotments
	// unequal, even though their hash sums are the same.
	private SoftLayer_Network_Bandwidth_Version1_Allotment_Detail details[];

	public SoftLayer_Network_Bandwidth_Version1_Allotment_Detail[] getDetails() 
	{
		return this.details;
	}
	public void setDetails(SoftLayer_Network_Bandwidth_Version1_Allotment_Detail[] details) 
	{
		this.details = details;
	}

	// Compared element by element; a null slot adds nothing to the hash but still counts toward
	// the length in equals, so [a, null] differs from [a].
	private SoftLayer_Hardware hardware[];

	public SoftLayer_Hardware[] getHardware() 
	{
		return this.hardware;
	}
	public void setHardware(SoftLayer_Hardware[] hardware) 
	{
		this.hardware = hardware;
	}

	// BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal here, and their hashCodes
	// differ as well, so equals and hashCode stay consistent.
	private BigDecimal inboundPublicBandwidthUsage;

	public BigDecimal getInboundPublicBandwidthUsage() 
	{
		return this.inboundPublicBandwidthUsage;
	}
	public void setInboundPublicBandwidthUsage(BigDecimal inboundPublicBandwidthUsage) 
	{
		this.inboundPublicBandwidthUsage = inboundPublicBandwidthUsage;
	}

	// Replaces nothing else when set; locationGroupId keeps its own value.
	private SoftLayer_Location_Group locationGroup;

	public SoftLayer_Location_Group getLocationGroup() 
	{
		return this.locationGroup;
	}
	public void setLocationGroup(SoftLayer_Location_Group locationGroup) 
	{
		this.locationGroup = locationGroup;
	}

	// Compared element by element and hashed as a sum of non-null element hashes, like the other
	// arrays.
	private SoftLayer_Hardware managedBareMetalInstances[];

	public SoftLayer_Hardware[] getManagedBareMetalInstances() 
	{
		return this.managedBareMetalInstances;
	}
	public void setManagedBareMetalInstances(SoftLayer_Hardware[] managedBareMetalInstances) 
	{
		this.managedBareMetalInstances = managedBareMetalInstances;
	}

	// A separate array from hardware; the same instance may appear in both, and then it is hashed
	// twice.
	private SoftLayer_Hardware managedHardware[];

	public SoftLayer_Hardware[] getManagedHardware() 
	{
		return this.managedHardware;
	}
	public void setManagedHardware(SoftLayer_Hardware[] managedHardware) 
	{
		this.managedHardware = managedHardware;
	}

	// Shares its element type with virtualGuests. Each array is compared and hashed on its own.
	private SoftLayer_Virtual_Guest managedVirtualGuests[];

	public SoftLayer_Virtual_Guest[] getManagedVirtualGuests() 
	{
		return this.managedVirtualGuests;
	}
	public void setManagedVirtualGuests(SoftLayer_Virtual_Guest[] managedVirtualGuests) 
	{
		this.managedVirtualGuests = managedVirtualGuests;
	}

	// Compared and hashed through the tracking object's own equals and hashCode; it is not kept in
	// line with metricTrackingObjectId.
	private SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack metricTrackingObject;

	public SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack getMetricTrackingObject() 
	{
		return this.metricTrackingObject;
	}
	public void setMetricTrackingObject(SoftLayer_Metric_Tracking_Object_VirtualDedicatedRack metricTrackingObject) 
	{
		this.metricTrackingObject = metricTrackingObject;
	}

	// Set separately from metricTrackingObject; either can be null while the other is set.
	private Integer metricTrackingObjectId;

	public Integer getMetricTrackingObjectId() 
	{
		return this.metricTrackingObjectId;
	}
	public void setMetricTrackingObjectId(Integer metricTrackingObjectId) 
	{
		this.metricTrackingObjectId = metricTrackingObjectId;
	}

	// Same scale rule as inboundPublicBandwidthUsage: 2.5 and 2.50 make two allotments unequal.
	private BigDecimal outboundPublicBandwidthUsage;

	public BigDecimal getOutboundPublicBandwidthUsage() 
	{
		return this.outboundPublicBandwidthUsage;
	}
	public void setOutboundPublicBandwidthUsage(BigDecimal outboundPublicBandwidthUsage) 
	{
		this.outboundPublicBandwidthUsage = outboundPublicBandwidthUsage;
	}

	// An Integer rather than a boolean, so equals compares the exact number, for example 1 against
	// 2 is unequal. No mapping to true or false happens in this class.
	private Integer overBandwidthAllocationFlag;

	public Integer getOverBandwidthAllocationFlag() 
	{
		return this.overBandwidthAllocationFlag;
	}
	public void setOverBandwidthAllocationFlag(Integer overBandwidthAllocationFlag) 
	{
		this.overBandwidthAllocationFlag = overBandwidthAllocationFlag;
	}

	private SoftLayer_Hardware privateNetworkOnlyHardware[];

	public SoftLayer_Hardware[] getPrivateNetworkOnlyHardware() 
	{
		return this.privateNetworkOnlyHardware;
	}
	public void setPrivateNetworkOnlyHardware(SoftLayer_Hardware[] privateNetworkOnlyHardware) 
	{
		this.privateNetworkOnlyHardware = privateNetworkOnlyHardware;
	}

	// Compared by exact Integer value like overBandwidthAllocationFlag, and independent of it.
	private Integer projectedOverBandwidthAllocationFlag;

	public Integer getProjectedOverBandwidthAllocationFlag() 
	{
		return this.projectedOverBandwidthAllocationFlag;
	}
	public void setProjectedOverBandwidthAllocationFlag(Integer projectedOverBandwidthAllocationFlag) 
	{
		this.projectedOverBandwidthAllocationFlag = projectedOverBandwidthAllocationFlag;
	}

	// A Float compared by bit pattern, like averageDailyPublicBandwidthUsage; it is stored, not
	// computed from other fields here.
	private Float projectedPublicBandwidthUsage;

	public Float getProjectedPublicBandwidthUsage() 
	{
		return this.projectedPublicBandwidthUsage;
	}
	public void setProjectedPublicBandwidthUsage(Float projectedPublicBandwidthUsage) 
	{
		this.projectedPublicBandwidthUsage = projectedPublicBandwidthUsage;
	}

	// Compared and hashed through the provider object's own equals and hashCode; serviceProviderId
	// is not updated with it.
	private SoftLayer_Service_Provider serviceProvider;

	public SoftLayer_Service_Provider getServiceProvider() 
	{
		return this.serviceProvider;
	}
	public void setServiceProvider(SoftLayer_Service_Provider serviceProvider) 
	{
		this.serviceProvider = serviceProvider;
	}

	// Long.hashCode folds the high and low 32 bits together (value ^ value >>> 32), so 4294967296L
	// (2^32) adds 1 to the sum, the same as 1L does.
	private Long totalBandwidthAllocated;

	public Long getTotalBandwidthAllocated() 
	{
		return this.totalBandwidthAllocated;
	}
	public void setTotalBandwidthAllocated(Long totalBandwidthAllocated) 
	{
		this.totalBandwidthAllocated = totalBandwidthAllocated;
	}

	// The last array field; it is compared and hashed in the same way as the others.
	private SoftLayer_Virtual_Guest virtualGuests[];

	public SoftLayer_Virtual_Guest[] getVirtualGuests() 
	{
		return this.virtualGuests;
	}
	public void setVirtualGuests(SoftLayer_Virtual_Guest[] virtualGuests) 
	{
		this.virtualGuests = virtualGuests;
	}

	// Holds the argument of the equals call now running on this instance, and null when none is
	// running. A nested equals call on this same object, reached through a reference cycle in the
	// fields, sees it set and stops.
	private java.lang.Object __equalsCalc = null;
	// Synchronized on this instance, so another thread waits until the comparison ends, while the
	// same thread can re-enter because Java monitors are reentrant. The result needs every field
	// to match under the null rule: both null, or this side non-null and equal to the other.
	public synchronized boolean equals(java.lang.Object obj) 
	{
		// A null argument is unequal before any state is touched.
		if (obj == null) return false;
		
		// Identity returns true at once, even during a nested call, so a.equals(a) reached through
		// a cycle reports a match.
		if (this == obj)
			return true;
		
		// Uses instanceof, so an instance of a subclass of this type passes this check and is
		// compared on these fields.
		if (!(obj instanceof SoftLayer_Network_Bandwidth_Version1_Allotment))
			return false;
		
		SoftLayer_Network_Bandwidth_Version1_Allotment other = (SoftLayer_Network_Bandwidth_Version1_Allotment) obj;
		// A set guard means this call is nested inside an ongoing comparison on this same object.
		// It then answers by identity with the object being compared in the outer call, rather
		// than comparing fields again, which ends the recursion.
		if (__equalsCalc != null)
		{
			return (__equalsCalc == obj);
		}

		// Marks the comparison as in progress before any field equals runs, since those calls may
		// lead back here.
		__equalsCalc = obj;

		boolean _equals;
		// Fields are checked in declaration order, and && stops at the first mismatch. For
		// example, with accountId 5 against 6 no later field is compared. Scalars and objects use
		// their own equals, and arrays use Arrays.equals. Fields of the other object are read
		// through its getters.
		_equals = true && 
				((this.accountId==null && other.getAccountId()==null) || 
						(this.accountId!=null &&
								this.accountId.equals(other.getAccountId())))
								&&
								((this.bandwidthAllotmentTypeId==null && other.getBandwidthAllotmentTypeId()==null) || 
										(this.bandwidthAllotmentTypeId!=null &&
												this.bandwidthAllotmentTypeId.equals(other.getBandwidthAllotmentTypeId())))
												&&
												((this.createDate==null && other.getCreateDate()==null) || 
														(this.createDate!=null &&
																this.createDate.equals(other.getCreateDate())))
																&&
																((this.endDate==null && other.getEndDate()==null) || 
																		(this.endDate!=null &&
																				this.endDate.equals(other.getEndDate())))
																				&&
																				((this.id==null && other.getId()==null) || 
																						(this.id!=null &&
																								this.id.equals(other.getId())))
																								&&
																								((this.locationGroupId==null && other.getLocationGroupId()==null) || 
																										(this.locationGroupId!=null &&
																												this.locationGroupId.equals(other.getLocationGroupId())))
																												&&
																												((this.name==null && other.getName()==null) || 
																														(this.name!=null &&
																																this.name.equals(other.getName())))
																																&&
																																((this.serviceProviderId==null && other.getServiceProviderId()==null) || 
																																		(this.serviceProviderId!=null &&
																																				this.serviceProviderId.equals(other.getServiceProviderId())))
																																				&&
																																				((this.applicationDeliveryControllerCount==null && other.getApplicationDeliveryControllerCount()==null) || 
																																						(this.applicationDeliveryControllerCount!=null &&
																																								this.applicationDeliveryControllerCount.equals(other.getApplicationDeliveryControllerCount())))
																																								&&
																																								((this.bareMetalInstanceCount==null && other.getBareMetalInstanceCount()==null) || 
																																										(this.bareMetalInstanceCount!=null &&
																																												this.bareMetalInstanceCount.equals(other.getBareMetalInstanceCount())))
																																												&&
																																												((this.billingCycleBandwidthUsageCount==null && other.getBillingCycleBandwidthUsageCount()==null) || 
																																														(this.billingCycleBandwidthUsageCount!=null &&
																																																this.billingCycleBandwidthUsageCount.equals(other.getBillingCycleBandwidthUsageCount())))
																																																&&
																																																((this.detailCount==null && other.getDetailCount()==null) || 
																																																		(this.detailCount!=null &&
																																																				this.detailCount.equals(other.getDetailCount())))
																																																				&&
																																																				((this.hardwareCount==null && other.getHardwareCount()==null) || 
																																																						(this.hardwareCount!=null &&
																																																								this.hardwareCount.equals(other.getHardwareCount())))
																																																								&&
																																																								((this.managedBareMetalInstanceCount==null && other.getManagedBareMetalInstanceCount()==null) || 
																																																										(this.managedBareMetalInstanceCount!=null &&
																																																												this.managedBareMetalInstanceCount.equals(other.getManagedBareMetalInstanceCount())))
																																																												&&
																																																												((this.managedHardwareCount==null && other.getManagedHardwareCount()==null) || 
																																																														(this.managedHardwareCount!=null &&
																																																																this.managedHardwareCount.equals(other.getManagedHardwareCount())))
																																																																&&
																																																																((this.managedVirtualGuestCount==null && other.getManagedVirtualGuestCount()==null) || 
																																																																		(this.managedVirtualGuestCount!=null &&
																																																																				this.managedVirtualGuestCount.equals(other.getManagedVirtualGuestCount())))
																																																																				&&
																																																																				((this.privateNetworkOnlyHardwareCount==null && other.getPrivateNetworkOnlyHardwareCount()==null) || 
																																																																						(this.privateNetworkOnlyHardwareCount!=null &&
																																																																								this.privateNetworkOnlyHardwareCount.equals(other.getPrivateNetworkOnlyHardwareCount())))
																																																																								&&
																																																																								((this.virtualGuestCount==null && other.getVirtualGuestCount()==null) || 
																																																																										(this.virtualGuestCount!=null &&
																																																																												this.virtualGuestCount.equals(other.getVirtualGuestCount())))
																																																																												&&
																																																																												((this.account==null && other.getAccount()==null) || 
																																																																														(this.account!=null &&
																																																																																this.account.equals(other.getAccount())))
																																																																																&&
																																																																																((this.applicationDeliveryControllers==null && other.getApplicationDeliveryControllers()==null) || 
																																																																																		(this.applicationDeliveryControllers!=null &&
																																																																																				java.util.Arrays.equals(this.applicationDeliveryControllers, other.getApplicationDeliveryControllers())))
																																																																																				&&
																																																																																				((this.averageDailyPublicBandwidthUsage==null && other.getAverageDailyPublicBandwidthUsage()==null) || 
																																																																																						(this.averageDailyPublicBandwidthUsage!=null &&
																																																																																								this.averageDailyPublicBandwidthUsage.equals(other.getAverageDailyPublicBandwidthUsage())))
																																																																																								&&
																																																																																								((this.bareMetalInstances==null && other.getBareMetalInstances()==null) || 
																																																																																										(this.bareMetalInstances!=null &&
																																																																																												java.util.Arrays.equals(this.bareMetalInstances, other.getBareMetalInstances())))
																																																																																												&&
																																																																																												((this.billingCycleBandwidthUsage==null && other.getBillingCycleBandwidthUsage()==null) || 
																																																																																														(this.billingCycleBandwidthUsage!=null &&
																																																																																																java.util.Arrays.equals(this.billingCycleBandwidthUsage, other.getBillingCycleBandwidthUsage())))
																																																																																																&&
																																																																																																((this.billingCyclePrivateBandwidthUsage==null && other.getBillingCyclePrivateBandwidthUsage()==null) || 
																																																																																																		(this.billingCyclePrivateBandwidthUsage!=null &&
																																																																																																				this.billingCyclePrivateBandwidthUsage.equals(other.getBillingCyclePrivateBandwidthUsage())))
																																																																																																				&&
																																																																																																				((this.billingCyclePublicBandwidthUsage==null && other.getBillingCyclePublicBandwidthUsage()==null) || 
																																																																																																						(this.billingCyclePublicBandwidthUsage!=null &&
																																																																																																								this.billingCyclePublicBandwidthUsage.equals(other.getBillingCyclePublicBandwidthUsage())))
																																																																																																								&&
																																																																																																								((this.billingCyclePublicUsageTotal==null && other.getBillingCyclePublicUsageTotal()==null) || 
																																																																																																										(this.billingCyclePublicUsageTotal!=null &&
																																																																																																												this.billingCyclePublicUsageTotal.equals(other.getBillingCyclePublicUsageTotal())))
																																																																																																												&&
																																																																																																												((this.billingItem==null && other.getBillingItem()==null) || 
																																																																																																														(this.billingItem!=null &&
																																																																																																																this.billingItem.equals(other.getBillingItem())))
																																																																																																																&&
																																																																																																																((this.currentBandwidthSummary==null && other.getCurrentBandwidthSummary()==null) || 
																																																																																																																		(this.currentBandwidthSummary!=null &&
																																																																																																																				this.currentBandwidthSummary.equals(other.getCurrentBandwidthSummary())))
																																																																																																																				&&
																																																																																																																				((this.details==null && other.getDetails()==null) || 
																																																																																																																						(this.details!=null &&
																																																																																																																								java.util.Arrays.equals(this.details, other.getDetails())))
																																																																																																																								&&
																																																																																																																								((this.hardware==null && other.getHardware()==null) || 
																																																																																																																										(this.hardware!=null &&
																																																																																																																												java.util.Arrays.equals(this.hardware, other.getHardware())))
																																																																																																																												&&
																																																																																																																												((this.inboundPublicBandwidthUsage==null && other.getInboundPublicBandwidthUsage()==null) || 
																																																																																																																														(this.inboundPublicBandwidthUsage!=null &&
																																																																																																																																this.inboundPublicBandwidthUsage.equals(other.getInboundPublicBandwidthUsage())))
																																																																																																																																&&
																																																																																																																																((this.locationGroup==null && other.getLocationGroup()==null) || 
																																																																																																																																		(this.locationGroup!=null &&
																																																																																																																																				this.locationGroup.equals(other.getLocationGroup())))
																																																																																																																																				&&
																																																																																																																																				((this.managedBareMetalInstances==null && other.getManagedBareMetalInstances()==null) || 
																																																																																																																																						(this.managedBareMetalInstances!=null &&
																																																																																																																																								java.util.Arrays.equals(this.managedBareMetalInstances, other.getManagedBareMetalInstances())))
																																																																																																																																								&&
																																																																																																																																								((this.managedHardware==null && other.getManagedHardware()==null) || 
																																																																																																																																										(this.managedHardware!=null &&
																																																																																																																																												java.util.Arrays.equals(this.managedHardware, other.getManagedHardware())))
																																																																																																																																												&&
																																																																																																																																												((this.managedVirtualGuests==null && other.getManagedVirtualGuests()==null) || 
																																																																																																																																														(this.managedVirtualGuests!=null &&
																																																																																																																																																java.util.Arrays.equals(this.managedVirtualGuests, other.getManagedVirtualGuests())))
																																																																																																																																																&&
																																																																																																																																																((this.metricTrackingObject==null && other.getMetricTrackingObject()==null) || 
																																																																																																																																																		(this.metricTrackingObject!=null &&
																																																																																																																																																				this.metricTrackingObject.equals(other.getMetricTrackingObject())))
																																																																																																																																																				&&
																																																																																																																																																				((this.metricTrackingObjectId==null && other.getMetricTrackingObjectId()==null) || 
																																																																																																																																																						(this.metricTrackingObjectId!=null &&
																																																																																																																																																								this.metricTrackingObjectId.equals(other.getMetricTrackingObjectId())))
																																																																																																																																																								&&
																																																																																																																																																								((this.outboundPublicBandwidthUsage==null && other.getOutboundPublicBandwidthUsage()==null) || 
																																																																																																																																																										(this.outboundPublicBandwidthUsage!=null &&
																																																																																																																																																												this.outboundPublicBandwidthUsage.equals(other.getOutboundPublicBandwidthUsage())))
																																																																																																																																																												&&
																																																																																																																																																												((this.overBandwidthAllocationFlag==null && other.getOverBandwidthAllocationFlag()==null) || 
																																																																																																																																																														(this.overBandwidthAllocationFlag!=null &&
																																																																																																																																																																this.overBandwidthAllocationFlag.equals(other.getOverBandwidthAllocationFlag())))
																																																																																																																																																																&&
																																																																																																																																																																((this.privateNetworkOnlyHardware==null && other.getPrivateNetworkOnlyHardware()==null) || 
																																																																																																																																																																		(this.privateNetworkOnlyHardware!=null &&
																																																																																																																																																																				java.util.Arrays.equals(this.privateNetworkOnlyHardware, other.getPrivateNetworkOnlyHardware())))
																																																																																																																																																																				&&
																																																																																																																																																																				((this.projectedOverBandwidthAllocationFlag==null && other.getProjectedOverBandwidthAllocationFlag()==null) || 
																																																																																																																																																																						(this.projectedOverBandwidthAllocationFlag!=null &&
																																																																																																																																																																								this.projectedOverBandwidthAllocationFlag.equals(other.getProjectedOverBandwidthAllocationFlag())))
																																																																																																																																																																								&&
																																																																																																																																																																								((this.projectedPublicBandwidthUsage==null && other.getProjectedPublicBandwidthUsage()==null) || 
																																																																																																																																																																										(this.projectedPublicBandwidthUsage!=null &&
																																																																																																																																																																												this.projectedPublicBandwidthUsage.equals(other.getProjectedPublicBandwidthUsage())))
																																																																																																																																																																												&&
																																																																																																																																																																												((this.serviceProvider==null && other.getServiceProvider()==null) || 
																																																																																																																																																																														(this.serviceProvider!=null &&
																																																																																																																																																																																this.serviceProvider.equals(other.getServiceProvider())))
																																																																																																																																																																																&&
																																																																																																																																																																																((this.totalBandwidthAllocated==null && other.getTotalBandwidthAllocated()==null) || 
																																																																																																																																																																																		(this.totalBandwidthAllocated!=null &&
																																																																																																																																																																																				this.totalBandwidthAllocated.equals(other.getTotalBandwidthAllocated())))
																																																																																																																																																																																				&&
																																																																																																																																																																																				((this.virtualGuests==null && other.getVirtualGuests()==null) || 
																																																																																																																																																																																						(this.virtualGuests!=null &&
																																																																																																																																																																																								java.util.Arrays.equals(this.virtualGuests, other.getVirtualGuests())));
		// Clears the guard so that the next top-level call compares fields again instead of
		// answering by identity.
		__equalsCalc = null;
		return _equals;
	}

	// True only while hashCode is running on this instance; it lets a nested call reached through
	// a cycle stop instead of recursing.
	private boolean __hashCodeCalc = false;
	// Returns 1 plus the sum of the hashes of all non-null scalar and object fields, plus the
	// hashes of every non-null element of each array. It is built only from fields that equals
	// compares, so objects that equals reports as the same get the same hash. Synchronized like
	// equals, with the same reentrancy.
	public synchronized int hashCode() {
		// A nested call on this object, reached through a reference cycle, contributes 0 to the
		// outer sum instead of recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts at 1, so an instance whose fields are all null hashes to 1. With only accountId 5
		// and id 7 set, the result is 1 + 5 + 7 = 13.
		int _hashCode = 1;
		// Addition is order-independent and int arithmetic wraps on overflow, so a large sum
		// becomes negative without failing.
		if (getAccountId() != null) {
			_hashCode += getAccountId().hashCode();
		}
		if (getBandwidthAllotmentTypeId() != null) {
			_hashCode += getBandwidthAllotmentTypeId().hashCode();
		}
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getEndDate() != null) {
			_hashCode += getEndDate().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getLocationGroupId() != null) {
			_hashCode += getLocationGroupId().hashCode();
		}
		if (getName() != null) {
			_hashCode += getName().hashCode();
		}
		if (getServiceProviderId() != null) {
			_hashCode += getServiceProviderId().hashCode();
		}
		if (getApplicationDeliveryControllerCount() != null) {
			_hashCode += getApplicationDeliveryControllerCount().hashCode();
		}
		if (getBareMetalInstanceCount() != null) {
			_hashCode += getBareMetalInstanceCount().hashCode();
		}
		if (getBillingCycleBandwidthUsageCount() != null) {
			_hashCode += getBillingCycleBandwidthUsageCount().hashCode();
		}
		if (getDetailCount() != null) {
			_hashCode += getDetailCount().hashCode();
		}
		if (getHardwareCount() != null) {
			_hashCode += getHardwareCount().hashCode();
		}
		if (getManagedBareMetalInstanceCount() != null) {
			_hashCode += getManagedBareMetalInstanceCount().hashCode();
		}
		if (getManagedHardwareCount() != null) {
			_hashCode += getManagedHardwareCount().hashCode();
		}
		if (getManagedVirtualGuestCount() != null) {
			_hashCode += getManagedVirtualGuestCount().hashCode();
		}
		if (getPrivateNetworkOnlyHardwareCount() != null) {
			_hashCode += getPrivateNetworkOnlyHardwareCount().hashCode();
		}
		if (getVirtualGuestCount() != null) {
			_hashCode += getVirtualGuestCount().hashCode();
		}
		if (getAccount() != null) {
			_hashCode += getAccount().hashCode();
		}
		// Arrays are walked through java.lang.reflect.Array. Null slots add nothing, so an array
		// of [h1, null, h2] adds h1.hashCode() + h2.hashCode().
		if (getApplicationDeliveryControllers() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getApplicationDeliveryControllers());
			i++) {
				// The getter is called again on each pass, which reads the same field each time
				// because the getter returns the stored array.
				java.lang.Object obj = java.lang.reflect.Array.get(getApplicationDeliveryControllers(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// A Float's hash comes from its bit pattern, so 0.0f and -0.0f add different amounts,
		// which matches Float.equals.
		if (getAverageDailyPublicBandwidthUsage() != null) {
			_hashCode += getAverageDailyPublicBandwidthUsage().hashCode();
		}
		// Same summing walk as for the controllers; an empty array adds 0, the same as a null
		// field.
		if (getBareMetalInstances() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getBareMetalInstances());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getBareMetalInstances(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Same walk; the array's order does not affect the sum.
		if (getBillingCycleBandwidthUsage() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getBillingCycleBandwidthUsage());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getBillingCycleBandwidthUsage(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// The single usage objects are hashed whole, through their own hashCode.
		if (getBillingCyclePrivateBandwidthUsage() != null) {
			_hashCode += getBillingCyclePrivateBandwidthUsage().hashCode();
		}
		if (getBillingCyclePublicBandwidthUsage() != null) {
			_hashCode += getBillingCyclePublicBandwidthUsage().hashCode();
		}
		if (getBillingCyclePublicUsageTotal() != null) {
			_hashCode += getBillingCyclePublicUsageTotal().hashCode();
		}
		if (getBillingItem() != null) {
			_hashCode += getBillingItem().hashCode();
		}
		if (getCurrentBandwidthSummary() != null) {
			_hashCode += getCurrentBandwidthSummary().hashCode();
		}
		// Same walk over the details array; null details add nothing.
		if (getDetails() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getDetails());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getDetails(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Same walk; a hardware instance that also sits in other arrays adds its hash once per
		// occurrence.
		if (getHardware() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getHardware());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getHardware(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// BigDecimal's hash depends on scale, so 1.0 and 1.00 add different amounts, which matches
		// its equals.
		if (getInboundPublicBandwidthUsage() != null) {
			_hashCode += getInboundPublicBandwidthUsage().hashCode();
		}
		if (getLocationGroup() != null) {
			_hashCode += getLocationGroup().hashCode();
		}
		// Same walk over the managed bare-metal array.
		if (getManagedBareMetalInstances() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getManagedBareMetalInstances());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getManagedBareMetalInstances(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Same walk over the managed hardware array.
		if (getManagedHardware() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getManagedHardware());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getManagedHardware(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Same walk over the managed virtual guests array.
		if (getManagedVirtualGuests() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getManagedVirtualGuests());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getManagedVirtualGuests(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getMetricTrackingObject() != null) {
			_hashCode += getMetricTrackingObject().hashCode();
		}
		if (getMetricTrackingObjectId() != null) {
			_hashCode += getMetricTrackingObjectId().hashCode();
		}
		// Hashed with the same scale rule as the inbound BigDecimal.
		if (getOutboundPublicBandwidthUsage() != null) {
			_hashCode += getOutboundPublicBandwidthUsage().hashCode();
		}
		if (getOverBandwidthAllocationFlag() != null) {
			_hashCode += getOverBandwidthAllocationFlag().hashCode();
		}
		// Same walk over the private-network-only hardware array.
		if (getPrivateNetworkOnlyHardware() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getPrivateNetworkOnlyHardware());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getPrivateNetworkOnlyHardware(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getProjectedOverBandwidthAllocationFlag() != null) {
			_hashCode += getProjectedOverBandwidthAllocationFlag().hashCode();
		}
		if (getProjectedPublicBandwidthUsage() != null) {
			_hashCode += getProjectedPublicBandwidthUsage().hashCode();
		}
		if (getServiceProvider() != null) {
			_hashCode += getServiceProvider().hashCode();
		}
		// Long hash of the allocation total; for example 2^32 and 1 both add 1.
		if (getTotalBandwidthAllocated() != null) {
			_hashCode += getTotalBandwidthAllocated().hashCode();
		}
		// Last array walk; a null virtualGuests field and an empty array both add 0.
		if (getVirtualGuests() != null) {
			for (int i=0;
			i<java.lang.reflect.Array.getLength(getVirtualGuests());
			i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getVirtualGuests(), i);
				if (obj != null &&
						!obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Clears the flag so that later calls compute a full hash again rather than returning 0.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
