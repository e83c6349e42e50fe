/*
 * Holds a serializable domain registration order on top of the inherited order container. It adds
 * four contact records (administrative, billing, owner and technical), a registration type string
 * and an array of domains to register. Values arrive through the full constructor or the setters
 * and are read back through the getters. equals and hashCode combine the parent's result with
 * these six fields, and the array is treated element by element. Both methods are synchronized on
 * the instance, and each uses a marker field so that a nested call on the same object during a
 * comparison or hash returns a fixed answer instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Dns_Domain_Registration extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    /**
     * The fixed serial version keeps serialized instances readable across builds; changing it
     * makes earlier serialized instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 465738232421774353L;

    // ---- constructor ---- //
    public SoftLayer_Container_Product_Order_Dns_Domain_Registration() {}

    /**
     * Passes the inherited values to the parent constructor by position, then stores the six
     * registration values. Four of those parameters share the contact type, so swapping, say,
     * ownerContact and technicalContact compiles but files each contact under the wrong role.
     */
    public SoftLayer_Container_Product_Order_Dns_Domain_Registration(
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
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact administrativeContact,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact billingContact,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_List[] domainRegistrationList,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact ownerContact,
        java.lang.String registrationType,
        com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact technicalContact) {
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
        // The registration fields can only be assigned after the parent constructor returns, as
        // Java requires; any null argument leaves its field null.
        this.administrativeContact = administrativeContact;
        this.billingContact = billingContact;
        this.domainRegistrationList = domainRegistrationList;
        this.ownerContact = ownerContact;
        this.registrationType = registrationType;
        this.technicalContact = technicalContact;
    }


    // ---- Datatype Fields ---- //
    /**
     * Details of the Administrative contact.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact administrativeContact;
    /**
     * Details of the Billing contact.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact billingContact;
    /**
     * The list of domains to be registered.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_List[] domainRegistrationList;
    /**
     * Details of the Domain Owner.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact ownerContact;
    /**
     * Registration type.
     */
    private java.lang.String registrationType;
    /**
     * Details of the Technical contact.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Dns_Domain_Registration_Contact technicalContact;


    // ---- Getters & Setters ---- //
    public SoftLayer_Container_Dns_Domain_Registration_Contact getAdministrativeContact() {
        return administrativeContact;
    }

    public void setAdministrativeContact(SoftLayer_Container_Dns_Domain_Registration_Contact administrativeContact) {
        this.administrativeContact = administrativeContact;
    }

    public SoftLayer_Container_Dns_Domain_Registration_Contact getBillingContact() {
        return billingContact;
    }

    public void setBillingContact(SoftLayer_Container_Dns_Domain_Registration_Contact billingContact) {
        this.billingContact = billingContact;
    }

    /**
     * Returns the stored array reference itself, so a caller that changes its elements changes
     * this order's state and its equality and hash.
     */
    public SoftLayer_Container_Dns_Domain_Registration_List[] getDomainRegistrationList() {
        return domainRegistrationList;
    }

    /**
     * Keeps the caller's array reference as given, so later changes the caller makes to that array
     * show up in this object.
     */
    public void setDomainRegistrationList(SoftLayer_Container_Dns_Domain_Registration_List[] domainRegistrationList) {
        this.domainRegistrationList = domainRegistrationList;
    }

    public SoftLayer_Container_Dns_Domain_Registration_Contact getOwnerContact() {
        return ownerContact;
    }

    public void setOwnerContact(SoftLayer_Container_Dns_Domain_Registration_Contact ownerContact) {
        this.ownerContact = ownerContact;
    }

    public java.lang.String getRegistrationType() {
        return registrationType;
    }

    /**
     * The type is kept as whatever string is given; no value is checked here.
     */
    public void setRegistrationType(java.lang.String registrationType) {
        this.registrationType = registrationType;
    }

    public SoftLayer_Container_Dns_Domain_Registration_Contact getTechnicalContact() {
        return technicalContact;
    }

    public void setTechnicalContact(SoftLayer_Container_Dns_Domain_Registration_Contact technicalContact) {
        this.technicalContact = technicalContact;
    }

    /**
     * Holds the argument of the equals call in progress and is null otherwise; a non-null value
     * marks a nested call on this instance.
     */
    private Object __equalsCalc = null;
    @Override
	public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Rejects objects that are neither this type nor a subclass before the cast below, so the
        // cast cannot throw ClassCastException.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Dns_Domain_Registration)) return false;
        SoftLayer_Container_Product_Order_Dns_Domain_Registration other = (SoftLayer_Container_Product_Order_Dns_Domain_Registration) obj;
        // On re-entry during an ongoing comparison, such as through contact objects that refer
        // back to the order, the method only reports whether the same argument came back. That
        // stops the recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each contact and the registration type match when both sides are null or when equals
        // holds. The domain list matches when both sides are null or when Arrays.equals finds the
        // same length and pairwise-equal elements in the same order. For example, [a, b] against
        // [b, a] is unequal. A null list against an empty array is also unequal, because the first
        // clause needs both to be null and Arrays.equals returns false when only one is null.
        _equals = super.equals(obj) && 
            ((this.administrativeContact == null && other.getAdministrativeContact() == null) ||
             (this.administrativeContact != null && this.administrativeContact.equals(other.getAdministrativeContact()))) &&
            ((this.billingContact == null && other.getBillingContact() == null) ||
             (this.billingContact != null && this.billingContact.equals(other.getBillingContact()))) &&
            ((this.domainRegistrationList == null && other.getDomainRegistrationList() == null) ||
             (this.domainRegistrationList != null &&
             java.util.Arrays.equals(this.domainRegistrationList,other.getDomainRegistrationList()))) &&
            ((this.ownerContact == null && other.getOwnerContact() == null) ||
             (this.ownerContact != null && this.ownerContact.equals(other.getOwnerContact()))) &&
            ((this.registrationType == null && other.getRegistrationType() == null) ||
             (this.registrationType != null && this.registrationType.equals(other.getRegistrationType()))) &&
            ((this.technicalContact == null && other.getTechnicalContact() == null) ||
             (this.technicalContact != null && this.technicalContact.equals(other.getTechnicalContact())));
        // Clearing the marker returns equals to its idle state, so the next top-level call
        // compares in full again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance; a nested call during that time gets 0, so
     * cyclic references do not recurse.
     */
    private boolean __hashCodeCalc = false;
    @Override
	public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts from the parent's value and adds the hash of each non-null registration
        // field; null fields add nothing. Int overflow wraps around silently.
        int _hashCode = super.hashCode();
        if (getAdministrativeContact() != null) {
            _hashCode += getAdministrativeContact().hashCode();
        }
        if (getBillingContact() != null) {
            _hashCode += getBillingContact().hashCode();
        }
        // Sums the hashes of the array's elements, skipping null entries. Because a sum ignores
        // order, [a, b] and [b, a] hash the same even though equals says they differ, which the
        // hash contract allows. Element hashes of 5 and 7 add 12. An empty or all-null array adds
        // 0, the same as a null list.
        if (getDomainRegistrationList() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getDomainRegistrationList());
                 i++) {
                // Elements are read reflectively as plain Objects. The test below skips null
                // entries and anything that is itself an array, so only ordinary element hashes
                // are added.
                java.lang.Object obj = java.lang.reflect.Array.get(getDomainRegistrationList(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getOwnerContact() != null) {
            _hashCode += getOwnerContact().hashCode();
        }
        if (getRegistrationType() != null) {
            // The registration type adds its String hash, so for example a type of "a" adds 97.
            _hashCode += getRegistrationType().hashCode();
        }
        if (getTechnicalContact() != null) {
            _hashCode += getTechnicalContact().hashCode();
        }
        // Resetting the flag lets later calls compute the full sum instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
