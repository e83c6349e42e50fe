/*
 * Represents a big-data cluster order container of the Mongodb kind as a serializable subclass
 * that adds no fields of its own. Both constructors only hand their input to the parent, so all
 * order data lives there. equals and hashCode wrap the parent's versions in synchronized methods
 * that use per-instance flags to stop recursion when a comparison or hash reaches this same object
 * again through a cycle of references. Because synchronized makes other threads wait, only the
 * calling thread's own nested calls can ever see a set flag.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Big_Data_Cluster_Mongodb  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Big_Data_Cluster implements java.io.Serializable {
    /**
     * Leaves every inherited property at whatever the parent's no-argument constructor sets, for
     * callers that fill the object in afterwards.
     */
    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Mongodb() {
    }   
   
    /**
     * Takes the parent's full set of order properties followed by clusterDetails and passes each
     * argument on without checking it, so nulls and empty arrays reach the parent exactly as
     * given.
     */
    public SoftLayer_Container_Product_Order_Big_Data_Cluster_Mongodb(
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
        // The argument order must match the parent constructor's parameter order exactly. Many
        // neighbouring parameters share a type, such as the run of eight BigDecimal tax and price
        // totals, so swapping two of them would still compile but would store values in the wrong
        // properties.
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
	 * Fixed so that serialized instances stay readable after recompiling; changing it makes Java
	 * serialization reject previously written forms with InvalidClassException.
	 */
	private static final long serialVersionUID = -8246849971126377926L;

    /**
     * Holds the object currently being compared while an equals call is in progress on this
     * instance, and null otherwise; it is working state of equals, not order data.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Big_Data_Cluster_Mongodb)) return false;
        // A set field means this call re-entered equals on the same thread during an earlier
        // comparison, for example when comparing nested objects leads back to this one. Answering
        // with an identity check against the pending object ends the recursion instead of looping
        // until the stack overflows.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before delegating so that any nested call reaching this instance sees the
        // pending comparison; it is cleared right after the parent returns so the next top-level
        // call starts fresh.
        __equalsCalc = obj;
        boolean _equals;
        // Only the parent's comparison decides the outcome, because this class holds no order data
        // of its own; the instanceof test above has already rejected objects not of this type.
        _equals = super.equals(obj);
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call during an ongoing hash contributes 0 rather than recursing, so an object
        // graph that refers back to this instance still yields a finite hash.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result is exactly the parent's hash, which keeps hashCode consistent with an equals
        // that also defers wholly to the parent.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
