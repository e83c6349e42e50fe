/*
 * Holds one rack reservation as plain mutable fields: capacity and reservation counts, ids, and
 * links to an allotment, a location, a location reservation and an array of member entries.
 * Callers fill it through either constructor or the setters and read it back through the getters,
 * with no checks on any value. equals and hashCode both walk every field, and each keeps a
 * per-instance flag so that a chain of objects leading back to this one ends the walk instead of
 * recursing without end. Both are synchronized on the instance, unlike the getters and setters.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Location_Reservation_Rack  implements java.io.Serializable {

	/**
	 * Fixes the stream version for Java serialization, so streams written with a different value
	 * are refused with an InvalidClassException on reading.
	 */
	private static final long serialVersionUID = -907684076174524765L;
	
	/**
	 * Every field is a boxed type or an object reference, so each may be null, and equals treats
	 * null as its own value rather than as zero.
	 */
	private java.lang.Integer locationId;
    private java.lang.Integer locationReservationId;
    private java.lang.Integer networkConnectionCapacity;
    private java.lang.Integer networkConnectionReservation;
    private java.lang.Integer powerConnectionCapacity;
    private java.lang.Integer powerConnectionReservation;
    private java.lang.Integer slotCapacity;
    private java.lang.Integer slotReservation;
    private java.lang.Long childrenCount;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment allotment;
    /**
     * Kept by reference: the array given to the constructor or setChildren is the one getChildren
     * hands out, so element changes made by any holder show up in equals and hashCode here.
     * Nothing ties its length to childrenCount.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[] children;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation locationReservation;

    /**
     * Leaves every field null until the setters fill them.
     */
    public SoftLayer_Location_Reservation_Rack() {
    }

    /**
     * Assigns each argument to the field of the same name without validation; eight parameters in
     * a row share the type Integer, so two swapped arguments still compile and land in the wrong
     * fields.
     */
    public SoftLayer_Location_Reservation_Rack(
           java.lang.Integer locationId,
           java.lang.Integer locationReservationId,
           java.lang.Integer networkConnectionCapacity,
           java.lang.Integer networkConnectionReservation,
           java.lang.Integer powerConnectionCapacity,
           java.lang.Integer powerConnectionReservation,
           java.lang.Integer slotCapacity,
           java.lang.Integer slotReservation,
           java.lang.Long childrenCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment allotment,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[] children,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation locationReservation) {
           this.locationId = locationId;
           this.locationReservationId = locationReservationId;
           this.networkConnectionCapacity = networkConnectionCapacity;
           this.networkConnectionReservation = networkConnectionReservation;
           this.powerConnectionCapacity = powerConnectionCapacity;
           this.powerConnectionReservation = powerConnectionReservation;
           this.slotCapacity = slotCapacity;
           this.slotReservation = slotReservation;
           this.childrenCount = childrenCount;
           this.allotment = allotment;
           this.children = children;
           this.location = location;
           this.locationReservation = locationReservation;
    }


    public java.lang.Integer getLocationId() {
        return locationId;
    }
    public void setLocationId(java.lang.Integer locationId) {
        this.locationId = locationId;
    }

    public java.lang.Integer getLocationReservationId() {
        return locationReservationId;
    }
    public void setLocationReservationId(java.lang.Integer locationReservationId) {
        this.locationReservationId = locationReservationId;
    }

    public java.lang.Integer getNetworkConnectionCapacity() {
        return networkConnectionCapacity;
    }
    public void setNetworkConnectionCapacity(java.lang.Integer networkConnectionCapacity) {
        this.networkConnectionCapacity = networkConnectionCapacity;
    }

    public java.lang.Integer getNetworkConnectionReservation() {
        return networkConnectionReservation;
    }
    public void setNetworkConnectionReservation(java.lang.Integer networkConnectionReservation) {
        this.networkConnectionReservation = networkConnectionReservation;
    }

    public java.lang.Integer getPowerConnectionCapacity() {
        return powerConnectionCapacity;
    }
    public void setPowerConnectionCapacity(java.lang.Integer powerConnectionCapacity) {
        this.powerConnectionCapacity = powerConnectionCapacity;
    }

    public java.lang.Integer getPowerConnectionReservation() {
        return powerConnectionReservation;
    }
    public void setPowerConnectionReservation(java.lang.Integer powerConnectionReservation) {
        this.powerConnectionReservation = powerConnectionReservation;
    }

    public java.lang.Integer getSlotCapacity() {
        return slotCapacity;
    }
    public void setSlotCapacity(java.lang.Integer slotCapacity) {
        this.slotCapacity = slotCapacity;
    }

    public java.lang.Integer getSlotReservation() {
        return slotReservation;
    }
    public void setSlotReservation(java.lang.Integer slotReservation) {
        this.slotReservation = slotReservation;
    }

    public java.lang.Long getChildrenCount() {
        return childrenCount;
    }
    public void setChildrenCount(java.lang.Long childrenCount) {
        this.childrenCount = childrenCount;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment getAllotment() {
        return allotment;
    }
    public void setAllotment(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment allotment) {
        this.allotment = allotment;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[] getChildren() {
        return children;
    }
    public void setChildren(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[] children) {
        this.children = children;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation() {
        return location;
    }
    public void setLocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location location) {
        this.location = location;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation getLocationReservation() {
        return locationReservation;
    }
    public void setLocationReservation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation locationReservation) {
        this.locationReservation = locationReservation;
    }

    /**
     * Non-null only while equals runs on this instance, holding the object being compared, so a
     * nested call that comes back here can tell it is inside a comparison already under way.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Returns true only when all thirteen fields match pairwise; this instance's fields are read
     * directly, while the other object's go through its getters.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Location_Reservation_Rack)) return false;
        SoftLayer_Location_Reservation_Rack other = (SoftLayer_Location_Reservation_Rack) obj;
        // Reached only by a nested call during an outer comparison of this instance: it answers
        // true if asked about the same object as the outer call and false otherwise, without
        // reading any fields, which ends a cycle.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the field walk so that any re-entry from nested equals calls hits the check
        // above.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause accepts two nulls, or a non-null field equal to the other one; null on one
        // side and non-null on the other fails both branches. children goes through Arrays.equals,
        // so lengths and each pair of elements must match, and an empty array never equals a null
        // one.
        _equals = true && 
            ((this.locationId==null && other.getLocationId()==null) || 
             (this.locationId!=null &&
              this.locationId.equals(other.getLocationId()))) &&
            ((this.locationReservationId==null && other.getLocationReservationId()==null) || 
             (this.locationReservationId!=null &&
              this.locationReservationId.equals(other.getLocationReservationId()))) &&
            ((this.networkConnectionCapacity==null && other.getNetworkConnectionCapacity()==null) || 
             (this.networkConnectionCapacity!=null &&
              this.networkConnectionCapacity.equals(other.getNetworkConnectionCapacity()))) &&
            ((this.networkConnectionReservation==null && other.getNetworkConnectionReservation()==null) || 
             (this.networkConnectionReservation!=null &&
              this.networkConnectionReservation.equals(other.getNetworkConnectionReservation()))) &&
            ((this.powerConnectionCapacity==null && other.getPowerConnectionCapacity()==null) || 
             (this.powerConnectionCapacity!=null &&
              this.powerConnectionCapacity.equals(other.getPowerConnectionCapacity()))) &&
            ((this.powerConnectionReservation==null && other.getPowerConnectionReservation()==null) || 
             (this.powerConnectionReservation!=null &&
              this.powerConnectionReservation.equals(other.getPowerConnectionReservation()))) &&
            ((this.slotCapacity==null && other.getSlotCapacity()==null) || 
             (this.slotCapacity!=null &&
              this.slotCapacity.equals(other.getSlotCapacity()))) &&
            ((this.slotReservation==null && other.getSlotReservation()==null) || 
             (this.slotReservation!=null &&
              this.slotReservation.equals(other.getSlotReservation()))) &&
            ((this.childrenCount==null && other.getChildrenCount()==null) || 
             (this.childrenCount!=null &&
              this.childrenCount.equals(other.getChildrenCount()))) &&
            ((this.allotment==null && other.getAllotment()==null) || 
             (this.allotment!=null &&
              this.allotment.equals(other.getAllotment()))) &&
            ((this.children==null && other.getChildren()==null) || 
             (this.children!=null &&
              java.util.Arrays.equals(this.children, other.getChildren()))) &&
            ((this.location==null && other.getLocation()==null) || 
             (this.location!=null &&
              this.location.equals(other.getLocation()))) &&
            ((this.locationReservation==null && other.getLocationReservation()==null) || 
             (this.locationReservation!=null &&
              this.locationReservation.equals(other.getLocationReservation())));
        // Cleared so the next top-level comparison on this instance walks the fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode runs on this instance; a nested call that comes back here sees it
     * and contributes 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Starts at 1 and adds the hash of each non-null field, with int overflow wrapping. As a plain
     * sum it ignores which field holds a value: slotCapacity 10 with slotReservation 4, or the
     * reverse, both give 1 + 10 + 4 = 15 when all else is null. Equal objects get equal results,
     * since matching fields add matching amounts and null adds nothing.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getLocationId() != null) {
            _hashCode += getLocationId().hashCode();
        }
        if (getLocationReservationId() != null) {
            _hashCode += getLocationReservationId().hashCode();
        }
        if (getNetworkConnectionCapacity() != null) {
            _hashCode += getNetworkConnectionCapacity().hashCode();
        }
        if (getNetworkConnectionReservation() != null) {
            _hashCode += getNetworkConnectionReservation().hashCode();
        }
        if (getPowerConnectionCapacity() != null) {
            _hashCode += getPowerConnectionCapacity().hashCode();
        }
        if (getPowerConnectionReservation() != null) {
            _hashCode += getPowerConnectionReservation().hashCode();
        }
        if (getSlotCapacity() != null) {
            _hashCode += getSlotCapacity().hashCode();
        }
        if (getSlotReservation() != null) {
            _hashCode += getSlotReservation().hashCode();
        }
        // A Long hashes as its high and low 32 bits XORed, so a childrenCount of 3 adds 3.
        if (getChildrenCount() != null) {
            _hashCode += getChildrenCount().hashCode();
        }
        if (getAllotment() != null) {
            _hashCode += getAllotment().hashCode();
        }
        // Adds each non-null element's hash and skips null entries, so an empty array and a null
        // array both add nothing, and [m, null] adds the same as [m].
        if (getChildren() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getChildren());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getChildren(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLocation() != null) {
            _hashCode += getLocation().hashCode();
        }
        if (getLocationReservation() != null) {
            _hashCode += getLocationReservation().hashCode();
        }
        // Cleared so the next call computes the full sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
