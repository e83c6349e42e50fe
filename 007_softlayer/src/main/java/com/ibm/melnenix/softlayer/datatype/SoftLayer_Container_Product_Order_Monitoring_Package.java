/*
 * Holds an order container for a monitoring package: every value its parent order type carries,
 * plus an array of monitoring agent configuration template groups and a server type string. An
 * instance can be filled through the no-argument constructor and the setters, or all at once
 * through the full constructor. The full constructor hands its first sixty arguments to the parent
 * in the same order and keeps the last two here. equals and hashCode first defer to the parent and
 * then fold in the two extra fields. Each uses a per-instance flag so that a chain of references
 * leading back to this object stops instead of recursing forever, and both methods are
 * synchronized on the instance, so the flags are read and written under one lock.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Monitoring_Package  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * Java serialization compares this number with the one recorded in a stream; changing it makes
     * objects written before the change fail to read back with an InvalidClassException.
     */
    private static final long serialVersionUID = 7973602685770977239L;

    /**
     * Null by default. equals compares it element by element and hashCode sums its elements, so
     * both depend on the array's contents rather than on which array object is stored.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group[] configurationTemplateGroups;

    /**
     * Null by default. equals compares it with String.equals, so case and whitespace both count.
     */
    private java.lang.String serverType;

    /**
     * Leaves both extra fields null and relies on the parent's no-argument constructor for the
     * inherited state; set values afterwards through the setters.
     */
    public SoftLayer_Container_Product_Order_Monitoring_Package() {
    }

    /**
     * The first sixty arguments are forwarded to the parent by position. Swapping two arguments of
     * the same type, such as two BigDecimal totals, still compiles but stores each value in the
     * other's field.
     */
    public SoftLayer_Container_Product_Order_Monitoring_Package(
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
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group[] configurationTemplateGroups,
           java.lang.String serverType) {
        // Java requires the parent to be built first, so this class's two fields are assigned only
        // after the parent constructor returns.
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
        // Stores the caller's array reference as it is, so later edits to that array's elements
        // appear in this object too.
        this.configurationTemplateGroups = configurationTemplateGroups;
        this.serverType = serverType;
    }


    /**
     * Gets the configurationTemplateGroups value for this SoftLayer_Container_Product_Order_Monitoring_Package.
     * 
     * @return configurationTemplateGroups
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group[] getConfigurationTemplateGroups() {
        // Returns the stored array itself, not a copy, so a caller that changes its elements also
        // changes this object's equals and hashCode results.
        return configurationTemplateGroups;
    }


    /**
     * Sets the configurationTemplateGroups value for this SoftLayer_Container_Product_Order_Monitoring_Package.
     * 
     * @param configurationTemplateGroups
     */
    public void setConfigurationTemplateGroups(com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent_Configuration_Template_Group[] configurationTemplateGroups) {
        // Accepts null, and equals then matches this field only against another null.
        this.configurationTemplateGroups = configurationTemplateGroups;
    }


    /**
     * Gets the serverType value for this SoftLayer_Container_Product_Order_Monitoring_Package.
     * 
     * @return serverType
     */
    public java.lang.String getServerType() {
        return serverType;
    }


    /**
     * Sets the serverType value for this SoftLayer_Container_Product_Order_Monitoring_Package.
     * 
     * @param serverType
     */
    public void setServerType(java.lang.String serverType) {
        // Null is accepted, and two instances that both hold null here compare equal on this
        // field.
        this.serverType = serverType;
    }

    /**
     * Holds the object being compared while equals runs and is null otherwise. A nested call that
     * reaches this instance again finds it set and answers by identity instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Checks in a fixed order: null, same reference, type, the recursion guard, then the parent's
     * equality and this class's two fields. It stops at the first false.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // instanceof also admits subclasses, so a subtype instance can compare equal when all the
        // compared fields match.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Monitoring_Package)) return false;
        SoftLayer_Container_Product_Order_Monitoring_Package other = (SoftLayer_Container_Product_Order_Monitoring_Package) obj;
        // During an ongoing comparison, a re-entrant call returns true only when it is comparing
        // against the same object as the outer call. This cuts reference cycles short.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null or both are equal. For example, a serverType of
        // "A" against the other side's null fails the first clause, and String.equals(null) then
        // returns false.
        _equals = super.equals(obj)
                &&
                ((this.configurationTemplateGroups == null && other.getConfigurationTemplateGroups() == null)
                        || (this.configurationTemplateGroups != null &&
                                java.util.Arrays.equals(this.configurationTemplateGroups, other.getConfigurationTemplateGroups())))
                &&
                ((this.serverType == null && other.getServerType() == null)
                        || (this.serverType != null &&
                                this.serverType.equals(other.getServerType())));
        // Clears the guard so the next separate call compares in full again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode is running. A nested call back into this instance returns 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the parent's hash. The flag is already set, so a cycle that runs through the
        // parent back to this instance contributes 0.
        int _hashCode = super.hashCode();
        if (getConfigurationTemplateGroups() != null) {
            // Reads the length and elements through reflection and skips null elements and
            // elements that are themselves arrays. For example, elements hashing to 5 and 7 plus
            // one null add 12.
            for (int i = 0;
                 i < java.lang.reflect.Array.getLength(getConfigurationTemplateGroups());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getConfigurationTemplateGroups(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getServerType() != null) {
            // For example, "ab".hashCode() is 97*31+98 = 3105, which is added to the running
            // total; int addition wraps silently on overflow.
            _hashCode += getServerType().hashCode();
        }
        // Resets the flag so later calls compute the hash in full instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
