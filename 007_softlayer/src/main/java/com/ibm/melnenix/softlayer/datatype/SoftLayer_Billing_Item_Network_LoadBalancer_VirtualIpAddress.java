/*
 * A billing item that carries every field of the base billing item plus one linked load-balancer
 * virtual IP address, held in resource. The full constructor passes all inherited values to the
 * base constructor and then stores resource. The empty constructor leaves resource null until
 * setResource is called. equals and hashCode extend the base results with resource and use a
 * per-instance flag, so a chain of references that leads back to the same instance stops there
 * instead of recursing without end. Both methods are synchronized on the instance, so the flag is
 * only ever read and written by one of them at a time.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Everything except resource and the two guard fields, including the inherited accessors, comes
 * from SoftLayer_Billing_Item.
 */
public class SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
    /**
     * Java serialization checks this value against the one recorded in a stream, so changing it
     * makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -3285597690169909915L;
    /**
     * The linked virtual IP address. It may be null, both before it is set and after it is set to
     * null, and equals and hashCode treat null as a normal value.
     */
    private SoftLayer_Network_LoadBalancer_VirtualIpAddress resource;

    /**
     * The base no-argument constructor runs implicitly and resource stays null, so callers can
     * fill the object afterwards through the setters.
     */
    public SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress() {
    }

    /**
     * Arguments are positional and many neighbours share a type, for example the run of Long
     * counts and the run of SoftLayer_Billing_Item arrays. Swapping two of them still compiles but
     * stores the values in the wrong fields. resource is the only argument this class keeps
     * itself.
     */
    public SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress(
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
           SoftLayer_Network_LoadBalancer_VirtualIpAddress resource) {
        // Forwards every argument except resource, in the same order the parameters are declared,
        // so each base field receives its own value.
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
        // Stores the reference as given, so the caller and this item share the same resource
        // object.
        this.resource = resource;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress.
     * 
     * @return resource
     */
    public SoftLayer_Network_LoadBalancer_VirtualIpAddress getResource() {
        // Returns the stored reference itself, so changes made through it are seen by this item
        // and by its equals and hashCode.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress.
     * 
     * @param resource
     */
    public void setResource(SoftLayer_Network_LoadBalancer_VirtualIpAddress resource) {
        // Accepts null. The new value changes the results of equals and hashCode, so an item
        // should not be changed this way while it is a key in a hash-based collection.
        this.resource = resource;
    }

    /**
     * Holds the object being compared while equals is running on this instance, and null at all
     * other times. This is how equals detects that it has been re-entered.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Two items are equal when the base comparison succeeds and their resources are both null or
     * equal by resource.equals.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Uses instanceof rather than an exact class check, so a subclass instance can compare
        // equal here. A plain base billing item is never equal from this side.
        if (!(obj instanceof SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress)) return false;
        SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress other = (SoftLayer_Billing_Item_Network_LoadBalancer_VirtualIpAddress) obj;
        // A re-entered call answers true only for the same argument. For example, if a.equals(b)
        // reaches a.equals(b) again through resource, the inner call sees b stored, returns true,
        // and the outer call decides the result.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The guard is set before any field comparison, because a nested call has to find it
        // already set.
        __equalsCalc = obj;
        boolean _equals;
        // The && means resource is only compared once the base fields match. If this resource is
        // null, the result is true only when the other's is also null. If this resource is
        // non-null, resource.equals is asked and receives the other's value even when that is
        // null.
        _equals = super.equals(obj) && ((resource==null && other.getResource()==null) ||
                                        (resource!=null &&
                                         resource.equals(other.getResource())));
        // Clearing the guard lets the next comparison on this instance run fully instead of
        // short-circuiting against a stale object.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. It works together with the early
     * return below to cut cycles.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Adds resource's hash to the base hash. Because this uses the same fields as equals, two
     * items that are equal get equal hashes.
     */
    public synchronized int hashCode() {
        // A re-entered call contributes 0, so a reference cycle adds nothing at the point where it
        // loops back.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The int sum wraps on overflow without error. For example, Integer.MAX_VALUE plus 1
        // becomes Integer.MIN_VALUE, which is still a usable hash.
        int _hashCode = super.hashCode();
        // When resource is null nothing is added, so the result is just the base hash.
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
