/*
 * Links one location to one location group, keeping both the numeric ids and the full objects as
 * independent fields that no code here keeps in sync. It is a serializable bean filled through its
 * four-argument constructor or its setters. equals compares all four fields with null-safe checks,
 * and hashCode sums their hashes starting from 1. Both use a per-instance flag to cut off
 * recursion when the location or group refers back to this record.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Location_Group_Location_CrossReference implements Serializable {
    /**
     * Fixes the serialization stream identifier; changing it makes Java deserialization reject
     * streams written earlier.
     */
    private static final long serialVersionUID = 5345894945913034025L;
    /**
     * The ids are stored separately from the location and group objects below, and setting one
     * does not update the other.
     */
    private Integer locationGroupId;
    private Integer locationId;
    private SoftLayer_Location location;
    private SoftLayer_Location_Group locationGroup;

    public SoftLayer_Location_Group_Location_CrossReference() {
    }

    public SoftLayer_Location_Group_Location_CrossReference(
            Integer locationGroupId,
            Integer locationId,
            SoftLayer_Location location,
            SoftLayer_Location_Group locationGroup) {
        this.locationGroupId = locationGroupId;
        this.locationId = locationId;
        this.location = location;
        this.locationGroup = locationGroup;
    }

    /**
     * Getter for locationGroupId
     * @return locationGroupId
     */
    public Integer getLocationGroupId() {
        return locationGroupId;
    }

    /**
     * Setter for locationGroupId
     * @param locationGroupId
     */
    public void setLocationGroupId(Integer locationGroupId) {
        this.locationGroupId = locationGroupId;
    }

    /**
     * Getter for locationId
     * @return locationId
     */
    public Integer getLocationId() {
        return locationId;
    }

    /**
     * Setter for locationId
     * @param locationId
     */
    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    /**
     * Getter for location
     * @return location
     */
    public SoftLayer_Location getLocation() {
        return location;
    }

    /**
     * Setter for location
     * @param location
     */
    public void setLocation(SoftLayer_Location location) {
        this.location = location;
    }

    /**
     * Getter for locationGroup
     * @return locationGroup
     */
    public SoftLayer_Location_Group getLocationGroup() {
        return locationGroup;
    }

    /**
     * Setter for locationGroup
     * @param locationGroup
     */
    public void setLocationGroup(SoftLayer_Location_Group locationGroup) {
        this.locationGroup = locationGroup;
    }

    /**
     * Holds the object being compared while equals runs on this instance, and null otherwise;
     * equals is synchronized because this field is shared.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Location_Group_Location_CrossReference)) return false;
        SoftLayer_Location_Group_Location_CrossReference other = (SoftLayer_Location_Group_Location_CrossReference) obj;
        // On re-entry through a cycle, for example a location whose equals reaches back here, this
        // answers true only for the same object already being compared, which stops endless
        // recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Two null fields are equal, and a field set on only one side makes the records unequal.
        // The order runs from ids to objects, so cheap id mismatches end the comparison before the
        // nested objects are visited.
        _equals = 
            ((this.locationGroupId==null && other.getLocationGroupId()==null) ||
             (this.locationGroupId!=null &&
                    this.locationGroupId.equals(other.getLocationGroupId()))) &&
            ((this.locationId==null && other.getLocationId()==null) ||
             (this.locationId!=null &&
                    this.locationId.equals(other.getLocationId()))) &&
            ((this.location==null && other.getLocation()==null) ||
             (this.location!=null &&
                    this.location.equals(other.getLocation()))) &&
            ((this.locationGroup==null && other.getLocationGroup()==null) ||
             (this.locationGroup!=null &&
                    this.locationGroup.equals(other.getLocationGroup())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, so a record with all fields null hashes
        // to 1; a nested re-entrant call adds 0.
        int _hashCode = 1;
        if (getLocationGroupId() != null) {
            _hashCode += getLocationGroupId().hashCode();
        }
        if (getLocationId() != null) {
            _hashCode += getLocationId().hashCode();
        }
        if (getLocation() != null) {
            _hashCode += getLocation().hashCode();
        }
        if (getLocationGroup() != null) {
            _hashCode += getLocationGroup().hashCode();
        }
        // Resets the flag so later calls compute the full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
