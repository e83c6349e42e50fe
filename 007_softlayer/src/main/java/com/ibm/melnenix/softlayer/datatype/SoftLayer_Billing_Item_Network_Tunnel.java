/*
 * Holds a billing item that adds one typed resource, a SoftLayer_Network_Tunnel_Module_Context, to
 * the state kept by the SoftLayer_Billing_Item superclass. An instance is filled either by the
 * full constructor or by the no-arg constructor followed by setResource. The full constructor
 * hands every billing field up to the superclass and then stores the resource. The equals and
 * hashCode methods first defer to the superclass and then fold in the resource. Each uses a
 * per-instance flag to stop endless recursion when an object graph points back at itself, and both
 * are synchronized because those flags are shared state on the instance.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Extends the base billing item with a single resource reference. Because the class is
 * Serializable, resource is written along with the superclass state, so whatever object it holds
 * must itself be serializable when it is non-null.
 */
public class SoftLayer_Billing_Item_Network_Tunnel  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
    /**
     * Fixed stream identifier. Keeping it unchanged lets serialized instances from earlier builds
     * of this class be read back; changing it makes such reads fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6300741203771831195L;
    /**
     * Tunnel context for this billing item. It stays null unless the full constructor or
     * setResource supplies it. Two null resources count as equal in equals, and a null resource
     * adds nothing to hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context resource;
    
    /**
     * Leaves every field at its default value, so resource stays null until setResource is called.
     */
    public SoftLayer_Billing_Item_Network_Tunnel() {
    }
    
    public SoftLayer_Billing_Item_Network_Tunnel(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context resource) {
        // Forwards every argument except resource, by position. Many neighbours share a type (runs
        // of Long counts, SoftLayer_Billing_Item arrays, BigDecimal fees), so a swapped pair would
        // still compile but land in the wrong field. This list must therefore follow the
        // superclass constructor's parameter order exactly.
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
        // Assigned only after super returns, since Java requires the superclass constructor call
        // to come first.
        this.resource = resource;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Network_Tunnel.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context getResource() {
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Network_Tunnel.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context resource) {
        // Stores the reference as given, with no copy and no check. Later changes to the passed
        // object show through this item, and passing null clears the resource.
        this.resource = resource;
    }

    /**
     * Holds the object currently being compared while equals runs on this instance; null means no
     * comparison is in progress.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized so that two threads comparing the same instance cannot see or overwrite each
     * other's value in __equalsCalc.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Uses instanceof, so subclasses of this type also pass, and the cast on the next line
        // cannot fail.
        if (!(obj instanceof SoftLayer_Billing_Item_Network_Tunnel)) return false;
        SoftLayer_Billing_Item_Network_Tunnel other = (SoftLayer_Billing_Item_Network_Tunnel) obj;
        // Re-entry guard for a comparison that is already running on this instance, for example
        // because a field leads back to it. It returns true only for the same object already in
        // progress and false for any other, which cuts off the cycle. Example: a.equals(b) sets
        // the guard to b; a nested a.equals(b) then returns true at once, while a nested
        // a.equals(c) returns false.
        if (this.__equalsCalc != null) {
            return (this.__equalsCalc == obj);
        }
        this.__equalsCalc = obj;
        boolean _equals;
        // Requires both the superclass state and the resource to match. Two null resources match,
        // a null on only one side fails, and otherwise resource.equals decides. The &&
        // short-circuits, so resource is not compared once super.equals returns false.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Clears the guard so the next, unrelated comparison starts fresh instead of falling into
        // the identity shortcut above.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call on the same instance during its own hash computation returns 0 instead of
        // recursing, so a cycle back to this object adds 0 to the outer sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds the resource hash when there is one, and int
        // addition wraps on overflow. Example: a superclass hash of 100 and a resource hash of 25
        // give 125; a null resource leaves 100.
        int _hashCode = super.hashCode();
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Resets the flag so a later call computes a real value rather than 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
