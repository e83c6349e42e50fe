/*
 * Holds the inherited order fields plus an int array, endPointIpAddressIds, and compares instances
 * by value. The long constructor forwards every inherited value to the superclass constructor and
 * then keeps the array; the empty constructor leaves it null. equals compares the arrays element
 * by element after the superclass check, and hashCode adds each element to the superclass hash.
 * Both methods carry a per-instance guard against recursion through objects referring back to this
 * one. They are synchronized so that the guard is not shared between threads.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Software_Component_Virtual extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
	/**
	 * Fixed identifier for the serialized form; instances written under another value cannot be
	 * read back.
	 */
	private static final long serialVersionUID = -441418609992084811L;
	
	/**
	 * Stored by reference in both the constructor and the setter, so a caller who keeps and edits
	 * the array changes this object's equals and hashCode results; null means unset.
	 */
	private int[] endPointIpAddressIds;

    /**
     * Leaves the array null; the superclass no-argument constructor runs implicitly.
     */
    public SoftLayer_Container_Product_Order_Software_Component_Virtual() {
    }

    /**
     * Sixty inherited values in superclass order, then the added array.
     */
    public SoftLayer_Container_Product_Order_Software_Component_Virtual(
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
           int[] endPointIpAddressIds) {
        // Arguments match by position only, and adjacent parameters often share a type, so a swap
        // compiles but fills the wrong fields; keep this aligned with the superclass parameters.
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
        this.endPointIpAddressIds = endPointIpAddressIds;
    }


	/**
	 * Returns the stored array itself, not a copy, so writes into it are seen by this object.
	 */
	public int[] getEndPointIpAddressIds() {
		return endPointIpAddressIds;
	}


	/**
	 * Accepts null. Changing the array while the instance sits in a hash-based collection leaves
	 * it under its old hash code.
	 */
	public void setEndPointIpAddressIds(int[] endPointIpAddressIds) {
		this.endPointIpAddressIds = endPointIpAddressIds;
	}

	/**
	 * Points at the object under comparison while equals runs on this instance, and is null
	 * otherwise.
	 */
	private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Product_Order_Software_Component_Virtual)) return false;
        SoftLayer_Container_Product_Order_Software_Component_Virtual other = (SoftLayer_Container_Product_Order_Software_Component_Virtual) obj;
        // Re-entry while a comparison is unfinished returns true only for that same object, which
        // ends recursion through cyclic references; inside a.equals(b), a nested a.equals(c)
        // returns false.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before super.equals so that recursion reaching this instance during that comparison
        // hits the guard.
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals needs the same length and the same value at each index, so {3, 5} equals
        // {3, 5} but not {5, 3}. It returns false when only the other array is null, and two nulls
        // match through the first branch.
        _equals = super.equals(obj) && 
            ((this.endPointIpAddressIds==null && other.getEndPointIpAddressIds()==null) || 
             (this.endPointIpAddressIds!=null &&
              java.util.Arrays.equals(this.endPointIpAddressIds, other.getEndPointIpAddressIds())));
        // Cleared so the next top-level call compares in full.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs here; a nested call contributes 0.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        // Reads the array reflectively: each int comes back boxed as an Integer, never null or an
        // array, and Integer's hash is the value itself, so the loop adds the plain sum. Example:
        // a superclass hash of 10 and ids {3, 5} give 18, and {5, 3} also gives 18. An empty or
        // null array adds nothing, and int addition wraps on overflow.
        if (getEndPointIpAddressIds() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getEndPointIpAddressIds());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getEndPointIpAddressIds(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Reset so later calls compute the full value.
        __hashCodeCalc = false;
        return _hashCode;
    }
    
}
