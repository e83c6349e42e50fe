/*
 * Extends the operating-system add-on billing item with one extra value, a software component
 * reference named resource, and folds it into equality and hashing on top of the parent's. The
 * long constructor forwards every inherited value to the parent in order and then stores resource,
 * while the getter and setter give plain read and write access to it. equals and hashCode each
 * keep their own re-entry flag, distinct from the parent's private flags, so a cycle leading back
 * to this object stops at this level; the parent's guards still work separately when super is
 * called.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Only instances of this class or its subclasses can compare equal to one of these, because equals
 * checks for this exact type.
 */
public class SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials 
		extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon
		implements java.io.Serializable {

	/**
	 * This stream version id is separate from the parent's and must stay fixed for serialized
	 * instances of this subclass to keep deserializing.
	 */
	private static final long serialVersionUID = 1459328553984977024L;
	
	/**
	 * May be null: the no-argument constructor leaves it null, and both equals and hashCode handle
	 * the null case explicitly.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component resource;
	
	/**
	 * Leaves resource null and all inherited state to the parent's no-argument constructor.
	 */
	public SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials() {
	}

	/**
	 * Same parameter list as the parent's full constructor, with resource appended last.
	 */
	public SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials(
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
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component resource) {
		// Forwards every inherited argument positionally in the parent's declared order. Many
		// adjacent parameters share a type, so a reordering would still compile but misassign
		// values; keep this list aligned with the parent's signature.
		super(allowCancellationFlag, associatedBillingItemId,
				cancellationDate, categoryCode, createDate,
				currentHourlyCharge, cycleStartDate, description, domainName,
				hostName, hourlyRecurringFee, hoursUsed, id, laborFee,
				laborFeeTaxRate, lastBillDate, modifyDate, nextBillDate, notes,
				oneTimeFee, oneTimeFeeTaxRate, orderItemId, parentId,
				recurringFee, recurringFeeTaxRate, recurringMonths,
				serviceProviderId, setupFee, setupFeeTaxRate,
				activeAssociatedChildrenCount,
				activeAssociatedGuestDiskBillingItemCount,
				activeBundledItemCount, activeChildrenCount,
				activeSparePoolAssociatedGuestDiskBillingItemCount,
				activeSparePoolBundledItemCount,
				associatedBillingItemHistoryCount, associatedChildrenCount,
				associatedParentCount, billableChildrenCount, bundleItemCount,
				bundledItemCount, canceledChildrenCount, childrenCount,
				childrenWithActiveAgreementCount, downgradeItemCount,
				filteredNextInvoiceChildrenCount, invoiceItemCount,
				nextInvoiceChildrenCount, nonZeroNextInvoiceChildrenCount,
				upgradeItemCount, account, activeAgreement, activeAgreementFlag,
				activeAssociatedChildren, activeAssociatedGuestDiskBillingItems,
				activeBundledItems, activeChildren, activeFlag,
				activeSparePoolAssociatedGuestDiskBillingItems,
				activeSparePoolBundledItems, associatedBillingItem,
				associatedBillingItemHistory, associatedChildren,
				associatedParent, billableChildren, bundleItems, bundledItems,
				canceledChildren, cancellationReason, category, children,
				childrenWithActiveAgreement, downgradeItems,
				filteredNextInvoiceChildren, invoiceItem, invoiceItems, item,
				location, nextInvoiceChildren, nextInvoiceTotalOneTimeAmount,
				nextInvoiceTotalOneTimeTaxAmount,
				nextInvoiceTotalRecurringAmount,
				nextInvoiceTotalRecurringTaxAmount,
				nonZeroNextInvoiceChildren, orderItem, originalLocation,
				_package, parent, parentVirtualGuestBillingItem,
				pendingCancellationFlag, pendingOrderItem,
				provisionTransaction, softwareDescription, upgradeItem,
				upgradeItems);
		// resource is assigned only after super returns, because Java requires the parent
		// constructor call first. The given reference itself is kept, so changes made to that
		// component object through another reference are visible here.
		this.resource = resource;
		
	}

	/**
	 * Gets the resource value for this SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials.
	 * 
	 * @return resource
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component getResource() {
		// equals reads the other object's value through this getter and hashCode reads this
		// object's value through it, so an override in a subclass changes both.
		return resource;
	}

	/**
	 * Sets the resource value for this SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials.
	 * 
	 * @param resource
	 */
	public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component resource) {
		// Accepts null. Changing resource changes both equals and hashCode results, so an instance
		// altered while it is a key in a hash-based map or set can no longer be found under its
		// old hash.
		this.resource = resource;
	}

	// Guards against endless recursion when comparing cyclic object graphs.
	private java.lang.Object __equalsCalc = null;
	/**
	 * Equal only when the parent's equals holds and the two resource values match, with both-null
	 * counting as a match.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		if (!(obj instanceof SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials)) return false;
		// The cast cannot fail, because the instanceof test above has already passed.
		SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials other = (SoftLayer_Billing_Item_Software_Component_OperatingSystem_Addon_Citrix_Essentials) obj;
		// A non-null guard means a comparison on this object is already in progress up the stack,
		// so the answer is by reference identity. Example: during a.equals(b), a nested
		// a.equals(b) gives true and a nested a.equals(c) gives false.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Recorded before super.equals runs, so a cycle that comes back to this object during the
		// parent's comparison is caught here.
		__equalsCalc = obj;
		boolean _equals;
		// super.equals runs first and && short-circuits, so resource is compared only when the
		// inherited state already matches. Cases: both resources null gives true; this one null
		// and the other non-null gives false; this one non-null defers to resource.equals with the
		// other's value, which may be null.
		_equals = super.equals(obj) && 
				((this.resource == null && other.getResource() == null) || 
						(this.resource != null && this.resource.equals(other.getResource())));
		// The guard is cleared so the next separate comparison on this object is evaluated in
		// full.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Set only while hashCode runs on this instance; it is separate from the parent's flag of the
	 * same name, because private fields are not shared between classes.
	 */
	private boolean __hashCodeCalc = false;
	/**
	 * Sums the parent's hash and the resource's hash, which keeps it consistent with equals, since
	 * equals compares the same two parts.
	 */
	public synchronized int hashCode() {
		// A nested call reached through a cycle returns 0, adding nothing to the outer sum instead
		// of recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = super.hashCode();
		// A null resource adds nothing, so the result then equals super.hashCode(). Example: a
		// parent hash of 100 and a resource hash of 7 give 107. int addition wraps on overflow, so
		// Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
		if (getResource() != null) {
			_hashCode += getResource().hashCode();
		}
		// The flag is reset so the next independent call computes the full sum again.
		__hashCodeCalc = false;
		return _hashCode;
	}

}
