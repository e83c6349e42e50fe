/*
 * Holds an order container for upgrading a content delivery account: every value its parent order
 * type carries, plus one account id kept as a string. It can be built empty and filled through the
 * setters, or built in one step by the constructor that forwards sixty values to the parent in
 * order and keeps the last argument here. equals and hashCode combine the parent's result with
 * this id. Each method has a per-instance guard that ends recursion when references loop back to
 * this object, and both are synchronized so the guards change under the instance lock.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Serialization compares this number with the stream's copy; changing it prevents objects
     * written before the change from being read back.
     */
    private static final long serialVersionUID = -4474107488612593814L;

    /**
     * Null by default. Because it is a string, equals compares text, so "7" and "07" differ even
     * though they name the same number.
     */
    private java.lang.String cdnAccountId;

    /**
     * Leaves the id null and relies on the parent's no-argument constructor for the inherited
     * state.
     */
    public SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade() {
    }

    /**
     * The first sixty arguments reach the parent purely by position, so their order must match the
     * parent constructor. Swapping two of the same type compiles but stores each in the wrong
     * field.
     */
    public SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade(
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
           java.lang.String cdnAccountId) {
        // The parent constructor must run before this class's own field is assigned.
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
        // Keeps the last argument unchanged, and null is allowed.
        this.cdnAccountId = cdnAccountId;
    }


    /**
     * Gets the cdnAccountId value for this SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade.
     * 
     * @return cdnAccountId
     */
    public java.lang.String getCdnAccountId() {
        return cdnAccountId;
    }


    /**
     * Sets the cdnAccountId value for this SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade.
     * 
     * @param cdnAccountId
     */
    public void setCdnAccountId(java.lang.String cdnAccountId) {
        // A null id is accepted, and in equals it matches only another null.
        this.cdnAccountId = cdnAccountId;
    }

    /**
     * Non-null only while equals runs. It remembers the object being compared so that a nested
     * call reaching this instance again can answer by identity.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Checks null, same reference, type, and the recursion guard, then the parent's equality and
     * the id, stopping at the first false.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade)) return false;
        SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade other = (SoftLayer_Container_Product_Order_Network_ContentDelivery_Account_Upgrade) obj;
        // A nested call during an ongoing comparison returns true only when it targets the same
        // object as the outer call, which cuts reference cycles short.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The id matches when both sides are null or String.equals holds. For example, "12"
        // against "12" matches, and "12" against null returns false.
        _equals = super.equals(obj)
                &&
                ((this.cdnAccountId == null && other.getCdnAccountId() == null)
                        || (this.cdnAccountId != null &&
                                this.cdnAccountId.equals(other.getCdnAccountId())));
        // Clears the guard so the next separate comparison runs in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running. A nested call back into this instance returns 0 instead
     * of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // The 0 returned here contributes nothing to the outer sum, so a loop of references cannot
        // recurse endlessly.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Begins with the parent's hash, computed while this instance's guard is set.
        int _hashCode = super.hashCode();
        if (getCdnAccountId() != null) {
            // For example, "12" hashes to 49*31+50 = 1569, which is added to the total. A null id
            // adds nothing, and int overflow wraps.
            _hashCode += getCdnAccountId().hashCode();
        }
        // Resets the flag so later calls compute the hash in full again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
