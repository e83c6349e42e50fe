/*
 * Carries an iSCSI storage order with no state of its own: every field lives in
 * SoftLayer_Container_Product_Order, and the full constructor passes its arguments straight up to
 * it. equals and hashCode wrap the parent's versions in per-instance re-entry guards. If a
 * comparison or hash loops back to this same object through the parent's fields, it stops instead
 * of recursing without end. Both methods are synchronized on the instance because the guard fields
 * are shared mutable state that another thread must not see half-set.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Storage_Iscsi  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {

    /**
     * Fixes the serialized class identifier so streams written by one build still read in another;
     * changing it makes older serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4747990207286108248L;

    /**
     * Leaves all order data to the parent's no-argument constructor, so an instance made this way
     * starts with whatever defaults the parent assigns.
     */
    public SoftLayer_Container_Product_Order_Network_Storage_Iscsi() {
    }

    public SoftLayer_Container_Product_Order_Network_Storage_Iscsi(
           java.lang.Boolean bigDataOrderFlag,
           SoftLayer_Container_Product_Order_Billing_Information billingInformation,
           java.lang.Integer billingOrderItemId,
           java.lang.String cancelUrl,
           java.lang.String[] categoryCode,
           java.lang.String containerIdentifier,
           java.lang.String containerSplHash,
           java.lang.String currencyShortName,
           java.lang.String displayLayerSessionId,
           java.lang.Boolean extendedHardwareTesting,
           SoftLayer_Hardware[] hardware,
           java.lang.String imageTemplateGlobalIdentifier,
           java.lang.Integer imageTemplateId,
           java.lang.Integer isManagedOrder,
           SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers,
           java.lang.String location,
           SoftLayer_Location locationObject,
           java.lang.String message,
           SoftLayer_Container_Product_Order[] orderContainers,
           java.lang.String[] orderHostnames,
           SoftLayer_Container_Exception[] orderVerificationExceptions,
           java.lang.Integer packageId,
           java.lang.String paymentType,
           java.math.BigDecimal postTaxRecurring,
           java.math.BigDecimal postTaxRecurringHourly,
           java.math.BigDecimal postTaxRecurringMonthly,
           java.math.BigDecimal postTaxSetup,
           java.math.BigDecimal preTaxRecurring,
           java.math.BigDecimal preTaxRecurringHourly,
           java.math.BigDecimal preTaxRecurringMonthly,
           java.math.BigDecimal preTaxSetup,
           SoftLayer_Sales_Presale_Event presaleEvent,
           java.lang.Integer presetId,
           SoftLayer_Product_Item_Price[] prices,
           java.lang.Integer primaryDiskPartitionId,
           java.lang.String[] priorities,
           java.lang.Boolean privateCloudOrderFlag,
           java.lang.String privateCloudOrderType,
           java.lang.String promotionCode,
           SoftLayer_Container_Product_Order_Property[] properties,
           java.math.BigDecimal proratedInitialCharge,
           java.math.BigDecimal proratedOrderTotal,
           java.lang.String[] provisionScripts,
           java.lang.Integer quantity,
           java.lang.String quoteName,
           java.lang.Integer resourceGroupId,
           java.lang.String resourceGroupName,
           java.lang.Integer resourceGroupTemplateId,
           java.lang.String returnUrl,
           java.lang.Boolean sendQuoteEmailFlag,
           java.lang.Integer serverCoreCount,
           java.lang.Integer sourceVirtualGuestId,
           SoftLayer_Container_Product_Order_SshKeys[] sshKeys,
           java.lang.Integer stepId,
           SoftLayer_Container_Product_Order_Storage_Group[] storageGroups,
           SoftLayer_Product_Item_Price techIncubatorItemPrice,
           java.math.BigDecimal totalRecurringTax,
           java.math.BigDecimal totalSetupTax,
           java.lang.Boolean useHourlyPricing,
           SoftLayer_Virtual_Guest[] virtualGuests) {
        // Arguments are passed by position, so their order must match the parent constructor's
        // parameter order exactly. Several neighbours share a type, such as the run of BigDecimal
        // tax and price totals or the Integer ids. Swapping two of them still compiles and
        // silently stores values in the wrong fields.
        super(
            bigDataOrderFlag,
            billingInformation,
            billingOrderItemId,
            cancelUrl,
            categoryCode,
            containerIdentifier,
            containerSplHash,
            currencyShortName,
            displayLayerSessionId,
            extendedHardwareTesting,
            hardware,
            imageTemplateGlobalIdentifier,
            imageTemplateId,
            isManagedOrder,
            itemCategoryQuestionAnswers,
            location,
            locationObject,
            message,
            orderContainers,
            orderHostnames,
            orderVerificationExceptions,
            packageId,
            paymentType,
            postTaxRecurring,
            postTaxRecurringHourly,
            postTaxRecurringMonthly,
            postTaxSetup,
            preTaxRecurring,
            preTaxRecurringHourly,
            preTaxRecurringMonthly,
            preTaxSetup,
            presaleEvent,
            presetId,
            prices,
            primaryDiskPartitionId,
            priorities,
            privateCloudOrderFlag,
            privateCloudOrderType,
            promotionCode,
            properties,
            proratedInitialCharge,
            proratedOrderTotal,
            provisionScripts,
            quantity,
            quoteName,
            resourceGroupId,
            resourceGroupName,
            resourceGroupTemplateId,
            returnUrl,
            sendQuoteEmailFlag,
            serverCoreCount,
            sourceVirtualGuestId,
            sshKeys,
            stepId,
            storageGroups,
            techIncubatorItemPrice,
            totalRecurringTax,
            totalSetupTax,
            useHourlyPricing,
            virtualGuests);
    }


    /**
     * Holds the object this instance is currently being compared against, and is null whenever no
     * comparison is running on it; equals sets and clears it around the parent call.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Subclass instances also pass this test, so whether two such objects are equal is left
        // entirely to the parent's comparison.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Storage_Iscsi)) return false;
        // A non-null value means equals has been re-entered on this instance during its own
        // comparison, for example through a reference cycle in the parent's fields. The call
        // answers by identity with the object already under comparison instead of starting the
        // comparison again, which keeps the recursion finite.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Only the parent's comparison decides the result, since this type adds no fields to
        // compare.
        _equals = super.equals(obj);
        // Cleared after the comparison so the next top-level call on this instance runs a full
        // comparison instead of taking the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a nested call on the same object
     * during that time sees it set and takes the shortcut below.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A re-entrant call contributes 0, so a cycle through the parent's fields ends and the
            // outer call still returns a finite sum.
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is the parent's unchanged, which matches equals deferring wholly to the parent.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
