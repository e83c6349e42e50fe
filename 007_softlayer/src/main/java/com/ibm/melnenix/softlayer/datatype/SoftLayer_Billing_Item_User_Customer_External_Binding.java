/*
 * Holds one general billing item and adds a single field, resource, of type
 * SoftLayer_User_Customer_External_Binding. The no-argument constructor plus setResource and the
 * full constructor are the two ways to fill it; the full constructor passes all inherited values
 * up first and sets resource last. equals and hashCode extend the superclass versions with that
 * one field. Each guards against being called again on the same instance while it is still
 * running, so a reference cycle through resource ends. Both are synchronized on the instance, so
 * the guard fields are touched only while its lock is held.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_User_Customer_External_Binding extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
	/**
	 * Serialization version; if it changes, objects serialized with the earlier value can no
	 * longer be read back.
	 */
	private static final long serialVersionUID = 8323156907700204584L;

	/**
	 * May be null; equals pairs null only with null, and hashCode skips it when it is null.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding resource;

    /**
     * Leaves resource null and keeps whatever the superclass no-argument constructor gives the
     * inherited fields; callers then use the setters.
     */
    public SoftLayer_Billing_Item_User_Customer_External_Binding() {
    }

    /**
     * Every argument but the last goes straight to the superclass in the same position. Many
     * parameters share a type, so putting two of them in the wrong order is not caught when
     * compiling.
     */
    public SoftLayer_Billing_Item_User_Customer_External_Binding(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding resource) {
        // Must run first under Java's constructor rules; it receives all parameters except
        // resource, in the order they are declared.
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
        // Assigned after the superclass has been built; no copy is made and null is not rejected.
        this.resource = resource;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_User_Customer_External_Binding.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding getResource() {
        // Hands back the stored reference, or null if none was set.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_User_Customer_External_Binding.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_External_Binding resource) {
        // Replaces the reference, which also changes later equals and hashCode results; null is
        // allowed.
        this.resource = resource;
    }

    /**
     * Non-null only during an equals call on this instance, when it holds the object being
     * compared, so a nested call can recognise that it is part of the same comparison.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Checks in order: null, identity, type, re-entry. Then it compares the inherited state and
     * resource; both must match.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // A subclass instance passes this instanceof test, and any other type returns false before
        // the cast.
        if (!(obj instanceof SoftLayer_Billing_Item_User_Customer_External_Binding)) return false;
        SoftLayer_Billing_Item_User_Customer_External_Binding other = (SoftLayer_Billing_Item_User_Customer_External_Binding) obj;
        // When a comparison of resources leads back into this instance, the nested call returns
        // true only if it is about the same argument as the outer call, and false otherwise;
        // either way the recursion stops.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before any comparison so that every nested call back into this instance sees
        // it.
        __equalsCalc = obj;
        boolean _equals;
        // super.equals runs first, and resource is only compared when it passes. Two null
        // resources match; a null paired with a non-null fails; two non-null values are decided by
        // the resource type's own equals.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so that the next top-level call is not mistaken for a re-entrant one.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode is running on this instance, so a call that loops back to it can be
     * detected.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Returns the superclass hash plus the hash of resource when it is not null. For example, with
     * a superclass hash of 42 and a resource whose hash is 8, the result is 50. The int sum wraps
     * around on overflow without an error.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A call that loops back here returns 0 and so adds nothing to the outer sum.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Cleared so that later calls compute the full value again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
