/*
 * Wraps the inherited order container without adding any fields of its own. Both constructors only
 * hand their arguments to the parent. equals and hashCode make their own checks and then defer to
 * the parent's implementations. Both methods are synchronized on the instance. A nested equals or
 * hashCode call on the same object during an ongoing comparison or hash returns a fixed answer,
 * which keeps cyclic object graphs from recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Ctc_Account extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * The fixed serial version keeps serialized instances readable across builds; changing it
     * makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -72033344129333047L;

    // ---- constructor ---- //
    public SoftLayer_Container_Product_Order_Ctc_Account() {}

    /**
     * Forwards every argument unchanged, in the same order, to the parent constructor. Many
     * adjacent parameters share a type, so a reordering mistake compiles but stores values in the
     * wrong inherited fields.
     */
    public SoftLayer_Container_Product_Order_Ctc_Account(
        Boolean bigDataOrderFlag,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation,
        Integer billingOrderItemId,
        String cancelUrl,
        String[] categoryCode,
        String containerIdentifier,
        String containerSplHash,
        String currencyShortName,
        String displayLayerSessionId,
        Boolean extendedHardwareTesting,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware,
        String imageTemplateGlobalIdentifier,
        Integer imageTemplateId,
        Integer isManagedOrder,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers,
        String location,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject,
        String message,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers,
        String[] orderHostnames,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions,
        Integer packageId,
        String paymentType,
        java.math.BigDecimal postTaxRecurring,
        java.math.BigDecimal postTaxRecurringHourly,
        java.math.BigDecimal postTaxRecurringMonthly,
        java.math.BigDecimal postTaxSetup,
        java.math.BigDecimal preTaxRecurring,
        java.math.BigDecimal preTaxRecurringHourly,
        java.math.BigDecimal preTaxRecurringMonthly,
        java.math.BigDecimal preTaxSetup,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent,
        Integer presetId,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices,
        Integer primaryDiskPartitionId,
        String[] priorities,
        Boolean privateCloudOrderFlag,
        String privateCloudOrderType,
        String promotionCode,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties,
        java.math.BigDecimal proratedInitialCharge,
        java.math.BigDecimal proratedOrderTotal,
        String[] provisionScripts,
        Integer quantity,
        String quoteName,
        Integer resourceGroupId,
        String resourceGroupName,
        Integer resourceGroupTemplateId,
        String returnUrl,
        Boolean sendQuoteEmailFlag,
        Integer serverCoreCount,
        Integer sourceVirtualGuestId,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys,
        Integer stepId,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice,
        java.math.BigDecimal totalRecurringTax,
        java.math.BigDecimal totalSetupTax,
        Boolean useHourlyPricing,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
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
     * Holds the argument of the equals call in progress, or null when none is running; a non-null
     * value marks re-entry on this instance.
     */
    private Object __equalsCalc = null;
    @Override
	public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // With no fields added, this type check is the only condition beyond the parent's
        // comparison. A plain parent instance passed in gives false here even when all its
        // inherited values match.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Ctc_Account)) return false;
        // A nested call during an ongoing comparison only reports whether the same argument came
        // back, instead of comparing again and recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The parent alone decides equality once the type check has passed, because this class
        // adds no state to compare.
        _equals = super.equals(obj);
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance; a nested call during that time returns 0 so
     * cycles terminate.
     */
    private boolean __hashCodeCalc = false;
    @Override
	public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result is exactly the parent's hash, because there are no extra fields to add.
        int _hashCode = super.hashCode();
        // Resetting the flag lets the next call return the parent's full hash rather than 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
