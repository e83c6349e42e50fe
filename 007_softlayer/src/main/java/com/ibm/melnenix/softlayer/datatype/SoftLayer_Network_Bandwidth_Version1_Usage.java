/*
 * Represents one Version1 bandwidth usage record as a serializable bean. It holds a detail count,
 * a back-reference to the allotment detail it belongs to, and an array of usage detail records.
 * The allotment detail itself holds an array of these usage records, so the two types can refer to
 * each other in a cycle. equals and hashCode descend into both the back-reference and the array.
 * Their synchronized per-instance flags make re-entry on this same object return early instead of
 * recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Network_Bandwidth_Version1_Usage implements Serializable {
	/**
	 * A fixed serialization id keeps the serialized form stable across recompiles while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 812997916906041291L;

	public SoftLayer_Network_Bandwidth_Version1_Usage() {
    }

    /**
     * Assigns the three values as given. The bandwidthUsageDetail array is kept by reference, not
     * copied.
     */
    public SoftLayer_Network_Bandwidth_Version1_Usage(
           java.lang.Long bandwidthUsageDetailCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] bandwidthUsageDetail) {
           this.bandwidthUsageDetailCount = bandwidthUsageDetailCount;
           this.bandwidthAllotmentDetail = bandwidthAllotmentDetail;
           this.bandwidthUsageDetail = bandwidthUsageDetail;
    }


    /**
     * Gets the bandwidthUsageDetailCount value for this SoftLayer_Network_Bandwidth_Version1_Usage.
     * 
     * @return bandwidthUsageDetailCount
     */
    public java.lang.Long getBandwidthUsageDetailCount() {
        return bandwidthUsageDetailCount;
    }


    /**
     * Sets the bandwidthUsageDetailCount value for this SoftLayer_Network_Bandwidth_Version1_Usage.
     * 
     * @param bandwidthUsageDetailCount
     */
    public void setBandwidthUsageDetailCount(java.lang.Long bandwidthUsageDetailCount) {
        this.bandwidthUsageDetailCount = bandwidthUsageDetailCount;
    }


    /**
     * Gets the bandwidthAllotmentDetail value for this SoftLayer_Network_Bandwidth_Version1_Usage.
     * 
     * @return bandwidthAllotmentDetail
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail getBandwidthAllotmentDetail() {
        return bandwidthAllotmentDetail;
    }


    /**
     * Sets the bandwidthAllotmentDetail value for this SoftLayer_Network_Bandwidth_Version1_Usage.
     * 
     * @param bandwidthAllotmentDetail
     */
    public void setBandwidthAllotmentDetail(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail) {
        this.bandwidthAllotmentDetail = bandwidthAllotmentDetail;
    }


    /**
     * Gets the bandwidthUsageDetail value for this SoftLayer_Network_Bandwidth_Version1_Usage.
     * 
     * @return bandwidthUsageDetail
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] getBandwidthUsageDetail() {
        return bandwidthUsageDetail;
    }


    /**
     * Sets the bandwidthUsageDetail value for this SoftLayer_Network_Bandwidth_Version1_Usage.
     * 
     * @param bandwidthUsageDetail
     */
    public void setBandwidthUsageDetail(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] bandwidthUsageDetail) {
        this.bandwidthUsageDetail = bandwidthUsageDetail;
    }

    /**
     * The count is held separately, and nothing here keeps it equal to
     * bandwidthUsageDetail.length.
     */
    private java.lang.Long bandwidthUsageDetailCount;
    /**
     * Comparing or hashing this field calls into
     * SoftLayer_Network_Bandwidth_Version1_Allotment_Detail, whose own array may contain this
     * instance. This is the loop that the re-entry guards below cut off.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment_Detail bandwidthAllotmentDetail;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Usage_Detail[] bandwidthUsageDetail;

    /**
     * Holds the object being compared with while equals runs, or null otherwise. It is guarded by
     * the instance lock.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Bandwidth_Version1_Usage)) return false;
        SoftLayer_Network_Bandwidth_Version1_Usage other = (SoftLayer_Network_Bandwidth_Version1_Usage) obj;
        // This branch is reached only when a nested comparison, for example through
        // bandwidthAllotmentDetail, comes back to this instance on the same thread. It returns
        // true only if the nested call targets the same object as the outer call.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Count and allotment detail follow the rule "both null, or this side non-null and equal".
        // The detail array must match element by element, in order and in length, through
        // Arrays.equals.
        _equals = true && 
            ((this.bandwidthUsageDetailCount==null && other.getBandwidthUsageDetailCount()==null) || 
             (this.bandwidthUsageDetailCount!=null &&
              this.bandwidthUsageDetailCount.equals(other.getBandwidthUsageDetailCount()))) &&
            ((this.bandwidthAllotmentDetail==null && other.getBandwidthAllotmentDetail()==null) || 
             (this.bandwidthAllotmentDetail!=null &&
              this.bandwidthAllotmentDetail.equals(other.getBandwidthAllotmentDetail()))) &&
            ((this.bandwidthUsageDetail==null && other.getBandwidthUsageDetail()==null) || 
             (this.bandwidthUsageDetail!=null &&
              java.util.Arrays.equals(this.bandwidthUsageDetail, other.getBandwidthUsageDetail())));
        // The marker is cleared so a later comparison is not treated as re-entry.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Re-entry returns 0, so the cycle through bandwidthAllotmentDetail adds nothing to the
        // outer sum.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash starts at 1 and adds each part, with int overflow wrapping. For example, a
        // count of 3, a null allotment detail and array elements hashing to 10 and 20 give 1 + 3 +
        // 10 + 20 = 34.
        int _hashCode = 1;
        if (getBandwidthUsageDetailCount() != null) {
            _hashCode += getBandwidthUsageDetailCount().hashCode();
        }
        if (getBandwidthAllotmentDetail() != null) {
            _hashCode += getBandwidthAllotmentDetail().hashCode();
        }
        if (getBandwidthUsageDetail() != null) {
            // The array is walked by reflection, and each non-null, non-array element's hash is
            // added. Null entries and nested arrays are skipped, and element order does not affect
            // the sum.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getBandwidthUsageDetail());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBandwidthUsageDetail(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        // The flag is reset so the next call computes the hash in full.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
