/*
 * Holds a billing item whose resource is a network subnet, adding a resource name, a resource
 * table id and the subnet object to the inherited billing fields. An instance is either built
 * empty and filled through the setters, or built in one step by the long constructor, which passes
 * every inherited value to the parent constructor and then stores the three local fields. equals
 * and hashCode extend the parent's versions with the three local fields. Each keeps a per-instance
 * flag, so that a nested call on the same object during a comparison or hash returns at once
 * instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Serializable is repeated here, but the class would already be serializable if the parent
 * implements it; every field must stay serializable for instances to be written out.
 */
public class SoftLayer_Billing_Item_Network_Subnet extends SoftLayer_Billing_Item implements Serializable {
	/**
	 * Keeping this value fixed lets serialized instances be read back after the class changes;
	 * changing it makes older serialized forms fail to load.
	 */
	private static final long serialVersionUID = -43006155812739068L;

	/**
	 * Leaves the three subnet fields null; callers fill them through the setters afterwards.
	 */
	public SoftLayer_Billing_Item_Network_Subnet() {
	}

	public SoftLayer_Billing_Item_Network_Subnet(Integer allowCancellationFlag, String associatedBillingItemId,
			Calendar cancellationDate, String categoryCode, Calendar createDate, String currentHourlyCharge,
			Calendar cycleStartDate, String description, String domainName, String hostName,
			BigDecimal hourlyRecurringFee, String hoursUsed, Integer id, BigDecimal laborFee,
			BigDecimal laborFeeTaxRate, Calendar lastBillDate, Calendar modifyDate, Calendar nextBillDate, String notes,
			BigDecimal oneTimeFee, BigDecimal oneTimeFeeTaxRate, Integer orderItemId, Integer parentId,
			BigDecimal recurringFee, BigDecimal recurringFeeTaxRate, Integer recurringMonths, Integer serviceProviderId,
			BigDecimal setupFee, BigDecimal setupFeeTaxRate, Long activeAssociatedChildrenCount,
			Long activeAssociatedGuestDiskBillingItemCount, Long activeBundledItemCount, Long activeChildrenCount,
			Long activeSparePoolAssociatedGuestDiskBillingItemCount, Long activeSparePoolBundledItemCount,
			Long associatedBillingItemHistoryCount, Long associatedChildrenCount, Long associatedParentCount,
			Long billableChildrenCount, Long bundleItemCount, Long bundledItemCount, Long canceledChildrenCount,
			Long childrenCount, Long childrenWithActiveAgreementCount, Long downgradeItemCount,
			Long filteredNextInvoiceChildrenCount, Long invoiceItemCount, Long nextInvoiceChildrenCount,
			Long nonZeroNextInvoiceChildrenCount, Long upgradeItemCount, SoftLayer_Account account,
			SoftLayer_Account_Agreement activeAgreement, SoftLayer_Account_Agreement activeAgreementFlag,
			SoftLayer_Billing_Item[] activeAssociatedChildren,
			SoftLayer_Billing_Item[] activeAssociatedGuestDiskBillingItems, SoftLayer_Billing_Item[] activeBundledItems,
			SoftLayer_Billing_Item[] activeChildren, Boolean activeFlag,
			SoftLayer_Billing_Item[] activeSparePoolAssociatedGuestDiskBillingItems,
			SoftLayer_Billing_Item[] activeSparePoolBundledItems, SoftLayer_Billing_Item associatedBillingItem,
			SoftLayer_Billing_Item_Association_History[] associatedBillingItemHistory,
			SoftLayer_Billing_Item[] associatedChildren, SoftLayer_Billing_Item[] associatedParent,
			SoftLayer_Billing_Item[] billableChildren, SoftLayer_Product_Item_Bundles[] bundleItems,
			SoftLayer_Billing_Item[] bundledItems, SoftLayer_Billing_Item[] canceledChildren,
			SoftLayer_Billing_Item_Cancellation_Reason cancellationReason, SoftLayer_Product_Item_Category category,
			SoftLayer_Billing_Item[] children, SoftLayer_Billing_Item[] childrenWithActiveAgreement,
			SoftLayer_Product_Item[] downgradeItems, SoftLayer_Billing_Item[] filteredNextInvoiceChildren,
			SoftLayer_Billing_Invoice_Item invoiceItem, SoftLayer_Billing_Invoice_Item[] invoiceItems,
			SoftLayer_Product_Item item, SoftLayer_Location location, SoftLayer_Billing_Item[] nextInvoiceChildren,
			Float nextInvoiceTotalOneTimeAmount, Float nextInvoiceTotalOneTimeTaxAmount,
			Float nextInvoiceTotalRecurringAmount, Float nextInvoiceTotalRecurringTaxAmount,
			SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren, SoftLayer_Billing_Order_Item orderItem,
			SoftLayer_Location originalLocation, SoftLayer_Product_Package _package, SoftLayer_Billing_Item parent,
			SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem, Boolean pendingCancellationFlag,
			SoftLayer_Billing_Order_Item pendingOrderItem,
			SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
			SoftLayer_Software_Description softwareDescription, SoftLayer_Product_Item upgradeItem,
			SoftLayer_Product_Item[] upgradeItems, String resourceName, Integer resourceTableId,
			SoftLayer_Network_Subnet resource) {
		// Arguments must follow the parent constructor's parameter order position by position;
		// many neighbours share a type (Long, BigDecimal, Calendar, arrays), so a swap still
		// compiles but stores values in the wrong fields.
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
		// The local fields can only be assigned after super returns, because the call to super
		// must come first in a constructor.
		this.resourceName = resourceName;
		this.resourceTableId = resourceTableId;
		this.resource = resource;
	}

