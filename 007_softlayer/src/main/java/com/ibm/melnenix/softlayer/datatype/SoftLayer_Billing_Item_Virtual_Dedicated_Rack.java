/*
 * Holds one billing item record that adds, on top of everything inherited from
 * SoftLayer_Billing_Item, billing-cycle bandwidth counts, arrays of
 * SoftLayer_Network_Bandwidth_Usage entries, inbound and outbound amounts, totals, and a
 * SoftLayer_Network_Bandwidth_Version1_Allotment reference. Values arrive either through the full
 * constructor, which hands the inherited arguments to the superclass and stores the last thirteen
 * itself, or through the no-argument constructor followed by the setters. Equality and hashing
 * apply these thirteen fields on top of the superclass result. Both methods are synchronized and
 * use per-instance flags, so a comparison or hash that loops back into the same object through a
 * cycle of references stops instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Because the class extends SoftLayer_Billing_Item, every inherited field and accessor is
 * available on it, and the superclass equals and hashCode are folded into the versions below. An
 * instance therefore equals another only when both the inherited state and the thirteen fields
 * declared here match.
 */
public class SoftLayer_Billing_Item_Virtual_Dedicated_Rack extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item implements java.io.Serializable {

    /**
     * A fixed serialVersionUID lets a stream written by one build be read by another as long as
     * this value stays the same. Changing it makes instances serialized earlier fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3642339686842584556L;

    /**
     * Leaves the thirteen fields declared here null, so callers fill them through the setters. A
     * null field counts as matching another null in equals and adds nothing in hashCode, so a
     * freshly built instance is still fully usable in comparisons.
     */
    public SoftLayer_Billing_Item_Virtual_Dedicated_Rack() {}

    /**
     * Full / detail constructor
     */
    public SoftLayer_Billing_Item_Virtual_Dedicated_Rack(
        java.lang.Integer allowCancellationFlag,
        java.lang.String associatedBillingItemId,
        java.util.Calendar cancellationDate,
        java.lang.String categoryCode,
        java.util.Calendar createDate,
        java.lang.String currentHourlyCharge,
        java.util.Calendar cycleStartDate,
        java.lang.String description,
        java.lang.String domainName,
        java.lang.String hostName,
        java.math.BigDecimal hourlyRecurringFee,
        java.lang.String hoursUsed,
        java.lang.Integer id,
        java.math.BigDecimal laborFee,
        java.math.BigDecimal laborFeeTaxRate,
        java.util.Calendar lastBillDate,
        java.util.Calendar modifyDate,
        java.util.Calendar nextBillDate,
        java.lang.String notes,
        java.math.BigDecimal oneTimeFee,
        java.math.BigDecimal oneTimeFeeTaxRate,
        java.lang.Integer orderItemId,
        java.lang.Integer parentId,
        java.math.BigDecimal recurringFee,
        java.math.BigDecimal recurringFeeTaxRate,
        java.lang.Integer recurringMonths,
        java.lang.Integer serviceProviderId,
        java.math.BigDecimal setupFee,
        java.math.BigDecimal setupFeeTaxRate,
        java.lang.Long activeAssociatedChildrenCount,
        java.lang.Long activeAssociatedGuestDiskBillingItemCount,
        java.lang.Long activeBundledItemCount,
        java.lang.Long activeChildrenCount,
        java.lang.Long activeSparePoolAssociatedGuestDiskBillingItemCount,
        java.lang.Long activeSparePoolBundledItemCount,
        java.lang.Long associatedBillingItemHistoryCount,
        java.lang.Long associatedChildrenCount,
        java.lang.Long associatedParentCount,
        java.lang.Long billableChildrenCount,
        java.lang.Long bundleItemCount,
        java.lang.Long bundledItemCount,
        java.lang.Long canceledChildrenCount,
        java.lang.Long childrenCount,
        java.lang.Long childrenWithActiveAgreementCount,
        java.lang.Long downgradeItemCount,
        java.lang.Long filteredNextInvoiceChildrenCount,
        java.lang.Long invoiceItemCount,
        java.lang.Long nextInvoiceChildrenCount,
        java.lang.Long nonZeroNextInvoiceChildrenCount,
        java.lang.Long upgradeItemCount,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreement,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreementFlag,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedChildren,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeBundledItems,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeChildren,
        java.lang.Boolean activeFlag,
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
        java.lang.Float nextInvoiceTotalOneTimeAmount,
        java.lang.Float nextInvoiceTotalOneTimeTaxAmount,
        java.lang.Float nextInvoiceTotalRecurringAmount,
        java.lang.Float nextInvoiceTotalRecurringTaxAmount,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item orderItem,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Location originalLocation,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item parent,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem,
        java.lang.Boolean pendingCancellationFlag,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item pendingOrderItem,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description softwareDescription,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item upgradeItem,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems,
        java.lang.Long billingCycleBandwidthUsageCount,
        java.lang.Long billingCyclePrivateBandwidthUsageCount,
        java.lang.Long billingCyclePublicBandwidthUsageCount,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage,
        java.math.BigDecimal billingCyclePrivateUsageIn,
        java.math.BigDecimal billingCyclePrivateUsageOut,
        java.lang.Integer billingCyclePrivateUsageTotal,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage,
        java.math.BigDecimal billingCyclePublicUsageIn,
        java.math.BigDecimal billingCyclePublicUsageOut,
        java.lang.Integer billingCyclePublicUsageTotal,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment resource) {
        // The arguments must follow the superclass constructor's parameter order exactly. Many
        // neighbouring parameters share a type, such as the run of Long counts and the run of
        // SoftLayer_Billing_Item arrays, so swapping two of them still compiles but silently
        // stores values in the wrong inherited fields.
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
        // Only the last thirteen constructor parameters belong to this class. They are assigned
        // after super returns because Java requires the superclass constructor call to come first.
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
        this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
        this.billingCyclePublicBandwidthUsageCount = billingCyclePublicBandwidthUsageCount;
        // The three usage arrays are stored by reference, not copied. A caller that later writes
        // into the array it passed also changes what equals and hashCode see on this object.
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
        // The BigDecimal amounts are kept exactly as given, scale included. That matters later,
        // because BigDecimal.equals treats 1.0 and 1.00 as different values.
        this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
        this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
        this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
        this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
        this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
        this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
        // The allotment is kept as a single reference. equals compares it with its own equals
        // method, and hashCode adds its hash only when it is non-null.
        this.resource = resource;
    }


