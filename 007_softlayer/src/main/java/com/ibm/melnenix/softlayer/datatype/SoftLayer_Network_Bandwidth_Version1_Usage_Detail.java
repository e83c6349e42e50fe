/*
 * Holds one bandwidth usage detail record as a mutable, serializable bean: inbound and outbound
 * amounts, a day, a parent usage object and a detail type. The constructors and setters store
 * references as given, and the getters hand them back. equals and hashCode both derive their
 * results from all five fields. Both methods are synchronized and keep an instance flag, so a call
 * that re-enters on the same object through a reference cycle ends instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Bandwidth_Version1_Usage_Detail  implements java.io.Serializable {
	/**
	 * A fixed version id keeps serialized instances readable across builds as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1831079215843744427L;
	/**
	 * BigDecimal equals and hashCode take scale into account, so amounts of 1.0 and 1.00 make two
	 * otherwise identical details unequal.
	 */
	private java.math.BigDecimal amountIn;
    private java.math.BigDecimal amountOut;
    /**
     * Stored by reference, so changing the Calendar after setting it also changes this object's
     * equality and hash.
     */
    private java.util.Calendar day;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage bandwidthUsage;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type bandwidthUsageDetailType;

    public SoftLayer_Network_Bandwidth_Version1_Usage_Detail() {
    }

    /**
     * Assigns every argument directly with no checks, so any of them may be null; the no-argument
     * constructor instead leaves all five null for later setters.
     */
    public SoftLayer_Network_Bandwidth_Version1_Usage_Detail(
           java.math.BigDecimal amountIn,
           java.math.BigDecimal amountOut,
           java.util.Calendar day,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage bandwidthUsage,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type bandwidthUsageDetailType) {
           this.amountIn = amountIn;
           this.amountOut = amountOut;
           this.day = day;
           this.bandwidthUsage = bandwidthUsage;
           this.bandwidthUsageDetailType = bandwidthUsageDetailType;
    }


    /**
     * Gets the amountIn value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @return amountIn
     */
    public java.math.BigDecimal getAmountIn() {
        return amountIn;
    }


    /**
     * Sets the amountIn value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @param amountIn
     */
    public void setAmountIn(java.math.BigDecimal amountIn) {
        this.amountIn = amountIn;
    }


    /**
     * Gets the amountOut value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @return amountOut
     */
    public java.math.BigDecimal getAmountOut() {
        return amountOut;
    }


    /**
     * Sets the amountOut value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @param amountOut
     */
    public void setAmountOut(java.math.BigDecimal amountOut) {
        this.amountOut = amountOut;
    }


    /**
     * Gets the day value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @return day
     */
    public java.util.Calendar getDay() {
        return day;
    }


    /**
     * Sets the day value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @param day
     */
    public void setDay(java.util.Calendar day) {
        this.day = day;
    }


    /**
     * Gets the bandwidthUsage value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @return bandwidthUsage
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage getBandwidthUsage() {
        return bandwidthUsage;
    }


    /**
     * Sets the bandwidthUsage value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @param bandwidthUsage
     */
    public void setBandwidthUsage(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage bandwidthUsage) {
        this.bandwidthUsage = bandwidthUsage;
    }


    /**
     * Gets the bandwidthUsageDetailType value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @return bandwidthUsageDetailType
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type getBandwidthUsageDetailType() {
        return bandwidthUsageDetailType;
    }


    /**
     * Sets the bandwidthUsageDetailType value for this SoftLayer_Network_Bandwidth_Version1_Usage_Detail.
     * 
     * @param bandwidthUsageDetailType
     */
    public void setBandwidthUsageDetailType(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail_Type bandwidthUsageDetailType) {
        this.bandwidthUsageDetailType = bandwidthUsageDetailType;
    }

    /**
     * Holds the object currently being compared while equals runs, and is null at all other times.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Bandwidth_Version1_Usage_Detail)) return false;
        SoftLayer_Network_Bandwidth_Version1_Usage_Detail other = (SoftLayer_Network_Bandwidth_Version1_Usage_Detail) obj;
        // Only the thread holding this object's lock can see a non-null value here, so this branch
        // is reached only by a nested call made from inside the comparison below, for example
        // through bandwidthUsage leading back to this detail. It answers true only for the same
        // object already under comparison instead of recursing again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both sides are null, or when this side is non-null and equals
        // the other side's value; a null here against a non-null value there fails both halves.
        _equals = true && 
            ((this.amountIn==null && other.getAmountIn()==null) || 
             (this.amountIn!=null &&
              this.amountIn.equals(other.getAmountIn()))) &&
            ((this.amountOut==null && other.getAmountOut()==null) || 
             (this.amountOut!=null &&
              this.amountOut.equals(other.getAmountOut()))) &&
            ((this.day==null && other.getDay()==null) || 
             (this.day!=null &&
              this.day.equals(other.getDay()))) &&
            ((this.bandwidthUsage==null && other.getBandwidthUsage()==null) || 
             (this.bandwidthUsage!=null &&
              this.bandwidthUsage.equals(other.getBandwidthUsage()))) &&
            ((this.bandwidthUsageDetailType==null && other.getBandwidthUsageDetailType()==null) || 
             (this.bandwidthUsageDetailType!=null &&
              this.bandwidthUsageDetailType.equals(other.getBandwidthUsageDetailType())));
        // Cleared before returning so that the next top-level call runs the full comparison.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // A nested call made while a computation on this object is still running returns 0, so a
        // reference cycle back to this detail adds nothing rather than looping.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field; the sum ignores field order and
        // wraps on int overflow. For example, hashes 5 and 7 on amountIn and day with the rest
        // null give 13.
        int _hashCode = 1;
        if (getAmountIn() != null) {
            _hashCode += getAmountIn().hashCode();
        }
        if (getAmountOut() != null) {
            _hashCode += getAmountOut().hashCode();
        }
        if (getDay() != null) {
            _hashCode += getDay().hashCode();
        }
        if (getBandwidthUsage() != null) {
            _hashCode += getBandwidthUsage().hashCode();
        }
        if (getBandwidthUsageDetailType() != null) {
            _hashCode += getBandwidthUsageDetailType().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
