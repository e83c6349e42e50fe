/*
 * Holds one bandwidth usage record as a serializable bean: inbound and outbound amounts, a detail
 * type id, and references to a tracking object and a detail type. Values go in through the
 * all-argument constructor or the setters and come out through the getters, with no checks, so any
 * field may be null. equals and hashCode both cover all five fields. Each is synchronized and
 * keeps a per-instance flag, so a call that loops back to this same object while it is still being
 * compared or hashed stops instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Network_Bandwidth_Usage implements Serializable {
	/**
	 * A fixed serialization id keeps instances written by one build readable by another, as long
	 * as the field layout stays compatible.
	 */
	private static final long serialVersionUID = -8087578391120894442L;

	/**
	 * The no-argument constructor leaves every field null, so objects can be created empty and
	 * filled in later through the setters.
	 */
	public SoftLayer_Network_Bandwidth_Usage() {
    }

    /**
     * Stores all five references exactly as given, with no validation and no copying, so null is
     * accepted for any argument.
     */
    public SoftLayer_Network_Bandwidth_Usage(
           java.math.BigDecimal amountIn,
           java.math.BigDecimal amountOut,
           java.math.BigDecimal bandwidthUsageDetailTypeId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object trackingObject,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type type) {
           this.amountIn = amountIn;
           this.amountOut = amountOut;
           this.bandwidthUsageDetailTypeId = bandwidthUsageDetailTypeId;
           this.trackingObject = trackingObject;
           this.type = type;
    }


    /**
     * Gets the amountIn value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @return amountIn
     */
    public java.math.BigDecimal getAmountIn() {
        return amountIn;
    }


    /**
     * Sets the amountIn value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @param amountIn
     */
    public void setAmountIn(java.math.BigDecimal amountIn) {
        this.amountIn = amountIn;
    }


    /**
     * Gets the amountOut value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @return amountOut
     */
    public java.math.BigDecimal getAmountOut() {
        return amountOut;
    }


    /**
     * Sets the amountOut value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @param amountOut
     */
    public void setAmountOut(java.math.BigDecimal amountOut) {
        this.amountOut = amountOut;
    }


    /**
     * Gets the bandwidthUsageDetailTypeId value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @return bandwidthUsageDetailTypeId
     */
    public java.math.BigDecimal getBandwidthUsageDetailTypeId() {
        return bandwidthUsageDetailTypeId;
    }


    /**
     * Sets the bandwidthUsageDetailTypeId value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @param bandwidthUsageDetailTypeId
     */
    public void setBandwidthUsageDetailTypeId(java.math.BigDecimal bandwidthUsageDetailTypeId) {
        this.bandwidthUsageDetailTypeId = bandwidthUsageDetailTypeId;
    }


    /**
     * Gets the trackingObject value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @return trackingObject
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object getTrackingObject() {
        return trackingObject;
    }


    /**
     * Sets the trackingObject value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @param trackingObject
     */
    public void setTrackingObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object trackingObject) {
        this.trackingObject = trackingObject;
    }


    /**
     * Gets the type value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @return type
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type getType() {
        return type;
    }


    /**
     * Sets the type value for this SoftLayer_Network_Bandwidth_Usage.
     * 
     * @param type
     */
    public void setType(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type type) {
        this.type = type;
    }

    /**
     * The amounts are BigDecimal, whose equals also compares scale. For example, an amountIn of
     * 1.0 and one of 1.00 make two otherwise identical records unequal.
     */
    private java.math.BigDecimal amountIn;
    private java.math.BigDecimal amountOut;
    private java.math.BigDecimal bandwidthUsageDetailTypeId;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object trackingObject;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type type;

    /**
     * Holds the object that this instance is currently being compared with, or null when no
     * comparison is running. Because equals is synchronized on this, only the thread holding the
     * lock ever sees a non-null value here.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Bandwidth_Usage)) return false;
        SoftLayer_Network_Bandwidth_Usage other = (SoftLayer_Network_Bandwidth_Usage) obj;
        // This branch is reached only when the same thread re-enters through a nested equals on a
        // field value. It returns true only if the nested call targets the same object as the
        // outer call, which cuts reference cycles short instead of looping.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A field matches when both sides are null, or when this side is non-null and equals the
        // other side's getter result. The && chain stops at the first mismatch. For example,
        // amountIn null here but set on the other object fails the first clause, and no later
        // field is examined.
        _equals = true && 
            ((this.amountIn==null && other.getAmountIn()==null) || 
             (this.amountIn!=null &&
              this.amountIn.equals(other.getAmountIn()))) &&
            ((this.amountOut==null && other.getAmountOut()==null) || 
             (this.amountOut!=null &&
              this.amountOut.equals(other.getAmountOut()))) &&
            ((this.bandwidthUsageDetailTypeId==null && other.getBandwidthUsageDetailTypeId()==null) || 
             (this.bandwidthUsageDetailTypeId!=null &&
              this.bandwidthUsageDetailTypeId.equals(other.getBandwidthUsageDetailTypeId()))) &&
            ((this.trackingObject==null && other.getTrackingObject()==null) || 
             (this.trackingObject!=null &&
              this.trackingObject.equals(other.getTrackingObject()))) &&
            ((this.type==null && other.getType()==null) || 
             (this.type!=null &&
              this.type.equals(other.getType())));
        // The marker is cleared before returning so the next comparison on this instance does not
        // take the re-entry branch by mistake.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * This flag is true only while hashCode is running on this instance, and it guards re-entry
     * from a field that refers back here.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // On re-entry the method returns 0, so a cyclic reference adds nothing to the outer
            // sum instead of recursing.
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds each non-null field's hash, so field order does not matter
        // and int overflow simply wraps. For example, an instance with all fields null hashes to
        // 1.
        int _hashCode = 1;
        if (getAmountIn() != null) {
            _hashCode += getAmountIn().hashCode();
        }
        if (getAmountOut() != null) {
            _hashCode += getAmountOut().hashCode();
        }
        if (getBandwidthUsageDetailTypeId() != null) {
            _hashCode += getBandwidthUsageDetailTypeId().hashCode();
        }
        if (getTrackingObject() != null) {
            _hashCode += getTrackingObject().hashCode();
        }
        if (getType() != null) {
            _hashCode += getType().hashCode();
        }
        // The flag is reset so later calls compute the hash normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
