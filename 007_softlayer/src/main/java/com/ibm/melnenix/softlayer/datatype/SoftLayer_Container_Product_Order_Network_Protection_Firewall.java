/*
 * An order container for a product order that adds no state of its own: both constructors pass
 * every value to the SoftLayer_Container_Product_Order superclass, and equals and hashCode
 * delegate wholly to it. Each of the two overrides keeps a per-instance guard field that is set
 * before delegating and cleared afterwards. A call that re-enters the same instance while its own
 * comparison or hash is still running therefore returns at once instead of recursing. Both methods
 * are synchronized, so one thread at a time reads and writes the guards on a given instance.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Container_Product_Order_Network_Protection_Firewall  extends SoftLayer_Container_Product_Order
    implements Serializable
{
    /**
     * Fixes the serialization stream version; changing it makes instances serialized earlier fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -6218805892297825507L;
    
    /**
     * Leaves every inherited field at whatever the superclass no-argument constructor sets, so
     * order values have to be supplied after construction.
     */
    public SoftLayer_Container_Product_Order_Network_Protection_Firewall() {
        super();
    }

    /**
     * Arguments are forwarded by position, so their order must stay identical to the superclass
     * constructor's parameters; adjacent parameters of the same type, such as the BigDecimal
     * postTaxRecurring and postTaxRecurringHourly, would swap silently if reordered, since the
     * compiler cannot catch it.
     */
    public SoftLayer_Container_Product_Order_Network_Protection_Firewall(java.lang.Boolean bigDataOrderFlag, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation, java.lang.Integer billingOrderItemId, java.lang.String cancelUrl, java.lang.String[] categoryCode, java.lang.String containerIdentifier, java.lang.String containerSplHash, java.lang.String currencyShortName, java.lang.String displayLayerSessionId, java.lang.Boolean extendedHardwareTesting, com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware, java.lang.String imageTemplateGlobalIdentifier, java.lang.Integer imageTemplateId, java.lang.Integer isManagedOrder, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers, java.lang.String location, com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject, java.lang.String message, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers, java.lang.String[] orderHostnames, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions, java.lang.Integer packageId, java.lang.String paymentType, java.math.BigDecimal postTaxRecurring, java.math.BigDecimal postTaxRecurringHourly, java.math.BigDecimal postTaxRecurringMonthly, java.math.BigDecimal postTaxSetup, java.math.BigDecimal preTaxRecurring, java.math.BigDecimal preTaxRecurringHourly, java.math.BigDecimal preTaxRecurringMonthly, java.math.BigDecimal preTaxSetup, com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent, java.lang.Integer presetId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices, java.lang.Integer primaryDiskPartitionId, java.lang.String[] priorities, java.lang.Boolean privateCloudOrderFlag, java.lang.String privateCloudOrderType, java.lang.String promotionCode, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties, java.math.BigDecimal proratedInitialCharge, java.math.BigDecimal proratedOrderTotal, java.lang.String[] provisionScripts, java.lang.Integer quantity, java.lang.String quoteName, java.lang.Integer resourceGroupId, java.lang.String resourceGroupName, java.lang.Integer resourceGroupTemplateId, java.lang.String returnUrl, java.lang.Boolean sendQuoteEmailFlag, java.lang.Integer serverCoreCount, java.lang.Integer sourceVirtualGuestId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys, java.lang.Integer stepId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice, java.math.BigDecimal totalRecurringTax, java.math.BigDecimal totalSetupTax, java.lang.Boolean useHourlyPricing, com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
        super(
            bigDataOrderFlag, billingInformation, billingOrderItemId, cancelUrl, categoryCode, containerIdentifier, containerSplHash, currencyShortName, displayLayerSessionId, extendedHardwareTesting, hardware, imageTemplateGlobalIdentifier, imageTemplateId, isManagedOrder, itemCategoryQuestionAnswers, location, locationObject, message, orderContainers, orderHostnames, orderVerificationExceptions, packageId, paymentType, postTaxRecurring, postTaxRecurringHourly, postTaxRecurringMonthly, postTaxSetup, preTaxRecurring, preTaxRecurringHourly, preTaxRecurringMonthly, preTaxSetup, presaleEvent, presetId, prices, primaryDiskPartitionId, priorities, privateCloudOrderFlag, privateCloudOrderType, promotionCode, properties, proratedInitialCharge, proratedOrderTotal, provisionScripts, quantity, quoteName, resourceGroupId, resourceGroupName, resourceGroupTemplateId, returnUrl, sendQuoteEmailFlag, serverCoreCount, sourceVirtualGuestId, sshKeys, stepId, storageGroups, techIncubatorItemPrice, totalRecurringTax, totalSetupTax, useHourlyPricing, virtualGuests);
    }
    /**
     * Holds the object being compared while equals runs on this instance, and null otherwise; a
     * non-null value is how a nested call detects re-entry.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Anything that is not an instance of this class or a subclass is unequal here, including
        // a plain superclass order with identical values.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Protection_Firewall)) return false;
        // Re-entry during a comparison already under way, such as when fields compared by
        // super.equals lead back to this instance: answering by identity against the object in
        // progress ends the recursion instead of overflowing the stack.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before delegating so that any nested call on this instance sees the guard.
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj);
        // Cleared so the next top-level call performs a full comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode on this instance is computing, so that a nested call can recognise
     * it.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call contributes 0 to the outer hash instead of recursing without end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Reset so later calls compute the real hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
