/*
 * Pairs two nullable Strings, pmInfoId and pmInfoReading, set through a two-argument constructor
 * or setters. It defines value equality and hashing over both fields, in synchronized methods that
 * use per-instance markers to stop re-entrant calls.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_RemoteManagement_PmInfo implements java.io.Serializable {
	private static final long serialVersionUID = -1839323693493620828L;
	private String pmInfoId;
    private String pmInfoReading;

    public SoftLayer_Container_RemoteManagement_PmInfo() {
    }

    public SoftLayer_Container_RemoteManagement_PmInfo(
           String pmInfoId,
           String pmInfoReading) {
           // Arguments are stored as given; either may be null.
           this.pmInfoId = pmInfoId;
           this.pmInfoReading = pmInfoReading;
    }


    /**
     * Gets the pmInfoId value for this SoftLayer_Container_RemoteManagement_PmInfo.
     * 
     * @return pmInfoId
     */
    public String getPmInfoId() {
        return pmInfoId;
    }


    /**
     * Sets the pmInfoId value for this SoftLayer_Container_RemoteManagement_PmInfo.
     * 
     * @param pmInfoId
     */
    public void setPmInfoId(String pmInfoId) {
        this.pmInfoId = pmInfoId;
    }


    /**
     * Gets the pmInfoReading value for this SoftLayer_Container_RemoteManagement_PmInfo.
     * 
     * @return pmInfoReading
     */
    public String getPmInfoReading() {
        return pmInfoReading;
    }


    /**
     * Sets the pmInfoReading value for this SoftLayer_Container_RemoteManagement_PmInfo.
     * 
     * @param pmInfoReading
     */
    public void setPmInfoReading(String pmInfoReading) {
        this.pmInfoReading = pmInfoReading;
    }

    /**
     * Non-null only while equals is comparing this instance against some object.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_RemoteManagement_PmInfo)) return false;
        SoftLayer_Container_RemoteManagement_PmInfo other = (SoftLayer_Container_RemoteManagement_PmInfo) obj;
        // On re-entry, this returns true only for the object already being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Strings match by content, and null matches only null. So ("a", null) equals ("a", null)
        // but not ("a", "b").
        _equals = 
            ((this.pmInfoId==null && other.getPmInfoId()==null) || 
             (this.pmInfoId!=null &&
              this.pmInfoId.equals(other.getPmInfoId()))) &&
            ((this.pmInfoReading==null && other.getPmInfoReading()==null) || 
             (this.pmInfoReading!=null &&
              this.pmInfoReading.equals(other.getPmInfoReading())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Returns 0 when hashCode is re-entered on this instance.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null String's hashCode, so two nulls give 1. Swapping the
        // two values between the fields leaves the hash unchanged even though equals then returns
        // false.
        int _hashCode = 1;
        if (getPmInfoId() != null) {
            _hashCode += getPmInfoId().hashCode();
        }
        if (getPmInfoReading() != null) {
            _hashCode += getPmInfoReading().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
