/*
 * Holds an order container that adds one media data transfer request to every field the parent
 * order container defines. You can fill it with the no-argument constructor plus setRequest, or
 * with the full constructor, which passes its first sixty arguments to the parent constructor in
 * the same order and keeps only the last one here. equals and hashCode both start from the
 * parent's result and then fold in request. Each of them sets a per-instance guard field before it
 * calls other objects, so a call that comes back into the same method on this instance returns at
 * once instead of recursing. Both methods are synchronized on the instance, so only one thread at
 * a time touches those guard fields.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request extends SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Java serialization checks this fixed value, and changing it makes streams written with the
     * old value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 2561523426885060337L;

    /**
     * This is the only state the class adds to the parent container, and null is allowed; equals
     * and hashCode treat null as a value of its own.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Media_Data_Transfer_Request request;

    /**
     * Leaves request and all inherited fields at their defaults, so callers then fill the object
     * through setters.
     */
    public SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request() {
    }

    /**
     * The arguments must follow the parent constructor's parameter order exactly: many
     * neighbouring parameters share a type, such as the run of BigDecimal totals, so a swapped
     * pair would still compile and silently store values in the wrong fields.
     */
    public SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Media_Data_Transfer_Request request) {
        // Java requires the super call before any other statement, so the inherited fields are set
        // first and request is assigned only after the parent constructor returns.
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
        // Stores the reference as given, with no copy and no null check, so later changes to the
        // passed object show through getRequest.
        this.request = request;
    }


    /**
     * Gets the request value for this SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request.
     *
     * @return request
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Media_Data_Transfer_Request getRequest() {
        return request;
    }


    /**
     * Sets the request value for this SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request.
     *
     * @param request
     */
    public void setRequest(com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Media_Data_Transfer_Request request) {
        // Passing null clears the request, and equals will then match only an instance whose
        // request is also null.
        this.request = request;
    }

    /**
     * Holds the argument of the comparison that is in progress on this instance, or null when none
     * is running, and acts as the re-entrancy guard for equals.
     */
    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // instanceof rejects unrelated classes and null-free mismatches but accepts subclasses,
        // and it is what makes the cast below safe.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request)) {
            return false;
        }

        SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request other = (SoftLayer_Container_Product_Order_Account_Media_Data_Transfer_Request) obj;

        // A non-null guard means equals has been re-entered on this instance while an earlier call
        // is still running. It then answers by reference identity against the object that started
        // that call, instead of comparing fields again and recursing.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }

        // The comparison is marked as in progress before control passes to the parent and the
        // request object, either of which might call back into this method.
        __equalsCalc = obj;

        boolean _equals;
        // The parent comparison runs first, and request is compared only if the parent comparison
        // passes. Two null requests count as equal, while a null on one side and a non-null on the
        // other yields false. Otherwise the request type's own equals decides.
        _equals = super.equals(obj) &&
            ((this.request==null && other.getRequest()==null) ||
             (this.request!=null &&
              this.request.equals(other.getRequest())));
        // Clears the guard so the next, independent call compares fields again rather than taking
        // the identity shortcut.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Stays true while hashCode is computing on this instance, so a re-entrant call returns 0
     * instead of recursing.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds the request's hash to the parent's hash, and int addition wraps silently on
        // overflow. For example, a parent hash of 100 and a request hash of 25 give 125, while a
        // null request leaves 100, so the result matches for instances that equals accepts.
        int _hashCode = super.hashCode();
        if (getRequest() != null) {
            _hashCode += getRequest().hashCode();
        }
        // Resets the flag so later calls compute a real hash instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
