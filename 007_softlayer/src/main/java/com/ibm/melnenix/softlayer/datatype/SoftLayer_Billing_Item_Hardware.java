/*
 * Holds the hardware-specific part of a billing record: bandwidth usage counts and amounts, a
 * bandwidth allocation, monitoring and lockbox storage billing items, and the server the item
 * belongs to, on top of every field inherited from SoftLayer_Billing_Item. The full constructor
 * passes the inherited values to the superclass and then stores the hardware values, while the
 * getters and setters read and write single fields with no checks, so any field may be null.
 * equals and hashCode first take the superclass result and then fold in each field declared here.
 * Each keeps a per-instance flag so that a call which re-enters itself through a cycle of linked
 * objects stops instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Implements Serializable, so every referenced datatype in this class's non-transient fields must
 * also be serializable for an instance to be written with Java serialization.
 */
public class SoftLayer_Billing_Item_Hardware extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
    /**
     * A fixed serial version keeps the stream class identity stable across recompiles; changing it
     * makes previously serialized instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -8933357457500285011L;

    /**
     * Boxed Integer rather than int, so null can stand for "not supplied"; equals treats null as
     * matching only another null, and hashCode skips it.
     */
    private Integer resourceTableId;

    /**
     * The count fields are Long while the related usage arrays are separate fields; nothing in
     * this class keeps a count in step with the length of its array, so each must be set on its
     * own.
     */
    private Long billingCycleBandwidthUsageCount;

    private Long billingCyclePrivateBandwidthUsageCount;

    private Long billingCyclePublicBandwidthUsageCount;

    /**
     * Set independently of monitoringBillingItems; a count that disagrees with that array's length
     * is accepted as is.
     */
    private Long monitoringBillingItemCount;

    /**
     * Compared with the allocation type's own equals and hashed with its own hashCode, so the
     * result of both methods here depends on that class.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation;

    /**
     * Arrays are held by reference: the constructor and setter store the caller's array and the
     * getter hands the same array back, so changing its elements later changes this object's
     * equality and hash.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage;

    /**
     * BigDecimal values keep their scale, and BigDecimal.equals compares scale as well as value,
     * so 1.0 and 1.00 make two otherwise identical objects unequal here.
     */
    private java.math.BigDecimal billingCyclePrivateUsageIn;

    private java.math.BigDecimal billingCyclePrivateUsageOut;

    /**
     * The Integer totals are stored separately from the BigDecimal In and Out amounts; no code
     * here computes or checks one from the others.
     */
    private Integer billingCyclePrivateUsageTotal;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage;

    private java.math.BigDecimal billingCyclePublicUsageIn;

    private java.math.BigDecimal billingCyclePublicUsageOut;

    private Integer billingCyclePublicUsageTotal;

    /**
     * Typed as the network storage billing item subclass, so only that subtype or null can be
     * stored here.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Storage lockboxNetworkStorage;

    /**
     * Elements are SoftLayer_Billing_Item, so any billing item subtype, including this class, can
     * appear; that is one way a cycle can form, which the equals and hashCode guards below cut
     * short.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] monitoringBillingItems;

    /**
     * The server object linked to this billing item; if that server links back to this item,
     * comparing or hashing it re-enters this class's equals or hashCode, and the in-progress flags
     * stop the loop.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Server resource;

    /**
     * The no-argument constructor leaves every field declared here null and relies on the
     * superclass no-argument constructor for inherited state; a caller that wants defaults fills
     * them in afterwards through the setters.
     */
    public SoftLayer_Billing_Item_Hardware() {
    }

    /**
     * Parameters are positional: the first block must be in exactly the order the superclass
     * constructor declares them, and the last eighteen feed this class's fields; many share a
     * type, so a swap of two same-typed arguments compiles but stores values in the wrong fields.
     */
    public SoftLayer_Billing_Item_Hardware(
           Integer allowCancellationFlag,
           String associatedBillingItemId,
           java.util.Calendar cancellationDate,
           String categoryCode,
           java.util.Calendar createDate,
           String currentHourlyCharge,
           java.util.Calendar cycleStartDate,
           String description,
           String domainName,
           String hostName,
           java.math.BigDecimal hourlyRecurringFee,
           String hoursUsed,
           Integer id,
           java.math.BigDecimal laborFee,
           java.math.BigDecimal laborFeeTaxRate,
           java.util.Calendar lastBillDate,
           java.util.Calendar modifyDate,
           java.util.Calendar nextBillDate,
           String notes,
           java.math.BigDecimal oneTimeFee,
           java.math.BigDecimal oneTimeFeeTaxRate,
           Integer orderItemId,
           Integer parentId,
           java.math.BigDecimal recurringFee,
           java.math.BigDecimal recurringFeeTaxRate,
           Integer recurringMonths,
           Integer serviceProviderId,
           java.math.BigDecimal setupFee,
           java.math.BigDecimal setupFeeTaxRate,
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreement,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreementFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedChildren,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeBundledItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeChildren,
           Boolean activeFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolBundledItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item associatedBillingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedChildren,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedParent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] billableChildren,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bundledItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] canceledChildren,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Reason cancellationReason,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] children,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] childrenWithActiveAgreement,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] downgradeItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] filteredNextInvoiceChildren,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item invoiceItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nextInvoiceChildren,
           Float nextInvoiceTotalOneTimeAmount,
           Float nextInvoiceTotalOneTimeTaxAmount,
           Float nextInvoiceTotalRecurringAmount,
           Float nextInvoiceTotalRecurringTaxAmount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item orderItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location originalLocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item parent,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem,
           Boolean pendingCancellationFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item pendingOrderItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description softwareDescription,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item upgradeItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems,
           Integer resourceTableId,
           Long billingCycleBandwidthUsageCount,
           Long billingCyclePrivateBandwidthUsageCount,
           Long billingCyclePublicBandwidthUsageCount,
           Long monitoringBillingItemCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage,
           java.math.BigDecimal billingCyclePrivateUsageIn,
           java.math.BigDecimal billingCyclePrivateUsageOut,
           Integer billingCyclePrivateUsageTotal,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage,
           java.math.BigDecimal billingCyclePublicUsageIn,
           java.math.BigDecimal billingCyclePublicUsageOut,
           Integer billingCyclePublicUsageTotal,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Storage lockboxNetworkStorage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] monitoringBillingItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Server resource) {
        // The super call must come first in a Java constructor, so inherited fields are set before
        // any field of this class; the argument order here mirrors the superclass parameter list
        // one for one.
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
        // From here on each parameter is stored unchanged, with no null check, copy or range
        // check, so a null, negative or zero argument is kept exactly as given.
        this.resourceTableId = resourceTableId;
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
        this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
        this.billingCyclePublicBandwidthUsageCount = billingCyclePublicBandwidthUsageCount;
        this.monitoringBillingItemCount = monitoringBillingItemCount;
        this.bandwidthAllocation = bandwidthAllocation;
        // The three usage arrays and monitoringBillingItems are stored as the caller's own array
        // objects, so the caller and this instance share them.
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
        this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
        this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
        this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
        this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
        this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
        this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
        this.lockboxNetworkStorage = lockboxNetworkStorage;
        // No defensive copy is made; passing the same array to two instances makes their array
        // fields refer to one object, and a change through either is seen by both.
        this.monitoringBillingItems = monitoringBillingItems;
        this.resource = resource;
    }


    /**
     * Gets the resourceTableId value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return resourceTableId
     */
    public Integer getResourceTableId() {
        // Returns the stored value directly, which may be null when neither the constructor nor
        // the setter supplied one.
        return resourceTableId;
    }


    /**
     * Sets the resourceTableId value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param resourceTableId
     */
    public void setResourceTableId(Integer resourceTableId) {
        // Accepts null, which resets the field to "not supplied"; the field then takes part in
        // equals only as a null-to-null match and adds nothing in hashCode.
        this.resourceTableId = resourceTableId;
    }


    /**
     * Gets the billingCycleBandwidthUsageCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCycleBandwidthUsageCount
     */
    public Long getBillingCycleBandwidthUsageCount() {
        // Returns the stored count unchanged; it is not recomputed from
        // billingCycleBandwidthUsage, so the two can disagree.
        return billingCycleBandwidthUsageCount;
    }


    /**
     * Sets the billingCycleBandwidthUsageCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCycleBandwidthUsageCount
     */
    public void setBillingCycleBandwidthUsageCount(Long billingCycleBandwidthUsageCount) {
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
    }


    /**
     * Gets the billingCyclePrivateBandwidthUsageCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePrivateBandwidthUsageCount
     */
    public Long getBillingCyclePrivateBandwidthUsageCount() {
        return billingCyclePrivateBandwidthUsageCount;
    }


    /**
     * Sets the billingCyclePrivateBandwidthUsageCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePrivateBandwidthUsageCount
     */
    public void setBillingCyclePrivateBandwidthUsageCount(Long billingCyclePrivateBandwidthUsageCount) {
        this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
    }


    /**
     * Gets the billingCyclePublicBandwidthUsageCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePublicBandwidthUsageCount
     */
    public Long getBillingCyclePublicBandwidthUsageCount() {
        return billingCyclePublicBandwidthUsageCount;
    }


    /**
     * Sets the billingCyclePublicBandwidthUsageCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePublicBandwidthUsageCount
     */
    public void setBillingCyclePublicBandwidthUsageCount(Long billingCyclePublicBandwidthUsageCount) {
        this.billingCyclePublicBandwidthUsageCount = billingCyclePublicBandwidthUsageCount;
    }


    /**
     * Gets the monitoringBillingItemCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return monitoringBillingItemCount
     */
    public Long getMonitoringBillingItemCount() {
        // Returns whatever count was last stored, independent of the current length of
        // monitoringBillingItems.
        return monitoringBillingItemCount;
    }


    /**
     * Sets the monitoringBillingItemCount value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param monitoringBillingItemCount
     */
    public void setMonitoringBillingItemCount(Long monitoringBillingItemCount) {
        this.monitoringBillingItemCount = monitoringBillingItemCount;
    }


    /**
     * Gets the bandwidthAllocation value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return bandwidthAllocation
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation getBandwidthAllocation() {
        // The same allocation object is returned, not a copy, so changes made through it are seen
        // by this item's equals and hashCode.
        return bandwidthAllocation;
    }


    /**
     * Sets the bandwidthAllocation value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param bandwidthAllocation
     */
    public void setBandwidthAllocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation) {
        this.bandwidthAllocation = bandwidthAllocation;
    }


    /**
     * Gets the billingCycleBandwidthUsage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCycleBandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() {
        // Hands back the internal array itself; writing an element through the returned array
        // changes this object without calling the setter.
        return billingCycleBandwidthUsage;
    }


    /**
     * Sets the billingCycleBandwidthUsage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCycleBandwidthUsage
     */
    public void setBillingCycleBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage) {
        // Replacing the array with null or with an empty array gives different equality: equals
        // treats null and an empty array as different, while both add nothing to hashCode.
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
    }


    /**
     * Gets the billingCyclePrivateBandwidthUsage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePrivateBandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePrivateBandwidthUsage() {
        return billingCyclePrivateBandwidthUsage;
    }


    /**
     * Sets the billingCyclePrivateBandwidthUsage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePrivateBandwidthUsage
     */
    public void setBillingCyclePrivateBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage) {
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
    }


    /**
     * Gets the billingCyclePrivateUsageIn value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePrivateUsageIn
     */
    public java.math.BigDecimal getBillingCyclePrivateUsageIn() {
        // The value keeps whatever scale it was built with; callers comparing amounts numerically
        // should use compareTo, because equals in this class goes through BigDecimal.equals.
        return billingCyclePrivateUsageIn;
    }


    /**
     * Sets the billingCyclePrivateUsageIn value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePrivateUsageIn
     */
    public void setBillingCyclePrivateUsageIn(java.math.BigDecimal billingCyclePrivateUsageIn) {
        this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
    }


    /**
     * Gets the billingCyclePrivateUsageOut value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePrivateUsageOut
     */
    public java.math.BigDecimal getBillingCyclePrivateUsageOut() {
        return billingCyclePrivateUsageOut;
    }


    /**
     * Sets the billingCyclePrivateUsageOut value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePrivateUsageOut
     */
    public void setBillingCyclePrivateUsageOut(java.math.BigDecimal billingCyclePrivateUsageOut) {
        this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
    }


    /**
     * Gets the billingCyclePrivateUsageTotal value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePrivateUsageTotal
     */
    public Integer getBillingCyclePrivateUsageTotal() {
        // Integer total stored as given; nothing here derives it from billingCyclePrivateUsageIn
        // or billingCyclePrivateUsageOut.
        return billingCyclePrivateUsageTotal;
    }


    /**
     * Sets the billingCyclePrivateUsageTotal value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePrivateUsageTotal
     */
    public void setBillingCyclePrivateUsageTotal(Integer billingCyclePrivateUsageTotal) {
        this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
    }


    /**
     * Gets the billingCyclePublicBandwidthUsage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePublicBandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePublicBandwidthUsage() {
        return billingCyclePublicBandwidthUsage;
    }


    /**
     * Sets the billingCyclePublicBandwidthUsage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePublicBandwidthUsage
     */
    public void setBillingCyclePublicBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage) {
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
    }


    /**
     * Gets the billingCyclePublicUsageIn value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePublicUsageIn
     */
    public java.math.BigDecimal getBillingCyclePublicUsageIn() {
        return billingCyclePublicUsageIn;
    }


    /**
     * Sets the billingCyclePublicUsageIn value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePublicUsageIn
     */
    public void setBillingCyclePublicUsageIn(java.math.BigDecimal billingCyclePublicUsageIn) {
        this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
    }


    /**
     * Gets the billingCyclePublicUsageOut value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePublicUsageOut
     */
    public java.math.BigDecimal getBillingCyclePublicUsageOut() {
        return billingCyclePublicUsageOut;
    }


    /**
     * Sets the billingCyclePublicUsageOut value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePublicUsageOut
     */
    public void setBillingCyclePublicUsageOut(java.math.BigDecimal billingCyclePublicUsageOut) {
        // No rounding or scale adjustment happens here; the value stored is the value later
        // compared and hashed.
        this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
    }


    /**
     * Gets the billingCyclePublicUsageTotal value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return billingCyclePublicUsageTotal
     */
    public Integer getBillingCyclePublicUsageTotal() {
        return billingCyclePublicUsageTotal;
    }


    /**
     * Sets the billingCyclePublicUsageTotal value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param billingCyclePublicUsageTotal
     */
    public void setBillingCyclePublicUsageTotal(Integer billingCyclePublicUsageTotal) {
        this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
    }


    /**
     * Gets the lockboxNetworkStorage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return lockboxNetworkStorage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Storage getLockboxNetworkStorage() {
        return lockboxNetworkStorage;
    }


    /**
     * Sets the lockboxNetworkStorage value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param lockboxNetworkStorage
     */
    public void setLockboxNetworkStorage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Storage lockboxNetworkStorage) {
        this.lockboxNetworkStorage = lockboxNetworkStorage;
    }


    /**
     * Gets the monitoringBillingItems value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return monitoringBillingItems
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] getMonitoringBillingItems() {
        // Returns the shared array, which may hold nulls; hashCode skips null elements, and
        // Arrays.equals matches a null element only with a null at the same index.
        return monitoringBillingItems;
    }


    /**
     * Sets the monitoringBillingItems value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param monitoringBillingItems
     */
    public void setMonitoringBillingItems(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] monitoringBillingItems) {
        // Stores the array without checking element types beyond the declared
        // SoftLayer_Billing_Item, so nested hardware items may appear.
        this.monitoringBillingItems = monitoringBillingItems;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Server getResource() {
        // Returns the linked server object itself; its equals and hashCode are called from this
        // class's equals and hashCode.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Hardware.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Server resource) {
        // Linking a server that refers back to this item creates the cycle that the __equalsCalc
        // and __hashCodeCalc flags are there to break.
        this.resource = resource;
    }

    /**
     * Holds the object this instance is currently being compared with while equals runs, and null
     * otherwise; a non-null value marks that a comparison is already in progress.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance so that the in-progress marker is used by one thread at a
     * time: a nested call on the same thread re-enters the monitor and sees the marker, while
     * another thread waits until the outer comparison finishes.
     */
    public synchronized boolean equals(Object obj) {
        // A null argument is rejected before the marker is touched, so it never leaves the guard
        // state changed.
        if (obj == null) return false;
        // An identity match returns true at once, skipping both the superclass comparison and the
        // field checks.
        if (this == obj) return true;
        // Any subclass instance also passes this test; a value of any other type returns false
        // before the marker is set.
        if (!(obj instanceof SoftLayer_Billing_Item_Hardware)) return false;
        SoftLayer_Billing_Item_Hardware other = (SoftLayer_Billing_Item_Hardware) obj;
        // A non-null marker means this call re-entered itself through linked objects. It then
        // answers true only when asked about the same object as the outer call: a.equals(b) that
        // reaches a.equals(b) again returns true because b == b, while a nested a.equals(c)
        // returns false, so the recursion stops either way.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker is set before any field is compared, because comparing resource,
        // lockboxNetworkStorage or array elements can lead back here.
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first and && stops at the first false, so when inherited fields differ
        // none of the fields below are read. Each object clause passes when both are null or when
        // this one is non-null and equals the other's, so a null here against a non-null there
        // fails. Arrays go through Arrays.equals: same length and equal elements in the same
        // order, so [x, y] and [y, x] are unequal.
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
            ((this.lockboxNetworkStorage==null && other.getLockboxNetworkStorage()==null) || 
             (this.lockboxNetworkStorage!=null &&
              this.lockboxNetworkStorage.equals(other.getLockboxNetworkStorage()))) &&
            ((this.monitoringBillingItems==null && other.getMonitoringBillingItems()==null) || 
             (this.monitoringBillingItems!=null &&
              java.util.Arrays.equals(this.monitoringBillingItems, other.getMonitoringBillingItems()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Clearing the marker puts the instance back in its idle state, so the next top-level call
        // compares fields instead of taking the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a nested call that finds it set
     * returns at once instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals: the flag is shared per instance, and the lock
     * keeps another thread from seeing it set mid-calculation and wrongly returning 0.
     */
    public synchronized int hashCode() {
        // A re-entrant call reached through a cycle adds 0 to the outer sum instead of recursing,
        // so hashing a graph that links back to this item still finishes.
        if (__hashCodeCalc) {
            return 0;
        }
        // The flag is raised before the superclass and field hashes run, since those calls can
        // reach this object again.
        __hashCodeCalc = true;
        // Starts from the inherited hash and then adds field hashes; plain int addition wraps on
        // overflow, which only changes the value and never throws.
        int _hashCode = super.hashCode();
        // Null fields are skipped, so a null field and a field whose hash is 0 give the same sum;
        // that is allowed, because equal hashes need not mean equal objects.
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getBillingCycleBandwidthUsageCount() != null) {
            // Long.hashCode folds the high 32 bits into the low ones, so a count of 7 adds 7; with
            // resourceTableId 5 the running total grows by 5 + 7 = 12 over the superclass value.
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
        // Each array element's hash is added, so element order does not change the result: [x, y]
        // and [y, x] hash alike though equals calls them unequal, which still keeps equal objects
        // with equal hashes.
        if (getBillingCycleBandwidthUsage() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBillingCycleBandwidthUsage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBillingCycleBandwidthUsage(), i);
                // Null elements and elements that are themselves arrays add nothing; an empty
                // array adds nothing either, so null, empty and all-null arrays give the same
                // contribution.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    // The element's own hashCode is used, so an element that links back to this
                    // item re-enters here and hits the flag check above, adding 0 for that path.
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getBillingCyclePrivateBandwidthUsage() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBillingCyclePrivateBandwidthUsage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBillingCyclePrivateBandwidthUsage(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // BigDecimal.hashCode depends on scale as well as value, matching BigDecimal.equals, so
        // 1.0 and 1.00 usually hash differently and never compare equal.
        if (getBillingCyclePrivateUsageIn() != null) {
            _hashCode += getBillingCyclePrivateUsageIn().hashCode();
        }
        if (getBillingCyclePrivateUsageOut() != null) {
            _hashCode += getBillingCyclePrivateUsageOut().hashCode();
        }
        if (getBillingCyclePrivateUsageTotal() != null) {
            _hashCode += getBillingCyclePrivateUsageTotal().hashCode();
        }
        if (getBillingCyclePublicBandwidthUsage() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBillingCyclePublicBandwidthUsage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBillingCyclePublicBandwidthUsage(), i);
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
        if (getLockboxNetworkStorage() != null) {
            _hashCode += getLockboxNetworkStorage().hashCode();
        }
        // Summed the same way as the usage arrays; an element that is a hardware billing item can
        // lead back to this instance, and the flag returns 0 for that nested call.
        if (getMonitoringBillingItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getMonitoringBillingItems());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getMonitoringBillingItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The server's hashCode is added last; if that server hashes this item again, the nested
        // call returns 0 because the flag is still set.
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Lowering the flag lets the next top-level call compute the full sum instead of returning
        // 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