	/**
	 * May be null; equals treats two null values as equal and hashCode skips a null field.
	 */
	private String resourceName;

	private Integer resourceTableId;

	private SoftLayer_Network_Subnet resource;

	/**
	 * Getter for resourceName
	 */
	public String getResourceName() {
		return resourceName;
	}

	/**
	 * Setter for resourceName
	 */
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * Getter for resourceTableId
	 */
	public Integer getResourceTableId() {
		return resourceTableId;
	}

	/**
	 * Setter for resourceTableId
	 */
	public void setResourceTableId(Integer resourceTableId) {
		this.resourceTableId = resourceTableId;
	}

	/**
	 * Getter for resource
	 */
	public SoftLayer_Network_Subnet getResource() {
		return resource;
	}

	/**
	 * Setter for resource
	 */
	public void setResource(SoftLayer_Network_Subnet resource) {
		this.resource = resource;
	}

	/**
	 * Holds the argument of the comparison in progress and is null at all other times; it is
	 * private, so subclasses keep their own separate flag.
	 */
	private Object __equalsCalc = null;

	/**
	 * Synchronized so that two threads cannot share the guard field; Java monitors are reentrant,
	 * so a nested call from the same thread still gets in and hits the guard below.
	 */
	public synchronized boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Billing_Item_Network_Subnet))
			return false;
		SoftLayer_Billing_Item_Network_Subnet other = (SoftLayer_Billing_Item_Network_Subnet) obj;
		// A nested call on this object during a comparison answers by identity only: true if it is
		// comparing against the same argument, false otherwise. This stops endless recursion when
		// the object graph loops back to this item.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// The flag is set before any field is compared, so that nested calls reached through
		// super.equals or the resource comparison see it.
		__equalsCalc = obj;
		boolean _equals;
		// Short-circuit order means the parent fields are checked first. Each local field is
		// compared null-safely: both null counts as equal, exactly one null as unequal, otherwise
		// equals decides.
		_equals = super.equals(obj)
				&& ((this.resourceName == null && other.getResourceName() == null)
						|| (this.resourceName != null && this.resourceName.equals(other.getResourceName())))
				&& ((this.resourceTableId == null && other.getResourceTableId() == null)
						|| (this.resourceTableId != null && this.resourceTableId.equals(other.getResourceTableId())))
				&& ((this.resource == null && other.getResource() == null)
						|| (this.resource != null && this.resource.equals(other.getResource())));
		// Clearing the flag lets the next call run a full comparison again.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;

	public synchronized int hashCode() {
		// A nested call during hashing adds 0 instead of recursing, so a cycle back to this item
		// ends here.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Adds the hash of each non-null local field to the parent hash; for example a parent hash
		// of 10 and a resource name hash of 5 with the other two fields null gives 15. The int sum
		// wraps silently on overflow.
		int _hashCode = super.hashCode();
		if (getResourceName() != null) {
			_hashCode += getResourceName().hashCode();
		}
		if (getResourceTableId() != null) {
			_hashCode += getResourceTableId().hashCode();
		}
		if (getResource() != null) {
			_hashCode += getResource().hashCode();
		}
		// Reset before returning so the next call computes a full hash again.
		__hashCodeCalc = false;
		return _hashCode;
	}

}
