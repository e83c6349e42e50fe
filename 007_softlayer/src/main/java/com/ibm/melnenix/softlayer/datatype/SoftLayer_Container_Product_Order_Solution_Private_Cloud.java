/*
 * Extends the solution order container with one more nullable Boolean, allowVlanSpanning, and
 * compares instances by value. The long constructor passes the sixty order values and
 * isSolutionFlag to the Solution constructor, which forwards the sixty further up, and then stores
 * the new flag. equals and hashCode call the Solution versions first, so each comparison or hash
 * runs down the chain: order fields, then isSolutionFlag, then allowVlanSpanning. Each level shown
 * keeps its own private recursion guard, and both this class's and Solution's versions are
 * synchronized on the same instance.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Solution_Private_Cloud extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Solution  implements java.io.Serializable {
    
	/**
	 * Fixed identifier; a different value stops older serialized instances from being read back.
	 */
	private static final long serialVersionUID = -4457958003862060896L;
	
    /**
     * Null means unset; equals treats two nulls as equal, and hashCode adds nothing for it.
     */
    private java.lang.Boolean allowVlanSpanning;

    /**
     * Leaves both flags null: the implicit super() call reaches the Solution no-argument
     * constructor.
     */
    public SoftLayer_Container_Product_Order_Solution_Private_Cloud() {
    }

    /**
     * Sixty order values, then isSolutionFlag for the Solution level, then allowVlanSpanning for
     * this class.
     */
    public SoftLayer_Container_Product_Order_Solution_Private_Cloud(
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
           java.lang.Boolean isSolutionFlag,
           java.lang.Boolean allowVlanSpanning) {
        // The first sixty arguments match Solution's constructor by position, and isSolutionFlag
        // comes last; many neighbours share a type, so a swap compiles but fills the wrong fields.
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
            virtualGuests,
            isSolutionFlag);
        // Set after super because Java requires the superclass call first; by then isSolutionFlag
        // is already stored.
        this.allowVlanSpanning = allowVlanSpanning;
    }


    /**
     * Gets the allowVlanSpanning value for this SoftLayer_Container_Product_Order_Solution_Private_Cloud.
     * 
     * @return allowVlanSpanning
     */
    public java.lang.Boolean getAllowVlanSpanning() {
        // equals reads the other object's value through this getter, and hashCode reads this
        // one's.
        return allowVlanSpanning;
    }


    /**
     * Sets the allowVlanSpanning value for this SoftLayer_Container_Product_Order_Solution_Private_Cloud.
     * 
     * @param allowVlanSpanning
     */
    public void setAllowVlanSpanning(java.lang.Boolean allowVlanSpanning) {
        // Accepts null. Changing it while the instance is in a hash-based collection leaves it
        // under its old hash code.
        this.allowVlanSpanning = allowVlanSpanning;
    }

    /**
     * Holds the object under comparison while this level's equals runs; it is separate from
     * Solution's guard of the same name, since private fields are not shared between classes.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Only objects of this class or a subclass pass; a plain Solution is rejected here.
        if (!(obj instanceof SoftLayer_Container_Product_Order_Solution_Private_Cloud)) return false;
        SoftLayer_Container_Product_Order_Solution_Private_Cloud other = (SoftLayer_Container_Product_Order_Solution_Private_Cloud) obj;
        // Re-entry during an unfinished comparison answers true only for the same object, which
        // ends the recursion. Example: inside a.equals(b), a nested a.equals(c) returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals, which runs Solution.equals and in turn the order-level equals,
        // so recursion that reaches this instance in either of them is caught.
        __equalsCalc = obj;
        boolean _equals;
        // Null matches only null; a non-null value uses Boolean.equals, which is false against
        // null. The && skips this once isSolutionFlag or an inherited field differs.
        _equals = super.equals(obj) && 
            ((this.allowVlanSpanning==null && other.getAllowVlanSpanning()==null) || 
             (this.allowVlanSpanning!=null &&
              this.allowVlanSpanning.equals(other.getAllowVlanSpanning())));
        // Cleared so the next top-level call compares in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs at this level; a nested call returns 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Solution.hashCode already adds the isSolutionFlag hash, so this sum covers both flags.
        int _hashCode = super.hashCode();
        // Adds 1231 for true or 1237 for false, and nothing for null. Example: an order hash of
        // 100 with isSolutionFlag true and allowVlanSpanning false gives 100 + 1231 + 1237 = 2568.
        // int addition wraps on overflow.
        if (getAllowVlanSpanning() != null) {
            _hashCode += getAllowVlanSpanning().hashCode();
        }
        // Reset so later calls compute the full value.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
