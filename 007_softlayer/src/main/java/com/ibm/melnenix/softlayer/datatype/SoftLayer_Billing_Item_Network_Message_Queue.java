/*
 * Models a billing item that carries a message-queue resource, adding one reference, resource, to
 * the values it passes on to SoftLayer_Billing_Item, and making the type serializable. The full
 * constructor hands every inherited value to the superclass constructor in its declared order and
 * then stores resource. The no-argument constructor leaves resource null for a later setResource
 * call. equals and hashCode extend the superclass results with resource. Each uses a per-instance
 * guard field under the instance's monitor, so a graph of objects that refer back to each other is
 * compared or hashed without endless recursion.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Billing_Item_Network_Message_Queue extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item
    implements java.io.Serializable {
    /**
     * Pins the Java serialization stream version of this class; changing it makes instances
     * written before the change fail to deserialize with InvalidClassException, while keeping it
     * fixed lets compatible field changes still be read.
     */
    private static final long serialVersionUID = -2068501333036901633L;
    
    /**
     * Runs the superclass no-argument constructor implicitly and leaves resource null, so callers
     * fill the object through setters such as setResource.
     */
    public SoftLayer_Billing_Item_Network_Message_Queue(){}
    

    /**
     * The message-queue object this billing item refers to; it may be null, and equals and
     * hashCode treat null as a distinct value that adds nothing to the hash.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue resource;

    /**
     * Builds a fully populated item in one call: every parameter except the last belongs to the
     * superclass, and the last, resource, is the only value kept here.
     */
    public SoftLayer_Billing_Item_Network_Message_Queue(
                    Integer allowCancellationFlag,
                    java.lang.String associatedBillingItemId,
                    Calendar cancellationDate,
                    java.lang.String categoryCode,
                    Calendar createDate,
                    java.lang.String currentHourlyCharge,
                    Calendar cycleStartDate,
                    java.lang.String description,
                    java.lang.String domainName,
                    java.lang.String hostName,
                    BigDecimal hourlyRecurringFee,
                    java.lang.String hoursUsed,
                    Integer id,
                    BigDecimal laborFee,
                    BigDecimal laborFeeTaxRate,
                    Calendar lastBillDate,
                    Calendar modifyDate,
                    Calendar nextBillDate,
                    java.lang.String notes,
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
                    com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue resource) {
        // Arguments must stay in exactly the superclass constructor's parameter order; many
        // neighbours share a type, such as the runs of Long counts and SoftLayer_Billing_Item
        // arrays, so a swapped pair would still compile but store values in the wrong fields.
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
        // Assigned after super returns because Java requires the superclass constructor call to
        // come first; the reference is stored as given, not copied.
        this.resource = resource;
    }

    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Network_Message_Queue.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue getResource() {
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Network_Message_Queue.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Message_Queue resource) {
        // Changing resource changes the results of equals and hashCode, so an instance should not
        // be updated while it is held as a key in a hash-based set or map.
        this.resource = resource;
    }


    /**
     * Holds the object this instance is currently being compared with, or null when no comparison
     * is in progress; it lets a nested call for the same pair end at once instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance so two threads cannot interleave their use of __equalsCalc;
     * the fast paths for null, identity and type run before the guard is consulted.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Any instance of this class or of a subclass, such as the Delivery variant, passes this
        // check, so comparisons against subclasses go on to compare fields.
        if (!(obj instanceof SoftLayer_Billing_Item_Network_Message_Queue)) return false;
        SoftLayer_Billing_Item_Network_Message_Queue other = (SoftLayer_Billing_Item_Network_Message_Queue) obj;
        // Re-entry during an ongoing comparison: a.equals(b) sets a.__equalsCalc to b, and if
        // comparing the fields leads back to a.equals(b), this returns true at once, while a
        // nested a.equals(c) returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Inherited fields are compared first and short-circuit the rest; resource then matches
        // when both sides are null or when this.resource.equals accepts the other side's value,
        // which may itself be null.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Clearing the guard lets later, separate comparisons run the full field check again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running for this instance, so a cycle that leads back to this
     * object during hashing is detected.
     */
    private boolean __hashCodeCalc = false;
    /**
     * The result is the superclass hash plus the resource hash when resource is set: 17 plus 5
     * gives 22, or just 17 with no resource; int addition wraps silently on overflow.
     */
    public synchronized int hashCode() {
        // A nested call reached through a cycle of references contributes 0 instead of recursing
        // without end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset before returning so the next independent call computes a real value rather than 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
