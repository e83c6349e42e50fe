/*
 * Holds one billing item of the operating-system kind and adds two values of its own: an Integer
 * resourceTableId and a SoftLayer_Software_Component resource. An instance is filled in one of two
 * ways: the no-argument constructor followed by setters, or the full constructor, which passes
 * every inherited value to the superclass and then stores the two new ones. equals and hashCode
 * build on the superclass results and add the two fields. Each uses a per-instance flag to stop
 * re-entry, so a chain of objects that leads back to this one ends instead of recursing without
 * limit. Both methods are synchronized on the instance, so those flags are only read and written
 * while its lock is held.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem  implements java.io.Serializable {
	/**
	 * Fixed version number for Java serialization; if it changes, streams written with the old
	 * value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1638409729526080201L;

	/**
	 * May be null; equals treats two nulls as a match, and a null adds nothing to hashCode.
	 */
	private java.lang.Integer resourceTableId;

    /**
     * Compared through its own equals method, so how deep the comparison goes depends on that
     * type.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component resource;

    /**
     * Leaves resourceTableId and resource null, and the inherited fields keep whatever the
     * superclass no-argument constructor gives them; values are then set one by one through the
     * setters.
     */
    public SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat() {
    }

    /**
     * All arguments are positional and in exactly the order the superclass constructor declares
     * them, with the last two belonging to this class. Many neighbours share a type (the Long
     * counts, the SoftLayer_Billing_Item arrays, the Float totals), so swapping two of them still
     * compiles but puts the values in the wrong fields.
     */
    public SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component resource) {
        // Java requires this call to come first; it forwards every parameter except the last two,
        // unchanged and in declaration order.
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
        // The two own fields are stored only after the superclass has finished, as given, with no
        // check, so null is accepted.
        this.resourceTableId = resourceTableId;
        this.resource = resource;
    }


    /**
     * Gets the resourceTableId value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat.
     * 
     * @return resourceTableId
     */
    public java.lang.Integer getResourceTableId() {
        // Returns the stored value, which is null if nothing was set.
        return resourceTableId;
    }


    /**
     * Sets the resourceTableId value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat.
     * 
     * @param resourceTableId
     */
    public void setResourceTableId(java.lang.Integer resourceTableId) {
        // Accepts any value, including null, and immediately changes what equals and hashCode
        // compute.
        this.resourceTableId = resourceTableId;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component getResource() {
        // Returns the stored reference itself, so if that object is changed later, this instance's
        // equals and hashCode results change with it.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component resource) {
        // Keeps the given reference without copying it; null is allowed.
        this.resource = resource;
    }

    /**
     * Holds the argument of the equals call that is currently running on this instance and is null
     * at all other times. It lets a nested call, reached while the fields are being compared, tell
     * whether it is part of the same comparison.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Checks, in order: null, identity, type, re-entry. Then it compares the inherited state and
     * the two own fields. Because the check uses instanceof, a subclass instance can pass the type
     * test.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Anything that is not this type or a subclass of it is unequal, so the cast below cannot
        // fail.
        if (!(obj instanceof SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat)) return false;
        SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat other = (SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Redhat) obj;
        // Re-entry case: if a.equals(b) compares resources and that comparison calls a.equals(b)
        // again, the inner call finds b stored here and returns true, which leaves the decision to
        // the outer call. If the inner call is about some other object, it returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so that every nested call back into this instance sees
        // the comparison in progress.
        __equalsCalc = obj;
        boolean _equals;
        // Short-circuits from left to right, so the own fields are only checked once super.equals
        // has passed. For each field, null matches only null. For example, resourceTableId 5
        // against 5 matches through Integer.equals, while 5 against null fails because
        // Integer.equals(null) is false.
        _equals = super.equals(obj) && 
            ((this.resourceTableId==null && other.getResourceTableId()==null) || 
             (this.resourceTableId!=null &&
              this.resourceTableId.equals(other.getResourceTableId()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so that the next top-level call on this instance does a full comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; it marks a re-entrant call.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Starts from the superclass hash and adds the hash of each non-null own field. For example, a
     * superclass hash of 100, resourceTableId 7 (Integer hash 7) and a null resource give 107. The
     * addition is int arithmetic and wraps around silently on overflow.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A re-entrant call adds 0, so a chain that leads back to this object ends and adds
            // nothing more.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset so that later calls compute the full value again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
