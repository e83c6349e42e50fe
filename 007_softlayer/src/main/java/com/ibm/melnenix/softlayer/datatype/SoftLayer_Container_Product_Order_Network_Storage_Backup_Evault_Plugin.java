/*
 * An order container for a product order that declares no fields of its own: both constructors
 * pass every value up to SoftLayer_Container_Product_Order, and equals and hashCode delegate
 * wholly to the superclass. The two overrides each keep a per-instance guard field, set before
 * delegating and cleared afterwards, so a call that re-enters the same instance while its
 * comparison or hash is still running returns immediately instead of recursing. Both methods are
 * synchronized, so on a given instance one thread at a time reads and writes the guards.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Container_Product_Order_Network_Storage_Backup_Evault_Plugin  extends SoftLayer_Container_Product_Order
    implements Serializable
{
    /**
     * Fixes the serialization stream version; changing it makes instances serialized earlier fail
     * to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3936572537842359651L;
    
    /**
     * Leaves all inherited fields at the superclass defaults, so order values have to be supplied
     * after construction.
     */
    public SoftLayer_Container_Product_Order_Network_Storage_Backup_Evault_Plugin() {
        super();
    }

    /**
     * Arguments are forwarded by position, so their order must match the superclass constructor
     * exactly; adjacent same-typed parameters such as preTaxRecurring and preTaxRecurringHourly
     * would swap unnoticed by the compiler if reordered.
     */
    public SoftLayer_Container_Product_Order_Network_Storage_Backup_Evault_Plugin(java.lang.Boolean bigDataOrderFlag, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation, java.lang.Integer billingOrderItemId, java.lang.String cancelUrl, java.lang.String[] categoryCode, java.lang.String containerIdentifier, java.lang.String containerSplHash, java.lang.String currencyShortName, java.lang.String displayLayerSessionId, java.lang.Boolean extendedHardwareTesting, com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware, java.lang.String imageTemplateGlobalIdentifier, java.lang.Integer imageTemplateId, java.lang.Integer isManagedOrder, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers, java.lang.String location, com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject, java.lang.String message, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers, java.lang.String[] orderHostnames, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions, java.lang.Integer packageId, java.lang.String paymentType, java.math.BigDecimal postTaxRecurring, java.math.BigDecimal postTaxRecurringHourly, java.math.BigDecimal postTaxRecurringMonthly, java.math.BigDecimal postTaxSetup, java.math.BigDecimal preTaxRecurring, java.math.BigDecimal preTaxRecurringHourly, java.math.BigDecimal preTaxRecurringMonthly, java.math.BigDecimal preTaxSetup, com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent, java.lang.Integer presetId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices, java.lang.Integer primaryDiskPartitionId, java.lang.String[] priorities, java.lang.Boolean privateCloudOrderFlag, java.lang.String privateCloudOrderType, java.lang.String promotionCode, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties, java.math.BigDecimal proratedInitialCharge, java.math.BigDecimal proratedOrderTotal, java.lang.String[] provisionScripts, java.lang.Integer quantity, java.lang.String quoteName, java.lang.Integer resourceGroupId, java.lang.String resourceGroupName, java.lang.Integer resourceGroupTemplateId, java.lang.String returnUrl, java.lang.Boolean sendQuoteEmailFlag, java.lang.Integer serverCoreCount, java.lang.Integer sourceVirtualGuestId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys, java.lang.Integer stepId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice, java.math.BigDecimal totalRecurringTax, java.math.BigDecimal totalSetupTax, java.lang.Boolean useHourlyPricing, com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests) {
        super(
            bigDataOrderFlag, billingInformation, billingOrderItemId, cancelUrl, categoryCode, containerIdentifier, containerSplHash, currencyShortName, displayLayerSessionId, extendedHardwareTesting, hardware, imageTemplateGlobalIdentifier, imageTemplateId, isManagedOrder, itemCategoryQuestionAnswers, location, locationObject, message, orderContainers, orderHostnames, orderVerificationExceptions, packageId, paymentType, postTaxRecurring, postTaxRecurringHourly, postTaxRecurringMonthly, postTaxSetup, preTaxRecurring, preTaxRecurringHourly, preTaxRecurringMonthly, preTaxSetup, presaleEvent, presetId, prices, primaryDiskPartitionId, priorities, privateCloudOrderFlag, privateCloudOrderType, promotionCode, properties, proratedInitialCharge, proratedOrderTotal, provisionScripts, quantity, quoteName, resourceGroupId, resourceGroupName, resourceGroupTemplateId, returnUrl, sendQuoteEmailFlag, serverCoreCount, sourceVirtualGuestId, sshKeys, stepId, storageGroups, techIncubatorItemPrice, totalRecurringTax, totalSetupTax, useHourlyPricing, virtualGuests);
    }
    /**
     * Holds the object under comparison while equals runs on this instance, and null otherwise; a
     * non-null value signals a nested call.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only instances of this class or its subclasses can be equal; a plain superclass order
        // with the same values is rejected here.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Storage_Backup_Evault_Plugin)) return false;
        // Re-entry during a comparison already in progress, for instance when fields compared by
        // super.equals refer back to this instance: answering by identity with the stored object
        // stops the recursion rather than overflowing the stack.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before delegating so any nested call on this instance finds the guard.
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj);
        // Cleared so the next top-level call runs a full comparison.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode on this instance is computing, letting a nested call recognise it.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A re-entrant call contributes 0 to the outer hash rather than recursing without end.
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
