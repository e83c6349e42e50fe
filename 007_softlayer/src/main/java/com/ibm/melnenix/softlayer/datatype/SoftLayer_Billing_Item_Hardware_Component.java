/*
 * Represents a billing item for hardware components. It extends the base SoftLayer_Billing_Item
 * directly and adds three values: a resource table id, a resource count and an array of
 * SoftLayer_Hardware_Component. The full constructor passes the base billing-item arguments to the
 * superclass and then stores the three added values, which plain getters and setters expose
 * afterwards. Equality combines the superclass comparison with null-safe comparisons of the added
 * fields, and hashing adds their hashes to the superclass hash; both are wrapped in per-instance
 * recursion guards. resourceCount is stored as given, and nothing here derives it from the array
 * or checks it against the array's length.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Item_Hardware_Component extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item  implements java.io.Serializable {
    /**
     * Fixed serialization identifier. Changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3592921931622259555L;
    /**
     * Stored as given and never interpreted here. It takes part in equals and hashCode, where null
     * on both sides counts as equal.
     */
    private java.lang.Integer resourceTableId;
    /**
     * Kept independently of the resource array: a count of 3 alongside a two-element array is
     * stored exactly as is.
     */
    private java.lang.Long resourceCount;
    /**
     * The array reference itself is held. Element changes made by anyone else holding the same
     * array therefore show through getResource, equals and hashCode.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] resource;

    /**
     * Leaves the three added fields null and runs only the implicit superclass constructor, for
     * code that fills the object through setters afterwards.
     */
    public SoftLayer_Billing_Item_Hardware_Component() {
    }

    /**
     * Accepts the base billing-item values in the order the superclass constructor expects,
     * followed by the three values this class adds. Neighbouring parameters of the same type mean
     * a reordering still compiles but places values in the wrong fields.
     */
    public SoftLayer_Billing_Item_Hardware_Component(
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
           java.lang.Integer resourceTableId,
           java.lang.Long resourceCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] resource) {
        // Base values go to the superclass first, as Java requires, before this class's own fields
        // are assigned below.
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
        // Stored without validation. Null is accepted and compares equal only to null.
        this.resourceTableId = resourceTableId;
        this.resourceCount = resourceCount;
        // Keeps the caller's array, not a copy.
        this.resource = resource;
    }


    /**
     * Gets the resourceTableId value for this SoftLayer_Billing_Item_Hardware_Component.
     * 
     * @return resourceTableId
     */
    public java.lang.Integer getResourceTableId() {
        return resourceTableId;
    }


    /**
     * Sets the resourceTableId value for this SoftLayer_Billing_Item_Hardware_Component.
     * 
     * @param resourceTableId
     */
    public void setResourceTableId(java.lang.Integer resourceTableId) {
        this.resourceTableId = resourceTableId;
    }


    /**
     * Gets the resourceCount value for this SoftLayer_Billing_Item_Hardware_Component.
     * 
     * @return resourceCount
     */
    public java.lang.Long getResourceCount() {
        return resourceCount;
    }


    /**
     * Sets the resourceCount value for this SoftLayer_Billing_Item_Hardware_Component.
     * 
     * @param resourceCount
     */
    public void setResourceCount(java.lang.Long resourceCount) {
        this.resourceCount = resourceCount;
    }


    /**
     * Gets the resource value for this SoftLayer_Billing_Item_Hardware_Component.
     * 
     * @return resource
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] getResource() {
        // Returns the stored array itself, so writes to its elements change this object's state,
        // including its hash.
        return resource;
    }


    /**
     * Sets the resource value for this SoftLayer_Billing_Item_Hardware_Component.
     * 
     * @param resource
     */
    public void setResource(com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Component[] resource) {
        // Replaces the reference. With null here, equals matches only objects whose resource is
        // also null.
        this.resource = resource;
    }

    /**
     * Non-null only while an equals call on this instance is in progress, and holds the object
     * being compared. A nested call that reaches this instance again can then stop instead of
     * recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so the guard belongs to one call at a time. Reentrant monitors still let a
     * nested call on the same thread enter and see the guard.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Billing_Item_Hardware_Component)) return false;
        // The cast cannot fail because the instanceof test above has passed. The variable is used
        // only in the field comparisons below.
        SoftLayer_Billing_Item_Hardware_Component other = (SoftLayer_Billing_Item_Hardware_Component) obj;
        // Re-entry during an ongoing comparison answers true only if it concerns the same object
        // already being compared. This cuts a cycle such as A.equals(B) reaching A.equals(B)
        // again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before delegating so that recursion through super.equals or the field comparisons
        // hits the check above.
        __equalsCalc = obj;
        boolean _equals;
        // The && chain runs super.equals first and stops at the first mismatch. Each field test is
        // true when both sides are null, or when this side is non-null and equals the other, so
        // resourceTableId 5 against null is unequal. Arrays are compared element by element with
        // each element's equals: distinct arrays with equal contents in the same order match, and
        // reordered contents do not.
        _equals = true && 
            super.equals(obj) &&
            ((this.resourceTableId==null && other.getResourceTableId()==null) || 
             (this.resourceTableId!=null &&
              this.resourceTableId.equals(other.getResourceTableId()))) &&
            ((this.resourceCount==null && other.getResourceCount()==null) || 
             (this.resourceCount!=null &&
              this.resourceCount.equals(other.getResourceCount()))) &&
            ((this.resource==null && other.getResource()==null) || 
             (this.resource!=null &&
              java.util.Arrays.equals(this.resource, other.getResource())));
        // Cleared so that later, independent comparisons on this instance run unguarded.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance, so a nested call caused by a reference cycle
     * is detected.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A nested call contributes 0 instead of recursing without end.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each field's hash. int addition wraps silently
        // on overflow, which only changes the value.
        int _hashCode = super.hashCode();
        // Null fields add nothing. For example, resourceTableId 7 adds 7 and resourceCount 3L adds
        // 3, because Long.hashCode gives (int)(3 ^ (3 >>> 32)) = 3, so the hash rises by 10 in
        // total.
        if (getResourceTableId() != null) {
            _hashCode += getResourceTableId().hashCode();
        }
        if (getResourceCount() != null) {
            _hashCode += getResourceCount().hashCode();
        }
        // Element hashes are summed, so element order does not affect the result: [a, b] and [b,
        // a] hash alike, even though equals tells them apart.
        if (getResource() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getResource());
                 i++) {
                // Reads each element through reflection, so the loop works the same for any array
                // type.
                java.lang.Object obj = java.lang.reflect.Array.get(getResource(), i);
                // Null elements are skipped and contribute nothing, as are elements that are
                // themselves arrays.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The flag is lowered before returning so that later, independent calls compute normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
