/*
 * Holds one record of daily figures for a storage volume: three Long counters, a creation
 * Calendar, an Integer volume id and a reference to the volume object, all nullable and filled
 * through the six-argument constructor or the setters. equals and hashCode both cover exactly
 * these six fields. Both are synchronized and keep a per-instance guard field, so a comparison or
 * hash that loops back into the same instance stops instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Storage_Daily_Usage  implements java.io.Serializable {
	/**
	 * Fixed stream version id; while it stays unchanged, Java serialization accepts streams
	 * written before compatible edits to the class.
	 */
	private static final long serialVersionUID = -4273958545425575454L;

	/**
	 * Leaves every field null; callers are expected to fill values through the setters.
	 */
	public SoftLayer_Network_Storage_Daily_Usage() {
    }

    /**
     * Stores each argument as given, with no null checks and no copying, so the Calendar and
     * nasVolume objects stay shared with the caller and later changes to them show through this
     * record.
     */
    public SoftLayer_Network_Storage_Daily_Usage(
           java.lang.Long bytesUsed,
           java.lang.Long cdnHttpBandwidth,
           java.util.Calendar createDate,
           java.lang.Integer nasVolumeId,
           java.lang.Long publicBandwidthOut,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage nasVolume) {
        this.bytesUsed = bytesUsed;
        this.cdnHttpBandwidth = cdnHttpBandwidth;
        this.createDate = createDate;
        this.nasVolumeId = nasVolumeId;
        this.publicBandwidthOut = publicBandwidthOut;
        this.nasVolume = nasVolume;
    }


    /**
     * Gets the bytesUsed value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @return bytesUsed
     */
    public java.lang.Long getBytesUsed() {
        return bytesUsed;
    }


    /**
     * Sets the bytesUsed value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @param bytesUsed
     */
    public void setBytesUsed(java.lang.Long bytesUsed) {
        this.bytesUsed = bytesUsed;
    }


    /**
     * Gets the cdnHttpBandwidth value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @return cdnHttpBandwidth
     */
    public java.lang.Long getCdnHttpBandwidth() {
        return cdnHttpBandwidth;
    }


    /**
     * Sets the cdnHttpBandwidth value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @param cdnHttpBandwidth
     */
    public void setCdnHttpBandwidth(java.lang.Long cdnHttpBandwidth) {
        this.cdnHttpBandwidth = cdnHttpBandwidth;
    }


    /**
     * Gets the createDate value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @return createDate
     */
    public java.util.Calendar getCreateDate() {
        return createDate;
    }


    /**
     * Sets the createDate value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @param createDate
     */
    public void setCreateDate(java.util.Calendar createDate) {
        this.createDate = createDate;
    }


    /**
     * Gets the nasVolumeId value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @return nasVolumeId
     */
    public java.lang.Integer getNasVolumeId() {
        return nasVolumeId;
    }


    /**
     * Sets the nasVolumeId value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @param nasVolumeId
     */
    public void setNasVolumeId(java.lang.Integer nasVolumeId) {
        this.nasVolumeId = nasVolumeId;
    }


    /**
     * Gets the publicBandwidthOut value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @return publicBandwidthOut
     */
    public java.lang.Long getPublicBandwidthOut() {
        return publicBandwidthOut;
    }


    /**
     * Sets the publicBandwidthOut value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @param publicBandwidthOut
     */
    public void setPublicBandwidthOut(java.lang.Long publicBandwidthOut) {
        this.publicBandwidthOut = publicBandwidthOut;
    }


    /**
     * Gets the nasVolume value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @return nasVolume
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage getNasVolume() {
        return nasVolume;
    }


    /**
     * Sets the nasVolume value for this SoftLayer_Network_Storage_Daily_Usage.
     * 
     * @param nasVolume
     */
    public void setNasVolume(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage nasVolume) {
        this.nasVolume = nasVolume;
    }

    private java.lang.Long bytesUsed;

    private java.lang.Long cdnHttpBandwidth;

    private java.util.Calendar createDate;

    /**
     * The id is kept beside the nasVolume object, and equals checks the two independently, so a
     * record with only the id set never equals one with only the object set.
     */
    private java.lang.Integer nasVolumeId;

    private java.lang.Long publicBandwidthOut;

    /**
     * Compared and hashed through SoftLayer_Network_Storage's own equals and hashCode, so their
     * behaviour and cost feed directly into this class's results.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Storage nasVolume;

    /**
     * Null except while equals is running, when it holds the object being compared; a nested
     * equals call on this instance in that window answers by identity against it.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so that two threads comparing the same instance do not overwrite each other's
     * guard value; null, identity and type are checked before the guard is touched.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Network_Storage_Daily_Usage)) return false;
        SoftLayer_Network_Storage_Daily_Usage other = (SoftLayer_Network_Storage_Daily_Usage) obj;
                // Re-entry path: if comparing a to b reaches a.equals(b) again through a field,
                // this returns true; a nested a.equals(c) returns false, ending the recursion
                // either way.
                if (__equalsCalc != null) {
                    return (__equalsCalc == obj);
                }
                // Set before any field is read so that nested calls made by the field comparisons
                // below see it.
                __equalsCalc = obj;
                boolean _equals;
                // A field matches when both sides are null, or when this side is non-null and
                // equals the other's value; this side null with the other non-null gives false.
                // The other side is read through its getters, so a subclass overriding a getter
                // changes the outcome.
                _equals = true && 
            ((this.bytesUsed==null && other.getBytesUsed()==null) || 
             (this.bytesUsed!=null &&
              this.bytesUsed.equals(other.getBytesUsed()))) &&
            ((this.cdnHttpBandwidth==null && other.getCdnHttpBandwidth()==null) || 
             (this.cdnHttpBandwidth!=null &&
              this.cdnHttpBandwidth.equals(other.getCdnHttpBandwidth()))) &&
            ((this.createDate==null && other.getCreateDate()==null) || 
             (this.createDate!=null &&
              this.createDate.equals(other.getCreateDate()))) &&
            ((this.nasVolumeId==null && other.getNasVolumeId()==null) || 
             (this.nasVolumeId!=null &&
              this.nasVolumeId.equals(other.getNasVolumeId()))) &&
            ((this.publicBandwidthOut==null && other.getPublicBandwidthOut()==null) || 
             (this.publicBandwidthOut!=null &&
              this.publicBandwidthOut.equals(other.getPublicBandwidthOut()))) &&
            ((this.nasVolume==null && other.getNasVolume()==null) || 
             (this.nasVolume!=null &&
              this.nasVolume.equals(other.getNasVolume())));
        // Reached only when every field comparison returns normally; if one throws, the guard
        // keeps its value and later equals calls on this instance take the identity path at the
        // re-entry check.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance, so a nested call during that time
     * returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hash of each non-null field, nulls adding nothing. Example:
        // bytesUsed 5L and nasVolumeId 7 with all else null gives 1 + 5 + 7 = 13. Addition ignores
        // order, so swapping values between two Long fields leaves the hash unchanged, and int
        // overflow wraps.
        int _hashCode = 1;
        if (getBytesUsed() != null) {
            _hashCode += getBytesUsed().hashCode();
        }
        if (getCdnHttpBandwidth() != null) {
            _hashCode += getCdnHttpBandwidth().hashCode();
        }
        if (getCreateDate() != null) {
            _hashCode += getCreateDate().hashCode();
        }
        if (getNasVolumeId() != null) {
            _hashCode += getNasVolumeId().hashCode();
        }
        if (getPublicBandwidthOut() != null) {
            _hashCode += getPublicBandwidthOut().hashCode();
        }
        if (getNasVolume() != null) {
            _hashCode += getNasVolume().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
