/*
 * Holds one entry of a billing cancellation request as a serializable bean of eight nullable
 * properties, set either all at once by the full constructor or one by one through setters. The
 * getters and setters only read and write fields. equals compares all eight properties with
 * null-aware checks, and hashCode sums their hashes. Both use a per-instance guard field, set on
 * entry and cleared on exit, so that a call reaching this instance again through billingItem or
 * cancellationRequest stops instead of recursing. Both methods are synchronized on the instance,
 * so the guards serve one call at a time.
 */
package com.ibm.melnenix.softlayer.datatype;

/**
 * Every property is a reference type, so each may be null. Nothing here enforces that any of them
 * is present.
 */
public class SoftLayer_Billing_Item_Cancellation_Request_Item  implements java.io.Serializable {
	
	/**
	 * Fixed stream version identifier. Changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 353503011602523429L;
	
	/**
	 * Stored independently of billingItem. Neither the constructor nor the setters derive one from
	 * the other, so they can disagree.
	 */
	private java.lang.Integer billingItemId;

    /**
     * Stored independently of cancellationRequest, with no code here keeping the two in step.
     */
    private java.lang.Integer cancellationRequestId;

    private java.lang.Integer id;

    /**
     * Three states: null, true or false. equals treats null as equal only to null, so an unset
     * flag never matches false.
     */
    private java.lang.Boolean immediateCancellationFlag;

    /**
     * Kept as the caller's reference, not a copy. Later changes to that Calendar object show up
     * here and change what equals and hashCode produce.
     */
    private java.util.Calendar scheduledCancellationDate;

    private java.lang.String serviceReclaimStatusCode;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request cancellationRequest;

    /**
     * Leaves all eight properties null until setters fill them.
     */
    public SoftLayer_Billing_Item_Cancellation_Request_Item() {
    }

    /**
     * Assigns each argument as given, with no validation or copying. Several adjacent parameters
     * share a type (the three Integer ids), so swapped arguments compile and land in the wrong
     * fields.
     */
    public SoftLayer_Billing_Item_Cancellation_Request_Item(
           java.lang.Integer billingItemId,
           java.lang.Integer cancellationRequestId,
           java.lang.Integer id,
           java.lang.Boolean immediateCancellationFlag,
           java.util.Calendar scheduledCancellationDate,
           java.lang.String serviceReclaimStatusCode,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request cancellationRequest) {
           this.billingItemId = billingItemId;
           this.cancellationRequestId = cancellationRequestId;
           this.id = id;
           this.immediateCancellationFlag = immediateCancellationFlag;
           this.scheduledCancellationDate = scheduledCancellationDate;
           this.serviceReclaimStatusCode = serviceReclaimStatusCode;
           this.billingItem = billingItem;
           this.cancellationRequest = cancellationRequest;
    }


    /**
     * Gets the billingItemId value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return billingItemId
     */
    public java.lang.Integer getBillingItemId() {
        return billingItemId;
    }


    /**
     * Sets the billingItemId value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param billingItemId
     */
    public void setBillingItemId(java.lang.Integer billingItemId) {
        this.billingItemId = billingItemId;
    }


    /**
     * Gets the cancellationRequestId value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return cancellationRequestId
     */
    public java.lang.Integer getCancellationRequestId() {
        return cancellationRequestId;
    }


    /**
     * Sets the cancellationRequestId value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param cancellationRequestId
     */
    public void setCancellationRequestId(java.lang.Integer cancellationRequestId) {
        this.cancellationRequestId = cancellationRequestId;
    }


    /**
     * Gets the id value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the immediateCancellationFlag value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return immediateCancellationFlag
     */
    public java.lang.Boolean getImmediateCancellationFlag() {
        return immediateCancellationFlag;
    }


    /**
     * Sets the immediateCancellationFlag value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param immediateCancellationFlag
     */
    public void setImmediateCancellationFlag(java.lang.Boolean immediateCancellationFlag) {
        this.immediateCancellationFlag = immediateCancellationFlag;
    }


    /**
     * Gets the scheduledCancellationDate value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return scheduledCancellationDate
     */
    public java.util.Calendar getScheduledCancellationDate() {
        return scheduledCancellationDate;
    }


    /**
     * Sets the scheduledCancellationDate value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param scheduledCancellationDate
     */
    public void setScheduledCancellationDate(java.util.Calendar scheduledCancellationDate) {
        this.scheduledCancellationDate = scheduledCancellationDate;
    }


    /**
     * Gets the serviceReclaimStatusCode value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return serviceReclaimStatusCode
     */
    public java.lang.String getServiceReclaimStatusCode() {
        return serviceReclaimStatusCode;
    }


    /**
     * Sets the serviceReclaimStatusCode value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param serviceReclaimStatusCode
     */
    public void setServiceReclaimStatusCode(java.lang.String serviceReclaimStatusCode) {
        this.serviceReclaimStatusCode = serviceReclaimStatusCode;
    }


