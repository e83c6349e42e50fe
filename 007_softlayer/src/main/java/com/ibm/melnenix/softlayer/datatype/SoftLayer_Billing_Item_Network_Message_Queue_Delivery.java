/*
 * Gives message-queue billing items a further subtype that adds no field of its own, so every
 * value, resource included, is kept by the parent classes. The full constructor forwards all of
 * its arguments unchanged to the parent constructor. The no-argument constructor leaves everything
 * at the parent's defaults. equals adds a stricter type check and its own re-entry guard, hashCode
 * adds only a guard, and both then defer to the parent versions, which compare and hash the
 * inherited fields and resource.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Billing_Item_Network_Message_Queue_Delivery extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Message_Queue
    implements java.io.Serializable {
    /**
     * Fixes this subclass's own serialization stream version, separate from the parent's; altering
     * it breaks reading of previously serialized instances of this type.
     */
    private static final long serialVersionUID = -1499855884187085021L;
    /**
     * Relies on the parent's no-argument constructor, so resource starts null until setResource is
     * called.
     */
    public SoftLayer_Billing_Item_Network_Message_Queue_Delivery(){}
   

    /**
     * Takes the same parameters, in the same order, as the parent's full constructor, so one
     * argument list can build either type.
     */
    public SoftLayer_Billing_Item_Network_Message_Queue_Delivery(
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
        // Every argument, resource last, is passed straight through; keeping this list aligned
        // with the parent's parameter order matters because many adjacent parameters share a type,
        // and a swap would compile silently.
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
                upgradeItems,
                resource);
    }

    /**
     * A private guard separate from the parent's field of the same name: while this class's equals
     * runs it holds the object under comparison, and the parent's own guard is set again one level
     * down.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on the instance like the parent's equals, so the nested super.equals call,
     * which locks the same instance, re-enters the same monitor without blocking.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument is never equal and the same reference always is, and both answers come
        // before the guard field is read.
        if (obj == null) return false;
        if (this == obj) return true;
        // Requires the other object to be of this subtype, so an instance here never equals a
        // plain message-queue billing item, even though the parent's equals accepts any instance
        // of its own type.
        if (!(obj instanceof SoftLayer_Billing_Item_Network_Message_Queue_Delivery)) return false;
        // On re-entry through a reference cycle, answers by identity with the object already under
        // comparison instead of repeating the parent check.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before delegating, so any path back to this equals with the same object during
        // the parent's field comparison finishes at the check above.
        __equalsCalc = obj;
        boolean _equals;
        // No fields are added here, so equality is exactly the parent's result: the inherited
        // fields and resource must all match.
        _equals = super.equals(obj);
        // Clearing the guard lets the next separate comparison run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Marks that hashCode is already running on this instance, independent of the parent's flag of
     * the same name.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Returns the parent hash unchanged: 22 when the parent computes 17 plus a resource hash of 5.
     * Objects that are equal by the rule above therefore hash alike.
     */
    public synchronized int hashCode() {
        // A nested call through a cycle yields 0 instead of recursing; the parent's guard would
        // also stop the cycle one level deeper.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Calls the parent hashCode, which sets its own guard and adds the resource hash to the
        // base billing hash.
        int _hashCode = super.hashCode();
        // Reset before returning so later calls compute the full value again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
