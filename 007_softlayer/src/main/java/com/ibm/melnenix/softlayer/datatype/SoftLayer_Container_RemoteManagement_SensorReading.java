/*
 * Carries one sensor's reading as ten nullable Strings: the id, the reading, its units, a status,
 * and lower and upper bounds at three named levels each. Values are filled positionally through
 * the ten-argument constructor or one at a time through setters. Nothing is parsed, converted or
 * checked against another field. equals and hashCode treat all ten fields as plain text and are
 * synchronized, with per-instance markers that end a re-entrant call on the same object.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_RemoteManagement_SensorReading implements java.io.Serializable {
    /**
     * Fixed stream version for Java serialization; a different value makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 5554870286887849801L;
    
    /**
     * The six bound fields are Strings, so equality is textual: "5" and "5.0" count as different
     * even when they denote the same number.
     */
    private String lowerCritical;
    private String lowerNonCritical;
    private String lowerNonRecoverable;
    private String sensorId;
    /**
     * No relation to the bounds is enforced; a reading outside them is stored and compared like
     * any other text.
     */
    private String sensorReading;
    private String sensorUnits;
    private String status;
    private String upperCritical;
    private String upperNonCritical;
    private String upperNonRecoverable;

    public SoftLayer_Container_RemoteManagement_SensorReading() {
    }

    /**
     * All ten parameters are Strings taken in declaration order, so passing two bounds in swapped
     * positions still compiles and silently stores them under the wrong names.
     */
    public SoftLayer_Container_RemoteManagement_SensorReading(
           String lowerCritical,
           String lowerNonCritical,
           String lowerNonRecoverable,
           String sensorId,
           String sensorReading,
           String sensorUnits,
           String status,
           String upperCritical,
           String upperNonCritical,
           String upperNonRecoverable) {
           this.lowerCritical = lowerCritical;
           this.lowerNonCritical = lowerNonCritical;
           this.lowerNonRecoverable = lowerNonRecoverable;
           this.sensorId = sensorId;
           this.sensorReading = sensorReading;
           this.sensorUnits = sensorUnits;
           this.status = status;
           this.upperCritical = upperCritical;
           this.upperNonCritical = upperNonCritical;
           this.upperNonRecoverable = upperNonRecoverable;
    }


    /**
     * Gets the lowerCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return lowerCritical
     */
    public String getLowerCritical() {
        return lowerCritical;
    }


    /**
     * Sets the lowerCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param lowerCritical
     */
    public void setLowerCritical(String lowerCritical) {
        // Each setter overwrites one field and takes null, which equals and hashCode both treat as
        // an absent value.
        this.lowerCritical = lowerCritical;
    }


    /**
     * Gets the lowerNonCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return lowerNonCritical
     */
    public String getLowerNonCritical() {
        return lowerNonCritical;
    }


    /**
     * Sets the lowerNonCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param lowerNonCritical
     */
    public void setLowerNonCritical(String lowerNonCritical) {
        this.lowerNonCritical = lowerNonCritical;
    }


    /**
     * Gets the lowerNonRecoverable value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return lowerNonRecoverable
     */
    public String getLowerNonRecoverable() {
        return lowerNonRecoverable;
    }


    /**
     * Sets the lowerNonRecoverable value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param lowerNonRecoverable
     */
    public void setLowerNonRecoverable(String lowerNonRecoverable) {
        this.lowerNonRecoverable = lowerNonRecoverable;
    }


    /**
     * Gets the sensorId value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return sensorId
     */
    public String getSensorId() {
        return sensorId;
    }


    /**
     * Sets the sensorId value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param sensorId
     */
    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }


    /**
     * Gets the sensorReading value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return sensorReading
     */
    public String getSensorReading() {
        return sensorReading;
    }


    /**
     * Sets the sensorReading value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param sensorReading
     */
    public void setSensorReading(String sensorReading) {
        this.sensorReading = sensorReading;
    }


    /**
     * Gets the sensorUnits value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return sensorUnits
     */
    public String getSensorUnits() {
        return sensorUnits;
    }


    /**
     * Sets the sensorUnits value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param sensorUnits
     */
    public void setSensorUnits(String sensorUnits) {
        this.sensorUnits = sensorUnits;
    }


    /**
     * Gets the status value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return status
     */
    public String getStatus() {
        return status;
    }


    /**
     * Sets the status value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Gets the upperCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return upperCritical
     */
    public String getUpperCritical() {
        return upperCritical;
    }


    /**
     * Sets the upperCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param upperCritical
     */
    public void setUpperCritical(String upperCritical) {
        this.upperCritical = upperCritical;
    }


    /**
     * Gets the upperNonCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return upperNonCritical
     */
    public String getUpperNonCritical() {
        return upperNonCritical;
    }


    /**
     * Sets the upperNonCritical value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param upperNonCritical
     */
    public void setUpperNonCritical(String upperNonCritical) {
        this.upperNonCritical = upperNonCritical;
    }


    /**
     * Gets the upperNonRecoverable value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @return upperNonRecoverable
     */
    public String getUpperNonRecoverable() {
        return upperNonRecoverable;
    }


    /**
     * Sets the upperNonRecoverable value for this SoftLayer_Container_RemoteManagement_SensorReading.
     * 
     * @param upperNonRecoverable
     */
    public void setUpperNonRecoverable(String upperNonRecoverable) {
        this.upperNonRecoverable = upperNonRecoverable;
    }

    /**
     * Holds the object under comparison for the duration of equals and is null otherwise.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        // The null and identity checks come first; instanceof then lets subclasses through, and
        // their getters feed the comparisons below.
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_RemoteManagement_SensorReading)) return false;
        SoftLayer_Container_RemoteManagement_SensorReading other = (SoftLayer_Container_RemoteManagement_SensorReading) obj;
        // On re-entry, this returns true only for the object already being compared and false for
        // any other, so a cycle back to this instance terminates.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Marked before any field is read so that a nested equals call on this instance sees the
        // marker.
        __equalsCalc = obj;
        boolean _equals;
        // Every one of the ten pairs must match, either both null or equal by String.equals.
        // Example: two readings identical except status "ok" versus "OK" are unequal, because the
        // comparison is case-sensitive.
        _equals = 
            ((this.lowerCritical==null && other.getLowerCritical()==null) || 
             (this.lowerCritical!=null &&
              this.lowerCritical.equals(other.getLowerCritical()))) &&
            ((this.lowerNonCritical==null && other.getLowerNonCritical()==null) || 
             (this.lowerNonCritical!=null &&
              this.lowerNonCritical.equals(other.getLowerNonCritical()))) &&
            ((this.lowerNonRecoverable==null && other.getLowerNonRecoverable()==null) || 
             (this.lowerNonRecoverable!=null &&
              this.lowerNonRecoverable.equals(other.getLowerNonRecoverable()))) &&
            ((this.sensorId==null && other.getSensorId()==null) || 
             (this.sensorId!=null &&
              this.sensorId.equals(other.getSensorId()))) &&
            ((this.sensorReading==null && other.getSensorReading()==null) || 
             (this.sensorReading!=null &&
              this.sensorReading.equals(other.getSensorReading()))) &&
            ((this.sensorUnits==null && other.getSensorUnits()==null) || 
             (this.sensorUnits!=null &&
              this.sensorUnits.equals(other.getSensorUnits()))) &&
            ((this.status==null && other.getStatus()==null) || 
             (this.status!=null &&
              this.status.equals(other.getStatus()))) &&
            ((this.upperCritical==null && other.getUpperCritical()==null) || 
             (this.upperCritical!=null &&
              this.upperCritical.equals(other.getUpperCritical()))) &&
            ((this.upperNonCritical==null && other.getUpperNonCritical()==null) || 
             (this.upperNonCritical!=null &&
              this.upperNonCritical.equals(other.getUpperNonCritical()))) &&
            ((this.upperNonRecoverable==null && other.getUpperNonRecoverable()==null) || 
             (this.upperNonRecoverable!=null &&
              this.upperNonRecoverable.equals(other.getUpperNonRecoverable())));
        // Cleared so the next top-level call compares fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while this instance's hashCode is in progress.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        // Re-entrant calls contribute 0 to stop recursion.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hashCode of each non-null field, added with silent int overflow.
        // Because addition is order-free, moving the same text from lowerCritical to upperCritical
        // gives the same hash although equals differs. That is allowed, since only equal objects
        // must share a hash.
        int _hashCode = 1;
        if (getLowerCritical() != null) {
            _hashCode += getLowerCritical().hashCode();
        }
        if (getLowerNonCritical() != null) {
            _hashCode += getLowerNonCritical().hashCode();
        }
        if (getLowerNonRecoverable() != null) {
            _hashCode += getLowerNonRecoverable().hashCode();
        }
        if (getSensorId() != null) {
            _hashCode += getSensorId().hashCode();
        }
        if (getSensorReading() != null) {
            _hashCode += getSensorReading().hashCode();
        }
        if (getSensorUnits() != null) {
            _hashCode += getSensorUnits().hashCode();
        }
        if (getStatus() != null) {
            _hashCode += getStatus().hashCode();
        }
        if (getUpperCritical() != null) {
            _hashCode += getUpperCritical().hashCode();
        }
        if (getUpperNonCritical() != null) {
            _hashCode += getUpperNonCritical().hashCode();
        }
        if (getUpperNonRecoverable() != null) {
            _hashCode += getUpperNonRecoverable().hashCode();
        }
        // Reset so subsequent calls recompute rather than short-circuit to 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
