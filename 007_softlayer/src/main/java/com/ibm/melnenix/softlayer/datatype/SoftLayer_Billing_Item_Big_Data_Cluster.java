/*
 * Holds a billing item that carries everything its superclass carries plus one resource group
 * reference. Instances are filled either through the all-values constructor or through the
 * no-argument constructor followed by setters. equals and hashCode extend the superclass results
 * with the resource field. Each uses a per-instance guard field so that a call re-entering the
 * same instance while it is already running ends immediately instead of recursing without end.
 * Both methods are synchronized on the instance so that two threads cannot overwrite each other's
 * guard.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Billing_Item_Big_Data_Cluster
        extends SoftLayer_Billing_Item
        implements Serializable
{
    /**
     * Fixed stream identifier for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6038219179936988608L;
    
    /**
     * Only state this subclass adds; null is allowed, counts as equal to another null in equals,
     * and adds nothing to hashCode.
     */
    private SoftLayer_Resource_Group resource;
    
    /**
     * Leaves resource null and relies on the superclass no-argument constructor for everything
     * else; values are meant to be filled in afterwards through setters.
     */
    public SoftLayer_Billing_Item_Big_Data_Cluster() {}
    
    /**
     * Every parameter except the last is forwarded positionally to the superclass constructor, so
     * the order must match that constructor exactly; many neighbours share a type (the run of Long
     * counts, the SoftLayer_Billing_Item arrays), so swapping two of them still compiles and
     * silently stores values in the wrong fields.
     */
    public SoftLayer_Billing_Item_Big_Data_Cluster(Integer allowCancellationFlag, String associatedBillingItemId,
                                                   Calendar cancellationDate, String categoryCode, Calendar createDate,
                                                   String currentHourlyCharge, Calendar cycleStartDate,
                                                   String description, String domainName, String hostName,
                                                   BigDecimal hourlyRecurringFee, String hoursUsed, Integer id,
                                                   BigDecimal laborFee, BigDecimal laborFeeTaxRate,
                                                   Calendar lastBillDate, Calendar modifyDate,
                                                   Calendar nextBillDate, String notes, BigDecimal oneTimeFee,
                                                   BigDecimal oneTimeFeeTaxRate, Integer orderItemId,
                                                   Integer parentId, BigDecimal recurringFee,
                                                   BigDecimal recurringFeeTaxRate, Integer recurringMonths,
                                                   Integer serviceProviderId, BigDecimal setupFee,
                                                   BigDecimal setupFeeTaxRate, Long activeAssociatedChildrenCount,
                                                   Long activeAssociatedGuestDiskBillingItemCount,
                                                   Long activeBundledItemCount, Long activeChildrenCount,
                                                   Long activeSparePoolAssociatedGuestDiskBillingItemCount,
                                                   Long activeSparePoolBundledItemCount,
                                                   Long associatedBillingItemHistoryCount,
                                                   Long associatedChildrenCount, Long associatedParentCount,
                                                   Long billableChildrenCount, Long bundleItemCount,
                                                   Long bundledItemCount, Long canceledChildrenCount,
                                                   Long childrenCount, Long childrenWithActiveAgreementCount,
                                                   Long downgradeItemCount, Long filteredNextInvoiceChildrenCount,
                                                   Long invoiceItemCount, Long nextInvoiceChildrenCount,
                                                   Long nonZeroNextInvoiceChildrenCount, Long upgradeItemCount,
                                                   SoftLayer_Account account,
                                                   SoftLayer_Account_Agreement activeAgreement,
                                                   SoftLayer_Account_Agreement activeAgreementFlag,
                                                   SoftLayer_Billing_Item[] activeAssociatedChildren,
                                                   SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems,
                                                   SoftLayer_Billing_Item[] activeBundledItems,
                                                   SoftLayer_Billing_Item[] activeChildren, Boolean activeFlag,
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
                                                   SoftLayer_Product_Item item, SoftLayer_Location location,
                                                   SoftLayer_Billing_Item[] nextInvoiceChildren,
                                                   Float nextInvoiceTotalOneTimeAmount,
                                                   Float nextInvoiceTotalOneTimeTaxAmount,
                                                   Float nextInvoiceTotalRecurringAmount,
                                                   Float nextInvoiceTotalRecurringTaxAmount,
                                                   SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
                                                   SoftLayer_Billing_Order_Item orderItem,
                                                   SoftLayer_Location originalLocation,
                                                   SoftLayer_Product_Package _package, SoftLayer_Billing_Item parent,
                                                   SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem,
                                                   Boolean pendingCancellationFlag,
                                                   SoftLayer_Billing_Order_Item pendingOrderItem,
                                                   SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
                                                   SoftLayer_Software_Description softwareDescription,
                                                   SoftLayer_Product_Item upgradeItem,
                                                   SoftLayer_Product_Item[] upgradeItems,
                                                   SoftLayer_Resource_Group resource)
    {
        // Java requires the superclass call first, so the inherited fields are set before resource
        // is assigned below.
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
        // Stored as given, with no copy and no null check.
        this.resource = resource;
    }
    
    /**
     * Get resource
     * @return resource
     */
    public SoftLayer_Resource_Group getResource()
    {
        // Returns the stored reference itself, so changes made through it are visible in this
        // object.
        return resource;
    }
    
    /**
     * Set resource
     * @param resource
     */
    public void setResource(SoftLayer_Resource_Group resource)
    {
        // hashCode depends on this field, so replacing it while the object sits as a key in a
        // hash-based collection leaves the entry filed under the old hash and no longer findable.
        this.resource = resource;
    }
    
    /**
     * Holds the object being compared while equals is in progress on this instance and is null
     * otherwise; it is what marks a nested call as re-entrant.
     */
    private Object __equalsCalc = null;
    
    @Override
    public synchronized boolean equals(Object obj)
    {
        // A null argument is never equal, and the identity check below short-cuts the common
        // same-object case before any field is read.
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        // instanceof also accepts subclasses of this type, and it has to pass before the cast on
        // the next line can succeed.
        if (!(obj instanceof SoftLayer_Billing_Item_Big_Data_Cluster))
        {
            return false;
        }
        
        SoftLayer_Billing_Item_Big_Data_Cluster other = (SoftLayer_Billing_Item_Big_Data_Cluster) obj;
        // Re-entry on this instance during a comparison, for example through a reference graph
        // that leads back here, answers by identity instead of recursing; if a.equals(b) ends up
        // calling a.equals(b) again, the inner call returns true, while a nested a.equals(c)
        // returns false.
        if (__equalsCalc != null)
        {
            return (__equalsCalc == obj);
        }
        // Set before any field comparison so that nested calls see the guard.
        __equalsCalc = obj;
        
        boolean _equals;
        // The superclass comparison runs first and && skips the resource check when it already
        // fails; for resource, two nulls are equal, a null on only one side is unequal, and
        // otherwise the comparison goes to resource.equals.
        _equals = super.equals(obj) &&
                ((this.resource == null && other.getResource() == null) ||
                        (this.resource != null &&
                        this.resource.equals(other.getResource())));
        // Cleared so that the next top-level call compares afresh; there is no finally block, so
        // an exception thrown inside the comparison leaves the guard set and later calls answer by
        // identity.
        __equalsCalc = null;
        return _equals;
    }
    
    /**
     * True only while hashCode is running on this instance; it marks re-entrant calls.
     */
    private boolean __hashCodeCalc = false;
    
    @Override
    public synchronized int hashCode()
    {
        // A re-entrant call contributes 0 instead of recursing, so a cycle that comes back to this
        // object still produces a finite hash.
        if (__hashCodeCalc)
        {
            return 0;
        }
        __hashCodeCalc = true;
        
        // Starts from the superclass hash and adds the resource hash, with int overflow wrapping
        // around; for example, a superclass hash of 100 and a resource hash of 23 give 123, and
        // with a null resource the result stays 100, which keeps it consistent with equals.
        int _hashCode = super.hashCode();
        if (getResource() != null)
        {
            _hashCode += getResource().hashCode();
        }
        
        // Reset so the next call computes normally; like equals, it is not in a finally block.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
