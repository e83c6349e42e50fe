/*
 * Represents a workspace billing item that adds no data of its own to the inherited billing item
 * fields and can be serialized. The full constructor only forwards every argument, in order, to
 * the parent constructor. The no-argument constructor leaves all inherited fields null. Equality
 * narrows the parent's check to objects of this type, and hashing returns the parent's value. Each
 * is guarded by a per-instance flag that stops recursion when linked records lead back to this
 * object, and both are synchronized on the instance so the flag is not changed by another thread
 * mid-call.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Workspace
    extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item
    implements java.io.Serializable {
	/**
	 * A fixed serialization id keeps the stream form stable; a different value makes previously
	 * serialized instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -2365466904788572774L;

	/**
	 * All inherited fields stay null until setters or deserialization supply them.
	 */
	public SoftLayer_Billing_Item_Workspace() {
    }

    /**
     * Accepts exactly the parent's constructor parameters and nothing more, because this type
     * stores no extra state.
     */
    public SoftLayer_Billing_Item_Workspace(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems) {
        // The arguments must follow the parent's parameter order one for one; several runs of
        // same-typed parameters mean a swapped pair still compiles but lands in the wrong fields.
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
     * Non-null only while equals is in progress on this instance, which marks a re-entrant call
     * reached through linked records.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Objects not of this type are rejected here, so a plain billing item with identical field
        // values never equals a workspace item when this method is the one called.
        if (!(obj instanceof SoftLayer_Billing_Item_Workspace)) return false;
        // On re-entry the answer is identity with the object already being compared, so a cycle
        // that comes back to the same pair returns true without running the comparison again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker has to be set before super.equals, since that call walks the linked objects
        // that may lead back here.
        __equalsCalc = obj;
        boolean _equals;
        // With no fields of its own, the result is exactly the parent's field-by-field comparison
        // once the type check has passed.
        _equals = super.equals(obj);
        // Clearing the marker makes the next, separate comparison run in full instead of taking
        // the re-entry shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only during a hashCode call on this instance, so a nested call through a cycle can be
     * detected.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call returns 0, which keeps hashing of cyclic record graphs finite.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash equals the parent's value because this type adds no fields, which stays
        // consistent with equals delegating to the parent.
        int _hashCode = super.hashCode();
        // Resetting the flag lets the next independent call compute the full hash rather than
        // returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
