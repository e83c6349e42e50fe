/*
 * Joins a location to a region and carries the product-package details listed for that pairing,
 * plus a separately stored count of them. It is a serializable bean filled through its constructor
 * or its setters, and the array is kept by reference. equals compares all four fields null-safely,
 * using element-wise, order-sensitive matching for the array. hashCode sums the field hashes
 * starting from 1. Both use a per-instance flag so cycles through the location or region end
 * instead of recursing forever.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Location_Region_Location implements Serializable {

    /**
     * Fixes the serialization stream identifier; changing it makes Java deserialization reject
     * streams written earlier.
     */
    private static final long serialVersionUID = 8566799393854039228L;
    /**
     * Set independently of locationPackageDetails; nothing here checks that it matches that
     * array's length.
     */
    private Long locationPackageDetailCount;
    private SoftLayer_Location location;
    /**
     * Stored by reference, so changing the array from outside changes this object's equals and
     * hashCode results.
     */
    private SoftLayer_Product_Package_Locations[] locationPackageDetails;
    private SoftLayer_Location_Region region;
    
    

    public SoftLayer_Location_Region_Location() {
    }

    public SoftLayer_Location_Region_Location(
            Long locationPackageDetailCount,
            SoftLayer_Location location,
            SoftLayer_Product_Package_Locations[] locationPackageDetails,
            SoftLayer_Location_Region region) {
        this.locationPackageDetailCount = locationPackageDetailCount;
        this.location = location;
        this.locationPackageDetails = locationPackageDetails;
        this.region = region;
    }


    /**
     * Getter for locationPackageDetailCount
     * @return locationPackageDetailCount
     */
    public Long getLocationPackageDetailCount() {
        return locationPackageDetailCount;
    }


    /**
     * Setter for locationPackageDetailCount
     * @param locationPackageDetailCount
     */
    public void setLocationPackageDetailCount(Long locationPackageDetailCount) {
        this.locationPackageDetailCount = locationPackageDetailCount;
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
     * Getter for locationPackageDetails
     * @return locationPackageDetails
     */
    public SoftLayer_Product_Package_Locations[] getLocationPackageDetails() {
        return locationPackageDetails;
    }


    /**
     * Setter for locationPackageDetails
     * @param locationPackageDetails
     */
    public void setLocationPackageDetails(
            SoftLayer_Product_Package_Locations[] locationPackageDetails) {
        this.locationPackageDetails = locationPackageDetails;
    }


    /**
     * Getter for region
     * @return region
     */
    public SoftLayer_Location_Region getRegion() {
        return region;
    }


    /**
     * Setter for region
     * @param region
     */
    public void setRegion(SoftLayer_Location_Region region) {
        this.region = region;
    }

    /**
     * Holds the object being compared while equals runs on this instance and is null otherwise, so
     * equals is synchronized.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Location_Region_Location)) return false;
        SoftLayer_Location_Region_Location other = (SoftLayer_Location_Region_Location) obj;
        // A re-entrant call during the same comparison returns true only for the object already
        // being compared, which breaks cycles through location or region.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Both null counts as equal and one-sided null as unequal. The array passes only if
        // Arrays.equals finds the same length and equal elements in the same order.
        _equals = 
            ((this.locationPackageDetailCount==null && other.getLocationPackageDetailCount()==null) || 
             (this.locationPackageDetailCount!=null &&
              this.locationPackageDetailCount.equals(other.getLocationPackageDetailCount()))) &&
            ((this.location==null && other.getLocation()==null) || 
             (this.location!=null &&
              this.location.equals(other.getLocation()))) &&
            ((this.locationPackageDetails==null && other.getLocationPackageDetails()==null) || 
             (this.locationPackageDetails!=null &&
              java.util.Arrays.equals(this.locationPackageDetails, other.getLocationPackageDetails()))) &&
            ((this.region==null && other.getRegion()==null) || 
             (this.region!=null &&
              this.region.equals(other.getRegion())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1; an instance with every field null therefore hashes to 1.
        int _hashCode = 1;
        if (getLocationPackageDetailCount() != null) {
            _hashCode += getLocationPackageDetailCount().hashCode();
        }
        if (getLocation() != null) {
            _hashCode += getLocation().hashCode();
        }
        // Adds each element's hash and skips nulls and nested arrays. For example, elements
        // hashing to 10 and 20 add 30 no matter their order.
        if (getLocationPackageDetails() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getLocationPackageDetails());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getLocationPackageDetails(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getRegion() != null) {
            _hashCode += getRegion().hashCode();
        }
        // Cleared so the next call recomputes the hash instead of returning the re-entry value 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
