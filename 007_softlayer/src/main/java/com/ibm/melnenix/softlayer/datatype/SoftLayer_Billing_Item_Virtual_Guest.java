/*
 * Holds a billing item for a virtual guest as a plain serializable data object: it extends
 * SoftLayer_Billing_Item with bandwidth-usage counts, In and Out amounts, usage arrays, a
 * bandwidth allocation, monitoring billing items and a SoftLayer_Virtual_Guest resource. Values
 * enter either through the long constructor, which passes the inherited values to the superclass
 * constructor and assigns the rest here, or through setters after the empty constructor. equals
 * and hashCode each start from the superclass result and then fold in every data field declared
 * here, treating arrays element by element. Both are synchronized and use per-instance guard
 * fields, so a comparison or hash that re-enters the same instance returns at once instead of
 * recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Adds Serializable on top of SoftLayer_Billing_Item; writing an instance throws
 * NotSerializableException if any referenced field value has a class that is not serializable.
 * Integer, Long and BigDecimal values always serialize.
 */
public class SoftLayer_Billing_Item_Virtual_Guest  extends SoftLayer_Billing_Item  implements java.io.Serializable {
	/**
	 * Serialization compares this number with the one stored in a stream and rejects the stream
	 * with InvalidClassException when they differ, so changing it makes earlier serialized
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 5526993192296048157L;
	/**
	 * None of the fields below has a default value, so each is null until the long constructor or
	 * its setter assigns it; readers must expect null for any of them.
	 */
	private Integer resourceTableId;
    private Long billingCycleBandwidthUsageCount;
    private Long billingCyclePrivateBandwidthUsageCount;
    private Long billingCyclePublicBandwidthUsageCount;
    private Long monitoringBillingItemCount;
    private SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation;
    /**
     * The three usage arrays and monitoringBillingItems are kept by reference: the constructor and
     * setters store the caller's array and the getters hand it back, so an element changed from
     * outside changes what equals and hashCode see here.
     */
    private SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage;
    private SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage;
    /**
     * The In and Out amounts are BigDecimal, whose equals also compares scale, so 1.5 on one
     * object and 1.50 on the other make equals return false; the matching Total fields are Integer
     * and compare by value only.
     */
    private BigDecimal billingCyclePrivateUsageIn;
    private BigDecimal billingCyclePrivateUsageOut;
    private Integer billingCyclePrivateUsageTotal;
    private SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage;
    private BigDecimal billingCyclePublicUsageIn;
    private BigDecimal billingCyclePublicUsageOut;
    private Integer billingCyclePublicUsageTotal;
    /**
     * Typed as the base SoftLayer_Billing_Item, so elements may be any subclass; equals and
     * hashCode use each element's own equals and hashCode.
     */
    private SoftLayer_Billing_Item[] monitoringBillingItems;
    /**
     * Compared with its own equals and hashed with its own hashCode; if that comparison leads back
     * to this instance, the guard fields below end the loop.
     */
    private SoftLayer_Virtual_Guest resource;
    
    /**
     * Calls the superclass no-argument constructor implicitly and sets nothing here, so every
     * field declared in this class stays null until a setter runs.
     */
    public SoftLayer_Billing_Item_Virtual_Guest() {
    }

