/*
 * Represents a colocation hardware billing item as a subclass of SoftLayer_Billing_Item_Hardware
 * that declares no fields of its own, so every value it carries lives in the superclass. The full
 * constructor hands each argument straight to the superclass constructor in the same order. The
 * no-argument constructor assigns nothing, so the object is filled in later. Equality and hashing
 * add only a type check and a per-instance recursion guard around the superclass versions, so the
 * result depends on whatever the superclass equals and hashCode decide. Both methods are
 * synchronized because their guard fields are mutable state shared by every caller of the same
 * instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Hardware_Colocation extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Hardware  implements java.io.Serializable {
    /**
     * Fixed identifier for Java serialization. A stream written with a different value fails to
     * deserialize with InvalidClassException, so the value must stay unchanged for as long as
     * previously serialized instances have to remain readable.
     */
    private static final long serialVersionUID = 6410250560831805220L;

    /**
     * Runs only the implicit superclass no-argument constructor and assigns nothing here, so the
     * object starts with whatever defaults the superclass sets and is populated afterwards.
     */
    public SoftLayer_Billing_Item_Hardware_Colocation() {
    }

    /**
     * Takes the complete set of billing-item and hardware-item values in the exact order the
     * superclass constructor expects. Many neighbouring parameters share a type: runs of Long
     * counts, runs of SoftLayer_Billing_Item arrays, and BigDecimal fee and tax-rate pairs.
     * Swapping two of them therefore still compiles but stores each value under the other's name.
     * Any change here must be mirrored in the super call below and in the superclass signature.
     */
    public SoftLayer_Billing_Item_Hardware_Colocation(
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
           java.lang.Integer resourceTableId,
           java.lang.Long billingCycleBandwidthUsageCount,
           java.lang.Long billingCyclePrivateBandwidthUsageCount,
           java.lang.Long billingCyclePublicBandwidthUsageCount,
           java.lang.Long monitoringBillingItemCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCycleBandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePrivateBandwidthUsage,
           java.math.BigDecimal billingCyclePrivateUsageIn,
           java.math.BigDecimal billingCyclePrivateUsageOut,
           java.lang.Integer billingCyclePrivateUsageTotal,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Usage[] billingCyclePublicBandwidthUsage,
           java.math.BigDecimal billingCyclePublicUsageIn,
           java.math.BigDecimal billingCyclePublicUsageOut,
           java.lang.Integer billingCyclePublicUsageTotal,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Storage lockboxNetworkStorage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] monitoringBillingItems,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Server resource) {
        // Forwards every argument positionally and unchanged. Because this class declares no
        // fields, the superclass constructor alone decides how each value is stored.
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
            upgradeItems,
            resourceTableId,
            billingCycleBandwidthUsageCount,
            billingCyclePrivateBandwidthUsageCount,
            billingCyclePublicBandwidthUsageCount,
            monitoringBillingItemCount,
            bandwidthAllocation,
            billingCycleBandwidthUsage,
            billingCyclePrivateBandwidthUsage,
            billingCyclePrivateUsageIn,
            billingCyclePrivateUsageOut,
            billingCyclePrivateUsageTotal,
            billingCyclePublicBandwidthUsage,
            billingCyclePublicUsageIn,
            billingCyclePublicUsageOut,
            billingCyclePublicUsageTotal,
            lockboxNetworkStorage,
            monitoringBillingItems,
            resource);
    }

    /**
     * Holds the object currently being compared while an equals call on this instance is in
     * progress, and null otherwise. It lets a nested equals call on the same instance, such as one
     * reached again through references back to this object, detect the recursion.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so the guard field serves one call at a time. Java monitors are reentrant, so a
     * nested call from the same thread still enters and sees the guard already set.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        // An object always equals itself, and returning here skips the guard entirely.
        if (this == obj) return true;
        // Rejects objects of any other class, including plain SoftLayer_Billing_Item_Hardware
        // instances, while an instance of a subclass of this class passes the test.
        if (!(obj instanceof SoftLayer_Billing_Item_Hardware_Colocation)) return false;
      
        // A non-null guard means this instance is already comparing something further up the call
        // stack. Instead of recursing again, the nested call answers true only when asked about
        // that very same object and false otherwise. For example, if comparing A with B reaches
        // A.equals(B) again, that inner call returns true at once.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before delegating so that any re-entry through super.equals reaches the check above.
        __equalsCalc = obj;
        boolean _equals;
        // All the comparison work is done by the superclass; the leading true does not change the
        // result.
        _equals = true && 
            super.equals(obj);
        // Cleared after the comparison so the next, independent equals call on this instance
        // starts unguarded.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance, so a nested call triggered by a
     * reference cycle can detect the recursion.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized for the same reason as equals. The flag is per-instance mutable state, and
     * reentrancy lets a nested call on the same thread see it.
     */
    public synchronized int hashCode() {
        // A nested call returns 0, so the cycle adds nothing to the outer hash instead of
        // recursing until the stack overflows.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result is exactly the superclass hash, matching equals, which also consults only
        // superclass state. The flag is raised before this call and lowered after it.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
