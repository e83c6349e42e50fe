/*
 * Holds an order container for a content delivery account: every value its parent order type
 * carries, plus one account name string. It can be built empty and filled through the setters, or
 * built in full by the constructor that passes sixty values on to the parent and keeps the last
 * argument here. equals and hashCode start from the parent's result and then add the account name.
 * A per-instance guard in each method stops recursion when references lead back to this object,
 * and both methods are synchronized so that guard is updated under the instance lock.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_ContentDelivery_Account  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Serialization compares this number with the stream's copy; changing it makes objects written
     * before the change unreadable.
     */
    private static final long serialVersionUID = 2608010459772479071L;

    /**
     * Null by default. It is compared with String.equals, so "Name" and "name" differ.
     */
    private java.lang.String cdnAccountName;

    /**
     * Leaves the name null and relies on the parent's no-argument constructor for the inherited
     * state.
     */
    public SoftLayer_Container_Product_Order_Network_ContentDelivery_Account() {
    }

    /**
     * The first sixty arguments are handed to the parent by position. Their order must match the
     * parent constructor, because swapping two of the same type compiles but misassigns them.
     */
    public SoftLayer_Container_Product_Order_Network_ContentDelivery_Account(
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
           java.lang.String cdnAccountName) {
        // The parent is built first, as Java requires, and this class's field is set only
        // afterwards.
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
        // Stores the last argument unchanged, null included.
        this.cdnAccountName = cdnAccountName;
    }


    /**
     * Gets the cdnAccountName value for this SoftLayer_Container_Product_Order_Network_ContentDelivery_Account.
     * 
     * @return cdnAccountName
     */
    public java.lang.String getCdnAccountName() {
        return cdnAccountName;
    }


    /**
     * Sets the cdnAccountName value for this SoftLayer_Container_Product_Order_Network_ContentDelivery_Account.
     * 
     * @param cdnAccountName
     */
    public void setCdnAccountName(java.lang.String cdnAccountName) {
        // A null name is allowed, and it matches only another null in equals.
        this.cdnAccountName = cdnAccountName;
    }

    /**
     * Non-null only during equals, where it holds the object under comparison so a nested call
     * back into this instance can answer by identity.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Checks null, same reference, type, and the recursion guard, then requires the parent's
     * equality and an equal account name, stopping at the first false.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_ContentDelivery_Account)) return false;
        SoftLayer_Container_Product_Order_Network_ContentDelivery_Account other = (SoftLayer_Container_Product_Order_Network_ContentDelivery_Account) obj;
        // A re-entrant call returns true only if it compares against the same object as the
        // ongoing outer call, which ends reference cycles.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The name matches when both sides are null or String.equals holds. For example, "cdn1"
        // against "cdn1" matches, and "cdn1" against null fails.
        _equals = super.equals(obj)
                &&
                ((this.cdnAccountName == null && other.getCdnAccountName() == null)
                        || (this.cdnAccountName != null &&
                                this.cdnAccountName.equals(other.getCdnAccountName())));
        // Clears the guard so the next separate call compares fully.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running. A nested call back into this instance returns 0 instead
     * of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // The 0 returned here adds nothing to the outer sum, which keeps a cyclic structure from
        // recursing without end.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the parent's hash, computed while the guard is already set.
        int _hashCode = super.hashCode();
        if (getCdnAccountName() != null) {
            // For example, "ab" hashes to 97*31+98 = 3105, which is added to the total. A null
            // name adds nothing, and overflow wraps.
            _hashCode += getCdnAccountName().hashCode();
        }
        // Resets the flag so later calls compute the hash in full again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
