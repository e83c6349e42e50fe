/*
 * A subtype of SoftLayer_Billing_Item that adds one field, resource, a
 * SoftLayer_Network_LoadBalancer_Global_Account reference that is set by the full constructor or
 * by setResource and read back through getResource. Equality and hashing extend the superclass
 * results with that field. equals requires both the superclass comparison and a null-tolerant
 * match on resource, and hashCode adds the resource hash to the superclass hash. Each method
 * guards against reference cycles with a per-instance marker that is set before the work and
 * cleared after it. Both are synchronized, so only the thread that set a marker can see it in
 * mid-computation.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Network_LoadBalancer_Global  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
	/**
	 * Java serialization checks this value on read. Because resource is part of the serialized
	 * state, a non-null resource must itself be serializable for writing this object to succeed.
	 */
	private static final long serialVersionUID = 2331533965109398206L;
	/**
	 * Null until set. equals and hashCode accept null here as an ordinary value rather than
	 * failing on it.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Account resource;

    /**
     * Leaves resource null and the inherited fields as the implicit superclass no-arg constructor
     * sets them; setResource can fill resource in later.
     */
    public SoftLayer_Billing_Item_Network_LoadBalancer_Global() {
    }

    /**
     * Same parameters as the superclass constructor with resource appended last. Neighbouring
     * parameters of the same type (Long counts, BigDecimal fees, SoftLayer_Billing_Item arrays)
     * can be swapped without a compile error, so argument order matters.
     */
    public SoftLayer_Billing_Item_Network_LoadBalancer_Global(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Account resource) {
        // Inherited fields are filled first, because Java requires the super call before any
        // assignment to this class's own field.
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
        // Stores the reference as given, not a copy. Later changes to that account object show up
        // through this item and change its equals and hashCode results.
        this.resource = resource;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Network_LoadBalancer_Global.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Account getResource() {
        // Returns the stored reference itself, so the caller shares the same account object with
        // this item.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Network_LoadBalancer_Global.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Account resource) {
        // Replacing resource changes this object's hash. An instance already held in a hash-based
        // collection will then no longer be found under its old hash.
        this.resource = resource;
    }

    // Guards against endless recursion when object graphs contain cycles
    private java.lang.Object __equalsCalc = null;
    /**
     * Returns true for the same reference and false for null or another type. Otherwise it returns
     * the superclass comparison combined with the resource comparison, both run while the re-entry
     * marker is set.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Billing_Item_Network_LoadBalancer_Global)) return false;
        // Cast up front so the resource test can read the other side through getResource. The cast
        // cannot fail, because instanceof has just passed.
        SoftLayer_Billing_Item_Network_LoadBalancer_Global other = (SoftLayer_Billing_Item_Network_LoadBalancer_Global) obj;
        // A non-null marker means this thread came back into equals on this object through a
        // reference cycle. The nested call answers true only for the same object as the outer
        // call, treating that pair as equal to stop the cycle, and false for any other object.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before either comparison, so that re-entry from the superclass comparison or
        // from resource.equals is caught.
        __equalsCalc = obj;
        boolean _equals;
        // Short-circuits, so resource is never compared when the superclass comparison fails. The
        // resource test is true when both sides are null, false when only one side is null, and
        // otherwise defers to resource.equals. For example, a null resource here against a
        // non-null one on the other side gives false without calling any equals.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so the next top-level comparison runs in full rather than by identity only.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while this thread is computing hashCode on this instance.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Sums the superclass hash and the resource hash. For example, a superclass hash of 100 and a
     * resource hash of 25 give 125, and a null resource leaves 100. The sum wraps on overflow, as
     * int addition does.
     */
    public synchronized int hashCode() {
        // A call re-entered through a reference cycle contributes 0 instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before the superclass hash and the resource hash are both computed, because either
        // one can lead back to this object.
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // A null resource adds nothing, which is consistent with equals treating two null
        // resources as equal.
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset so that later calls compute the real sum instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
