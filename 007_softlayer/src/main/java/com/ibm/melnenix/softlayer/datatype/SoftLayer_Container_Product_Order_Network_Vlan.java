/*
 * Holds a VLAN order container. Beyond the fields inherited from
 * SoftLayer_Container_Product_Order, it carries descriptive strings, a router both as a
 * SoftLayer_Hardware object and as an id, a VLAN number, an id, and an array of nested order
 * containers for subnets. The full constructor forwards the inherited values to the superclass and
 * then stores the nine local ones; the setters can replace them one at a time. equals and hashCode
 * build on the superclass results and treat the subnet array element by element. They use instance
 * guards so that a chain of references leading back to this object ends instead of recursing
 * forever.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Network_Vlan  extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order  implements java.io.Serializable {
	/**
	 * The fixed serialVersionUID lets serialized instances be read back by builds that keep the
	 * same value. A different value makes Java reject the stream with InvalidClassException.
	 */
	private static final long serialVersionUID = -8079831242993359667L;

	/**
	 * All nine local fields take part in both equals and hashCode. A field added here must be
	 * added to both methods, or equal objects could hash differently.
	 */
	private java.lang.String _description;
        private java.lang.String _hostnameDatacenter;
        private java.lang.String _hostnameRouter;
        private java.lang.Integer _id;
        private java.lang.String _name;
        /**
         * The router object and routerId are independent fields, and nothing in this class keeps
         * them consistent with each other. equals requires both to match.
         */
        private SoftLayer_Hardware _router;
        private java.lang.Integer _routerId;
        /**
         * Declared with the general order container type, so an instance of any order container
         * subclass can be placed in it. The array is stored and returned by reference, not copied.
         */
        private SoftLayer_Container_Product_Order[] _subnets;
        private java.lang.Integer _vlanNumber;

    /**
     * Constructor
     */
    public SoftLayer_Container_Product_Order_Network_Vlan() {
    }

    /**
     * Constructor
     * 
     */
    public SoftLayer_Container_Product_Order_Network_Vlan (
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
            java.lang.String _hostnameDatacenter,
            java.lang.String _hostnameRouter,
            java.lang.Integer _id,
            java.lang.String _name,
            SoftLayer_Hardware _router,
            java.lang.Integer _routerId,
            SoftLayer_Container_Product_Order[] _subnets,
            java.lang.Integer _vlanNumber) {
        // The inherited values are passed by position in the superclass constructor's order. Many
        // neighbours share a type, so a swapped pair of Strings, Integers, BigDecimals or arrays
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
        // The local fields are set after the superclass constructor returns and are stored exactly
        // as passed. For the subnets array this means the caller's own array: later writes into it
        // change this object, including its equals and hashCode results.
        this._description = _description;
        this._hostnameDatacenter = _hostnameDatacenter;
        this._hostnameRouter = _hostnameRouter;
        this._id = _id;
        this._name = _name;
        this._router = _router;
        this._routerId = _routerId;
        // Null is accepted here and stays null. equals treats a null subnets field as different
        // from an empty array.
        this._subnets = _subnets;
        this._vlanNumber = _vlanNumber;
    }


    /**
     * Gets the description value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public java.lang.String getDescription() {
        return _description;
    }


    /**
     * Sets the description value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setDescription(java.lang.String _description) {
        this._description = _description;
    }


    /**
     * Gets the hostnameDatacenter value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public java.lang.String getHostnameDatacenter() {
        return _hostnameDatacenter;
    }


    /**
     * Sets the hostnameDatacenter value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setHostnameDatacenter(java.lang.String _hostnameDatacenter) {
        this._hostnameDatacenter = _hostnameDatacenter;
    }


    /**
     * Gets the hostnameRouter value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public java.lang.String getHostnameRouter() {
        return _hostnameRouter;
    }


    /**
     * Sets the hostnameRouter value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setHostnameRouter(java.lang.String _hostnameRouter) {
        this._hostnameRouter = _hostnameRouter;
    }


    /**
     * Gets the id value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public java.lang.Integer getId() {
        return _id;
    }


    /**
     * Sets the id value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setId(java.lang.Integer _id) {
        this._id = _id;
    }


    /**
     * Gets the name value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public java.lang.String getName() {
        return _name;
    }


    /**
     * Sets the name value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setName(java.lang.String _name) {
        this._name = _name;
    }


    /**
     * Gets the router value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public SoftLayer_Hardware getRouter() {
        return _router;
    }


    /**
     * Sets the router value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setRouter(SoftLayer_Hardware _router) {
        this._router = _router;
    }


    /**
     * Gets the routerId value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public java.lang.Integer getRouterId() {
        return _routerId;
    }


    /**
     * Sets the routerId value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setRouterId(java.lang.Integer _routerId) {
        this._routerId = _routerId;
    }


    /**
     * Gets the subnets value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public SoftLayer_Container_Product_Order[] getSubnets() {
        // Returns the stored array itself, so writing into the result changes this object's state
        // directly.
        return _subnets;
    }


    /**
     * Sets the subnets value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setSubnets(SoftLayer_Container_Product_Order[] _subnets) {
        // Replaces the reference with the caller's array. The caller keeps the ability to change
        // its elements afterwards.
        this._subnets = _subnets;
    }


    /**
     * Gets the vlanNumber value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public java.lang.Integer getVlanNumber() {
        return _vlanNumber;
    }


    /**
     * Sets the vlanNumber value for this SoftLayer_Container_Product_Order_Network_Vlan.
     * 
     */
    public void setVlanNumber(java.lang.Integer _vlanNumber) {
        this._vlanNumber = _vlanNumber;
    }

    /**
     * Holds the object this instance is currently being compared with, and is null when no
     * comparison is running. A nested call during that comparison checks it to end early.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance so that one thread at a time uses the guard field. Nested
     * calls from the same thread still enter, because Java monitors are reentrant.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if ((obj instanceof SoftLayer_Container_Product_Order_Network_Vlan) == false) return false;
        // The cast cannot fail here, because the instanceof test above has already returned false
        // for every other type.
        SoftLayer_Container_Product_Order_Network_Vlan other = (SoftLayer_Container_Product_Order_Network_Vlan) obj;
        // Reached only when a comparison involving this instance is already under way and a nested
        // call has led back here, for example through the router or a subnet element. It answers
        // true only for the object the outer comparison started with.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before any field is compared, so re-entrant calls made while comparing fields see
        // it.
        __equalsCalc = obj;
        boolean _equals;
        // The superclass part is checked first, and && stops at the first mismatch. Scalar fields
        // and the router are equal when both are null, or when this side is non-null and equals
        // the other side's value. The subnets array uses Arrays.equals, which needs the same
        // length and pairwise equal elements, with null matching null. So [a, null] equals [b,
        // null] when a.equals(b). A null array against an empty one is unequal, because only the
        // both-null branch accepts a null.
        _equals = super.equals(obj) && 
            ((this._description==null && other.getDescription()==null) || 
             (this._description!=null &&
              this._description.equals(other.getDescription()))) &&
            ((this._hostnameDatacenter==null && other.getHostnameDatacenter()==null) || 
             (this._hostnameDatacenter!=null &&
              this._hostnameDatacenter.equals(other.getHostnameDatacenter()))) &&
            ((this._hostnameRouter==null && other.getHostnameRouter()==null) || 
             (this._hostnameRouter!=null &&
              this._hostnameRouter.equals(other.getHostnameRouter()))) &&
            ((this._id==null && other.getId()==null) || 
             (this._id!=null &&
              this._id.equals(other.getId()))) &&
            ((this._name==null && other.getName()==null) || 
             (this._name!=null &&
              this._name.equals(other.getName()))) &&
            ((this._router==null && other.getRouter()==null) || 
             (this._router!=null &&
              this._router.equals(other.getRouter()))) &&
            ((this._routerId==null && other.getRouterId()==null) || 
             (this._routerId!=null &&
              this._routerId.equals(other.getRouterId()))) &&
            ((this._subnets==null && other.getSubnets()==null) || 
             (this._subnets!=null &&
              java.util.Arrays.equals(this._subnets, other.getSubnets()))) &&
            ((this._vlanNumber==null && other.getVlanNumber()==null) || 
             (this._vlanNumber!=null &&
              this._vlanNumber.equals(other.getVlanNumber())));
        // Cleared so the next, unrelated call to equals compares fields again instead of taking
        // the early exit.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance. A nested call that reaches this object again
     * returns 0 rather than recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds the hash of each non-null local field. Null
        // fields add nothing, and int addition wraps silently on overflow.
        int _hashCode = super.hashCode();
        if (getDescription() != null) {
            _hashCode += getDescription().hashCode();
        }
        if (getHostnameDatacenter() != null) {
            _hashCode += getHostnameDatacenter().hashCode();
        }
        if (getHostnameRouter() != null) {
            _hashCode += getHostnameRouter().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        if (getRouter() != null) {
            // The router's own hashCode is added, so this object's hash changes whenever the
            // router's state changes.
            _hashCode += getRouter().hashCode();
        }
        if (getRouterId() != null) {
            _hashCode += getRouterId().hashCode();
        }
        // Each non-null subnet element adds its own hash, and null elements add nothing. For
        // example, [a, null, b] contributes a.hashCode() + b.hashCode(), while an empty or null
        // array contributes 0. Arrays equal under Arrays.equals therefore add the same amount.
        if (getSubnets() != null) {
            // getSubnets is called on every pass, so the loop always reads the field's current
            // array through java.lang.reflect.Array.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSubnets());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getSubnets(), i);
                // Null elements are skipped here, which is what keeps them from adding anything to
                // the sum.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // Integer.hashCode is the value itself. A VLAN number of 1200 raises the total by exactly
        // 1200.
        if (getVlanNumber() != null) {
            _hashCode += getVlanNumber().hashCode();
        }
        // Reset so that later calls compute the hash in full again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