    /**
     * Takes the inherited values first, in the superclass constructor's order, and this class's
     * own values last. Many neighbouring parameters share a type, such as the Long counts, the
     * BigDecimal fees and the SoftLayer_Billing_Item arrays, so a swapped argument still compiles
     * and lands silently in the wrong field; callers must match positions carefully.
     */
    public SoftLayer_Billing_Item_Virtual_Guest(
            Integer allowCancellationFlag,
            String associatedBillingItemId,
            Calendar cancellationDate,
            String categoryCode,
            Calendar createDate,
            String currentHourlyCharge,
            Calendar cycleStartDate,
            String description,
            String domainName,
            String hostName,
            BigDecimal hourlyRecurringFee,
            String hoursUsed,
            Integer id,
            BigDecimal laborFee,
            BigDecimal laborFeeTaxRate,
            Calendar lastBillDate,
            Calendar modifyDate,
            Calendar nextBillDate,
            String notes,
            BigDecimal oneTimeFee,
            BigDecimal oneTimeFeeTaxRate,
            Integer orderItemId,
            Integer parentId,
            BigDecimal recurringFee,
            BigDecimal recurringFeeTaxRate,
            Integer recurringMonths,
            Integer serviceProviderId,
            BigDecimal setupFee,
            BigDecimal setupFeeTaxRate,
            Long activeAssociatedChildrenCount,
            Long activeAssociatedGuestDiskBillingItemCount,
            Long activeBundledItemCount,
            Long activeChildrenCount,
            Long activeSparePoolAssociatedGuestDiskBillingItemCount,
            Long activeSparePoolBundledItemCount,
            Long associatedBillingItemHistoryCount,
            Long associatedChildrenCount,
            Long associatedParentCount,
            Long billableChildrenCount,
            Long bundleItemCount,
            Long bundledItemCount,
            Long canceledChildrenCount,
            Long childrenCount,
            Long childrenWithActiveAgreementCount,
            Long downgradeItemCount,
            Long filteredNextInvoiceChildrenCount,
            Long invoiceItemCount,
            Long nextInvoiceChildrenCount,
            Long nonZeroNextInvoiceChildrenCount,
            Long upgradeItemCount,
            SoftLayer_Account account,
            SoftLayer_Account_Agreement activeAgreement,
            SoftLayer_Account_Agreement activeAgreementFlag,
            SoftLayer_Billing_Item[] activeAssociatedChildren,
            SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems,
            SoftLayer_Billing_Item[] activeBundledItems,
            SoftLayer_Billing_Item[] activeChildren,
            Boolean activeFlag,
            SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems,
            SoftLayer_Billing_Item[] activeSparePoolBundledItems,
            SoftLayer_Billing_Item associatedBillingItem,
            SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory,
            SoftLayer_Billing_Item[] associatedChildren,
            SoftLayer_Billing_Item[] associatedParent,
            SoftLayer_Billing_Item[] billableChildren,
            SoftLayer_Product_Item_Bundles[] bundleItems,
            SoftLayer_Billing_Item[] bundledItems,
            SoftLayer_Billing_Item[] canceledChildren,
            SoftLayer_Billing_Item_Cancellation_Reason cancellationReason,
            SoftLayer_Product_Item_Category category,
            SoftLayer_Billing_Item[] children,
            SoftLayer_Billing_Item[] childrenWithActiveAgreement,
            SoftLayer_Product_Item[] downgradeItems,
            SoftLayer_Billing_Item[] filteredNextInvoiceChildren,
            SoftLayer_Billing_Invoice_Item invoiceItem,
            SoftLayer_Billing_Invoice_Item[] invoiceItems,
            SoftLayer_Product_Item item,
            SoftLayer_Location location,
            SoftLayer_Billing_Item[] nextInvoiceChildren,
            Float nextInvoiceTotalOneTimeAmount,
            Float nextInvoiceTotalOneTimeTaxAmount,
            Float nextInvoiceTotalRecurringAmount,
            Float nextInvoiceTotalRecurringTaxAmount,
            SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
            SoftLayer_Billing_Order_Item orderItem,
            SoftLayer_Location originalLocation,
            SoftLayer_Product_Package _package,
            SoftLayer_Billing_Item parent,
            SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem,
            Boolean pendingCancellationFlag,
            SoftLayer_Billing_Order_Item pendingOrderItem,
            SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
            SoftLayer_Software_Description softwareDescription,
            SoftLayer_Product_Item upgradeItem,
            SoftLayer_Product_Item[] upgradeItems,
            Integer resourceTableId,
            Long billingCycleBandwidthUsageCount,
            Long billingCyclePrivateBandwidthUsageCount,
            Long billingCyclePublicBandwidthUsageCount,
            Long monitoringBillingItemCount,
            SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation,
            SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
            SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage,
            BigDecimal billingCyclePrivateUsageIn,
            BigDecimal billingCyclePrivateUsageOut,
            Integer billingCyclePrivateUsageTotal,
            SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage,
            BigDecimal billingCyclePublicUsageIn,
            BigDecimal billingCyclePublicUsageOut,
            Integer billingCyclePublicUsageTotal,
            SoftLayer_Billing_Item[] monitoringBillingItems,
            SoftLayer_Virtual_Guest resource) {
        // Forwards every parameter before resourceTableId unchanged and in declared order; Java
        // requires this call first, so the fields of this class are assigned only after the
        // superclass has stored its values.
        super(
            allowCancellationFlag,
            associatedBillingItemId,
            cancellationDate,
            categoryCode,
            createDate,
            currentHourlyCharge,
            cycleStartDate,
            description,
            domainName,
            hostName,
            hourlyRecurringFee,
            hoursUsed,
            id,
            laborFee,
            laborFeeTaxRate,
            lastBillDate,
            modifyDate,
            nextBillDate,
            notes,
            oneTimeFee,
            oneTimeFeeTaxRate,
            orderItemId,
            parentId,
            recurringFee,
            recurringFeeTaxRate,
            recurringMonths,
            serviceProviderId,
            setupFee,
            setupFeeTaxRate,
            activeAssociatedChildrenCount,
            activeAssociatedGuestDiskBillingItemCount,
            activeBundledItemCount,
            activeChildrenCount,
            activeSparePoolAssociatedGuestDiskBillingItemCount,
            activeSparePoolBundledItemCount,
            associatedBillingItemHistoryCount,
            associatedChildrenCount,
            associatedParentCount,
            billableChildrenCount,
            bundleItemCount,
            bundledItemCount,
            canceledChildrenCount,
            childrenCount,
            childrenWithActiveAgreementCount,
            downgradeItemCount,
            filteredNextInvoiceChildrenCount,
            invoiceItemCount,
            nextInvoiceChildrenCount,
            nonZeroNextInvoiceChildrenCount,
            upgradeItemCount,
            account,
            activeAgreement,
            activeAgreementFlag,
            activeAssociatedChildren,
            activeAssociatedGuestDiskBillingItems,
            activeBundledItems,
            activeChildren,
            activeFlag,
            activeSparePoolAssociatedGuestDiskBillingItems,
            activeSparePoolBundledItems,
            associatedBillingItem,
            associatedBillingItemHistory,
            associatedChildren,
            associatedParent,
            billableChildren,
            bundleItems,
            bundledItems,
            canceledChildren,
            cancellationReason,
            category,
            children,
            childrenWithActiveAgreement,
            downgradeItems,
            filteredNextInvoiceChildren,
            invoiceItem,
            invoiceItems,
            item,
            location,
            nextInvoiceChildren,
            nextInvoiceTotalOneTimeAmount,
            nextInvoiceTotalOneTimeTaxAmount,
            nextInvoiceTotalRecurringAmount,
            nextInvoiceTotalRecurringTaxAmount,
            nonZeroNextInvoiceChildren,
            orderItem,
            originalLocation,
            _package,
            parent,
            parentVirtualGuestBillingItem,
            pendingCancellationFlag,
            pendingOrderItem,
            provisionTransaction,
            softwareDescription,
            upgradeItem,
            upgradeItems);
        // Plain assignments with no checks: null is accepted for every value, and arrays are
        // stored without copying.
        this.resourceTableId = resourceTableId;
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
        this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
        this.billingCyclePublicBandwidthUsageCount = billingCyclePublicBandwidthUsageCount;
        this.monitoringBillingItemCount = monitoringBillingItemCount;
        this.bandwidthAllocation = bandwidthAllocation;
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
        this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
        this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
        this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
        this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
        this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
        this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
        this.monitoringBillingItems = monitoringBillingItems;
        this.resource = resource;
    }

