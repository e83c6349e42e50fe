/*
 * Holds a billing item record for a network application delivery controller: every ordinary
 * billing item field lives in the SoftLayer_Billing_Item superclass, and this class adds three
 * references, a bandwidth allocation, a bandwidth allotment detail and the controller resource
 * itself. Values arrive either through the full constructor, which forwards the shared fields by
 * position to the superclass and then sets the three extras, or through the no-arg constructor
 * followed by setters. equals and hashCode first defer to the superclass and then fold in the
 * three extra fields. Each uses a per-instance marker so that a reference cycle in the object
 * graph ends the recursion instead of looping forever.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Inherits all other billing item data and accessors from SoftLayer_Billing_Item; only the three
 * added references are stored here, so every other value is read or set through the superclass.
 */
public class SoftLayer_Billing_Item_Network_Application_Delivery_Controller extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
	/**
	 * Java compares this fixed value with the one recorded in a serialized stream, so keeping it
	 * unchanged lets stored instances still deserialize after compatible edits, while changing it
	 * makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5622950370163220503L;

	/**
	 * Leaves bandwidthAllocation, bandwidthAllotmentDetail and resource null and the inherited
	 * fields as the superclass no-arg constructor sets them; values can then be filled in one by
	 * one through the setters.
	 */
	public SoftLayer_Billing_Item_Network_Application_Delivery_Controller() {}

    /**
     * Takes the superclass's parameters in the same order, followed by the three extras. Many
     * neighbouring parameters share a type, such as the BigDecimal fees and tax rates or the Long
     * counts, so a swapped argument still compiles but stores a value under the wrong field; any
     * change to the superclass constructor's list must be mirrored both here and in the super
     * call.
     */
    public SoftLayer_Billing_Item_Network_Application_Delivery_Controller(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller resource) {
        // Java requires the superclass constructor to run first, so every inherited field is set
        // before the three local ones; the arguments are matched to the superclass parameters by
        // position only, not by name.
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
        // Stored exactly as given, with no copy and no null check, so the caller and this object
        // share the same referenced objects.
        this.bandwidthAllocation = bandwidthAllocation;
        this.bandwidthAllotmentDetail = bandwidthAllotmentDetail;
        this.resource = resource;
    }


    /**
     * Gets the bandwidthAllocation value for this SoftLayer_Billing_Item_Network_Application_Delivery_Controller.
     * 
     * @return bandwidthAllocation
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation getBandwidthAllocation() {
        // Returns the stored reference itself, not a copy, so changes made through the returned
        // object show up in this item and in its equals and hashCode results; null when never set.
        return bandwidthAllocation;
    }


    /**
     * Sets the bandwidthAllocation value for this SoftLayer_Billing_Item_Network_Application_Delivery_Controller.
     * 
     * @param bandwidthAllocation
     */
    public void setBandwidthAllocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation) {
        // Replaces the reference as given; null is accepted and equals and hashCode treat it as an
        // absent value.
        this.bandwidthAllocation = bandwidthAllocation;
    }


    /**
     * Gets the bandwidthAllotmentDetail value for this SoftLayer_Billing_Item_Network_Application_Delivery_Controller.
     * 
     * @return bandwidthAllotmentDetail
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail() {
        // Returns the shared reference rather than a copy; null when nothing was set.
        return bandwidthAllotmentDetail;
    }


    /**
     * Sets the bandwidthAllotmentDetail value for this SoftLayer_Billing_Item_Network_Application_Delivery_Controller.
     * 
     * @param bandwidthAllotmentDetail
     */
    public void setBandwidthAllotmentDetail(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail) {
        // Accepts null; the object passed in is kept and shared, not copied.
        this.bandwidthAllotmentDetail = bandwidthAllotmentDetail;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Network_Application_Delivery_Controller.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller getResource() {
        // Returns the controller reference as stored; callers that change it also change what this
        // item compares and hashes by.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Network_Application_Delivery_Controller.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller resource) {
        // Accepts null, which equals and hashCode treat as an absent value.
        this.resource = resource;
    }

	/**
	 * These three fields are what this class adds to the billing item; each one is compared in
	 * equals and added into hashCode, so a new field here must go into both to keep equal objects
	 * hashing alike.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allocation bandwidthAllocation;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Application_Delivery_Controller resource;

    // Guards against infinite recursion when object graphs contain cycles
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this object, so concurrent equals calls on the same instance run one at a
     * time and never see each other's marker; because Java monitors are reentrant, a nested call
     * on the same thread during a cyclic comparison still enters and meets the guard below. Only
     * this object's lock is taken, not the lock of obj.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Null and non-matching types are rejected before the cast; the instanceof test also lets
        // subclasses of this class through. The identity shortcut then returns true without any
        // field work.
        if (obj == null) return false;
        if (!(obj instanceof SoftLayer_Billing_Item_Network_Application_Delivery_Controller)) return false;
        if (this == obj) return true;
        SoftLayer_Billing_Item_Network_Application_Delivery_Controller other = (SoftLayer_Billing_Item_Network_Application_Delivery_Controller) obj;
        // A non-null marker means this instance is already inside an equals call on this thread,
        // reached again through a reference cycle. Returning whether obj is the object already
        // being compared treats the loop as equal for that same pair and unequal for any other
        // object, which stops the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any nested comparison runs, so a cycle that leads back to this instance is
        // caught by the check above.
        __equalsCalc = obj;
        boolean _equals;
        // The superclass decides first and && short-circuits, so the local fields are compared
        // only when the inherited ones match. Each field counts as equal when both sides are null,
        // or when this side is non-null and its equals accepts the other side's getter value; for
        // example a null this.resource with a non-null other.getResource() gives false.
        _equals = super.equals(obj) &&
            ((this.bandwidthAllocation==null && other.getBandwidthAllocation()==null) || 
             (this.bandwidthAllocation!=null &&
              this.bandwidthAllocation.equals(other.getBandwidthAllocation()))) &&
            ((this.bandwidthAllotmentDetail==null && other.getBandwidthAllotmentDetail()==null) || 
             (this.bandwidthAllotmentDetail!=null &&
              this.bandwidthAllotmentDetail.equals(other.getBandwidthAllotmentDetail()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so the next, unrelated equals call starts fresh; a leftover marker would make
        // later comparisons answer by identity alone.
        __equalsCalc = null;
        return _equals;
    }

    // Guards against infinite recursion when object graphs contain cycles
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized like equals, so the flag below is seen only by the thread doing the
     * calculation, while a reentrant call from that thread still reaches the flag check.
     */
    public synchronized int hashCode() {
        // Re-entry through a cycle returns 0 instead of recursing again, so a loop that leads back
        // here adds nothing to the outer sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the inherited hash and adds the hash of each non-null local field, with null
        // fields adding nothing. Worked example: super hash 100, bandwidthAllocation hash 7,
        // bandwidthAllotmentDetail null and resource hash 20 give 127. Sums wrap around on int
        // overflow without error.
        int _hashCode = super.hashCode();
        if (getBandwidthAllocation() != null) {
            _hashCode += getBandwidthAllocation().hashCode();
        }
        if (getBandwidthAllotmentDetail() != null) {
            _hashCode += getBandwidthAllotmentDetail().hashCode();
        }
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset so later calls compute the full hash again rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
