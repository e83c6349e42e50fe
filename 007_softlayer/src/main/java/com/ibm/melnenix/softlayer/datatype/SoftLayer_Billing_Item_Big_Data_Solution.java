/*
 * Represents one billing item of a particular kind as a serializable value that adds no state of
 * its own. Both constructors hand everything to SoftLayer_Billing_Item, and equals and hashCode
 * delegate to it. The two overrides share a per-instance pair of guard fields that are set before
 * delegating and cleared afterwards. If a comparison or hash reaches this same instance again
 * through its object references, the guard ends it at once instead of letting it recurse without
 * limit. Both overrides are synchronized on the instance, so the guards serve one call at a time.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Adds no properties of its own. All data lives in the inherited SoftLayer_Billing_Item state, and
 * this type differs only by its class identity, which the instanceof test in equals checks.
 */
public class SoftLayer_Billing_Item_Big_Data_Solution    extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
    /**
     * Fixed stream version identifier. Keeping it unchanged lets serialized instances be read back
     * after edits to this class; changing it makes older streams fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1646715856192637256L;

    /**
     * Sets nothing beyond what the superclass's no-argument constructor sets, for callers that
     * fill in properties one at a time afterwards.
     */
    public SoftLayer_Billing_Item_Big_Data_Solution() {
    }

    /**
     * Takes the full property list and forwards it unchanged. Many neighbouring parameters share a
     * type, such as laborFee and laborFeeTaxRate (both BigDecimal) or the long run of Long counts.
     * A call that swaps two of them still compiles and silently stores each value in the other's
     * property.
     */
    public SoftLayer_Billing_Item_Big_Data_Solution(
           java.lang.Integer allowCancellationFlag, java.lang.String associatedBillingItemId, java.util.Calendar cancellationDate, java.lang.String categoryCode, java.util.Calendar createDate, java.lang.String currentHourlyCharge, java.util.Calendar cycleStartDate, java.lang.String description, java.lang.String domainName, java.lang.String hostName, java.math.BigDecimal hourlyRecurringFee, java.lang.String hoursUsed, java.lang.Integer id, java.math.BigDecimal laborFee, java.math.BigDecimal laborFeeTaxRate, java.util.Calendar lastBillDate, java.util.Calendar modifyDate, java.util.Calendar nextBillDate, java.lang.String notes, java.math.BigDecimal oneTimeFee, java.math.BigDecimal oneTimeFeeTaxRate, java.lang.Integer orderItemId, java.lang.Integer parentId, java.math.BigDecimal recurringFee, java.math.BigDecimal recurringFeeTaxRate, java.lang.Integer recurringMonths, java.lang.Integer serviceProviderId, java.math.BigDecimal setupFee, java.math.BigDecimal setupFeeTaxRate, java.lang.Long activeAssociatedChildrenCount, java.lang.Long activeAssociatedGuestDiskBillingItemCount, java.lang.Long activeBundledItemCount, java.lang.Long activeChildrenCount, java.lang.Long activeSparePoolAssociatedGuestDiskBillingItemCount, java.lang.Long activeSparePoolBundledItemCount, java.lang.Long associatedBillingItemHistoryCount, java.lang.Long associatedChildrenCount, java.lang.Long associatedParentCount, java.lang.Long billableChildrenCount, java.lang.Long bundleItemCount, java.lang.Long bundledItemCount, java.lang.Long canceledChildrenCount, java.lang.Long childrenCount, java.lang.Long childrenWithActiveAgreementCount, java.lang.Long downgradeItemCount, java.lang.Long filteredNextInvoiceChildrenCount, java.lang.Long invoiceItemCount, java.lang.Long nextInvoiceChildrenCount, java.lang.Long nonZeroNextInvoiceChildrenCount, java.lang.Long upgradeItemCount, com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account, com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreement, com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Agreement activeAgreementFlag, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedChildren, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeBundledItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeChildren, java.lang.Boolean activeFlag, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] activeSparePoolBundledItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item associatedBillingItem, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedChildren, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] associatedParent, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] billableChildren, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Bundles[] bundleItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] bundledItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] canceledChildren, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Reason cancellationReason, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Category category, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] children, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] childrenWithActiveAgreement, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] downgradeItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] filteredNextInvoiceChildren, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item invoiceItem, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Invoice_Item[] invoiceItems, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item item, com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nextInvoiceChildren, java.lang.Float nextInvoiceTotalOneTimeAmount, java.lang.Float nextInvoiceTotalOneTimeTaxAmount, java.lang.Float nextInvoiceTotalRecurringAmount, java.lang.Float nextInvoiceTotalRecurringTaxAmount, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item orderItem, com.ibm.melnenix.softlayer.datatype.SoftLayer_Location originalLocation, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package _package, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item parent, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem, java.lang.Boolean pendingCancellationFlag, com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item pendingOrderItem, com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction provisionTransaction, com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Description softwareDescription, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item upgradeItem, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems) {
        // Arguments must stay in exactly the superclass constructor's order, since position alone
        // ties each value to its property. No argument is checked here, so nulls pass straight
        // through.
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
    }

    /**
     * Holds the object being compared against while equals runs, and null otherwise. A non-null
     * value marks a comparison already in progress on this instance.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so one thread at a time reads and writes the guard field. Java monitors are
     * re-entrant, so a nested call on the same thread still enters and sees the guard already set.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // An object of any other class, including a plain SoftLayer_Billing_Item, is unequal from
        // this side before any property is examined.
        if (!(obj instanceof SoftLayer_Billing_Item_Big_Data_Solution)) return false;
        // Re-entry case: if a.equals(b) is running and comparing inherited properties leads back
        // to a.equals(b), this returns true. A nested a.equals(c) returns false, and either way
        // the recursion stops.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Must be set before delegating, or the nested call above could not detect that it is
        // inside a comparison.
        __equalsCalc = obj;
        boolean _equals;
        // The inherited properties decide the result.
        _equals = super.equals(obj);
        // Cleared so the next top-level comparison does a real comparison instead of taking the
        // re-entry shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is computing, marking a hash already in progress on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call reached through this object's own references contributes 0 instead of
        // recursing, so a structure that refers back to this item still yields a finite hash.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is exactly the superclass's, which keeps it consistent with equals, since
        // equals also delegates its comparison there.
        int _hashCode = super.hashCode();
        // Reset so the next call computes a real hash rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