	/**
	 * @return the resourceTableId
	 */
	public Integer getResourceTableId() {
		// Returns the stored Integer, which may be null; unboxing it into an int throws
		// NullPointerException when it was never set.
		return resourceTableId;
	}

	/**
	 * @param resourceTableId the resourceTableId to set
	 */
	public void setResourceTableId(Integer resourceTableId) {
		this.resourceTableId = resourceTableId;
	}

	/**
	 * @return the billingCycleBandwidthUsageCount
	 */
	public Long getBillingCycleBandwidthUsageCount() {
		// Returns the stored Long as is, null when unset, so callers that need a number must check
		// for null before unboxing.
		return billingCycleBandwidthUsageCount;
	}

	/**
	 * @param billingCycleBandwidthUsageCount the billingCycleBandwidthUsageCount to set
	 */
	public void setBillingCycleBandwidthUsageCount(
			Long billingCycleBandwidthUsageCount) {
		this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
	}

	/**
	 * @return the billingCyclePrivateBandwidthUsageCount
	 */
	public Long getBillingCyclePrivateBandwidthUsageCount() {
		return billingCyclePrivateBandwidthUsageCount;
	}

	/**
	 * @param billingCyclePrivateBandwidthUsageCount the billingCyclePrivateBandwidthUsageCount to set
	 */
	public void setBillingCyclePrivateBandwidthUsageCount(
			Long billingCyclePrivateBandwidthUsageCount) {
		this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
	}

