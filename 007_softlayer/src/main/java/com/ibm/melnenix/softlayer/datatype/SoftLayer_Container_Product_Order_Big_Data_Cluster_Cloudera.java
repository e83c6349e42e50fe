/*
 * Holds a cluster order container subtype that adds no fields of its own and relies on its parent
 * for all of its state. Its constructor passes all sixty-one arguments, the cluster detail array
 * included, straight to the parent constructor in the same order. equals and hashCode add no
 * comparisons of their own: each checks this class's own guard field and then returns the parent's
 * result. The parent classes declare private guard fields with the same names, and these are
 * separate fields, so each level of the hierarchy guards its own re-entry.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Big_Data_Cluster_Cloudera extends SoftLayer_Container_Product_Order_Big_Data_Cluster  implements java.io.Serializable {
    /**
     * A fixed serialization identifier for this subtype, separate from the parent's; changing it
     * breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 2757548850021453853L;

    /**
     * Leaves every inherited field at its default, and the parent's setters fill them afterwards.
     */
    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Cloudera() {
    }

    /**
     * Takes the same parameter list as the parent constructor, and the order must stay identical
     * because it is forwarded positionally.
     */
    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Cloudera(
           java.lang.Boolean bigDataOrderFlag,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation,
           java.lang.Integer billingOrderItemId,
           java.lang.String cancelUrl,
           java.lang.String[] categoryCode,
           java.lang.String containerIdentifier,
           java.lang.String containerSplHash,
           java.lang.String currencyShortName,
           java.lang.String displayLayerSessionId,
           java.lang.Boolean extendedHardwareTesting,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware,
           java.lang.String imageTemplateGlobalIdentifier,
           java.lang.Integer imageTemplateId,
           java.lang.Integer isManagedOrder,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers,
           java.lang.String location,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject,
           java.lang.String message,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers,
           java.lang.String[] orderHostnames,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions,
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent,
           java.lang.Integer presetId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices,
           java.lang.Integer primaryDiskPartitionId,
           java.lang.String[] priorities,
           java.lang.Boolean privateCloudOrderFlag,
           java.lang.String privateCloudOrderType,
           java.lang.String promotionCode,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties,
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys,
           java.lang.Integer stepId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice,
           java.math.BigDecimal totalRecurringTax,
           java.math.BigDecimal totalSetupTax,
           java.lang.Boolean useHourlyPricing,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Big_Data_Cluster_Details[] clusterDetails) {
        // Everything, including clusterDetails, is stored by the parent, so this constructor has
        // no statements after the super call.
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
            virtualGuests,
            clusterDetails);
    }

    /**
     * This guard is private to this class, so it does not interfere with the parent's field of the
     * same name. It holds the argument of the comparison in progress, or null.
     */
    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Requires the argument to be this subtype or a subclass of it, so an instance of the
        // parent class alone is rejected here even if its fields match.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Big_Data_Cluster_Cloudera)) {
            return false;
        }

        // When equals is re-entered on this instance during a comparison, it answers by identity
        // with the in-progress argument instead of running the parent comparison again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }

        // Sets the guard before handing off to the parent, whose comparison may reach this
        // instance again through its fields.
        __equalsCalc = obj;

        // The parent comparison is the whole result, because this class has no fields to add.
        boolean _equals = super.equals(obj);
        // Clears the guard so later calls run the full comparison.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while this level's hashCode runs, and a re-entrant call returns 0.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result equals the parent's hash exactly, because this class contributes nothing
        // further.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
