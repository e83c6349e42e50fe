/*
 * Models a network-storage billing record as a billing item that also holds one linked storage
 * resource. The long constructor passes every inherited value to the parent constructor in order
 * and keeps only the resource here. Equality and hashing both start from the parent's result and
 * then take the resource into account. Each of them uses a guard field for its own instance, so a
 * chain of references that leads back into the same call stops instead of recursing without end.
 * Both methods are synchronized, so while one thread holds a guard, other threads wait rather than
 * see it half set.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * The two hub subclasses reuse this resource state and add no fields of their own, so whatever is
 * changed here flows into them.
 */
public class SoftLayer_Billing_Item_Network_Storage extends SoftLayer_Billing_Item  implements java.io.Serializable {
    /**
     * This fixed value identifies the serialized form of this class. If it changes, data
     * serialized under the old value fails to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3173175754579413767L;

    /**
     * This can be null. Both equals and hashCode have explicit branches for null, so an object
     * with no resource is still comparable and hashable.
     */
    private SoftLayer_Network_Storage resource;

	/**
	 * Leaves resource null and every inherited value at whatever the parent's no-argument
	 * constructor gives.
	 */
	public SoftLayer_Billing_Item_Network_Storage() {
	}

	/**
	 * All arguments are positional, and many neighbours share a type, such as several Calendar,
	 * BigDecimal or Long values in a row. If two of them are swapped at a call site, the code
	 * still compiles but silently fills the wrong properties.
	 */
	public SoftLayer_Billing_Item_Network_Storage(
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
           SoftLayer_Account account,
           SoftLayer_Account_Agreement activeAgreement,
           SoftLayer_Account_Agreement activeAgreementFlag,
           SoftLayer_Billing_Item[] activeAssociatedChildren,
           SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems,
           SoftLayer_Billing_Item[] activeBundledItems,
           SoftLayer_Billing_Item[] activeChildren,
           java.lang.Boolean activeFlag,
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
           java.lang.Float nextInvoiceTotalOneTimeAmount,
           java.lang.Float nextInvoiceTotalOneTimeTaxAmount,
           java.lang.Float nextInvoiceTotalRecurringAmount,
           java.lang.Float nextInvoiceTotalRecurringTaxAmount,
           SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
           SoftLayer_Billing_Order_Item orderItem,
           SoftLayer_Location originalLocation,
           SoftLayer_Product_Package _package,
           SoftLayer_Billing_Item parent,
           SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem,
           java.lang.Boolean pendingCancellationFlag,
           SoftLayer_Billing_Order_Item pendingOrderItem,
           SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
           SoftLayer_Software_Description softwareDescription,
           SoftLayer_Product_Item upgradeItem,
           SoftLayer_Product_Item[] upgradeItems,
           SoftLayer_Network_Storage resource) {
		// Every argument except resource goes up in exactly the order the parent constructor
		// declares. Java also requires this call to come before any other statement.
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
		// The reference is stored exactly as passed, so the caller and this object then share the
		// same storage instance.
		this.resource = resource;
	}


	/**
	 * Gets the resource value for this SoftLayer_Billing_Item_Network_Storage.
	 * 
	 * @return resource
	 */
	public SoftLayer_Network_Storage getResource() {
	    // Returns null until a resource has been set through the constructor or setResource.
	    return resource;
	}


	/**
	 * Sets the resource value for this SoftLayer_Billing_Item_Network_Storage.
	 * 
	 * @param resource
	 */
	public void setResource(SoftLayer_Network_Storage resource) {
	    // Replacing the resource changes what equals and hashCode return. If this object is a key
	    // in a hash-based collection, changing the resource while it is stored there means lookups
	    // can no longer find it.
	    this.resource = resource;
	}

	/**
	 * Holds the object currently being compared against, and is null whenever no comparison is in
	 * progress on this instance.
	 */
	private java.lang.Object __equalsCalc = null;
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		if (!(obj instanceof SoftLayer_Billing_Item_Network_Storage)) return false;
		SoftLayer_Billing_Item_Network_Storage other = (SoftLayer_Billing_Item_Network_Storage) obj;
		
		// A non-null value means this call re-entered during an outer comparison, for example
		// through a resource whose equals leads back here. The nested call answers by identity, so
		// it returns true only when it is asked about the very object already being compared, and
		// the cycle ends there.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// This must be set before calling super.equals and resource.equals, so that any nested
		// call sees the comparison as already in progress.
		__equalsCalc = obj;
		boolean _equals;
		// Trace of the resource check: when both resources are null the result is true; when this
		// resource is set, its own equals decides; when this resource is null but the other's is
		// set, neither branch holds and the result is false.
		_equals = super.equals(obj) &&
			((this.resource==null && other.getResource()==null) ||
			(this.resource!=null &&
			this.resource.equals(other.getResource())));
		// Clearing the guard lets the next top-level comparison run in full instead of falling
		// back to the identity shortcut.
		__equalsCalc = null;
		return _equals;
	}


	/**
	 * This is true only while a hashCode call on this instance is still running.
	 */
	private boolean __hashCodeCalc = false;
	public synchronized int hashCode() {
		// A nested call made during an outer computation returns 0, so a cycle of references adds
		// nothing more and terminates. The outer call still produces the full sum.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = super.hashCode();
		if (getResource() != null) {
			// For example, a parent hash of 10 and a resource hash of 5 give 15, while a null
			// resource leaves 10. The int addition wraps around on overflow rather than failing.
			_hashCode += getResource().hashCode();
		}
		// Resetting the flag lets later calls compute the hash again instead of returning 0.
		__hashCodeCalc = false;
		return _hashCode;
	}

}
