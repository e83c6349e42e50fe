/*
 * Holds a billing item whose resource is an account media data transfer request, adding that one
 * reference to the many fields inherited from SoftLayer_Billing_Item. The full constructor
 * forwards every inherited value to the superclass positionally and then stores the resource,
 * while the no-argument constructor leaves all fields null for setters. equals and hashCode defer
 * to the superclass first and then account for the resource. Each uses a per-instance flag to cut
 * recursion short when a cyclic graph returns to the same instance. Both methods are synchronized,
 * so each holds this instance's monitor for its whole walk.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Account_Media_Data_Transfer_Request extends SoftLayer_Billing_Item implements java.io.Serializable {
	private static final long serialVersionUID = 9086084425312366835L;

	public SoftLayer_Billing_Item_Account_Media_Data_Transfer_Request() {
	}

	/**
	 * The parameters are the superclass's fields in its exact order, followed by resource last.
	 * Many neighbours share a type, such as the Long counts, Calendar dates and
	 * SoftLayer_Billing_Item arrays, so a misordered argument would compile and land in the wrong
	 * inherited field.
	 */
	public SoftLayer_Billing_Item_Account_Media_Data_Transfer_Request(java.lang.Integer allowCancellationFlag,
			java.lang.String associatedBillingItemId, java.util.Calendar cancellationDate,
			java.lang.String categoryCode, java.util.Calendar createDate, java.lang.String currentHourlyCharge,
			java.util.Calendar cycleStartDate, java.lang.String description, java.lang.String domainName,
			java.lang.String hostName, java.math.BigDecimal hourlyRecurringFee, java.lang.String hoursUsed,
			java.lang.Integer id, java.math.BigDecimal laborFee, java.math.BigDecimal laborFeeTaxRate,
			java.util.Calendar lastBillDate, java.util.Calendar modifyDate, java.util.Calendar nextBillDate,
			java.lang.String notes, java.math.BigDecimal oneTimeFee, java.math.BigDecimal oneTimeFeeTaxRate,
			java.lang.Integer orderItemId, java.lang.Integer parentId, java.math.BigDecimal recurringFee,
			java.math.BigDecimal recurringFeeTaxRate, java.lang.Integer recurringMonths,
			java.lang.Integer serviceProviderId, java.math.BigDecimal setupFee, java.math.BigDecimal setupFeeTaxRate,
			java.lang.Long activeAssociatedChildrenCount,
			java.lang.Long activeAssociatedGuestDiskBillingItemCount, java.lang.Long activeBundledItemCount,
			java.lang.Long activeChildrenCount,
			java.lang.Long activeSparePoolAssociatedGuestDiskBillingItemCount,
			java.lang.Long activeSparePoolBundledItemCount, java.lang.Long associatedBillingItemHistoryCount,
			java.lang.Long associatedChildrenCount, java.lang.Long associatedParentCount,
			java.lang.Long billableChildrenCount, java.lang.Long bundleItemCount, java.lang.Long bundledItemCount,
			java.lang.Long canceledChildrenCount, java.lang.Long childrenCount,
			java.lang.Long childrenWithActiveAgreementCount, java.lang.Long downgradeItemCount,
			java.lang.Long filteredNextInvoiceChildrenCount, java.lang.Long invoiceItemCount,
			java.lang.Long nextInvoiceChildrenCount, java.lang.Long nonZeroNextInvoiceChildrenCount,
			java.lang.Long upgradeItemCount, com.ibm.melnenix.softlayer.datatype.SoftLayer_Account account,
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
			java.lang.Float nextInvoiceTotalOneTimeAmount, java.lang.Float nextInvoiceTotalOneTimeTaxAmount,
			java.lang.Float nextInvoiceTotalRecurringAmount, java.lang.Float nextInvoiceTotalRecurringTaxAmount,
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
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Media_Data_Transfer_Request resource) {
		// This call must stay the first statement, and its arguments mirror the parameter list one
		// for one, minus the trailing resource. Adding or removing an inherited field means
		// editing both lists together, in the same position.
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
				invoiceItemCount, nextInvoiceChildrenCount, nonZeroNextInvoiceChildrenCount, upgradeItemCount, account,
				activeAgreement, activeAgreementFlag, activeAssociatedChildren, activeAssociatedGuestDiskBillingItems,
				activeBundledItems, activeChildren, activeFlag, activeSparePoolAssociatedGuestDiskBillingItems,
				activeSparePoolBundledItems, associatedBillingItem, associatedBillingItemHistory, associatedChildren,
				associatedParent, billableChildren, bundleItems, bundledItems, canceledChildren, cancellationReason,
				category, children, childrenWithActiveAgreement, downgradeItems, filteredNextInvoiceChildren,
				invoiceItem, invoiceItems, item, location, nextInvoiceChildren, nextInvoiceTotalOneTimeAmount,
				nextInvoiceTotalOneTimeTaxAmount, nextInvoiceTotalRecurringAmount, nextInvoiceTotalRecurringTaxAmount,
				nonZeroNextInvoiceChildren, orderItem, originalLocation, _package, parent,
				parentVirtualGuestBillingItem, pendingCancellationFlag, pendingOrderItem, provisionTransaction,
				softwareDescription, upgradeItem, upgradeItems);
		// The superclass constructor receives no resource, so this assignment is the only place
		// the full constructor fills it.
		this.resource = resource;
	}

	/**
	 * Null unless set by the full constructor or by setResource; equals treats a null here as
	 * matching only another null.
	 */
	private SoftLayer_Account_Media_Data_Transfer_Request resource;

	public SoftLayer_Account_Media_Data_Transfer_Request getResource() {
		return resource;
	}

	public void setResource(SoftLayer_Account_Media_Data_Transfer_Request resource) {
		this.resource = resource;
	}

	// Guards against infinite recursion when object graphs are cyclic
	private java.lang.Object __equalsCalc = null;

	/**
	 * Two instances are equal only when the superclass reports its fields equal and both resources
	 * match under the null rule below.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Objects of an unrelated type return here before the recursion marker is touched, so they
		// never disturb it.
		if (!(obj instanceof SoftLayer_Billing_Item_Account_Media_Data_Transfer_Request))
			return false;
		com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Account_Media_Data_Transfer_Request other = (com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Account_Media_Data_Transfer_Request) obj;
		// Java monitors are reentrant, so synchronized does not block a recursive call on the same
		// thread. The stored object therefore marks a comparison in progress, and identity with it
		// decides the result.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// super.equals runs first, so the resource is compared only when every inherited field
		// matches. For the resource, two nulls are equal, one null is unequal, and otherwise
		// resource.equals decides, reading the other side through getResource.
		_equals = super.equals(obj) && ((this.resource == null && other.getResource() == null)
				|| (this.resource != null && this.resource.equals(other.getResource())));
		// The marker must be cleared here, or the next comparison would fall into the identity
		// shortcut and could wrongly report false.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;

	public synchronized int hashCode() {
		// A re-entrant call during a cyclic walk gets 0, which keeps the sum finite; the node
		// still counts once, at the outer level.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The result is super.hashCode() plus the resource's hash when present. A null resource
		// leaves the superclass value unchanged, so a superclass hash of 7 stays 7, and the sum
		// wraps on int overflow.
		int _hashCode = super.hashCode();
		if (getResource() != null) {
			_hashCode += getResource().hashCode();
		}
		// Reset before returning so the next call computes fully; without it, every later call on
		// this instance would return 0.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
