/*
 * Holds the inherited order fields plus one nullable Boolean, isSolutionFlag, and compares
 * instances by value; SoftLayer_Container_Product_Order_Solution_Private_Cloud builds on it. The
 * long constructor forwards every inherited value to the superclass constructor, then stores the
 * flag; the empty constructor leaves it null. equals and hashCode first defer to the superclass
 * and then fold in the flag. Each uses its own per-instance guard to stop recursion through
 * objects that refer back to this one. Both are synchronized, so a guard is never shared between
 * threads mid-call.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Solution extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
    
    /**
     * Changing this fixed value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -3593747639356656036L;
    
    /**
     * Null means unset: two nulls count as equal, and a null adds nothing to the hash. The
     * subclass supplies this value through its own constructor.
     */
    private java.lang.Boolean isSolutionFlag;

    /**
     * Leaves the flag null and implicitly runs the superclass no-argument constructor; the
     * subclass's empty constructor reaches this one.
     */
    public SoftLayer_Container_Product_Order_Solution() {
    }

    /**
     * Sixty inherited values in superclass order, then the flag; the subclass calls this with its
     * own first sixty-one arguments.
     */
    public SoftLayer_Container_Product_Order_Solution(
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
           java.lang.Boolean isSolutionFlag) {
        // Matching is by position only, and neighbouring parameters often share a type, so a swap
        // compiles yet fills the wrong fields; keep this list in step with the superclass.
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
        // Set after super because Java requires the superclass call first.
        this.isSolutionFlag = isSolutionFlag;
    }


    /**
     * Gets the isSolutionFlag value for this SoftLayer_Container_Product_Order_Solution.
     * 
     * @return isSolutionFlag
     */
    public java.lang.Boolean getIsSolutionFlag() {
        // equals reads the other object's flag through this getter and hashCode reads this one's,
        // so overriding it changes both.
        return isSolutionFlag;
    }


    /**
     * Sets the isSolutionFlag value for this SoftLayer_Container_Product_Order_Solution.
     * 
     * @param isSolutionFlag
     */
    public void setIsSolutionFlag(java.lang.Boolean isSolutionFlag) {
        // Accepts null. Changing the flag while the instance is in a hash-based collection leaves
        // it under its old hash code.
        this.isSolutionFlag = isSolutionFlag;
    }

    /**
     * Holds the object under comparison while equals runs here, and null otherwise; it is private,
     * so the subclass keeps a separate guard of its own.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Solution)) return false;
        SoftLayer_Container_Product_Order_Solution other = (SoftLayer_Container_Product_Order_Solution) obj;
        // A set guard means re-entry into an unfinished comparison: it gives true only if the same
        // object is compared again, which ends the recursion. Example: within a.equals(b), a
        // nested a.equals(b) gives true and a.equals(c) gives false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals so that recursion back into this instance during the superclass
        // comparison is caught.
        __equalsCalc = obj;
        boolean _equals;
        // Null matches only null; a non-null flag uses Boolean.equals, which is false against
        // null. The && skips the flag when the superclass already differs.
        _equals = super.equals(obj) && 
            ((this.isSolutionFlag==null && other.getIsSolutionFlag()==null) || 
             (this.isSolutionFlag!=null &&
              this.isSolutionFlag.equals(other.getIsSolutionFlag())));
        // Cleared so later top-level calls compare in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs here; a nested call returns 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Adds 1231 for true or 1237 for false, which is Boolean's hash, and nothing for null.
        // Example: a superclass hash of 50 with false gives 1287. When called from the subclass,
        // this total is the base that the subclass adds to.
        if (getIsSolutionFlag() != null) {
            _hashCode += getIsSolutionFlag().hashCode();
        }
        // Reset so later calls compute the full value.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
