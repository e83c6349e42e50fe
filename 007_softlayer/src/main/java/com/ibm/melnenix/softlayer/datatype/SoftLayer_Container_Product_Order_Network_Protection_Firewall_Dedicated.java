/*
 * A dedicated-firewall order container that extends the base product order with a VLAN, held both
 * as an object and as a numeric id. The full constructor forwards the shared order values to the
 * superclass and stores the two VLAN fields itself. Equality requires super.equals plus matching
 * vlan and vlanId, and the hash is the superclass hash plus the hashes of the non-null VLAN
 * fields, so equal objects keep equal hashes. Per-instance guard fields in equals and hashCode
 * stop re-entrant calls on the same instance from recursing, and both methods are synchronized so
 * those guards are touched by one thread at a time.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated  extends SoftLayer_Container_Product_Order
    implements Serializable
{
    /**
     * Fixes the serialization stream version; altering it or the set of serialized fields can
     * break reading instances written earlier.
     */
    private static final long serialVersionUID = -1175607017001932243L;
    
    /**
     * Set separately from vlanId; nothing here keeps the two consistent, and both are compared in
     * equals and hashed in hashCode.
     */
    private SoftLayer_Network_Vlan vlan;

    private java.lang.Integer vlanId;


    /**
     * Leaves vlan, vlanId and every inherited field at their defaults, so values have to be
     * supplied after construction.
     */
    public SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated() {
        super();
    }

    /**
     * The shared order values go to the superclass by position and must match its parameter order;
     * only the trailing vlan and vlanId are stored by this class.
     */
    public SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated(java.lang.Boolean bigDataOrderFlag, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Billing_Information billingInformation, java.lang.Integer billingOrderItemId, java.lang.String cancelUrl, java.lang.String[] categoryCode, java.lang.String containerIdentifier, java.lang.String containerSplHash, java.lang.String currencyShortName, java.lang.String displayLayerSessionId, java.lang.Boolean extendedHardwareTesting, com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardware, java.lang.String imageTemplateGlobalIdentifier, java.lang.Integer imageTemplateId, java.lang.Integer isManagedOrder, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers, java.lang.String location, com.ibm.melnenix.softlayer.datatype.SoftLayer_Location locationObject, java.lang.String message, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order[] orderContainers, java.lang.String[] orderHostnames, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Exception[] orderVerificationExceptions, java.lang.Integer packageId, java.lang.String paymentType, java.math.BigDecimal postTaxRecurring, java.math.BigDecimal postTaxRecurringHourly, java.math.BigDecimal postTaxRecurringMonthly, java.math.BigDecimal postTaxSetup, java.math.BigDecimal preTaxRecurring, java.math.BigDecimal preTaxRecurringHourly, java.math.BigDecimal preTaxRecurringMonthly, java.math.BigDecimal preTaxSetup, com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event presaleEvent, java.lang.Integer presetId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price[] prices, java.lang.Integer primaryDiskPartitionId, java.lang.String[] priorities, java.lang.Boolean privateCloudOrderFlag, java.lang.String privateCloudOrderType, java.lang.String promotionCode, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Property[] properties, java.math.BigDecimal proratedInitialCharge, java.math.BigDecimal proratedOrderTotal, java.lang.String[] provisionScripts, java.lang.Integer quantity, java.lang.String quoteName, java.lang.Integer resourceGroupId, java.lang.String resourceGroupName, java.lang.Integer resourceGroupTemplateId, java.lang.String returnUrl, java.lang.Boolean sendQuoteEmailFlag, java.lang.Integer serverCoreCount, java.lang.Integer sourceVirtualGuestId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_SshKeys[] sshKeys, java.lang.Integer stepId, com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Storage_Group[] storageGroups, com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Item_Price techIncubatorItemPrice, java.math.BigDecimal totalRecurringTax, java.math.BigDecimal totalSetupTax, java.lang.Boolean useHourlyPricing, com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests, SoftLayer_Network_Vlan vlan, java.lang.Integer vlanId) {
        super(
            bigDataOrderFlag, billingInformation, billingOrderItemId, cancelUrl, categoryCode, containerIdentifier, containerSplHash, currencyShortName, displayLayerSessionId, extendedHardwareTesting, hardware, imageTemplateGlobalIdentifier, imageTemplateId, isManagedOrder, itemCategoryQuestionAnswers, location, locationObject, message, orderContainers, orderHostnames, orderVerificationExceptions, packageId, paymentType, postTaxRecurring, postTaxRecurringHourly, postTaxRecurringMonthly, postTaxSetup, preTaxRecurring, preTaxRecurringHourly, preTaxRecurringMonthly, preTaxSetup, presaleEvent, presetId, prices, primaryDiskPartitionId, priorities, privateCloudOrderFlag, privateCloudOrderType, promotionCode, properties, proratedInitialCharge, proratedOrderTotal, provisionScripts, quantity, quoteName, resourceGroupId, resourceGroupName, resourceGroupTemplateId, returnUrl, sendQuoteEmailFlag, serverCoreCount, sourceVirtualGuestId, sshKeys, stepId, storageGroups, techIncubatorItemPrice, totalRecurringTax, totalSetupTax, useHourlyPricing, virtualGuests);
        this.vlan = vlan;
        this.vlanId = vlanId;
    }


    /**
     * Gets the vlan value for this SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated.
     * 
     * @return vlan
     */
    public SoftLayer_Network_Vlan getVlan() {
        return vlan;
    }


    /**
     * Sets the vlan value for this SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated.
     * 
     * @param vlan
     */
    public void setVlan(SoftLayer_Network_Vlan vlan) {
        this.vlan = vlan;
    }


    /**
     * Gets the vlanId value for this SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated.
     * 
     * @return vlanId
     */
    public java.lang.Integer getVlanId() {
        return vlanId;
    }


    /**
     * Sets the vlanId value for this SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated.
     * 
     * @param vlanId
     */
    public void setVlanId(java.lang.Integer vlanId) {
        // Changing vlanId after the instance is placed in a hash-based collection changes its hash
        // and can make it unfindable there.
        this.vlanId = vlanId;
    }

    /**
     * Holds the object being compared while equals runs on this instance, and null otherwise; a
     * nested call uses it to detect re-entry.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated)) return false;
        // The cast is safe because the instanceof test above has already rejected other types.
        SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated other = (SoftLayer_Container_Product_Order_Network_Protection_Firewall_Dedicated) obj;
        // Re-entry while a comparison is in progress answers by identity against the object
        // already being compared, ending recursion through a reference that leads back to this
        // instance.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // For each VLAN field, two nulls count as equal and a null on only one side does not.
        // Example: this.vlanId is 7 and other's is null, so Integer.equals(null) yields false and
        // the objects differ; with this.vlanId null and other's 7, both branches fail and the
        // result is also false. The superclass check runs first and short-circuits the rest.
        _equals = super.equals(obj) && 
            ((this.vlan==null && other.getVlan()==null) || 
             (this.vlan!=null &&
              this.vlan.equals(other.getVlan()))) &&
            ((this.vlanId==null && other.getVlanId()==null) || 
             (this.vlanId!=null &&
              this.vlanId.equals(other.getVlanId())));
        // Cleared so the next top-level call compares fully again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode on this instance is computing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A re-entrant call adds 0 to the outer hash instead of recursing without end.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Null fields add nothing. Example: a superclass hash of 100, vlan null and vlanId 7
        // (Integer hashes to its value) give 107. Additions wrap on int overflow.
        if (getVlan() != null) {
            _hashCode += getVlan().hashCode();
        }
        if (getVlanId() != null) {
            _hashCode += getVlanId().hashCode();
        }
        // Reset so later calls compute the real hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
