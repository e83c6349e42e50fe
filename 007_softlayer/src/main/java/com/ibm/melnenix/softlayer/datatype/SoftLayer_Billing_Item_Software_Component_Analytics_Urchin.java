/*
 * Gives the Urchin analytics billing item its own Java type while adding no data of its own. Every
 * value lives in the SoftLayer_Billing_Item superclass, and both constructors simply hand off to
 * it. Equality and hashing also defer to the superclass. Each is wrapped in a synchronized,
 * per-instance guard, so a comparison or hash that loops back to this same object ends instead of
 * recursing forever. The two guard fields are the only state the class adds. Each is set on entry
 * and cleared after the superclass call returns.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Represents a detailed Urchin billing item.
 */
public class SoftLayer_Billing_Item_Software_Component_Analytics_Urchin extends SoftLayer_Billing_Item
		implements java.io.Serializable {

	/**
	 * Fixes the serialization identity of this class; changing the number makes objects written
	 * under the old value fail to deserialize with an InvalidClassException.
	 */
	private static final long	serialVersionUID	= -339881448846086221L;

	/**
	 * Leaves every inherited field as the superclass's no-argument constructor sets it, so an
	 * instance can be created empty.
	 */
	public SoftLayer_Billing_Item_Software_Component_Analytics_Urchin() {
	}

	/**
	 * Takes the full set of base billing item values and only forwards them. The parameter list
	 * must stay in exactly the superclass constructor's order. Many neighbouring parameters share
	 * a type, such as the long run of Long counts, so a swapped pair would still compile but land
	 * in the wrong fields.
	 */
	public SoftLayer_Billing_Item_Software_Component_Analytics_Urchin(
			Integer allowCancellationFlag,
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
		// This constructor does no checks or copies itself, so whatever the superclass does with
		// null values and arrays applies unchanged.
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
	 * Holds the object being compared while an equals call on this instance is in progress, and
	 * null otherwise; a non-null value is what marks a re-entrant call.
	 */
	private Object	__equalsCalc	= null;

	/**
	 * Returns false for null or for any object that is not this class or a subclass of it, and
	 * true for the same reference. Otherwise it returns the superclass's comparison. Being
	 * synchronized, it locks this instance, so another thread waits. The same thread can still
	 * re-enter through the lock, which is the case the guard below handles.
	 */
	public synchronized boolean equals(Object obj) {
		// Null is never equal to an instance.
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Compares by class as well as by values: a ControlPanel billing item or a plain
		// SoftLayer_Billing_Item holding identical fields is still unequal here.
		if (!(obj instanceof SoftLayer_Billing_Item_Software_Component_Analytics_Urchin))
			return false;

		// Reached only when super.equals has led back to equals on this same instance. Rather than
		// compare again, it answers by identity with the object already under comparison. For
		// example, A.equals(B) stores B, so a nested A.equals(B) returns true while a nested
		// A.equals(C) returns false.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Marks the comparison as in progress before delegating, so any nested call on this
		// instance hits the guard above.
		__equalsCalc = obj;
		boolean _equals;
		// The superclass decides equality from the inherited fields; this class adds none of its
		// own to compare.
		_equals = super.equals(obj);

		// Clears the marker so the next top-level call compares fully instead of answering by
		// identity.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while hashCode on this instance is running; it makes a nested call on the same
	 * object return early.
	 */
	private boolean	__hashCodeCalc	= false;

	/**
	 * Delegates to the superclass hash, synchronized on this instance and guarded against
	 * re-entry. Because equals also defers to the superclass, the two stay consistent as far as
	 * the superclass's own pair does.
	 */
	public synchronized int hashCode() {
		// A nested call, reached when super.hashCode leads back to this same object, returns 0
		// instead of recursing. For example, if hashing this item visits another item that refers
		// back to it, that back-reference hashes to 0.
		if (__hashCodeCalc) {
			return 0;
		}
		// Set before delegating so that the nested call above sees it.
		__hashCodeCalc = true;
		// The whole hash comes from the superclass; no field of this class takes part.
		int _hashCode = super.hashCode();

		// Reset so the next top-level call computes a real hash rather than 0.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
