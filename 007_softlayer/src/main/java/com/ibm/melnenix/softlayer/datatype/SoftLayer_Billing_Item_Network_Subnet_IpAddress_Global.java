/*
 * Gives global IP address subnet billing items a type of their own without adding any fields. The
 * constructor forwards every argument, including the three subnet fields, to the subnet billing
 * item constructor unchanged. equals adds only a type check and the same re-entry guard before
 * delegating, and hashCode delegates directly, so two items of this type compare and hash by the
 * inherited fields alone.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global extends
		SoftLayer_Billing_Item_Network_Subnet implements Serializable {
	/**
	 * This class needs its own fixed value so that serialized instances stay readable after the
	 * class changes.
	 */
	private static final long serialVersionUID = 3156486723027658347L;

	/**
	 * Leaves every field at the state the parent no-arg constructors give it; fill values through
	 * the inherited setters.
	 */
	public SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global() {
	}

	public SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global(
			Integer allowCancellationFlag, String associatedBillingItemId,
			Calendar cancellationDate, String categoryCode,
			Calendar createDate, String currentHourlyCharge,
			Calendar cycleStartDate, String description, String domainName,
			String hostName, BigDecimal hourlyRecurringFee, String hoursUsed,
			Integer id, BigDecimal laborFee, BigDecimal laborFeeTaxRate,
			Calendar lastBillDate, Calendar modifyDate, Calendar nextBillDate,
			String notes, BigDecimal oneTimeFee,
			BigDecimal oneTimeFeeTaxRate, Integer orderItemId, Integer parentId,
			BigDecimal recurringFee, BigDecimal recurringFeeTaxRate,
			Integer recurringMonths, Integer serviceProviderId,
			BigDecimal setupFee, BigDecimal setupFeeTaxRate,
			Long activeAssociatedChildrenCount,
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
			SoftLayer_Billing_Item[] activeChildren,
			Boolean activeFlag,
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
			SoftLayer_Product_Item[] upgradeItems, String resourceName,
			Integer resourceTableId, SoftLayer_Network_Subnet resource) {
		// Arguments are passed in the parent constructor's exact order, with the last three going
		// to the subnet-specific fields; a swap between arguments of the same type would compile
		// but misplace values.
		super(allowCancellationFlag, associatedBillingItemId, cancellationDate,
				categoryCode, createDate, currentHourlyCharge, cycleStartDate,
				description, domainName, hostName, hourlyRecurringFee,
				hoursUsed, id, laborFee, laborFeeTaxRate, lastBillDate,
				modifyDate, nextBillDate, notes, oneTimeFee, oneTimeFeeTaxRate,
				orderItemId, parentId, recurringFee, recurringFeeTaxRate,
				recurringMonths, serviceProviderId, setupFee, setupFeeTaxRate,
				activeAssociatedChildrenCount,
				activeAssociatedGuestDiskBillingItemCount,
				activeBundledItemCount, activeChildrenCount,
				activeSparePoolAssociatedGuestDiskBillingItemCount,
				activeSparePoolBundledItemCount,
				associatedBillingItemHistoryCount, associatedChildrenCount,
				associatedParentCount, billableChildrenCount,
				bundleItemCount, bundledItemCount, canceledChildrenCount,
				childrenCount, childrenWithActiveAgreementCount,
				downgradeItemCount, filteredNextInvoiceChildrenCount,
				invoiceItemCount, nextInvoiceChildrenCount,
				nonZeroNextInvoiceChildrenCount, upgradeItemCount, account,
				activeAgreement, activeAgreementFlag,
				activeAssociatedChildren,
				activeAssociatedGuestDiskBillingItems, activeBundledItems,
				activeChildren, activeFlag,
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
				upgradeItems, resourceName, resourceTableId, resource);
	}

	/**
	 * This flag is separate from the parent's private flag of the same name; one comparison sets
	 * both in turn, first here and then inside super.equals.
	 */
	private Object __equalsCalc = null;
	public synchronized boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		// Requiring this subclass means that a plain subnet billing item never equals a global one
		// when compared from this side, even if every field matches.
		if (!(obj instanceof SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global)) return false;
		// A nested call on this object during a comparison returns identity equality with the
		// pending argument, which ends recursion through cyclic references.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// With no local fields, the result is exactly the parent's comparison, which runs its own
		// guard and checks the three subnet fields.
		_equals = super.equals(obj) 
		;
		// The flag must be cleared before returning, or later calls would only ever compare by
		// identity.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * This per-instance flag is kept apart from the parent's private flag; each level guards its
	 * own part of the hash.
	 */
	private boolean __hashCodeCalc = false;
	public synchronized int hashCode() {
		// A nested call during hashing adds 0, matching the parent's guard, so a cycle back to
		// this item stops here.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The result equals the parent's hash, so a global item and a plain subnet item with the
		// same field values hash alike.
		int _hashCode = super.hashCode();
		__hashCodeCalc = false;
		return _hashCode;
	}

}
