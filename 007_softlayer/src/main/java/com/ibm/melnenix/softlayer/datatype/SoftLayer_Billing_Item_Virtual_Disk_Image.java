/*
 * Holds a billing item record for a virtual disk image: it inherits every billing field from its
 * superclass and adds an Integer resourceTableId and a SoftLayer_Virtual_Disk_Image resource.
 * Callers build it either empty and then fill it through setters, or in one step through the full
 * constructor. That constructor hands all inherited values to the superclass and keeps the last
 * two itself. equals and hashCode extend the superclass versions with the two added fields. Each
 * keeps a per-instance flag under synchronization, so a comparison or hash that loops back to the
 * same object through linked items ends instead of recursing without limit.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Virtual_Disk_Image extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable { 
    /**
     * Fixes the serialized form's identity; changing this value makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1144258973068299988L;
    
    /**
     * Leaves resourceTableId and resource null; the inherited state is whatever the superclass
     * no-argument constructor sets, so callers fill the object through setters afterwards.
     */
    public SoftLayer_Billing_Item_Virtual_Disk_Image() {
    }

    /**
     * Arguments are positional, and many neighbours share a type (the Long counts, the BigDecimal
     * fees and tax rates, the Float invoice totals), so swapping two of them still compiles but
     * silently stores values in the wrong fields.
     */
    public SoftLayer_Billing_Item_Virtual_Disk_Image(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Disk_Image resource) {
        // Forwards every argument except the last two, in exactly the declared order, because the
        // superclass constructor matches them by position only.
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
        // The two added fields can only be assigned after the superclass call, since Java requires
        // super(...) to run first.
        this.resourceTableId = resourceTableId;
        this.resource = resource;
    }

    /**
     * Gets the resourceTableId value for this SoftLayer_Billing_Item_Virtual_Disk_Image.
     * 
     * @return resourceTableId
     */
    public Integer getResourceTableId() {
        return resourceTableId;
    }


    /**
     * Sets the resourceTableId value for this SoftLayer_Billing_Item_Virtual_Disk_Image.
     * 
     * @param resourceTableId
     */
    public void setResourceTableId(Integer resourceTableId) {
        // No checks are made; null is accepted and is treated by equals and hashCode as an absent
        // value.
        this.resourceTableId = resourceTableId;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Virtual_Disk_Image.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Disk_Image getResource() {
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Virtual_Disk_Image.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Disk_Image resource) {
        // Stores the given reference itself, so later changes to that disk image object are seen
        // through this item, including by equals and hashCode.
        this.resource = resource;
    }

    /**
     * Nullable; equals and hashCode compare it by value through Integer.equals and
     * Integer.hashCode.
     */
    private Integer resourceTableId;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Disk_Image resource;

    /**
     * Non-null only while an equals call on this instance is running, and it then holds the object
     * being compared against; nested calls use it to detect a cycle.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so two threads comparing the same instance do not overwrite each other's
     * in-progress marker.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Objects of another class are rejected here, before the marker is touched.
        if (!(obj instanceof SoftLayer_Billing_Item_Virtual_Disk_Image)) return false;
        SoftLayer_Billing_Item_Virtual_Disk_Image other = (SoftLayer_Billing_Item_Virtual_Disk_Image) obj;
        // A nested call that reaches this instance again during the same comparison answers by
        // identity instead of recursing. For example, A.equals(B) compares linked items, which
        // call A.equals(B) again; the marker is B, so that inner call returns true and the outer
        // comparison goes on.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so recursive calls reached through super.equals or the
        // fields hit the guard above.
        __equalsCalc = obj;
        boolean _equals;
        // Short-circuits on super.equals first. Each added field matches when both sides are null,
        // or when this side is non-null and equals the other. For example, 5 vs 5 with both
        // resources null gives true if the inherited fields match, while 5 vs null gives false.
        _equals = super.equals(obj) && 
            ((this.resourceTableId==null && other.getResourceTableId()==null) || 
             (this.resourceTableId!=null &&
              this.resourceTableId.equals(other.getResourceTableId()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so the next, unrelated call does a full comparison rather than an identity
        // check.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call during an ongoing hash adds 0, which ends a cycle through linked items and
        // keeps the result finite.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the inherited hash and adds the hash of each non-null field. For example, a
        // super hash of 100, resourceTableId 7 and a null resource give 107, since
        // Integer.hashCode returns the value itself. Sums wrap on int overflow.
        int _hashCode = super.hashCode();
        // Uses the getter rather than the field, so a subclass overriding getResourceTableId
        // changes what is hashed.
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset so later calls compute the full hash again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
