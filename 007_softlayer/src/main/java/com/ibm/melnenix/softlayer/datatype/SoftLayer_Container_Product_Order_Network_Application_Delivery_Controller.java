/*
 * Holds an order container for an application delivery controller: every value its parent order
 * type carries, plus one Integer id. An instance is built empty and filled through the setters, or
 * built in one step by the full constructor. The full constructor forwards sixty values to the
 * parent in order and keeps the last argument here. equals and hashCode extend the parent's
 * versions with this id. Each guards against re-entering itself on the same instance, and both are
 * synchronized so that guard is kept under the object's lock.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Serialization checks this number against the stream; changing it stops objects written
     * before the change from being read back.
     */
    private static final long serialVersionUID = 4413889060054400022L;

    /**
     * Null by default. It is compared with Integer.equals, so two distinct Integer objects holding
     * the same value, such as 1000, still compare equal.
     */
    private java.lang.Integer applicationDeliveryControllerId;

    /**
     * Leaves the id null and relies on the parent's no-argument constructor for the inherited
     * state.
     */
    public SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller() {
    }

    /**
     * The first sixty arguments go to the parent strictly by position, so their order must match
     * the parent constructor. A swap between two same-typed arguments compiles but misplaces both
     * values.
     */
    public SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller(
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
           java.lang.Integer applicationDeliveryControllerId) {
        // The parent must be constructed before this class's own field can be assigned.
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
        // The last argument is stored here unchanged, and null is allowed.
        this.applicationDeliveryControllerId = applicationDeliveryControllerId;
    }


    /**
     * Gets the applicationDeliveryControllerId value for this SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller.
     * 
     * @return applicationDeliveryControllerId
     */
    public java.lang.Integer getApplicationDeliveryControllerId() {
        // Returns the boxed value, which may be null; unboxing it into an int then throws a
        // NullPointerException.
        return applicationDeliveryControllerId;
    }


    /**
     * Sets the applicationDeliveryControllerId value for this SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller.
     * 
     * @param applicationDeliveryControllerId
     */
    public void setApplicationDeliveryControllerId(java.lang.Integer applicationDeliveryControllerId) {
        // Null is accepted, and equals then matches only an instance whose id is also null.
        this.applicationDeliveryControllerId = applicationDeliveryControllerId;
    }

    /**
     * Non-null only while equals is running on this instance. It records the object under
     * comparison so that a nested call back here can answer by identity.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Rejects null, accepts the same reference, requires this type or a subtype, consults the
     * recursion guard, and only then compares the parent's state and the id.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller)) return false;
        SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller other = (SoftLayer_Container_Product_Order_Network_Application_Delivery_Controller) obj;
        // When a comparison is already running on this instance, the result is true only if the
        // nested call targets the same object. This ends reference cycles instead of recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The id matches when both sides are null or Integer.equals holds. For example, 7 against
        // 7 matches, and 7 against null fails because Integer.equals(null) returns false.
        _equals = super.equals(obj)
                &&
                ((this.applicationDeliveryControllerId == null && other.getApplicationDeliveryControllerId() == null)
                        || (this.applicationDeliveryControllerId != null &&
                                this.applicationDeliveryControllerId.equals(other.getApplicationDeliveryControllerId())));
        // Clearing the guard here lets the next separate comparison run in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running. A nested call that loops back to this instance returns
     * 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // The 0 returned here becomes part of the outer sum, so a cycle adds nothing for this
            // instance.
            return 0;
        }
        __hashCodeCalc = true;
        // Builds on the parent's hash, which runs with the guard already set.
        int _hashCode = super.hashCode();
        if (getApplicationDeliveryControllerId() != null) {
            // Integer.hashCode is the int value itself, so an id of 42 adds 42. A null id adds
            // nothing, and the int sum wraps on overflow.
            _hashCode += getApplicationDeliveryControllerId().hashCode();
        }
        // Resets the flag so later calls compute the hash in full again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
