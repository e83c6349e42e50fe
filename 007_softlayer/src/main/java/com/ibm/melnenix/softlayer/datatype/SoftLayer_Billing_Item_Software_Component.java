/*
 * Holds a billing record for a software component: all inherited billing fields plus an Integer
 * resourceTableId and a SoftLayer_Software_Component reference. The full constructor hands the
 * inherited values to SoftLayer_Billing_Item in declaration order and then sets the two extra
 * fields. The no-argument constructor leaves both extra fields null for the setters to fill.
 * equals and hashCode start from the superclass result and then fold in resourceTableId followed
 * by resource. Per-instance guard fields stop re-entrant calls on cyclic object graphs, and both
 * methods are synchronized so that guard state belongs to one call at a time.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * This class wraps Software components purchased from SoftLayer.
 * 
 */
public class SoftLayer_Billing_Item_Software_Component extends SoftLayer_Billing_Item  implements Serializable {
	/**
	 * Fixed version for Java serialization; altering it makes previously written streams fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7667294788824298682L;

	/**
	 * Leaves resourceTableId, resource and every inherited field at their defaults; equals and
	 * hashCode both accept the resulting nulls.
	 */
	public SoftLayer_Billing_Item_Software_Component() {
    }


	/**
	 * Parameters mirror the superclass constructor, followed by resourceTableId and then resource.
	 * Many inherited neighbours share a type, such as the Long counts and the
	 * SoftLayer_Billing_Item arrays, so a swapped pair compiles but lands in the wrong fields.
	 */
	public SoftLayer_Billing_Item_Software_Component(
           Integer allowCancellationFlag,
           String associatedBillingItemId,
           Calendar cancellationDate,
           String categoryCode,
           Calendar createDate,
           String currentHourlyCharge,
           Calendar cycleStartDate,
           String description,
           String domainName,
           String hostName,
           BigDecimal hourlyRecurringFee,
           String hoursUsed,
           Integer id,
           BigDecimal laborFee,
           BigDecimal laborFeeTaxRate,
           Calendar lastBillDate,
           Calendar modifyDate,
           Calendar nextBillDate,
           String notes,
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
           Integer resourceTableId,
           SoftLayer_Software_Component resource) {
        // Binds by position, so arguments must keep the order the superclass constructor declares.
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
        // Both extra fields are assigned only after the superclass has stored its values, so
        // nothing in this class depends on their order.
        this.resourceTableId = resourceTableId;
        this.resource = resource;
    }


    /**
     * Any Integer is accepted, including null and negatives. equals compares it by value through
     * Integer.equals, so two separate Integer objects holding 42 match.
     */
    private Integer resourceTableId;

    /**
     * Gets the resourceTableId value for this SoftLayer_Billing_Item_Software_Component.
     * 
     * @return resourceTableId
     */
    public Integer getResourceTableId() {
        return resourceTableId;
    }


    /**
     * Sets the resourceTableId value for this SoftLayer_Billing_Item_Software_Component.
     * 
     * @param resourceTableId
     */
    public void setResourceTableId(Integer resourceTableId) {
        this.resourceTableId = resourceTableId;
    }



    /**
     * Returns the stored reference itself, so changes made through it alter this object's equality
     * and hash.
     */
    public SoftLayer_Software_Component getResource() {
		return resource;
	}

	/**
	 * Replacing resource changes equals and hashCode results, so it should not be changed while
	 * the instance sits as a key in a hash-based collection.
	 */
	public void setResource(SoftLayer_Software_Component resource) {
		this.resource = resource;
	}

	private SoftLayer_Software_Component resource;

    
	/**
	 * Re-entrancy guard for equals that holds the object under comparison during a comparison, and
	 * null otherwise.
	 */
	private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so another thread calling equals on this instance waits rather than reading a
     * guard set by a comparison in progress.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only this class or a subclass can be equal, so a base SoftLayer_Billing_Item with
        // identical fields compares unequal.
        if (!(obj instanceof SoftLayer_Billing_Item_Software_Component)) return false;
        SoftLayer_Billing_Item_Software_Component other = (SoftLayer_Billing_Item_Software_Component) obj;
        // Reached when the comparison cycles back to this instance through the object graph;
        // answering by identity with the pending object ends the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any nested equals call runs, so a cycle back here hits the check above
        // instead of recursing.
        __equalsCalc = obj;
        boolean _equals;
        // Three conditions joined by short-circuit &&: superclass fields, then resourceTableId,
        // then resource, so an earlier mismatch skips the later comparisons. Each extra field
        // treats both-null as equal and this-null against a non-null other as unequal.
        _equals = super.equals(obj) && 
            ((this.resourceTableId==null && other.getResourceTableId()==null) || 
             (this.resourceTableId!=null &&
              this.resourceTableId.equals(other.getResourceTableId()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              this.resource.equals(other.getResource())));
        // Cleared so the next top-level comparison does not mistake itself for a re-entrant call.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while this instance's hash is being computed, which marks nested calls as
     * re-entrant.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call contributes 0, so a cyclic graph still yields a finite hash.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds each non-null extra field's hash to the superclass hash. A super hash of 100,
        // resourceTableId 42 (an Integer hashes to its value) and a resource hash of 7 give 149. A
        // resourceTableId of 0 and a null one hash alike, although equals still tells them apart.
        int _hashCode = super.hashCode();
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getResource() != null) {
            _hashCode += getResource().hashCode();
        }
        // Reset so subsequent calls compute a full hash instead of the 0 returned on re-entry.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
