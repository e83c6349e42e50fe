/*
 * Holds the inherited order fields plus one nullable Boolean, virtualGuestPremiumOs, and compares
 * instances by value. The long constructor forwards every inherited value to the superclass
 * constructor and then stores the Boolean; the empty constructor leaves it null for setters to
 * fill. equals and hashCode defer to the superclass first and then fold in the Boolean. Each of
 * them is guarded by an instance field that stops endless recursion through objects referring back
 * to this one. Both are synchronized, so one instance's guard is never used by two threads
 * mid-call.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Software_Component extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Changing this value makes instances serialized under the old one fail to deserialize.
     */
    private static final long serialVersionUID = -7880112905947525775L;
    
    /**
     * Null means unset; equals treats two nulls as equal, and hashCode adds nothing for it.
     */
    private java.lang.Boolean virtualGuestPremiumOs;

    /**
     * Leaves the field null and implicitly runs the superclass no-argument constructor, so an
     * instance can start empty and be filled through setters.
     */
    public SoftLayer_Container_Product_Order_Software_Component() {
    }

    /**
     * Takes the sixty inherited values in superclass order, then the one added field.
     */
    public SoftLayer_Container_Product_Order_Software_Component(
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
           java.lang.Boolean virtualGuestPremiumOs) {
        // Arguments match by position only, and many neighbours share a type, so swapping two
        // still compiles but fills the wrong fields; keep this list aligned with the superclass
        // parameters.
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
        // Java requires the superclass call first, so the added field is set last.
        this.virtualGuestPremiumOs = virtualGuestPremiumOs;
    }


    /**
     * Gets the virtualGuestPremiumOs value for this SoftLayer_Container_Product_Order_Software_Component.
     * 
     * @return virtualGuestPremiumOs
     */
    public java.lang.Boolean getVirtualGuestPremiumOs() {
        // equals reads the other object's value through this getter and hashCode reads this
        // object's own, so a subclass override changes both.
        return virtualGuestPremiumOs;
    }


    /**
     * Sets the virtualGuestPremiumOs value for this SoftLayer_Container_Product_Order_Software_Component.
     * 
     * @param virtualGuestPremiumOs
     */
    public void setVirtualGuestPremiumOs(java.lang.Boolean virtualGuestPremiumOs) {
        // Accepts null. Changing the value while the instance sits in a hash-based collection
        // leaves it filed under its old hash code.
        this.virtualGuestPremiumOs = virtualGuestPremiumOs;
    }

    /**
     * Holds the object being compared against while equals runs on this instance, and null
     * otherwise.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Software_Component)) return false;
        SoftLayer_Container_Product_Order_Software_Component other = (SoftLayer_Container_Product_Order_Software_Component) obj;
        // A set guard means this call re-entered an unfinished comparison; it answers true only
        // for the same object, which ends the recursion. Example: inside a.equals(b), a nested
        // a.equals(b) returns true and a nested a.equals(c) returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals so that any recursion back into this instance during the
        // superclass comparison hits the guard.
        __equalsCalc = obj;
        boolean _equals;
        // A null field matches only a null field; a non-null one uses Boolean.equals, which is
        // false against null. The && skips the field check once the superclass reports a
        // difference.
        _equals = super.equals(obj) && 
            ((this.virtualGuestPremiumOs==null && other.getVirtualGuestPremiumOs()==null) || 
             (this.virtualGuestPremiumOs!=null &&
              this.virtualGuestPremiumOs.equals(other.getVirtualGuestPremiumOs())));
        // Cleared so the next top-level call compares in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance; a re-entrant call then contributes 0 instead
     * of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Adds Boolean's hash, 1231 for true or 1237 for false, to the superclass hash, and
        // nothing for null. Example: a superclass hash of 100 with true gives 1331; with null it
        // stays 100. int addition wraps on overflow.
        if (getVirtualGuestPremiumOs() != null) {
            _hashCode += getVirtualGuestPremiumOs().hashCode();
        }
        // Reset so later calls compute the full value again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