	/**
	 * @return the billingCyclePublicBandwidthUsageCount
	 */
	public Long getBillingCyclePublicBandwidthUsageCount() {
		return billingCyclePublicBandwidthUsageCount;
	}

	/**
	 * @param billingCyclePublicBandwidthUsageCount the billingCyclePublicBandwidthUsageCount to set
	 */
	public void setBillingCyclePublicBandwidthUsageCount(
			Long billingCyclePublicBandwidthUsageCount) {
		this.billingCyclePublicBandwidthUsageCount = billingCyclePublicBandwidthUsageCount;
	}

	/**
	 * @return the monitoringBillingItemCount
	 */
	public Long getMonitoringBillingItemCount() {
		return monitoringBillingItemCount;
	}

	/**
	 * @param monitoringBillingItemCount the monitoringBillingItemCount to set
	 */
	public void setMonitoringBillingItemCount(Long monitoringBillingItemCount) {
		this.monitoringBillingItemCount = monitoringBillingItemCount;
	}

	/**
	 * @return the bandwidthAllocation
	 */
	public SoftLayer_Network_Bandwidth_Version1_Allocation getBandwidthAllocation() {
		return bandwidthAllocation;
	}

	/**
	 * @param bandwidthAllocation the bandwidthAllocation to set
	 */
	public void setBandwidthAllocation(
			SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation) {
		this.bandwidthAllocation = bandwidthAllocation;
	}

	/**
	 * @return the billingCycleBandwidthUsage
	 */
	public SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() {
		// Returns the stored array itself, not a copy; writing into it changes this object's state
		// and the sum its hashCode produces.
		return billingCycleBandwidthUsage;
	}

	/**
	 * @param billingCycleBandwidthUsage the billingCycleBandwidthUsage to set
	 */
	public void setBillingCycleBandwidthUsage(
			SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage) {
		// Stores the caller's array reference, so later changes the caller makes to its elements
		// show through this object.
		this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
	}

	/**
	 * @return the billingCyclePrivateBandwidthUsage
	 */
	public SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePrivateBandwidthUsage() {
		return billingCyclePrivateBandwidthUsage;
	}

	/**
	 * @param billingCyclePrivateBandwidthUsage the billingCyclePrivateBandwidthUsage to set
	 */
	public void setBillingCyclePrivateBandwidthUsage(
			SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage) {
		this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
	}

	/**
	 * @return the billingCyclePrivateUsageIn
	 */
	public BigDecimal getBillingCyclePrivateUsageIn() {
		// Returns the BigDecimal exactly as stored, keeping its scale, which equals takes into
		// account when comparing two items.
		return billingCyclePrivateUsageIn;
	}

	/**
	 * @param billingCyclePrivateUsageIn the billingCyclePrivateUsageIn to set
	 */
	public void setBillingCyclePrivateUsageIn(BigDecimal billingCyclePrivateUsageIn) {
		this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
	}

	/**
	 * @return the billingCyclePrivateUsageOut
	 */
	public BigDecimal getBillingCyclePrivateUsageOut() {
		return billingCyclePrivateUsageOut;
	}

	/**
	 * @param billingCyclePrivateUsageOut the billingCyclePrivateUsageOut to set
	 */
	public void setBillingCyclePrivateUsageOut(
			BigDecimal billingCyclePrivateUsageOut) {
		this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
	}

	/**
	 * @return the billingCyclePrivateUsageTotal
	 */
	public Integer getBillingCyclePrivateUsageTotal() {
		// The total is an Integer while the In and Out values are BigDecimal; nothing here derives
		// one from the others, so they can disagree.
		return billingCyclePrivateUsageTotal;
	}

	/**
	 * @param billingCyclePrivateUsageTotal the billingCyclePrivateUsageTotal to set
	 */
	public void setBillingCyclePrivateUsageTotal(
			Integer billingCyclePrivateUsageTotal) {
		// Accepts any Integer, including null and negative values; no range is checked.
		this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
	}

