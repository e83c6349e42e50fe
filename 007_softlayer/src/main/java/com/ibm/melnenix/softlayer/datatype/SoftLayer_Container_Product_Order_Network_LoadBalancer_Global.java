/*
 * Defines an order container subtype that carries two extra strings, domain and hostname, on top
 * of everything SoftLayer_Container_Product_Order holds. The full constructor hands the inherited
 * arguments to the superclass and then stores the two new ones, which plain getters and setters
 * expose afterwards. equals requires the superclass comparison to succeed and both strings to
 * match, treating two nulls as a match. hashCode adds the strings' hashes to the superclass hash,
 * so equal objects hash alike. Both methods use per-instance guard fields under the object's
 * monitor to stop recursion through reference cycles.
 */
package com.ibm.melnenix.softlayer.datatype;

@SuppressWarnings("serial")
public class SoftLayer_Container_Product_Order_Network_LoadBalancer_Global  extends SoftLayer_Container_Product_Order   implements java.io.Serializable {
	/**
	 * Pins the serialization stream identity. domain and hostname are non-transient, so they are
	 * written with the object, and changing this constant makes data serialized under the old
	 * value unreadable.
	 */
	private static final long serialVersionUID = -8135000622661831065L;
	/**
	 * Both extra fields are null after the no-argument constructor and may stay null. The getters,
	 * equals and hashCode all accept null here.
	 */
	private java.lang.String domain;
    private java.lang.String hostname;

    public SoftLayer_Container_Product_Order_Network_LoadBalancer_Global() {
    }

    /**
     * Forwards the inherited arguments by position, exactly as the superclass constructor lists
     * them, with domain and hostname appended. Those two are both Strings, so a call site that
     * swaps them compiles silently and stores each value in the other field.
     */
    public SoftLayer_Container_Product_Order_Network_LoadBalancer_Global(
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
           java.lang.String domain,
           java.lang.String hostname) {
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
        // Java requires the super call first, so the two subclass fields are assigned only after
        // the superclass part is fully built.
        this.domain = domain;
        this.hostname = hostname;
    }


    /**
     * Gets the domain value for this SoftLayer_Container_Product_Order_Network_LoadBalancer_Global.
     * 
     * @return domain
     */
    public java.lang.String getDomain() {
        // equals reads domain directly on this side but through this getter on the other object,
        // and hashCode always uses the getter.
        return domain;
    }


    /**
     * Sets the domain value for this SoftLayer_Container_Product_Order_Network_LoadBalancer_Global.
     * 
     * @param domain
     */
    public void setDomain(java.lang.String domain) {
        // hashCode includes domain. Changing it on an object already held in a HashSet, or used as
        // a HashMap key, leaves the object filed under its old hash, where lookups no longer find
        // it.
        this.domain = domain;
    }


    /**
     * Gets the hostname value for this SoftLayer_Container_Product_Order_Network_LoadBalancer_Global.
     * 
     * @return hostname
     */
    public java.lang.String getHostname() {
        return hostname;
    }


    /**
     * Sets the hostname value for this SoftLayer_Container_Product_Order_Network_LoadBalancer_Global.
     * 
     * @param hostname
     */
    public void setHostname(java.lang.String hostname) {
        // Has the same hashing effect as setDomain: change hostname only while the object is
        // outside hash-based collections.
        this.hostname = hostname;
    }

	private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_LoadBalancer_Global)) return false;
        // The cast cannot fail here, because the instanceof test above has already passed.
        SoftLayer_Container_Product_Order_Network_LoadBalancer_Global other = (SoftLayer_Container_Product_Order_Network_LoadBalancer_Global) obj;
        // A nested call on this instance during super.equals, caused by a reference cycle back
        // here, answers true only for the object the outer call is already comparing, which ends
        // the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Short-circuit && runs the string checks only when the superclass comparison succeeds.
        // Each field test treats null on both sides as equal, and a non-null value on this side
        // uses String.equals, which returns false for a null argument. For example, domain "a"
        // against "a" matches and "a" against null fails. null against "a" also fails, because the
        // first branch needs both sides null and the second needs this.domain non-null.
        _equals = super.equals(obj) &&
            ((this.domain==null && other.getDomain()==null) || 
             (this.domain!=null &&
              this.domain.equals(other.getDomain()))) &&
            ((this.hostname==null && other.getHostname()==null) || 
             (this.hostname!=null &&
              this.hostname.equals(other.getHostname())));
        __equalsCalc = null;
        return _equals;
    }

	private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Returns 0 for a nested call on this instance made while super.hashCode is still running,
        // so a cycle through this object adds nothing instead of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Null fields add nothing. For example, a superclass hash of 10 with domain "a" (hash 97)
        // and hostname "b" (hash 98) gives 10 + 97 + 98 = 205. The int sum wraps silently on
        // overflow, which still yields a valid hash code.
        if (getDomain() != null) {
            _hashCode += getDomain().hashCode();
        }
        if (getHostname() != null) {
            _hashCode += getHostname().hashCode();
        }
        // The guard is cleared before returning, and nothing is cached, so the next call
        // recomputes from the current field values.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
