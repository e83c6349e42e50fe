/*
 * Holds a billing item with every value of its superclass plus one resource group reference. The
 * long constructor passes everything but the resource to the superclass and then stores the
 * resource. equals and hashCode combine the superclass result with the resource. Each uses a
 * per-instance guard that turns a re-entrant call on the same instance into an immediate answer,
 * and synchronization keeps that guard from being shared across threads mid-call.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Billing_Item_Big_Data_Replica_Set
    extends SoftLayer_Billing_Item
    implements Serializable
{
    /**
     * Serialization identifier; a different value here makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 8128787735680849302L;

    /**
     * The only state this subclass adds; it may be null, and equals and hashCode both handle that
     * case.
     */
    private SoftLayer_Resource_Group resource;

    /**
     * Leaves resource null; other values come from the superclass no-argument constructor and
     * later setter calls.
     */
    public SoftLayer_Billing_Item_Big_Data_Replica_Set()
    {
    }

    /**
     * Argument order must match the superclass constructor position for position, since many
     * adjacent parameters share a type and a swap would compile without complaint.
     */
    public SoftLayer_Billing_Item_Big_Data_Replica_Set(Integer allowCancellationFlag, String associatedBillingItemId,
        Calendar cancellationDate, String categoryCode, Calendar createDate, String currentHourlyCharge,
        Calendar cycleStartDate, String description, String domainName, String hostName, BigDecimal hourlyRecurringFee,
        String hoursUsed, Integer id, BigDecimal laborFee, BigDecimal laborFeeTaxRate, Calendar lastBillDate,
        Calendar modifyDate, Calendar nextBillDate, String notes, BigDecimal oneTimeFee,
        BigDecimal oneTimeFeeTaxRate, Integer orderItemId, Integer parentId, BigDecimal recurringFee,
        BigDecimal recurringFeeTaxRate, Integer recurringMonths, Integer serviceProviderId, BigDecimal setupFee,
        BigDecimal setupFeeTaxRate, Long activeAssociatedChildrenCount,
        Long activeAssociatedGuestDiskBillingItemCount, Long activeBundledItemCount, Long activeChildrenCount,
        Long activeSparePoolAssociatedGuestDiskBillingItemCount, Long activeSparePoolBundledItemCount,
        Long associatedBillingItemHistoryCount, Long associatedChildrenCount, Long associatedParentCount,
        Long billableChildrenCount, Long bundleItemCount, Long bundledItemCount, Long canceledChildrenCount,
        Long childrenCount, Long childrenWithActiveAgreementCount, Long downgradeItemCount,
        Long filteredNextInvoiceChildrenCount, Long invoiceItemCount, Long nextInvoiceChildrenCount,
        Long nonZeroNextInvoiceChildrenCount, Long upgradeItemCount, SoftLayer_Account account,
        SoftLayer_Account_Agreement activeAgreement, SoftLayer_Account_Agreement activeAgreementFlag,
        SoftLayer_Billing_Item[] activeAssociatedChildren,
        SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems, SoftLayer_Billing_Item[] activeBundledItems,
        SoftLayer_Billing_Item[] activeChildren, Boolean activeFlag,
        SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems,
        SoftLayer_Billing_Item[] activeSparePoolBundledItems, SoftLayer_Billing_Item associatedBillingItem,
        SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory,
        SoftLayer_Billing_Item[] associatedChildren, SoftLayer_Billing_Item[] associatedParent,
        SoftLayer_Billing_Item[] billableChildren, SoftLayer_Product_Item_Bundles[] bundleItems,
        SoftLayer_Billing_Item[] bundledItems, SoftLayer_Billing_Item[] canceledChildren,
        SoftLayer_Billing_Item_Cancellation_Reason cancellationReason, SoftLayer_Product_Item_Category category,
        SoftLayer_Billing_Item[] children, SoftLayer_Billing_Item[] childrenWithActiveAgreement,
        SoftLayer_Product_Item[] downgradeItems, SoftLayer_Billing_Item[] filteredNextInvoiceChildren,
        SoftLayer_Billing_Invoice_Item invoiceItem, SoftLayer_Billing_Invoice_Item[] invoiceItems,
        SoftLayer_Product_Item item, SoftLayer_Location location,
        SoftLayer_Billing_Item[] nextInvoiceChildren, Float nextInvoiceTotalOneTimeAmount,
        Float nextInvoiceTotalOneTimeTaxAmount, Float nextInvoiceTotalRecurringAmount,
        Float nextInvoiceTotalRecurringTaxAmount, SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
        SoftLayer_Billing_Order_Item orderItem, SoftLayer_Location originalLocation,
        SoftLayer_Product_Package _package, SoftLayer_Billing_Item parent,
        SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem, Boolean pendingCancellationFlag,
        SoftLayer_Billing_Order_Item pendingOrderItem, SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
        SoftLayer_Software_Description softwareDescription, SoftLayer_Product_Item upgradeItem,
        SoftLayer_Product_Item[] upgradeItems, SoftLayer_Resource_Group resource)
    {
        super(allowCancellationFlag, associatedBillingItemId, cancellationDate, categoryCode, createDate,
            currentHourlyCharge, cycleStartDate, description, domainName, hostName, hourlyRecurringFee, hoursUsed,
            id, laborFee, laborFeeTaxRate, lastBillDate, modifyDate, nextBillDate, notes, oneTimeFee,
            oneTimeFeeTaxRate, orderItemId, parentId, recurringFee, recurringFeeTaxRate, recurringMonths,
            serviceProviderId, setupFee, setupFeeTaxRate, activeAssociatedChildrenCount,
            activeAssociatedGuestDiskBillingItemCount, activeBundledItemCount, activeChildrenCount,
            activeSparePoolAssociatedGuestDiskBillingItemCount, activeSparePoolBundledItemCount,
            associatedBillingItemHistoryCount, associatedChildrenCount, associatedParentCount,
            billableChildrenCount, bundleItemCount, bundledItemCount, canceledChildrenCount, childrenCount,
            childrenWithActiveAgreementCount, downgradeItemCount, filteredNextInvoiceChildrenCount,
            invoiceItemCount, nextInvoiceChildrenCount, nonZeroNextInvoiceChildrenCount, upgradeItemCount,
            account, activeAgreement, activeAgreementFlag, activeAssociatedChildren,
            activeAssociatedGuestDiskBillingItems, activeBundledItems, activeChildren, activeFlag,
            activeSparePoolAssociatedGuestDiskBillingItems, activeSparePoolBundledItems, associatedBillingItem,
            associatedBillingItemHistory, associatedChildren, associatedParent, billableChildren, bundleItems,
            bundledItems, canceledChildren, cancellationReason, category, children,
            childrenWithActiveAgreement, downgradeItems, filteredNextInvoiceChildren, invoiceItem, invoiceItems,
            item, location, nextInvoiceChildren, nextInvoiceTotalOneTimeAmount,
            nextInvoiceTotalOneTimeTaxAmount, nextInvoiceTotalRecurringAmount, nextInvoiceTotalRecurringTaxAmount,
            nonZeroNextInvoiceChildren, orderItem, originalLocation, _package, parent,
            parentVirtualGuestBillingItem, pendingCancellationFlag, pendingOrderItem, provisionTransaction,
            softwareDescription, upgradeItem, upgradeItems);
        // Assigned after the superclass call, which Java requires to come first; the reference is
        // kept without copying.
        this.resource = resource;
    }

    public SoftLayer_Resource_Group getResource()
    {
        return resource;
    }

    /**
     * Changing this alters hashCode, so do not change it while the object is a key in a hash-based
     * collection.
     */
    public void setResource(SoftLayer_Resource_Group resource)
    {
        this.resource = resource;
    }

    /**
     * Non-null only during equals on this instance, holding the argument being compared.
     */
    private Object __equalsCalc = null;

    @Override
    public synchronized boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        // Subclasses also pass this check; it guards the cast that follows.
        if (!(obj instanceof SoftLayer_Billing_Item_Big_Data_Replica_Set))
        {
            return false;
        }

        SoftLayer_Billing_Item_Big_Data_Replica_Set other = (SoftLayer_Billing_Item_Big_Data_Replica_Set) obj;
        // A nested equals on this instance during a comparison returns whether its argument is the
        // very object already being compared, which stops cycles in the reference graph from
        // recursing forever.
        if (__equalsCalc != null)
        {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;

        boolean _equals;
        // The resource is only compared if the superclass fields match; the comparison is
        // null-safe, treating two nulls as equal and a single null as unequal.
        _equals = super.equals(obj) && ((this.resource == null && other.getResource() == null) ||
            (this.resource != null && this.resource.equals(other.getResource())));
        // Clearing the guard lets later calls compute normally; an exception thrown during the
        // comparison skips this line and leaves the guard set.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    
    @Override
    public synchronized int hashCode()
    {
        // A re-entrant hashCode call adds 0 rather than recursing into a cycle.
        if (__hashCodeCalc)
        {
            return 0;
        }
        __hashCodeCalc = true;

        // Sum of the superclass hash and the resource hash, wrapping on int overflow; equal
        // objects get equal sums because both parts match.
        int _hashCode = super.hashCode();
        if (getResource() != null)
        {
            _hashCode += getResource().hashCode();
        }

        // Cleared so the next call computes the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
