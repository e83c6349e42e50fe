/*
 * Serializable billing-item value type that extends SoftLayer_Billing_Item with one extra
 * property, resource, typed SoftLayer_Network_Component_Firewall. The full constructor forwards
 * every inherited value to the superclass first and then stores resource; a plain getter and
 * setter also read and replace it. equals combines the superclass comparison with a null-safe
 * comparison of resource. hashCode adds the resource hash to the superclass hash, so objects that
 * compare equal produce the same sum. Both methods are synchronized and use per-instance re-entry
 * markers, so a computation that loops back to this object through linked items is answered by the
 * marker instead of running again.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

/**
 * Equality covers both the inherited values and resource. An instance whose inherited values match
 * another but whose resource differs is unequal.
 */
public class SoftLayer_Billing_Item_Network_Firewall  extends SoftLayer_Billing_Item  implements Serializable {

    /**
     * Pins the serialized form's version; altering it makes previously written instances
     * unreadable, and serializing resource also requires its own type to be serializable at
     * runtime.
     */
    private static final long serialVersionUID = -9069287288424037210L;
    /**
     * The firewall component tied to this billing item. It is null until set through the full
     * constructor or setResource, and null is a valid state that equals and hashCode both handle.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall resource;

    /**
     * Leaves resource null and every inherited value at the superclass no-argument defaults.
     */
    public SoftLayer_Billing_Item_Network_Firewall() {
    }

    /**
     * Receives the same inherited values as the superclass constructor in the same order, plus
     * resource as the final extra parameter. No argument is checked, so nulls pass straight
     * through.
     */
    public SoftLayer_Billing_Item_Network_Firewall(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall resource) {
        // Positional forwarding means this list must keep the superclass order. Adjacent
        // parameters of one type, such as the Long counts or the BigDecimal fee and rate pairs,
        // would compile if swapped yet land in the wrong fields. The super call must come first in
        // a Java constructor, so resource can only be assigned after it.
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
        // Stored after the inherited state is set up; the reference is kept as given.
        this.resource = resource;
    }

    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Network_Firewall.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall getResource() {
        // Returns the stored reference, or null when none has been set.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Network_Firewall.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall resource) {
        // Replaces the reference, and null is allowed. Changing it alters both equals and hashCode
        // results for this instance, so an instance used as a hash key should not be changed while
        // it is in the map.
        this.resource = resource;
    }

    /**
     * Non-null only during an equals call on this instance, and then holding the argument being
     * compared.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so the marker cannot be shared between concurrent comparisons of one instance;
     * the lock covers both the superclass comparison and the resource check.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Null is never equal and exits before any state changes.
        if (obj == null) return false;
        // Same reference is trivially equal, skipping both comparisons.
        if (this == obj) return true;
        // Only this class or a subclass can be equal; a plain SoftLayer_Billing_Item returns false
        // here.
        if (!(obj instanceof SoftLayer_Billing_Item_Network_Firewall)) return false;
        // The cast is safe after the instanceof check and gives access to the other side's
        // resource.
        SoftLayer_Billing_Item_Network_Firewall other = (SoftLayer_Billing_Item_Network_Firewall) obj;
        // A live marker means this call is nested inside one already in progress on this instance.
        // Returning reference identity breaks the loop: re-entering with the same argument counts
        // as equal and leaves the verdict to the outer call, while any other argument counts as
        // unequal.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Placed before the superclass call and the resource comparison, since either may lead
        // back into this method.
        __equalsCalc = obj;
        boolean _equals;
        // Short-circuit order matters: resource is compared only when the superclass already
        // reports equal. The resource check has three cases. Both null is equal. This resource
        // null but the other non-null is unequal, because the second branch needs this.resource
        // non-null. Both non-null defers to the resource type's equals.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared after the result is known so later independent comparisons are not cut short by
        // a stale marker.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is being computed on this instance.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized to keep the flag private to one caller at a time.
     */
    public synchronized int hashCode() {
        // A nested call during this instance's own hash returns 0, so the loop contributes nothing
        // and ends.
        if (__hashCodeCalc) {
            return 0;
        }
        // Raised before any delegation so both the superclass hash and the resource hash see it if
        // they lead back here.
        __hashCodeCalc = true;
        // Starts from the inherited hash, which already accounts for every superclass field.
        int _hashCode = super.hashCode();
        // A null resource adds nothing, so two instances that differ only by both having null
        // resource still hash alike, matching equals.
        if (getResource() != null) {
            // Plain int addition, so overflow wraps. For example, a superclass hash of 2147483647
            // plus a resource hash of 1 gives -2147483648. That is still a valid hash because
            // equal objects produce the same sum.
            _hashCode += getResource().hashCode();
        }
        // Lowered so later calls compute the hash afresh, including after setResource changes it.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