    /**
     * Gets the billingItem value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return billingItem
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item getBillingItem() {
        return billingItem;
    }


    /**
     * Sets the billingItem value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param billingItem
     */
    public void setBillingItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem) {
        // Replaces only the object reference. billingItemId keeps whatever value it had.
        this.billingItem = billingItem;
    }


    /**
     * Gets the cancellationRequest value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @return cancellationRequest
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request getCancellationRequest() {
        return cancellationRequest;
    }


    /**
     * Sets the cancellationRequest value for this SoftLayer_Billing_Item_Cancellation_Request_Item.
     * 
     * @param cancellationRequest
     */
    public void setCancellationRequest(com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Cancellation_Request cancellationRequest) {
        // Replaces only the object reference. cancellationRequestId keeps whatever value it had.
        this.cancellationRequest = cancellationRequest;
    }

    /**
     * Holds the object being compared against while equals runs, and null otherwise. It marks a
     * comparison already in progress on this instance.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized on this instance only. The monitor is re-entrant, so a nested call from the
     * same thread still enters and sees the guard.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        // Any object that is not an instance of this class, or a subclass of it, is unequal before
        // any property is read.
        if (!(obj instanceof SoftLayer_Billing_Item_Cancellation_Request_Item)) return false;
        // The cast happens before the guard check but is harmless, since instanceof has already
        // passed.
        SoftLayer_Billing_Item_Cancellation_Request_Item other = (SoftLayer_Billing_Item_Cancellation_Request_Item) obj;
        // If a.equals(b) is running and comparing billingItem or cancellationRequest leads back to
        // a.equals(b), this returns true; a nested a.equals(c) returns false. Either way the
        // recursion stops.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Must be set before the property comparisons below so a nested call can detect the loop.
        __equalsCalc = obj;
        boolean _equals;
        // Each property matches when both sides are null, or when this side is non-null and its
        // equals accepts the other's value. For example, id 5 against 5 matches, null against null
        // matches, and null against 5 fails. The && chain stops at the first mismatch, so later
        // properties are not compared.
        _equals = true && 
            ((this.billingItemId==null && other.getBillingItemId()==null) || 
             (this.billingItemId!=null &&
              this.billingItemId.equals(other.getBillingItemId()))) &&
            ((this.cancellationRequestId==null && other.getCancellationRequestId()==null) || 
             (this.cancellationRequestId!=null &&
              this.cancellationRequestId.equals(other.getCancellationRequestId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.immediateCancellationFlag==null && other.getImmediateCancellationFlag()==null) || 
             (this.immediateCancellationFlag!=null &&
              this.immediateCancellationFlag.equals(other.getImmediateCancellationFlag()))) &&
            ((this.scheduledCancellationDate==null && other.getScheduledCancellationDate()==null) || 
             (this.scheduledCancellationDate!=null &&
              this.scheduledCancellationDate.equals(other.getScheduledCancellationDate()))) &&
            ((this.serviceReclaimStatusCode==null && other.getServiceReclaimStatusCode()==null) || 
             (this.serviceReclaimStatusCode!=null &&
              this.serviceReclaimStatusCode.equals(other.getServiceReclaimStatusCode()))) &&
            ((this.billingItem==null && other.getBillingItem()==null) || 
             (this.billingItem!=null &&
              this.billingItem.equals(other.getBillingItem()))) &&
            ((this.cancellationRequest==null && other.getCancellationRequest()==null) || 
             (this.cancellationRequest!=null &&
              this.cancellationRequest.equals(other.getCancellationRequest())));
        // Cleared so the next top-level comparison runs in full. The clearing is skipped if a
        // property's equals throws.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is computing. It marks a hash already in progress on this instance.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call reached through billingItem or cancellationRequest contributes 0 instead
        // of recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null property's hash, so an item with every property null
        // hashes to 1.
        int _hashCode = 1;
        // Addition ignores which field a hash came from. billingItemId 5 with
        // cancellationRequestId 7 gives the same sum as 7 with 5, so swapped values collide. Sums
        // past Integer.MAX_VALUE wrap around silently.
        if (getBillingItemId() != null) {
            _hashCode += getBillingItemId().hashCode();
        }
        if (getCancellationRequestId() != null) {
            _hashCode += getCancellationRequestId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getImmediateCancellationFlag() != null) {
            _hashCode += getImmediateCancellationFlag().hashCode();
        }
        if (getScheduledCancellationDate() != null) {
            _hashCode += getScheduledCancellationDate().hashCode();
        }
        if (getServiceReclaimStatusCode() != null) {
            _hashCode += getServiceReclaimStatusCode().hashCode();
        }
        if (getBillingItem() != null) {
            _hashCode += getBillingItem().hashCode();
        }
        if (getCancellationRequest() != null) {
            _hashCode += getCancellationRequest().hashCode();
        }
        // Reset so the next call computes a real hash rather than returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
