/*
 * Holds an order container for a subnet. On top of every field it inherits from
 * SoftLayer_Container_Product_Order, it carries a description, an end-point IP address id, an
 * end-point VLAN id and an id, all nullable wrappers that start as null. Values arrive in one of
 * two ways: through the full constructor, which hands the inherited values to the superclass and
 * then stores the four local ones, or one at a time through the setters. equals and hashCode first
 * defer to the superclass and then fold in the four local fields. Each guards itself with an
 * instance field, so that a chain of calls leading back to this object ends instead of recursing
 * forever.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Subnet  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
	/**
	 * The fixed serialVersionUID keeps streams written by one build readable by another while the
	 * serialized fields stay compatible. Changing it makes Java reject older streams with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3318871204912339087L;

	/**
	 * These four fields are the only state this class adds, and each one takes part in both equals
	 * and hashCode. A new field must be added to both methods, or equal objects could hash
	 * differently.
	 */
	private java.lang.String _description;
        private java.lang.Integer _endPointIpAddressId;
        private java.lang.Integer _endPointVlanId;
        private java.lang.Integer _id;

    /**
     * Constructor
     */
    public SoftLayer_Container_Product_Order_Network_Subnet() {
    }

    /**
     * Constructor
     * 
     */
    public SoftLayer_Container_Product_Order_Network_Subnet (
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
            SoftLayer_Virtual_Guest[] _virtualGuests,
            java.lang.String _description,
            java.lang.Integer _endPointIpAddressId,
            java.lang.Integer _endPointVlanId,
            java.lang.Integer _id) {
        // The inherited values are passed by position in the superclass constructor's order. Many
        // neighbours share a type (String, Integer, BigDecimal or an array), so a swapped pair
        // would still compile and land in the wrong field.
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
        // The subnet fields are set only after the superclass constructor returns and are stored
        // as given, so null arguments leave them null.
        this._description = _description;
        this._endPointIpAddressId = _endPointIpAddressId;
        this._endPointVlanId = _endPointVlanId;
        this._id = _id;
    }


    /**
     * Gets the description value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public java.lang.String getDescription() {
        return _description;
    }


    /**
     * Sets the description value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public void setDescription(java.lang.String _description) {
        // Every setter here changes a value that equals and hashCode read. An instance held as a
        // key in a HashMap or HashSet must not be changed while stored there, or lookups will no
        // longer find it.
        this._description = _description;
    }


    /**
     * Gets the endPointIpAddressId value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public java.lang.Integer getEndPointIpAddressId() {
        return _endPointIpAddressId;
    }


    /**
     * Sets the endPointIpAddressId value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public void setEndPointIpAddressId(java.lang.Integer _endPointIpAddressId) {
        this._endPointIpAddressId = _endPointIpAddressId;
    }


    /**
     * Gets the endPointVlanId value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public java.lang.Integer getEndPointVlanId() {
        return _endPointVlanId;
    }


    /**
     * Sets the endPointVlanId value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public void setEndPointVlanId(java.lang.Integer _endPointVlanId) {
        this._endPointVlanId = _endPointVlanId;
    }


    /**
     * Gets the id value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public java.lang.Integer getId() {
        return _id;
    }


    /**
     * Sets the id value for this SoftLayer_Container_Product_Order_Network_Subnet.
     * 
     */
    public void setId(java.lang.Integer _id) {
        this._id = _id;
    }

    /**
     * Holds the object this instance is currently being compared with, and is null when no
     * comparison is running. It lets a re-entrant call during that comparison end early.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance so that one thread at a time reads and sets the guard field. A
     * nested call from the same thread still gets in, because Java monitors are reentrant.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Instances of any subclass also pass this test, because equality is decided with
        // instanceof and not by exact class.
        if ((obj instanceof SoftLayer_Container_Product_Order_Network_Subnet) == false) return false;
        SoftLayer_Container_Product_Order_Network_Subnet other = (SoftLayer_Container_Product_Order_Network_Subnet) obj;
        // Reached only while a comparison involving this object is already in progress and some
        // call inside it has led back here. It answers true only for the same object that started
        // the outer comparison, and the outer call then finishes the real field checks.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Recorded before any field is compared, so the re-entry test above can see it during
        // nested calls.
        __equalsCalc = obj;
        boolean _equals;
        // The superclass part is checked first, and && stops at the first mismatch. A local field
        // counts as equal when both sides are null, or when this side is non-null and equals the
        // other side's getter value. Null against a value is therefore unequal in either
        // direction.
        _equals = super.equals(obj) && 
            ((this._description==null && other.getDescription()==null) || 
             (this._description!=null &&
              this._description.equals(other.getDescription()))) &&
            ((this._endPointIpAddressId==null && other.getEndPointIpAddressId()==null) || 
             (this._endPointIpAddressId!=null &&
              this._endPointIpAddressId.equals(other.getEndPointIpAddressId()))) &&
            ((this._endPointVlanId==null && other.getEndPointVlanId()==null) || 
             (this._endPointVlanId!=null &&
              this._endPointVlanId.equals(other.getEndPointVlanId()))) &&
            ((this._id==null && other.getId()==null) || 
             (this._id!=null &&
              this._id.equals(other.getId())));
        // Cleared so the next, unrelated call to equals compares fields again instead of taking
        // the early exit.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance. A nested call that arrives back here
     * returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returning 0 makes this object add nothing to the enclosing sum, which keeps the
            // outer hash finite when objects refer to each other.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds the hash of each non-null local field. Null
        // fields add nothing, and int addition wraps on overflow rather than failing.
        int _hashCode = super.hashCode();
        if (getDescription() != null) {
            _hashCode += getDescription().hashCode();
        }
        if (getEndPointIpAddressId() != null) {
            // Integer.hashCode is the value itself. For example, an end-point IP address id of 5
            // and a VLAN id of 7 add 12 to the running total.
            _hashCode += getEndPointIpAddressId().hashCode();
        }
        if (getEndPointVlanId() != null) {
            _hashCode += getEndPointVlanId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        // Reset so that later calls compute the hash in full again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