	/**
	 * @return the billingCyclePublicBandwidthUsage
	 */
	public SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePublicBandwidthUsage() {
		// Same sharing as the other array getters: the caller receives the live array held by this
		// object.
		return billingCyclePublicBandwidthUsage;
	}

	/**
	 * @param billingCyclePublicBandwidthUsage the billingCyclePublicBandwidthUsage to set
	 */
	public void setBillingCyclePublicBandwidthUsage(
			SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage) {
		this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
	}

	/**
	 * @return the billingCyclePublicUsageIn
	 */
	public BigDecimal getBillingCyclePublicUsageIn() {
		return billingCyclePublicUsageIn;
	}

	/**
	 * @param billingCyclePublicUsageIn the billingCyclePublicUsageIn to set
	 */
	public void setBillingCyclePublicUsageIn(BigDecimal billingCyclePublicUsageIn) {
		this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
	}

	/**
	 * @return the billingCyclePublicUsageOut
	 */
	public BigDecimal getBillingCyclePublicUsageOut() {
		return billingCyclePublicUsageOut;
	}

	/**
	 * @param billingCyclePublicUsageOut the billingCyclePublicUsageOut to set
	 */
	public void setBillingCyclePublicUsageOut(BigDecimal billingCyclePublicUsageOut) {
		this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
	}

	/**
	 * @return the billingCyclePublicUsageTotal
	 */
	public Integer getBillingCyclePublicUsageTotal() {
		return billingCyclePublicUsageTotal;
	}

	/**
	 * @param billingCyclePublicUsageTotal the billingCyclePublicUsageTotal to set
	 */
	public void setBillingCyclePublicUsageTotal(
			Integer billingCyclePublicUsageTotal) {
		this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
	}

	/**
	 * @return the monitoringBillingItems
	 */
	public SoftLayer_Billing_Item[] getMonitoringBillingItems() {
		// Returns the live array, whose elements feed both the Arrays.equals comparison and the
		// element-wise hash sum.
		return monitoringBillingItems;
	}

	/**
	 * @param monitoringBillingItems the monitoringBillingItems to set
	 */
	public void setMonitoringBillingItems(
			SoftLayer_Billing_Item[] monitoringBillingItems) {
		this.monitoringBillingItems = monitoringBillingItems;
	}

	/**
	 * @return the resource
	 */
	public SoftLayer_Virtual_Guest getResource() {
		// Returns the resource reference itself; changing that object later can change the result
		// of equals and hashCode on this item.
		return resource;
	}

	/**
	 * @param resource the resource to set
	 */
	public void setResource(SoftLayer_Virtual_Guest resource) {
		// Replacing the resource changes this item's equality and hash, so an item already stored
		// in a HashSet or used as a HashMap key may no longer be found after this call.
		this.resource = resource;
	}

	/**
	 * Holds the object being compared while equals runs on this instance and is null otherwise; a
	 * non-null value on entry means this call is nested inside an earlier equals call on the same
	 * instance.
	 */
	private Object __equalsCalc = null;

