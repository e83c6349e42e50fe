/*
 * Defines an order container subtype that adds no fields of its own over
 * SoftLayer_Container_Product_Order. The full constructor forwards every argument to the
 * superclass, and equals and hashCode defer entirely to the superclass versions. Each of those two
 * methods wraps the delegation in its own per-instance guard field, so a comparison or hash that
 * loops back to this same object through the superclass's fields ends instead of recursing. Both
 * methods are synchronized, so each guard is read and written only while this object's monitor is
 * held.
 */
package com.ibm.melnenix.softlayer.datatype;

@SuppressWarnings("serial")
public class SoftLayer_Container_Product_Order_Network_LoadBalancer  extends SoftLayer_Container_Product_Order   implements java.io.Serializable {
    /**
     * Fixes the Java serialization stream identity. Changing this value makes instances written
     * under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -462231903580224953L;

    /**
     * Runs only the implicit superclass no-argument constructor, so every inherited field starts
     * as that constructor leaves it, and this class has nothing of its own to set.
     */
    public SoftLayer_Container_Product_Order_Network_LoadBalancer() {
    }

    /**
     * Passes each argument unchanged, in the same position, to the superclass constructor. Many
     * neighbouring parameters share a type, such as the consecutive Strings containerIdentifier
     * through displayLayerSessionId or the run of BigDecimal totals. Swapping two of them at a
     * call site or in the super call still compiles but stores each value in the other's field, so
     * keep both lists in the superclass constructor's order.
     */
    public SoftLayer_Container_Product_Order_Network_LoadBalancer(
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
	 * Holds the object under comparison while equals is running and null otherwise. A reentrant
	 * call on this instance sees it set and answers from it instead of starting a new comparison.
	 */
	private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Objects of this class or any subclass pass. Anything else, including a plain
        // SoftLayer_Container_Product_Order, is unequal.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_LoadBalancer)) return false;
        // Reachable only by the same thread re-entering equals on this instance, because
        // synchronized locks are reentrant and other threads wait at the monitor. The nested call
        // reports equality only for the very object the outer call is comparing, so a reference
        // cycle that leads super.equals back here ends with true rather than overflowing the
        // stack.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Apart from the identity, null and type checks, all equality comes from the superclass.
        // The guard is cleared right afterwards so the next, independent comparison starts fresh.
        _equals = super.equals(obj);
        __equalsCalc = null;
        return _equals;
    }

	/**
	 * True only while super.hashCode is running for this instance.
	 */
	private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call made while the outer hash is still being computed, which happens when the
        // superclass's hash reaches this object again, contributes 0 instead of recursing without
        // end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The result is exactly the superclass hash. That stays consistent with equals, which also
        // compares nothing beyond the superclass.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }
}
