/*
 * Carries an iSCSI snapshot-space order: the common order fields live in
 * SoftLayer_Container_Product_Order, and this class adds one nullable Integer, volumeId. The full
 * constructor hands the shared fields to the parent and then stores volumeId. equals needs both
 * the parent's comparison and an equal volumeId, and hashCode adds volumeId's hash to the
 * parent's, which keeps the two consistent. Per-instance flags stop re-entry on the same object,
 * and synchronized keeps other threads from seeing those flags mid-call.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {

    /**
     * Fixes the serialized class identifier; altering it makes previously serialized instances
     * fail to load.
     */
    private static final long serialVersionUID = 1422512789351425028L;

    /**
     * volumeId stays null and inherited fields get the parent's defaults until setters assign
     * them.
     */
    public SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace() {
    }

    public SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace(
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
        // Positional hand-off of every argument except volumeId; the sequence must follow the
        // parent's parameter order, since same-typed neighbours such as the BigDecimal totals swap
        // without a compile error.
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
        // Assigned after super, which Java requires to complete first.
        this.volumeId = volumeId;
    }

    /**
     * Nullable; null equals only null here and adds nothing to hashCode.
     */
    private java.lang.Integer volumeId;


    /**
     * Gets the volumeId value for this SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace.
     * 
     * @return volumeId
     */
    public java.lang.Integer getVolumeId() {
        return volumeId;
    }


    /**
     * Sets the volumeId value for this SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace.
     * 
     * @param volumeId
     */
    public void setVolumeId(java.lang.Integer volumeId) {
        this.volumeId = volumeId;
    }

    /**
     * Set to the compared object only while equals runs on this instance, so a nested call can
     * recognise itself.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace)) return false;
        // Casting before the guard is safe because the instanceof check has already ruled out
        // other types.
        SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace other = (SoftLayer_Container_Product_Order_Network_Storage_Iscsi_SnapshotSpace) obj;
        // During re-entry the answer is identity with the object already being compared, which
        // ends recursion through reference cycles in the inherited fields.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The volumeId test runs only if the parent reports equal. Both null gives true; equal
        // values such as 12 and 12 give true; any null against a value gives false, whichever side
        // holds the null.
        _equals = super.equals(obj) && 
            ((this.volumeId==null && other.getVolumeId()==null) || 
             (this.volumeId!=null &&
              this.volumeId.equals(other.getVolumeId())));
        // Cleared so the next top-level comparison is done in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Marks that hashCode is already running on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returning 0 here stops a cycle, and the outer call still adds up a finite result.
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Integer.hashCode returns the value, so volumeId 42 on a parent hash of 10 yields 52. A
        // null volumeId adds nothing, and overflow wraps in int arithmetic.
        if (getVolumeId() != null) {
            _hashCode += getVolumeId().hashCode();
        }
        // Reset so later calls compute a real hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
