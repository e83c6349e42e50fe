/*
 * Carries an iSCSI replication order: all the common order fields live in
 * SoftLayer_Container_Product_Order, and this class adds one nullable Integer, volumeId. The full
 * constructor passes the shared fields to the parent and then stores volumeId. equals requires the
 * parent's comparison and an equal volumeId, and hashCode adds volumeId's hash to the parent's, so
 * equal objects keep equal hashes. Both methods guard against re-entry on the same instance and
 * are synchronized because those guard fields are shared per-instance state.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {

    /**
     * Fixes the serialized class identifier so streams stay readable across builds; changing it
     * breaks deserialization of instances already written.
     */
    private static final long serialVersionUID = 6691382811789010003L;

    /**
     * Leaves volumeId null and the inherited fields to the parent's no-argument constructor;
     * setVolumeId can fill it in later.
     */
    public SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication() {
    }

    public SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication(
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
        // The parent receives every argument except volumeId, by position. The order must match
        // the parent's parameter order, because neighbouring parameters of the same type can be
        // swapped without a compile error.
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
        // Set after super returns because Java requires the parent constructor to run first.
        this.volumeId = volumeId;
    }

    /**
     * Nullable; a null volumeId compares equal only to another null and adds nothing to the hash.
     */
    private java.lang.Integer volumeId;


    /**
     * Gets the volumeId value for this SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication.
     * 
     * @return volumeId
     */
    public java.lang.Integer getVolumeId() {
        return volumeId;
    }


    /**
     * Sets the volumeId value for this SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication.
     * 
     * @param volumeId
     */
    public void setVolumeId(java.lang.Integer volumeId) {
        this.volumeId = volumeId;
    }

    /**
     * Holds the object under comparison while equals runs on this instance and is null otherwise;
     * it is what lets a re-entrant call detect itself.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication)) return false;
        // The cast happens before the re-entry check, which is safe because the instanceof test
        // above has already passed.
        SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication other = (SoftLayer_Container_Product_Order_Network_Storage_Iscsi_Replication) obj;
        // Re-entry during this instance's own comparison, as through a reference cycle, answers by
        // identity with the object already under comparison, so the recursion ends.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The parent is compared first, and && skips the volumeId test when the parent already
        // reports a difference. For the volumeId test: both null gives true; 5 and 5 gives true
        // through Integer.equals; 5 and null gives false because Integer.equals(null) is false;
        // null and 5 fails both branches and gives false.
        _equals = super.equals(obj) && 
            ((this.volumeId==null && other.getVolumeId()==null) || 
             (this.volumeId!=null &&
              this.volumeId.equals(other.getVolumeId())));
        // Cleared so later top-level calls do a full comparison instead of the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance, marking a nested call on the same object.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // A nested call contributes 0, so a cycle ends and the outer sum stays finite.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Adding volumeId's hash keeps hashCode consistent with equals, which also checks
        // volumeId. Integer.hashCode is the value itself: a parent hash of 100 with volumeId 7
        // gives 107. A null volumeId leaves the parent's hash as it is, and int addition wraps on
        // overflow.
        if (getVolumeId() != null) {
            _hashCode += getVolumeId().hashCode();
        }
        // Reset so the next call on this instance computes a real hash instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