	/**
	 * Returns true only when the superclass equals holds and every field declared here matches,
	 * meaning both sides are null, or this side is set and equal to the other side's value.
	 */
	@Override
	public synchronized boolean equals(Object obj) {
        // The null, identity and type checks run before the guard field is touched, so these quick
        // answers never leave the guard set.
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof also accepts subclasses of this class; the cast on the next line depends on
        // this check having passed.
        if (!(obj instanceof SoftLayer_Billing_Item_Virtual_Guest)) return false;
        SoftLayer_Billing_Item_Virtual_Guest other = (SoftLayer_Billing_Item_Virtual_Guest) obj;
		// Re-entry: a nested call on this instance during a comparison returns true only when
		// asked about the same object already being compared, so a cycle that leads back to
		// A.equals(B) ends instead of overflowing the stack.
		if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared so that nested calls can detect the comparison in
        // progress; cleared again once the result is known.
        __equalsCalc = obj;
        boolean _equals;
        // && stops at the first mismatch, so later fields are not compared once one differs. A
        // field that is null here but set on the other side fails both branches; the reverse fails
        // because equals(null) and Arrays.equals with a null argument return false. Arrays.equals
        // compares lengths and then each pair of elements in order, so [a, b] and [b, a] are
        // unequal.
        _equals = super.equals(obj) && 
            ((this.resourceTableId==null && other.getResourceTableId()==null) || 
             (this.resourceTableId!=null &&
              this.resourceTableId.equals(other.getResourceTableId()))) &&
            ((this.billingCycleBandwidthUsageCount==null && other.getBillingCycleBandwidthUsageCount()==null) || 
             (this.billingCycleBandwidthUsageCount!=null &&
              this.billingCycleBandwidthUsageCount.equals(other.getBillingCycleBandwidthUsageCount()))) &&
            ((this.billingCyclePrivateBandwidthUsageCount==null && other.getBillingCyclePrivateBandwidthUsageCount()==null) || 
             (this.billingCyclePrivateBandwidthUsageCount!=null &&
              this.billingCyclePrivateBandwidthUsageCount.equals(other.getBillingCyclePrivateBandwidthUsageCount()))) &&
            ((this.billingCyclePublicBandwidthUsageCount==null && other.getBillingCyclePublicBandwidthUsageCount()==null) || 
             (this.billingCyclePublicBandwidthUsageCount!=null &&
              this.billingCyclePublicBandwidthUsageCount.equals(other.getBillingCyclePublicBandwidthUsageCount()))) &&
            ((this.monitoringBillingItemCount==null && other.getMonitoringBillingItemCount()==null) || 
             (this.monitoringBillingItemCount!=null &&
              this.monitoringBillingItemCount.equals(other.getMonitoringBillingItemCount()))) &&
            ((this.bandwidthAllocation==null && other.getBandwidthAllocation()==null) || 
             (this.bandwidthAllocation!=null &&
              this.bandwidthAllocation.equals(other.getBandwidthAllocation()))) &&
            ((this.billingCycleBandwidthUsage==null && other.getBillingCycleBandwidthUsage()==null) || 
             (this.billingCycleBandwidthUsage!=null &&
              java.util.Arrays.equals(this.billingCycleBandwidthUsage, other.getBillingCycleBandwidthUsage()))) &&
            ((this.billingCyclePrivateBandwidthUsage==null && other.getBillingCyclePrivateBandwidthUsage()==null) || 
             (this.billingCyclePrivateBandwidthUsage!=null &&
              java.util.Arrays.equals(this.billingCyclePrivateBandwidthUsage, other.getBillingCyclePrivateBandwidthUsage()))) &&
            ((this.billingCyclePrivateUsageIn==null && other.getBillingCyclePrivateUsageIn()==null) || 
             (this.billingCyclePrivateUsageIn!=null &&
              this.billingCyclePrivateUsageIn.equals(other.getBillingCyclePrivateUsageIn()))) &&
            ((this.billingCyclePrivateUsageOut==null && other.getBillingCyclePrivateUsageOut()==null) || 
             (this.billingCyclePrivateUsageOut!=null &&
              this.billingCyclePrivateUsageOut.equals(other.getBillingCyclePrivateUsageOut()))) &&
            ((this.billingCyclePrivateUsageTotal==null && other.getBillingCyclePrivateUsageTotal()==null) || 
             (this.billingCyclePrivateUsageTotal!=null &&
              this.billingCyclePrivateUsageTotal.equals(other.getBillingCyclePrivateUsageTotal()))) &&
            ((this.billingCyclePublicBandwidthUsage==null && other.getBillingCyclePublicBandwidthUsage()==null) || 
             (this.billingCyclePublicBandwidthUsage!=null &&
              java.util.Arrays.equals(this.billingCyclePublicBandwidthUsage, other.getBillingCyclePublicBandwidthUsage()))) &&
            ((this.billingCyclePublicUsageIn==null && other.getBillingCyclePublicUsageIn()==null) || 
             (this.billingCyclePublicUsageIn!=null &&
              this.billingCyclePublicUsageIn.equals(other.getBillingCyclePublicUsageIn()))) &&
            ((this.billingCyclePublicUsageOut==null && other.getBillingCyclePublicUsageOut()==null) || 
             (this.billingCyclePublicUsageOut!=null &&
              this.billingCyclePublicUsageOut.equals(other.getBillingCyclePublicUsageOut()))) &&
            ((this.billingCyclePublicUsageTotal==null && other.getBillingCyclePublicUsageTotal()==null) || 
             (this.billingCyclePublicUsageTotal!=null &&
              this.billingCyclePublicUsageTotal.equals(other.getBillingCyclePublicUsageTotal()))) &&
            ((this.monitoringBillingItems==null && other.getMonitoringBillingItems()==null) || 
             (this.monitoringBillingItems!=null &&
              java.util.Arrays.equals(this.monitoringBillingItems, other.getMonitoringBillingItems()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so the next top-level equals call on this instance compares the fields again
        // instead of taking the re-entry shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a nested call sees it and returns 0
     * instead of recursing.
     */
    private boolean __hashCodeCalc = false;

    /**
     * Synchronized like equals, so one thread at a time per instance reads and writes the guard
     * flag. It adds up the superclass hash and the hash of every non-null field that equals
     * compares, so objects that equals accepts also get the same sum from this class's fields.
     */
    @Override
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A re-entrant call contributes 0, so a cycle that leads back to this object adds
            // nothing to the outer sum.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash; the fields below are added with plain int addition,
        // which wraps around on overflow without any error. For example, with only resourceTableId
        // = 5 and billingCycleBandwidthUsageCount = 7 set, the sum grows by 5 and then by 7,
        // because Integer and Long hash small values to themselves.
        int _hashCode = super.hashCode();
        // Each field is read through its getter rather than directly, and a null value adds
        // nothing, the same as a hash of 0.
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getBillingCycleBandwidthUsageCount() != null) {
            _hashCode += getBillingCycleBandwidthUsageCount().hashCode();
        }
        if (getBillingCyclePrivateBandwidthUsageCount() != null) {
            _hashCode += getBillingCyclePrivateBandwidthUsageCount().hashCode();
        }
        if (getBillingCyclePublicBandwidthUsageCount() != null) {
            _hashCode += getBillingCyclePublicBandwidthUsageCount().hashCode();
        }
        if (getMonitoringBillingItemCount() != null) {
            _hashCode += getMonitoringBillingItemCount().hashCode();
        }
        if (getBandwidthAllocation() != null) {
            _hashCode += getBandwidthAllocation().hashCode();
        }
        if (getBillingCycleBandwidthUsage() != null) {
            // The array is walked with java.lang.reflect.Array and the getter is called again for
            // each length check and element read, so the array must not be replaced by another
            // thread during the loop; the method lock covers only this object.
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getBillingCycleBandwidthUsage());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getBillingCycleBandwidthUsage(), i);
                // Null elements and elements that are themselves arrays add nothing. Because
                // addition ignores order, [a, b] and [b, a] add the same amount even though equals
                // tells them apart, and an empty array adds 0, the same as a null one.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Same element walk as for the whole-cycle usage array, applied to the private usage
        // array.
        if (getBillingCyclePrivateBandwidthUsage() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getBillingCyclePrivateBandwidthUsage());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getBillingCyclePrivateBandwidthUsage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // BigDecimal hashCode depends on scale, so 1.5 and 1.50 add different amounts here, which
        // matches equals treating them as different.
        if (getBillingCyclePrivateUsageIn() != null) {
            _hashCode += getBillingCyclePrivateUsageIn().hashCode();
        }
        if (getBillingCyclePrivateUsageOut() != null) {
            _hashCode += getBillingCyclePrivateUsageOut().hashCode();
        }
        if (getBillingCyclePrivateUsageTotal() != null) {
            _hashCode += getBillingCyclePrivateUsageTotal().hashCode();
        }
        // Same element walk again, applied to the public usage array.
        if (getBillingCyclePublicBandwidthUsage() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getBillingCyclePublicBandwidthUsage());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getBillingCyclePublicBandwidthUsage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBillingCyclePublicUsageIn() != null) {
            _hashCode += getBillingCyclePublicUsageIn().hashCode();
        }
        if (getBillingCyclePublicUsageOut() != null) {
            _hashCode += getBillingCyclePublicUsageOut().hashCode();
        }
        if (getBillingCyclePublicUsageTotal() != null) {
            _hashCode += getBillingCyclePublicUsageTotal().hashCode();
        }
        // Elements are typed SoftLayer_Billing_Item, so each adds whatever its own class's
        // hashCode returns.
        if (getMonitoringBillingItems() != null) {
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getMonitoringBillingItems());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getMonitoringBillingItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Adds the resource's own hash; if that hash leads back to this instance, the guard makes
        // the nested call add 0.
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset before returning so the next top-level call on this instance computes the full sum
        // instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
