/*
 * Holds a billing item whose extra resource is a SoftLayer_Network_Vlan; every other billing field
 * lives in the SoftLayer_Billing_Item superclass. Callers build it with the long constructor,
 * which passes the shared fields up and then stores the VLAN, or with the empty constructor and
 * setResource afterwards. The equals and hashCode methods combine the superclass result with the
 * VLAN. Both are synchronized and guard against re-entry through a per-instance field, so
 * self-referencing object graphs end instead of recursing forever.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Adds one VLAN reference to the base billing item. Being Serializable, it writes resource along
 * with the inherited state, so a non-null VLAN object must itself be serializable.
 */
public class SoftLayer_Billing_Item_Network_Vlan  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
    /**
     * Fixed serialization identifier. While it stays the same, previously written instances remain
     * readable; a different value makes their deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = -6304008359365570396L;
    /**
     * VLAN linked to this billing item. It is null until supplied, and that null takes part in
     * equality, where only another null resource matches it.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan resource;
    
    /**
     * Creates an empty item with resource still null; fill it through the setters before relying
     * on equals or hashCode for the resource.
     */
    public SoftLayer_Billing_Item_Network_Vlan() {
    }
    
    public SoftLayer_Billing_Item_Network_Vlan(
           Integer allowCancellationFlag,
           String associatedBillingItemId,
           Calendar cancellationDate,
           String categoryCode,
           Calendar createDate,
           String currentHourlyCharge,
           Calendar cycleStartDate,
           String description,
           String domainName,
           String hostName,
           BigDecimal hourlyRecurringFee,
           String hoursUsed,
           Integer id,
           BigDecimal laborFee,
           BigDecimal laborFeeTaxRate,
           Calendar lastBillDate,
           Calendar modifyDate,
           Calendar nextBillDate,
           String notes,
           BigDecimal oneTimeFee,
           BigDecimal oneTimeFeeTaxRate,
           Integer orderItemId,
           Integer parentId,
           BigDecimal recurringFee,
           BigDecimal recurringFeeTaxRate,
           Integer recurringMonths,
           Integer serviceProviderId,
           BigDecimal setupFee,
           BigDecimal setupFeeTaxRate,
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan resource) {
        // Passes all arguments except the VLAN to the superclass, by position. Since many adjacent
        // parameters share a type, such as consecutive Long counts or SoftLayer_Billing_Item
        // arrays, a reordering here would compile silently and misplace values. The order must
        // stay identical to the superclass constructor's.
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
        // Runs after the superclass constructor, which Java requires to be called first.
        this.resource = resource;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Network_Vlan.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan getResource() {
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Network_Vlan.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan resource) {
        // Keeps the caller's object itself rather than a copy, so edits made to that VLAN later
        // are visible here; passing null removes the resource.
        this.resource = resource;
    }

    /**
     * Non-null only during an equals call on this instance, and then it holds the object being
     * compared.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because __equalsCalc is per-instance state that concurrent comparisons on the
     * same object would otherwise overwrite.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Accepts this class and any subclass; after this check the cast on the next line always
        // succeeds.
        if (!(obj instanceof SoftLayer_Billing_Item_Network_Vlan)) return false;
        SoftLayer_Billing_Item_Network_Vlan other = (SoftLayer_Billing_Item_Network_Vlan) obj;
        // Stops a recursive comparison. If equals re-enters this instance while a comparison is
        // open, it answers true only for the object already being compared. Example: while
        // x.equals(y) is running, a nested x.equals(y) returns true immediately and a nested
        // x.equals(z) returns false.
        if (this.__equalsCalc != null) {
            return (this.__equalsCalc == obj);
        }
        this.__equalsCalc = obj;
        boolean _equals;
        // Equal only when super.equals agrees and the VLANs match. The VLANs match when both are
        // null or when this.resource.equals accepts the other's. If this side is null and the
        // other is not, the result is false.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Resets the guard; without this, every later call would take the identity shortcut
        // instead of comparing fields.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set for the length of one hashCode computation on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Breaks recursion: a nested call on the same instance contributes 0 rather than calling
        // hashCode again without end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums the superclass hash and the VLAN hash, with int overflow wrapping around. Example:
        // super gives 40 and the VLAN gives 2 for 42; with no VLAN the result stays 40.
        int _hashCode = super.hashCode();
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Clears the flag so subsequent calls compute the full hash instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
