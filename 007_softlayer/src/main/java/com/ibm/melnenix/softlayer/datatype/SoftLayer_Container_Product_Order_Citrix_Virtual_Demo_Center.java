/*
 * Holds a serializable order record that adds three values to the inherited order container: an
 * internal user flag string, a partner identifier string and a term agreement Boolean. Values
 * arrive through the full constructor or the setters and are read back through the getters. equals
 * and hashCode first take the parent's result and then fold in these three fields. Both methods
 * are synchronized on the instance, and each uses its own marker field so that a nested call on
 * the same object during a comparison or hash returns a fixed answer instead of recursing without
 * end.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Citrix_Virtual_Demo_Center extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * The fixed serial version lets instances written by one build be read by another; changing it
     * makes earlier serialized instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -5397797247613376577L;

    // ---- constructor ---- //
    public SoftLayer_Container_Product_Order_Citrix_Virtual_Demo_Center() {}

    /**
     * Passes the inherited values to the parent constructor by position, then stores the three
     * extra values. Many neighbouring parameters share a type (String, Integer, BigDecimal,
     * Boolean), so swapping two of them still compiles but silently puts values into the wrong
     * fields.
     */
    public SoftLayer_Container_Product_Order_Citrix_Virtual_Demo_Center(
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
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest[] virtualGuests,
        String internalUserFlag,
        String partnerIdentifier,
        Boolean termAgreementFlag) {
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
        // Java requires the super call to come first, so the extra fields can only be assigned
        // after the parent constructor returns; a null argument leaves its field null.
        this.internalUserFlag = internalUserFlag;
        this.partnerIdentifier = partnerIdentifier;
        this.termAgreementFlag = termAgreementFlag;
    }


    // ---- Datatype Fields ---- //
    private java.lang.String internalUserFlag;
    private java.lang.String partnerIdentifier;
    private java.lang.Boolean termAgreementFlag;


    // ---- Getters & Setters ---- //
    public java.lang.String getInternalUserFlag() {
        return internalUserFlag;
    }

    public void setInternalUserFlag(java.lang.String internalUserFlag) {
        this.internalUserFlag = internalUserFlag;
    }

    public java.lang.String getPartnerIdentifier() {
        return partnerIdentifier;
    }

    public void setPartnerIdentifier(java.lang.String partnerIdentifier) {
        this.partnerIdentifier = partnerIdentifier;
    }

    public java.lang.Boolean getTermAgreementFlag() {
        return termAgreementFlag;
    }

    public void setTermAgreementFlag(java.lang.Boolean termAgreementFlag) {
        this.termAgreementFlag = termAgreementFlag;
    }

    /**
     * Holds the argument of the equals call in progress and is null when no comparison is running;
     * a non-null value marks a nested call on this same instance.
     */
    private Object __equalsCalc = null;
    @Override
	public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Rejects objects that are neither this type nor a subclass before the cast below, so the
        // cast cannot throw ClassCastException.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Citrix_Virtual_Demo_Center)) return false;
        SoftLayer_Container_Product_Order_Citrix_Virtual_Demo_Center other = (SoftLayer_Container_Product_Order_Citrix_Virtual_Demo_Center) obj;
        // If equals is re-entered while a comparison is already running, for example through
        // objects that refer back to each other, it only reports whether the same argument came
        // back. That ends the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The parent comparison runs first, and the && chain stops at the first mismatch. Each
        // extra field matches when both sides are null or when this side's value equals the
        // other's. For example, internalUserFlag "x" against null gives false, and null against
        // null gives true.
        _equals = super.equals(obj) && 
            ((this.internalUserFlag == null && other.getInternalUserFlag() == null) ||
             (this.internalUserFlag != null && this.internalUserFlag.equals(other.getInternalUserFlag()))) &&
            ((this.partnerIdentifier == null && other.getPartnerIdentifier() == null) ||
             (this.partnerIdentifier != null && this.partnerIdentifier.equals(other.getPartnerIdentifier()))) &&
            ((this.termAgreementFlag == null && other.getTermAgreementFlag() == null) ||
             (this.termAgreementFlag != null && this.termAgreementFlag.equals(other.getTermAgreementFlag())));
        // Clearing the marker returns equals to its idle state, so the next top-level call does a
        // full comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a nested call during that time gets 0,
     * which stops cyclic references from recursing.
     */
    private boolean __hashCodeCalc = false;
    @Override
	public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts from the parent's value and adds the hash of each non-null extra field;
        // null fields add nothing. For example, with only internalUserFlag set to "a" and
        // termAgreementFlag set to Boolean.TRUE, the result is the parent hash plus 97 plus 1231,
        // and int overflow wraps around silently.
        int _hashCode = super.hashCode();
        if (getInternalUserFlag() != null) {
            _hashCode += getInternalUserFlag().hashCode();
        }
        if (getPartnerIdentifier() != null) {
            _hashCode += getPartnerIdentifier().hashCode();
        }
        if (getTermAgreementFlag() != null) {
            _hashCode += getTermAgreementFlag().hashCode();
        }
        // Resetting the flag lets later calls compute the full sum instead of getting 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
