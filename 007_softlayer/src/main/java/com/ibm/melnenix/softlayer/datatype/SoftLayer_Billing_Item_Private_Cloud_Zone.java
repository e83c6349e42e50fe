/*
 * Holds a billing record that carries every inherited billing field plus one
 * SoftLayer_Resource_Group reference, and compares instances by value over both. The full
 * constructor hands all inherited values to SoftLayer_Billing_Item and then sets resource. The
 * no-argument constructor leaves resource null, to be set later through setResource. equals and
 * hashCode first delegate to the superclass and then fold in resource. Each uses an instance flag
 * to cut off re-entrant calls when the object graph refers back to this instance.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Two instances are equal only when the superclass fields match and their resource references are
 * both null or equal, so a new field must be added to equals and hashCode together.
 */
public class SoftLayer_Billing_Item_Private_Cloud_Zone extends SoftLayer_Billing_Item  implements Serializable {
	/**
	 * Fixed version for Java serialization; changing it makes streams written under the old value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1192428673127389786L;

	/**
	 * Leaves resource and every inherited field at their defaults for callers to fill through
	 * setters; equals and hashCode accept the null resource this produces.
	 */
	public SoftLayer_Billing_Item_Private_Cloud_Zone() {
    }

	/**
	 * Parameters mirror the superclass constructor plus a trailing resource argument. Many
	 * neighbours share a type, such as the Long counts, the SoftLayer_Billing_Item arrays and the
	 * BigDecimal fees, so a swapped pair still compiles but fills the wrong fields.
	 */
	public SoftLayer_Billing_Item_Private_Cloud_Zone(
           Integer allowCancellationFlag,
           java.lang.String associatedBillingItemId,
           Calendar cancellationDate,
           java.lang.String categoryCode,
           Calendar createDate,
           java.lang.String currentHourlyCharge,
           Calendar cycleStartDate,
           java.lang.String description,
           java.lang.String domainName,
           java.lang.String hostName,
           BigDecimal hourlyRecurringFee,
           java.lang.String hoursUsed,
           Integer id,
           BigDecimal laborFee,
           BigDecimal laborFeeTaxRate,
           Calendar lastBillDate,
           Calendar modifyDate,
           Calendar nextBillDate,
           java.lang.String notes,
           BigDecimal oneTimeFee,
           BigDecimal oneTimeFeeTaxRate,
           Integer orderItemId,
           Integer parentId,
           BigDecimal recurringFee,
           BigDecimal recurringFeeTaxRate,
           Integer recurringMonths,
           Integer serviceProviderId,
           BigDecimal setupFee,
           BigDecimal setupFeeTaxRate,
           Long activeAssociatedChildrenCount,
           Long activeAssociatedGuestDiskBillingItemCount,
           Long activeBundledItemCount,
           Long activeChildrenCount,
           Long activeSparePoolAssociatedGuestDiskBillingItemCount,
           Long activeSparePoolBundledItemCount,
           Long associatedBillingItemHistoryCount,
           Long associatedChildrenCount,
           Long associatedParentCount,
           Long billableChildrenCount,
           Long bundleItemCount,
           Long bundledItemCount,
           Long canceledChildrenCount,
           Long childrenCount,
           Long childrenWithActiveAgreementCount,
           Long downgradeItemCount,
           Long filteredNextInvoiceChildrenCount,
           Long invoiceItemCount,
           Long nextInvoiceChildrenCount,
           Long nonZeroNextInvoiceChildrenCount,
           Long upgradeItemCount,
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
           SoftLayer_Product_Item item,
           SoftLayer_Location location,
           SoftLayer_Billing_Item[] nextInvoiceChildren,
           Float nextInvoiceTotalOneTimeAmount,
           Float nextInvoiceTotalOneTimeTaxAmount,
           Float nextInvoiceTotalRecurringAmount,
           Float nextInvoiceTotalRecurringTaxAmount,
           SoftLayer_Billing_Item[] nonZeroNextInvoiceChildren,
           SoftLayer_Billing_Order_Item orderItem,
           SoftLayer_Location originalLocation,
           SoftLayer_Product_Package _package,
           SoftLayer_Billing_Item parent,
           SoftLayer_Billing_Item_Virtual_Guest parentVirtualGuestBillingItem,
           Boolean pendingCancellationFlag,
           SoftLayer_Billing_Order_Item pendingOrderItem,
           SoftLayer_Provisioning_Version1_Transaction provisionTransaction,
           SoftLayer_Software_Description softwareDescription,
           SoftLayer_Product_Item upgradeItem,
           SoftLayer_Product_Item[] upgradeItems,
           SoftLayer_Resource_Group resource) {
        // Arguments must follow the exact order the superclass constructor declares, because the
        // call binds by position and not by name.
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
        this.resource = resource;
    }

    /**
     * Stored by reference: the constructor and setter keep the caller's object as given, so later
     * changes to it show through this instance and affect equals and hashCode.
     */
    private SoftLayer_Resource_Group resource;

    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Private_Cloud_Zone.
     * 
     * @return resource
     */
    public SoftLayer_Resource_Group getResource() {
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Private_Cloud_Zone.
     * 
     * @param resource
     */
    public void setResource(SoftLayer_Resource_Group resource) {
        this.resource = resource;
    }

    /**
     * Re-entrancy guard for equals that holds the object under comparison while a comparison runs,
     * and null otherwise.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on the instance, so a second thread calling equals on the same object waits
     * instead of reading the guard mid-comparison.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Rejects anything that is not this class or a subclass, so a plain SoftLayer_Billing_Item
        // holding identical fields compares unequal here.
        if (!(obj instanceof SoftLayer_Billing_Item_Private_Cloud_Zone)) return false;
        SoftLayer_Billing_Item_Private_Cloud_Zone other = (SoftLayer_Billing_Item_Private_Cloud_Zone) obj;
        // A non-null guard means this call re-entered during a comparison, for example through a
        // billing item graph that points back here. Answering by identity with the object already
        // being compared stops endless recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals and resource.equals run, so any cycle that leads back to this
        // instance hits the check above.
        __equalsCalc = obj;
        boolean _equals;
        // Resource equality tolerates null: both null counts as equal, this null against a
        // non-null other gives false, and otherwise resource.equals decides.
        _equals = super.equals(obj) && 
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared before returning so the next top-level comparison starts without a pending
        // object.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Re-entrancy flag for hashCode, true only while a hash of this instance is being computed.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call, reached when the object graph cycles back to this instance,
        // contributes 0 instead of recursing forever.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds the resource hash. A super hash of 100 and a
        // resource hash of 7 give 107, while a null resource leaves 100. The sum is int arithmetic
        // and wraps silently on overflow.
        int _hashCode = super.hashCode();
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset so later calls compute a real hash instead of the 0 reserved for re-entry.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