    /**
     * Gets the billingCycleBandwidthUsageCount value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCycleBandwidthUsageCount
     */
    public java.lang.Long getBillingCycleBandwidthUsageCount() {
        // Returns the stored Long unchanged, possibly null. equals on another instance reads this
        // field through this getter rather than the field, so an override of the getter changes
        // how that comparison behaves.
        return billingCycleBandwidthUsageCount;
    }


    /**
     * Sets the billingCycleBandwidthUsageCount value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCycleBandwidthUsageCount
     */
    public void setBillingCycleBandwidthUsageCount(java.lang.Long billingCycleBandwidthUsageCount) {
        // Null is accepted and puts the field back in its unset state. Changing the value after
        // the object has been placed in a hash-based collection changes its hashCode, so it may no
        // longer be found there.
        this.billingCycleBandwidthUsageCount = billingCycleBandwidthUsageCount;
    }


    /**
     * Gets the billingCyclePrivateBandwidthUsageCount value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePrivateBandwidthUsageCount
     */
    public java.lang.Long getBillingCyclePrivateBandwidthUsageCount() {
        // Like the other count getters, this one returns the wrapper object and not a primitive,
        // so a caller that unboxes a null result gets a NullPointerException.
        return billingCyclePrivateBandwidthUsageCount;
    }


    /**
     * Sets the billingCyclePrivateBandwidthUsageCount value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePrivateBandwidthUsageCount
     */
    public void setBillingCyclePrivateBandwidthUsageCount(java.lang.Long billingCyclePrivateBandwidthUsageCount) {
        // Stores the reference directly with no range check, so a negative or null count is kept
        // as given.
        this.billingCyclePrivateBandwidthUsageCount = billingCyclePrivateBandwidthUsageCount;
    }


    /**
     * Gets the billingCyclePublicBandwidthUsageCount value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePublicBandwidthUsageCount
     */
    public java.lang.Long getBillingCyclePublicBandwidthUsageCount() {
        // Read by hashCode through this getter, so a subclass override also changes the hash this
        // class computes.
        return billingCyclePublicBandwidthUsageCount;
    }


