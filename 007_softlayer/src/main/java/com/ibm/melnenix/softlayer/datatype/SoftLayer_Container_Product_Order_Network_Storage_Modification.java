/*
 * Carries a network storage modification order: the shared order fields sit in
 * SoftLayer_Container_Product_Order, and this class adds one nullable Integer, volumeId. The full
 * constructor passes every shared field up and then keeps volumeId. equals requires the parent's
 * comparison plus an equal volumeId, and hashCode sums the parent's hash with volumeId's, so equal
 * objects hash alike. Guard fields stop infinite recursion when a comparison or hash reaches the
 * same instance again, and synchronized keeps those fields consistent across threads.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Storage_Modification  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {

    /**
     * Fixes the serialized class identifier so stored instances stay readable; changing it breaks
     * their deserialization.
     */
    private static final long serialVersionUID = 3389142274214200647L;

    /**
     * Leaves volumeId null and the inherited fields at the parent's defaults.
     */
    public SoftLayer_Container_Product_Order_Network_Storage_Modification() {
    }

    public SoftLayer_Container_Product_Order_Network_Storage_Modification(
           java.lang.Boolean bigDataOrderFlag,
           SoftLayer_Container_Product_Order_Billing_Information billingInformation,
           java.lang.Integer billingOrderItemId,
           java.lang.String cancelUrl,
           java.lang.String[] categoryCode,
           java.lang.String containerIdentifier,
           java.lang.String containerSplHash,
           java.lang.String currencyShortName,
           java.lang.String displayLayerSessionId,
           java.lang.Boolean extendedHardwareTesting,
           SoftLayer_Hardware[] hardware,
           java.lang.String imageTemplateGlobalIdentifier,
           java.lang.Integer imageTemplateId,
           java.lang.Integer isManagedOrder,
           SoftLayer_Container_Product_Item_Category_Question_Answer[] itemCategoryQuestionAnswers,
           java.lang.String location,
           SoftLayer_Location locationObject,
           java.lang.String message,
           SoftLayer_Container_Product_Order[] orderContainers,
           java.lang.String[] orderHostnames,
           SoftLayer_Container_Exception[] orderVerificationExceptions,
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
           SoftLayer_Sales_Presale_Event presaleEvent,
           java.lang.Integer presetId,
           SoftLayer_Product_Item_Price[] prices,
           java.lang.Integer primaryDiskPartitionId,
           java.lang.String[] priorities,
           java.lang.Boolean privateCloudOrderFlag,
           java.lang.String privateCloudOrderType,
           java.lang.String promotionCode,
           SoftLayer_Container_Product_Order_Property[] properties,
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
           SoftLayer_Container_Product_Order_SshKeys[] sshKeys,
           java.lang.Integer stepId,
           SoftLayer_Container_Product_Order_Storage_Group[] storageGroups,
           SoftLayer_Product_Item_Price techIncubatorItemPrice,
           java.math.BigDecimal totalRecurringTax,
           java.math.BigDecimal totalSetupTax,
           java.lang.Boolean useHourlyPricing,
           SoftLayer_Virtual_Guest[] virtualGuests,
           java.lang.Integer volumeId) {
        // Arguments go to the parent by position and must follow its parameter order exactly.
        // Parameters of the same type, such as the Integer ids or the BigDecimal totals, compile
        // even when swapped.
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
        // Stored after super returns, since the parent constructor must run first in Java.
        this.volumeId = volumeId;
    }

    /**
     * Nullable; two nulls compare equal, and a null adds nothing to the hash.
     */
    private java.lang.Integer volumeId;


    /**
     * Gets the volumeId value for this SoftLayer_Container_Product_Order_Network_Storage_Modification.
     * 
     * @return volumeId
     */
    public java.lang.Integer getVolumeId() {
        return volumeId;
    }


    /**
     * Sets the volumeId value for this SoftLayer_Container_Product_Order_Network_Storage_Modification.
     * 
     * @param volumeId
     */
    public void setVolumeId(java.lang.Integer volumeId) {
        this.volumeId = volumeId;
    }

    /**
     * Non-null only while equals is running on this instance, holding the object being compared.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Storage_Modification)) return false;
        // The cast precedes the guard safely because instanceof has already passed.
        SoftLayer_Container_Product_Order_Network_Storage_Modification other = (SoftLayer_Container_Product_Order_Network_Storage_Modification) obj;
        // A re-entrant call answers by identity with the object already under comparison rather
        // than comparing again, so cyclic references through the parent's fields terminate.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Short-circuits when the parent already differs. Otherwise null and null gives true, 3
        // and 3 gives true, and 3 against null or null against 3 gives false.
        _equals = super.equals(obj) && 
            ((this.volumeId==null && other.getVolumeId()==null) || 
             (this.volumeId!=null &&
              this.volumeId.equals(other.getVolumeId())));
        // Cleared so the next call compares in full instead of by identity.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set for the length of one hashCode run so a nested call on the same object can tell.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A nested call gives 0, ending cycles while the outer call still finishes.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Integer.hashCode is the value: a parent hash of -5 with volumeId 9 gives 4. A null
        // leaves the parent's hash unchanged, and sums past the int range wrap.
        if (getVolumeId() != null) {
            _hashCode += getVolumeId().hashCode();
        }
        // Cleared so later calls compute the full hash instead of 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
