/*
 * Extends the virtual operating system billing item with two extra properties, a resource table id
 * and a SoftLayer_Software_VirtualLicense resource. The full constructor sends all inherited
 * arguments to the parent constructor and then stores the two new values. equals and hashCode
 * first take the parent's result and then fold in the two fields, treating null as a value that
 * matches only null. Each method keeps its own re-entry guard, separate from the private guards in
 * the parent, and is synchronized so the guard stays consistent for the whole call.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem  implements java.io.Serializable {
    /**
     * Serialization version id for this subclass; it is separate from the parent's, and changing
     * it makes streams written with the old value unreadable.
     */
    private static final long serialVersionUID = 187463459529505056L;

    /**
     * Nullable; a null here equals only a null on the other object, and it adds nothing to the
     * hash.
     */
    private java.lang.Integer resourceTableId;

    /**
     * Nullable license object; it is compared with its own equals and adds its own hashCode to
     * this item's hash.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense resource;

    /**
     * Leaves both new fields null and the inherited state as the parent no-arg constructor sets
     * it.
     */
    public SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft() {
    }

    /**
     * Same parameter order as the parent constructor, with resourceTableId and resource added
     * last; every argument before them must stay aligned with the parent's list.
     */
    public SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense resource) {
        // Java requires the superclass call first, so the inherited fields are filled before the
        // two new fields are assigned below.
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
        // Stored directly without validation; null is allowed and is handled explicitly by equals
        // and hashCode.
        this.resourceTableId = resourceTableId;
        this.resource = resource;
    }


    /**
     * Gets the resourceTableId value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft.
     * 
     * @return resourceTableId
     */
    public java.lang.Integer getResourceTableId() {
        // Returns the stored reference unchanged, possibly null.
        return resourceTableId;
    }


    /**
     * Sets the resourceTableId value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft.
     * 
     * @param resourceTableId
     */
    public void setResourceTableId(java.lang.Integer resourceTableId) {
        // Replaces the value with no checks, and changes the result of both equals and hashCode
        // for this instance.
        this.resourceTableId = resourceTableId;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense getResource() {
        // Returns the same license object that is held, not a copy, so changes made through it are
        // seen by this item.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense resource) {
        // Stores the reference as given, null included; later changes to that object change what
        // equals and hashCode see.
        this.resource = resource;
    }

    /**
     * This guard is separate from the parent's private one, so each class level protects its own
     * part of the comparison.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Same shape as the parent's equals, with the two extra fields checked only after the parent's
     * fields match.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only this type or its subclasses can be equal; a plain operating system item is rejected
        // here.
        if (!(obj instanceof SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft)) return false;
        // The cast relies on the instanceof test just above it.
        SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft other = (SoftLayer_Billing_Item_Software_Component_Virtual_OperatingSystem_Microsoft) obj;
        boolean _equals;
        // Re-entry shortcut: during an ongoing comparison, a nested call returns true only if it
        // compares against the same object as the outer call, which stops the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals runs, because the parent comparison may lead back to this
        // method.
        __equalsCalc = obj;
        // The && chain short-circuits, so the field checks run only if super.equals is true. For
        // each field, both null gives a match; one null gives no match; otherwise the values are
        // compared with equals. For example, ids 7 and 7 match, while null and 7 do not.
        _equals = super.equals(obj) && 
            ((this.resourceTableId==null && other.getResourceTableId()==null) || 
             (this.resourceTableId!=null &&
              this.resourceTableId.equals(other.getResourceTableId()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so that later top-level calls compare fully again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while this instance is computing its hash, so that a nested call can detect the loop.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Adds the hashes of the non-null extra fields to the parent's hash. For example, a parent
     * hash of 100 with resourceTableId 7 and a null resource gives 100 + 7 = 107, since an
     * Integer's hash is its value.
     */
    public synchronized int hashCode() {
        // A re-entrant call contributes 0 instead of recursing through a cycle back to this
        // object.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The parent hash is taken under this class's own flag; the parent checks its separate
        // flag as well.
        int _hashCode = super.hashCode();
        // Null fields are skipped, which matches equals treating two nulls as equal; an int sum
        // that overflows simply wraps around.
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Resetting the flag lets later calls compute the full hash instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