    /**
     * Sets the billingCyclePublicBandwidthUsageCount value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePublicBandwidthUsageCount
     */
    public void setBillingCyclePublicBandwidthUsageCount(java.lang.Long billingCyclePublicBandwidthUsageCount) {
        // Stores the value without validation. Equality with another instance then depends on
        // Long.equals, which treats two separately boxed Longs of the same value as equal.
        this.billingCyclePublicBandwidthUsageCount = billingCyclePublicBandwidthUsageCount;
    }


    /**
     * Gets the billingCycleBandwidthUsage value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCycleBandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] getBillingCycleBandwidthUsage() {
        // Returns the internal array itself, not a copy. Writing into its elements changes this
        // object's equality and hash without going through a setter.
        return billingCycleBandwidthUsage;
    }


    /**
     * Sets the billingCycleBandwidthUsage value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCycleBandwidthUsage
     */
    public void setBillingCycleBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage) {
        // The array is kept by reference. Passing an empty array differs from passing null,
        // because equals treats null and a zero-length array as unequal.
        this.billingCycleBandwidthUsage = billingCycleBandwidthUsage;
    }


    /**
     * Gets the billingCyclePrivateBandwidthUsage value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePrivateBandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePrivateBandwidthUsage() {
        // equals calls this getter on the other instance and compares the result element by
        // element with java.util.Arrays.equals.
        return billingCyclePrivateBandwidthUsage;
    }


    /**
     * Sets the billingCyclePrivateBandwidthUsage value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePrivateBandwidthUsage
     */
    public void setBillingCyclePrivateBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage) {
        // Kept by reference, as with the other array setters. A null element inside the array is
        // allowed, and hashCode skips it.
        this.billingCyclePrivateBandwidthUsage = billingCyclePrivateBandwidthUsage;
    }


    /**
     * Gets the billingCyclePrivateUsageIn value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePrivateUsageIn
     */
    public java.math.BigDecimal getBillingCyclePrivateUsageIn() {
        // BigDecimal.equals compares scale as well as value, so 1.0 here and 1.00 on another
        // instance make the two objects unequal, and their hash codes also differ.
        return billingCyclePrivateUsageIn;
    }


    /**
     * Sets the billingCyclePrivateUsageIn value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePrivateUsageIn
     */
    public void setBillingCyclePrivateUsageIn(java.math.BigDecimal billingCyclePrivateUsageIn) {
        // Stores the amount as given. To make two instances compare equal by value, both amounts
        // must carry the same scale.
        this.billingCyclePrivateUsageIn = billingCyclePrivateUsageIn;
    }


    /**
     * Gets the billingCyclePrivateUsageOut value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePrivateUsageOut
     */
    public java.math.BigDecimal getBillingCyclePrivateUsageOut() {
        return billingCyclePrivateUsageOut;
    }


    /**
     * Sets the billingCyclePrivateUsageOut value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePrivateUsageOut
     */
    public void setBillingCyclePrivateUsageOut(java.math.BigDecimal billingCyclePrivateUsageOut) {
        this.billingCyclePrivateUsageOut = billingCyclePrivateUsageOut;
    }


    /**
     * Gets the billingCyclePrivateUsageTotal value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePrivateUsageTotal
     */
    public java.lang.Integer getBillingCyclePrivateUsageTotal() {
        // Returns an Integer, which may be null, while the in and out amounts beside it are
        // BigDecimal. Nothing in this class computes this total from those amounts or checks that
        // it matches them.
        return billingCyclePrivateUsageTotal;
    }


    /**
     * Sets the billingCyclePrivateUsageTotal value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePrivateUsageTotal
     */
    public void setBillingCyclePrivateUsageTotal(java.lang.Integer billingCyclePrivateUsageTotal) {
        // Stored without any check against the in and out amounts. The total and its parts are
        // compared and hashed independently.
        this.billingCyclePrivateUsageTotal = billingCyclePrivateUsageTotal;
    }


    /**
     * Gets the billingCyclePublicBandwidthUsage value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePublicBandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] getBillingCyclePublicBandwidthUsage() {
        // Returns the live array, as the other usage getters do, so its contents are shared with
        // the caller.
        return billingCyclePublicBandwidthUsage;
    }


    /**
     * Sets the billingCyclePublicBandwidthUsage value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePublicBandwidthUsage
     */
    public void setBillingCyclePublicBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage) {
        // Kept by reference. hashCode later walks this array with java.lang.reflect.Array, adding
        // each non-null, non-array element's hash.
        this.billingCyclePublicBandwidthUsage = billingCyclePublicBandwidthUsage;
    }


    /**
     * Gets the billingCyclePublicUsageIn value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePublicUsageIn
     */
    public java.math.BigDecimal getBillingCyclePublicUsageIn() {
        // Compared with BigDecimal.equals, so scale counts as well as numeric value.
        return billingCyclePublicUsageIn;
    }


    /**
     * Sets the billingCyclePublicUsageIn value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePublicUsageIn
     */
    public void setBillingCyclePublicUsageIn(java.math.BigDecimal billingCyclePublicUsageIn) {
        this.billingCyclePublicUsageIn = billingCyclePublicUsageIn;
    }


    /**
     * Gets the billingCyclePublicUsageOut value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePublicUsageOut
     */
    public java.math.BigDecimal getBillingCyclePublicUsageOut() {
        // Returns the stored reference, possibly null, without copying it.
        return billingCyclePublicUsageOut;
    }


    /**
     * Sets the billingCyclePublicUsageOut value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePublicUsageOut
     */
    public void setBillingCyclePublicUsageOut(java.math.BigDecimal billingCyclePublicUsageOut) {
        this.billingCyclePublicUsageOut = billingCyclePublicUsageOut;
    }


    /**
     * Gets the billingCyclePublicUsageTotal value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return billingCyclePublicUsageTotal
     */
    public java.lang.Integer getBillingCyclePublicUsageTotal() {
        // Like the private total, this is an Integer that is compared and hashed on its own, with
        // no link to the in and out amounts.
        return billingCyclePublicUsageTotal;
    }


    /**
     * Sets the billingCyclePublicUsageTotal value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param billingCyclePublicUsageTotal
     */
    public void setBillingCyclePublicUsageTotal(java.lang.Integer billingCyclePublicUsageTotal) {
        this.billingCyclePublicUsageTotal = billingCyclePublicUsageTotal;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment getResource() {
        // equals on another instance reads the allotment through this getter and compares it with
        // the allotment class's own equals method.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Virtual_Dedicated_Rack.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment resource) {
        // Replacing the allotment changes both equality and hash. Null is allowed and matches only
        // another null.
        this.resource = resource;
    }

    /**
     * The first three fields are wrapper Longs, so null can stand for a value that was never set.
     * Each is compared with Long.equals and hashed with Long.hashCode.
     */
    private java.lang.Long billingCycleBandwidthUsageCount;
    private java.lang.Long billingCyclePrivateBandwidthUsageCount;
    private java.lang.Long billingCyclePublicBandwidthUsageCount;
    /**
     * The first usage array. Null differs from empty here, and equality is checked element by
     * element with Arrays.equals.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage;
    /**
     * In and out amounts are BigDecimal, so equals and hashCode both depend on scale as well as
     * value.
     */
    private java.math.BigDecimal billingCyclePrivateUsageIn;
    private java.math.BigDecimal billingCyclePrivateUsageOut;
    /**
     * An Integer total that sits alongside the BigDecimal amounts and is handled separately from
     * them in equals and hashCode.
     */
    private java.lang.Integer billingCyclePrivateUsageTotal;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage;
    private java.math.BigDecimal billingCyclePublicUsageIn;
    private java.math.BigDecimal billingCyclePublicUsageOut;
    private java.lang.Integer billingCyclePublicUsageTotal;
    /**
     * The only field declared here that holds a single non-array object from this package. Its
     * equals and hashCode are called directly.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment resource;

    /**
     * Holds the object this instance is currently being compared with, or null when no comparison
     * is in progress. It lets a comparison that loops back here through a reference cycle end
     * instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Returns true only if the superclass equals agrees and all thirteen fields match in turn. The
     * method is synchronized so that two threads comparing the same instance cannot overwrite each
     * other's __equalsCalc.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Null and identity are settled before any flag is touched, so these quick answers never
        // leave __equalsCalc set.
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof also accepts subclasses, so the field comparisons below run against any
        // object of this type or a subtype.
        if (!(obj instanceof SoftLayer_Billing_Item_Virtual_Dedicated_Rack)) return false;
        SoftLayer_Billing_Item_Virtual_Dedicated_Rack other = (SoftLayer_Billing_Item_Virtual_Dedicated_Rack) obj;
        // If a comparison is already in progress on this instance, the call is re-entrant.
        // Example: when A.equals(B) sets the flag to B and a nested field comparison calls
        // A.equals(B) again, this returns true; if it instead reaches A.equals(C), it returns
        // false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The flag is set before any field is compared, so the superclass and field equals calls
        // below already see that this comparison is in progress.
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first, and && stops at the first mismatch, so later fields are not
        // compared at all once an earlier one differs. Each field matches when both sides are
        // null, or when this side is non-null and its equals, or Arrays.equals for arrays, returns
        // true.
        _equals = super.equals(obj) && 
            ((this.billingCycleBandwidthUsageCount==null && other.getBillingCycleBandwidthUsageCount()==null) || 
             (this.billingCycleBandwidthUsageCount!=null &&
              this.billingCycleBandwidthUsageCount.equals(other.getBillingCycleBandwidthUsageCount()))) &&
            ((this.billingCyclePrivateBandwidthUsageCount==null && other.getBillingCyclePrivateBandwidthUsageCount()==null) || 
             (this.billingCyclePrivateBandwidthUsageCount!=null &&
              this.billingCyclePrivateBandwidthUsageCount.equals(other.getBillingCyclePrivateBandwidthUsageCount()))) &&
            ((this.billingCyclePublicBandwidthUsageCount==null && other.getBillingCyclePublicBandwidthUsageCount()==null) || 
             (this.billingCyclePublicBandwidthUsageCount!=null &&
              this.billingCyclePublicBandwidthUsageCount.equals(other.getBillingCyclePublicBandwidthUsageCount()))) &&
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
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Clearing the flag restores the idle state, so the next top-level equals call on this
        // instance compares fields again instead of answering from the old flag.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. It guards against a hash that reaches
     * this object again through a reference cycle.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Builds the hash by adding the superclass hash and the hash of each non-null field. Addition
     * does not depend on order, and int overflow simply wraps, so large sums stay valid results.
     */
    public synchronized int hashCode() {
        // A re-entrant call returns 0, so a cycle back into this object contributes nothing
        // instead of overflowing the stack. For example, if the allotment's hashCode reached back
        // here, that inner call would add 0.
        if (__hashCodeCalc) {
            return 0;
        }
        // The flag is set before the superclass hash is taken, so any loop back into this object
        // during that call is also cut off.
        __hashCodeCalc = true;
        // Starting from the superclass hash keeps the result consistent with equals, which also
        // requires super.equals to agree.
        int _hashCode = super.hashCode();
        // Null fields are skipped rather than counted as a fixed value, matching equals, where two
        // nulls are equal.
        if (getBillingCycleBandwidthUsageCount() != null) {
            _hashCode += getBillingCycleBandwidthUsageCount().hashCode();
        }
        if (getBillingCyclePrivateBandwidthUsageCount() != null) {
            _hashCode += getBillingCyclePrivateBandwidthUsageCount().hashCode();
        }
        if (getBillingCyclePublicBandwidthUsageCount() != null) {
            _hashCode += getBillingCyclePublicBandwidthUsageCount().hashCode();
        }
        // Each array adds the sum of its elements' hashes. Example: {u1, null, u2} adds
        // u1.hashCode() + u2.hashCode(), and {u2, u1} gives the same sum; equal arrays therefore
        // always hash alike, even though Arrays.equals would call these two different.
        if (getBillingCycleBandwidthUsage() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBillingCycleBandwidthUsage());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBillingCycleBandwidthUsage(), i);
                // Null elements are skipped, and elements that are themselves arrays are left out
                // because Object.hashCode on an array reflects identity, not contents.
                if (obj != null &&
                    !obj.getClass().isArray()) {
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
        // The BigDecimal hash depends on scale, just as its equals does, so 1.0 and 1.00 add
        // different amounts here.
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
        // The allotment's hash is added last. Any loop back into this instance through it meets
        // the guard above and adds 0.
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Resetting the flag lets the next top-level call compute the hash again instead of
        // returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
