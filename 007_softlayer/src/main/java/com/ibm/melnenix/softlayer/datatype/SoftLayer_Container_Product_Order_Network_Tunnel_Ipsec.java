/*
 * Holds an IPsec tunnel order container that adds no state of its own, so every value lives in the
 * fields inherited from SoftLayer_Container_Product_Order. The full constructor only forwards the
 * inherited values to the superclass. equals and hashCode keep the same re-entry guards as the
 * sibling order containers, but delegate the actual comparison and hash to the superclass.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Tunnel_Ipsec  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
	/**
	 * The fixed serialVersionUID lets serialized instances be read back by builds that keep the
	 * same value. A different value makes Java reject the stream with InvalidClassException.
	 */
	private static final long serialVersionUID = -8352361407668512924L;

	/**
     * Constructor
     */
    public SoftLayer_Container_Product_Order_Network_Tunnel_Ipsec() {
    }

    /**
     * Constructor
     * 
     */
    public SoftLayer_Container_Product_Order_Network_Tunnel_Ipsec (
            Boolean _bigDataOrderFlag,
            SoftLayer_Container_Product_Order_Billing_Information _billingInformation,
            Integer _billingOrderItemId,
            String _cancelUrl,
            String[] _categoryCode,
            String _containerIdentifier,
            String _containerSplHash,
            String _currencyShortName,
            String _displayLayerSessionId,
            Boolean _extendedHardwareTesting,
            SoftLayer_Hardware[] _hardware,
            String _imageTemplateGlobalIdentifier,
            Integer _imageTemplateId,
            Integer _isManagedOrder,
            SoftLayer_Container_Product_Item_Category_Question_Answer[] _itemCategoryQuestionAnswers,
            String _location,
            SoftLayer_Location _locationObject,
            String _message,
            SoftLayer_Container_Product_Order[] _orderContainers,
            String[] _orderHostnames,
            SoftLayer_Container_Exception[] _orderVerificationExceptions,
            Integer _packageId,
            String _paymentType,
            java.math.BigDecimal _postTaxRecurring,
            java.math.BigDecimal _postTaxRecurringHourly,
            java.math.BigDecimal _postTaxRecurringMonthly,
            java.math.BigDecimal _postTaxSetup,
            java.math.BigDecimal _preTaxRecurring,
            java.math.BigDecimal _preTaxRecurringHourly,
            java.math.BigDecimal _preTaxRecurringMonthly,
            java.math.BigDecimal _preTaxSetup,
            SoftLayer_Sales_Presale_Event _presaleEvent,
            Integer _presetId,
            SoftLayer_Product_Item_Price[] _prices,
            Integer _primaryDiskPartitionId,
            String[] _priorities,
            Boolean _privateCloudOrderFlag,
            String _privateCloudOrderType,
            String _promotionCode,
            SoftLayer_Container_Product_Order_Property[] _properties,
            java.math.BigDecimal _proratedInitialCharge,
            java.math.BigDecimal _proratedOrderTotal,
            String[] _provisionScripts,
            Integer _quantity,
            String _quoteName,
            Integer _resourceGroupId,
            String _resourceGroupName,
            Integer _resourceGroupTemplateId,
            String _returnUrl,
            Boolean _sendQuoteEmailFlag,
            Integer _serverCoreCount,
            Integer _sourceVirtualGuestId,
            SoftLayer_Container_Product_Order_SshKeys[] _sshKeys,
            Integer _stepId,
            SoftLayer_Container_Product_Order_Storage_Group[] _storageGroups,
            SoftLayer_Product_Item_Price _techIncubatorItemPrice,
            java.math.BigDecimal _totalRecurringTax,
            java.math.BigDecimal _totalSetupTax,
            Boolean _useHourlyPricing,
            SoftLayer_Virtual_Guest[] _virtualGuests) {
        // Forwards every argument by position to the superclass constructor and stores nothing
        // locally. The argument order must match the superclass parameter order exactly, because
        // swapped values of the same type would still compile.
        super(
            _bigDataOrderFlag,
            _billingInformation,
            _billingOrderItemId,
            _cancelUrl,
            _categoryCode,
            _containerIdentifier,
            _containerSplHash,
            _currencyShortName,
            _displayLayerSessionId,
            _extendedHardwareTesting,
            _hardware,
            _imageTemplateGlobalIdentifier,
            _imageTemplateId,
            _isManagedOrder,
            _itemCategoryQuestionAnswers,
            _location,
            _locationObject,
            _message,
            _orderContainers,
            _orderHostnames,
            _orderVerificationExceptions,
            _packageId,
            _paymentType,
            _postTaxRecurring,
            _postTaxRecurringHourly,
            _postTaxRecurringMonthly,
            _postTaxSetup,
            _preTaxRecurring,
            _preTaxRecurringHourly,
            _preTaxRecurringMonthly,
            _preTaxSetup,
            _presaleEvent,
            _presetId,
            _prices,
            _primaryDiskPartitionId,
            _priorities,
            _privateCloudOrderFlag,
            _privateCloudOrderType,
            _promotionCode,
            _properties,
            _proratedInitialCharge,
            _proratedOrderTotal,
            _provisionScripts,
            _quantity,
            _quoteName,
            _resourceGroupId,
            _resourceGroupName,
            _resourceGroupTemplateId,
            _returnUrl,
            _sendQuoteEmailFlag,
            _serverCoreCount,
            _sourceVirtualGuestId,
            _sshKeys,
            _stepId,
            _storageGroups,
            _techIncubatorItemPrice,
            _totalRecurringTax,
            _totalSetupTax,
            _useHourlyPricing,
            _virtualGuests);
    }


    /**
     * Non-null only while this instance is inside equals. It records the object being compared, so
     * a nested call for the same comparison can stop early.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance so that one thread at a time reads and writes the guard. A
     * nested call from the same thread still enters, because Java monitors are reentrant.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Any other order container type is rejected here before the superclass is consulted. This
        // includes a subnet or VLAN order container whose inherited values are identical.
        if ((obj instanceof SoftLayer_Container_Product_Order_Network_Tunnel_Ipsec) == false) return false;
        // Taken only when a comparison is already running on this instance. It yields true only
        // when the nested call is for the same object as the outer one.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // With no local fields, once the type check has passed the result is exactly the
        // superclass answer.
        _equals = super.equals(obj);
        // Cleared so the next, unrelated call performs a full comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so that a nested call on this instance returns 0 rather than
     * recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is the superclass hash unchanged. This matches equals, which after the type
        // check depends only on the superclass comparison.
        int _hashCode = super.hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

}
