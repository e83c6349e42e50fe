/*
 * Gives a control panel billing item its own Java type while holding no fields of its own. All
 * data sits in the SoftLayer_Billing_Item superclass, and both constructors pass straight through
 * to it. equals and hashCode defer to the superclass too. Each call runs synchronized on this
 * instance behind a guard field, so a call that loops back to the same object stops instead of
 * recursing without end. Those two guard fields are the only state added here. Each is set before
 * the superclass call and cleared after it returns.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Control Panel billing item.  Information about a ControlPanel being billed on a Billing Item.
 */
public class SoftLayer_Billing_Item_Software_Component_ControlPanel extends
		SoftLayer_Billing_Item implements java.io.Serializable {

	/**
	 * Fixes the serialization identity of this class; changing the number makes data written under
	 * the old value fail to deserialize with an InvalidClassException.
	 */
	private static final long	serialVersionUID	= 4927612048623141074L;

	/**
	 * Keeps every inherited field as the superclass's no-argument constructor leaves it, so an
	 * instance can be created empty.
	 */
	public SoftLayer_Billing_Item_Software_Component_ControlPanel() {
	}

	/**
	 * Accepts every base billing item value and forwards them without change. The order must match
	 * the superclass constructor exactly. Many adjacent parameters share a type, such as the Long
	 * counts or the SoftLayer_Billing_Item arrays, so a swapped pair compiles but fills the wrong
	 * fields.
	 */
	public SoftLayer_Billing_Item_Software_Component_ControlPanel(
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
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item[] upgradeItems) {
		// No checks or copies happen here, so null values and arrays reach the superclass exactly
		// as the caller passed them.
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
	}

	/**
	 * Holds the object under comparison while equals runs on this instance and null otherwise;
	 * being non-null is how a nested call is recognised.
	 */
	private Object	__equalsCalc	= null;

	/**
	 * Returns false for null or for an object outside this class and its subclasses, and true for
	 * the same reference. Otherwise it returns the superclass's verdict. The synchronized lock is
	 * on this instance, so other threads wait. The same thread may re-enter through the lock, and
	 * the guard below covers that case.
	 */
	public synchronized boolean equals(Object obj) {
		// Null never equals an instance.
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Class matters as well as values: a Parallels Plesk Billing item extends
		// SoftLayer_Billing_Item directly, not this class, so it is unequal here even with
		// identical fields.
		if (!(obj instanceof SoftLayer_Billing_Item_Software_Component_ControlPanel))
			return false;

		// Reached only when super.equals has come back to equals on this same instance. It skips a
		// second comparison and answers by identity with the object already being compared. For
		// example, during A.equals(B), a nested A.equals(B) gives true and a nested A.equals(C)
		// gives false.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Recorded before delegating so that any nested call on this instance takes the guard path
		// above.
		__equalsCalc = obj;
		boolean _equals;
		// Equality is decided entirely by the superclass over the inherited fields, since this
		// class declares none to compare.
		_equals = super.equals(obj);

		// Cleared so the next top-level call performs a full comparison rather than the identity
		// shortcut.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while hashCode is running on this instance, so a nested call on the same object
	 * can return at once.
	 */
	private boolean	__hashCodeCalc	= false;

	/**
	 * Delegates to the superclass hash, synchronized on this instance and guarded against
	 * re-entry. Since equals also defers to the superclass, the two agree as far as the
	 * superclass's own pair does.
	 */
	public synchronized int hashCode() {
		// A nested call, reached when super.hashCode leads back to this same object, yields 0
		// instead of recursing. For example, an item reached during hashing that refers back to
		// this one sees 0 for that back-reference.
		if (__hashCodeCalc) {
			return 0;
		}
		// Set before delegating so that the nested call above finds it.
		__hashCodeCalc = true;
		// The hash is produced entirely by the superclass; this class contributes no field of its
		// own.
		int _hashCode = super.hashCode();

		// Reset so the next top-level call returns a real hash instead of 0.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
