/*
 * Defines an order container subtype that carries three extra strings, an account username, an
 * account password and an email address, alongside the inherited SoftLayer_Container_Product_Order
 * state. The full constructor forwards the inherited arguments to the superclass and then stores
 * the three strings, which plain getters and setters read and replace. equals demands superclass
 * equality plus a null-tolerant match of all three strings. hashCode sums the superclass hash with
 * the hashes of whichever strings are non-null. Per-instance guard fields, touched only under the
 * object's monitor, cut off recursion when either method reaches this object again through a
 * reference cycle.
 */
package com.ibm.melnenix.softlayer.datatype;

@SuppressWarnings("serial")
public class SoftLayer_Container_Product_Order_Network_Message_Delivery  extends SoftLayer_Container_Product_Order   implements java.io.Serializable {
	/**
	 * Fixes the serialization stream identity. The three string fields are non-transient, so they
	 * are written with the object, and changing this constant makes earlier serialized data
	 * unreadable.
	 */
	private static final long serialVersionUID = -270781632488042126L;
	/**
	 * All three fields are null after the no-argument constructor. The getters, equals and
	 * hashCode each accept null values.
	 */
	private java.lang.String accountPassword;
    private java.lang.String accountUsername;
    private java.lang.String emailAddress;

    public SoftLayer_Container_Product_Order_Network_Message_Delivery() {
    }

    /**
     * Forwards the inherited arguments to the superclass constructor by position, followed by
     * three trailing Strings in the order accountPassword, accountUsername, emailAddress. Because
     * all three share a type, a call site that swaps any two of them compiles but stores each
     * value in the wrong field.
     */
    public SoftLayer_Container_Product_Order_Network_Message_Delivery(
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
           java.lang.String accountPassword,
           java.lang.String accountUsername,
           java.lang.String emailAddress) {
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
        // Assigned only after super(...) returns, because Java requires the superclass call to
        // come first.
        this.accountPassword = accountPassword;
        this.accountUsername = accountUsername;
        this.emailAddress = emailAddress;
    }


    /**
     * Gets the accountPassword value for this SoftLayer_Container_Product_Order_Network_Message_Delivery.
     * 
     * @return accountPassword
     */
    public java.lang.String getAccountPassword() {
        // Returns the stored reference as given. equals reads the other object's value through
        // this getter, while reading its own field directly.
        return accountPassword;
    }


    /**
     * Sets the accountPassword value for this SoftLayer_Container_Product_Order_Network_Message_Delivery.
     * 
     * @param accountPassword
     */
    public void setAccountPassword(java.lang.String accountPassword) {
        // Replaces the stored value with no checks. Since it feeds hashCode, change it only while
        // the object is not a key in a HashMap or a member of a HashSet, or lookups will search
        // under the old hash.
        this.accountPassword = accountPassword;
    }


    /**
     * Gets the accountUsername value for this SoftLayer_Container_Product_Order_Network_Message_Delivery.
     * 
     * @return accountUsername
     */
    public java.lang.String getAccountUsername() {
        return accountUsername;
    }


    /**
     * Sets the accountUsername value for this SoftLayer_Container_Product_Order_Network_Message_Delivery.
     * 
     * @param accountUsername
     */
    public void setAccountUsername(java.lang.String accountUsername) {
        // Has the same hashing rule as setAccountPassword, because the username also feeds
        // hashCode.
        this.accountUsername = accountUsername;
    }


    /**
     * Gets the emailAddress value for this SoftLayer_Container_Product_Order_Network_Message_Delivery.
     * 
     * @return emailAddress
     */
    public java.lang.String getEmailAddress() {
        return emailAddress;
    }


    /**
     * Sets the emailAddress value for this SoftLayer_Container_Product_Order_Network_Message_Delivery.
     * 
     * @param emailAddress
     */
    public void setEmailAddress(java.lang.String emailAddress) {
        // Has the same hashing rule: the email address is the third string summed into hashCode.
        this.emailAddress = emailAddress;
    }

	private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Network_Message_Delivery)) return false;
        // Cannot throw ClassCastException, because the instanceof test above already passed.
        SoftLayer_Container_Product_Order_Network_Message_Delivery other = (SoftLayer_Container_Product_Order_Network_Message_Delivery) obj;
        // Only a same-thread re-entry during super.equals reaches this, because the method is
        // synchronized and the lock is reentrant. It answers true just for the object the outer
        // call is comparing, which ends the recursion that a cycle back to this instance would
        // otherwise cause.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The field checks run only when super.equals is true, and && stops at the first mismatch.
        // Each check passes when both sides are null, or when this side is non-null and
        // String.equals matches, which is case-sensitive. So username "Admin" against "admin"
        // fails, and a null username against a non-null one fails in either direction.
        _equals = super.equals(obj) && 
            ((this.accountPassword==null && other.getAccountPassword()==null) || 
             (this.accountPassword!=null &&
              this.accountPassword.equals(other.getAccountPassword()))) &&
            ((this.accountUsername==null && other.getAccountUsername()==null) || 
             (this.accountUsername!=null &&
              this.accountUsername.equals(other.getAccountUsername()))) &&
            ((this.emailAddress==null && other.getEmailAddress()==null) || 
             (this.emailAddress!=null &&
              this.emailAddress.equals(other.getEmailAddress())));
        // Clearing the guard lets later, independent comparisons on this instance run normally
        // instead of being answered by the reentry check.
        __equalsCalc = null;
        return _equals;
    }

	private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call on this instance while super.hashCode is still running returns 0, so a
        // reference cycle through this object contributes nothing rather than recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Each non-null field adds its String hash, and nulls add nothing. For example, a
        // superclass hash of 0 with only emailAddress set to "ab" gives 97 * 31 + 98 = 3105. The
        // running int sum wraps on overflow without error.
        if (getAccountPassword() != null) {
            _hashCode += getAccountPassword().hashCode();
        }
        if (getAccountUsername() != null) {
            _hashCode += getAccountUsername().hashCode();
        }
        if (getEmailAddress() != null) {
            _hashCode += getEmailAddress().hashCode();
        }
        // Reset before returning, so the next call recomputes from the current field values rather
        // than taking the shortcut above.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
