/*
 * Defines the hub variant of the network-storage billing record, which adds no fields beyond those
 * of its parent. Its full constructor forwards every argument unchanged, resource included, to the
 * network-storage constructor in the same order. Equality first narrows the accepted type to this
 * class and then delegates to the parent comparison, while hashing delegates outright. Both
 * methods keep the same reentrancy guard and synchronization pattern that the parent uses.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Network_Storage_Hub  extends SoftLayer_Billing_Item_Network_Storage  implements java.io.Serializable {
	 /**
	  * Gives this subclass its own serialized identity, independent of the parent's value.
	  * Changing it makes previously stored hub objects fail to deserialize.
	  */
	 private static final long serialVersionUID = 543313052352199123L;

	/**
	 * Leaves every inherited value, including resource, at the parent's defaults.
	 */
	public SoftLayer_Billing_Item_Network_Storage_Hub() {
	}

	/**
	 * The parameter list mirrors the network-storage constructor exactly, so any change there
	 * needs the same change here. Otherwise the forwarding call below no longer matches.
	 */
	public SoftLayer_Billing_Item_Network_Storage_Hub(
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
		// Nothing is stored in this class, since the resource is kept by the parent constructor
		// together with all the other values.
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
	 * This is separate from the parent's private guard of the same name, so each level of the
	 * hierarchy tracks its own comparison in progress.
	 */
	private java.lang.Object __equalsCalc = null;
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		// Only objects of this class or its subclasses pass this check. A plain network-storage
		// record or a bandwidth-hub record compares unequal here, even when all of its fields
		// match.
		if (!(obj instanceof SoftLayer_Billing_Item_Network_Storage_Hub)) return false;
		
		// On re-entry during an outer comparison, the result is true only for the object already
		// being compared, which cuts off reference cycles.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Set before delegating, so that a nested call back into this instance takes the shortcut
		// above.
		__equalsCalc = obj;
		boolean _equals;
		// The parent's own guard is still null at this point, so the parent runs its full
		// comparison, including the resource check.
		_equals = super.equals(obj);
		// Clearing the guard returns the object to its idle state for the next comparison.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * This is true only while a hash computation on this instance is still in progress.
	 */
	private boolean __hashCodeCalc = false;
	public synchronized int hashCode() {
		// A re-entrant call gets 0, so cyclic references end instead of recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The result is whatever the parent computes, so a hub record hashes like a
		// network-storage record with the same values. This is acceptable, because unequal objects
		// may share a hash.
		int _hashCode = super.hashCode();
		__hashCodeCalc = false;
		return _hashCode;
	}

}
