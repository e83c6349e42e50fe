/*
 * Carries nullable per-day figures, one Calendar, four Integers and two Floats, on top of a name
 * handed to the superclass constructor, as a Serializable bean filled by its constructor or
 * setters. Getters and setters only read or replace references, so the logic sits in equals and
 * hashCode. Both fold in the superclass result and then every field of this class, and both are
 * synchronized on the instance. Each keeps a per-instance flag that cuts off re-entrant calls, and
 * a field added here must be added to both.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Metric_Tracking_Object_Details  implements java.io.Serializable {
    /**
     * Changing this number makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3181604209748960972L;

    private java.util.Calendar day;

    private java.lang.Integer maxInstances;

    private java.lang.Integer maxMemoryUsage;

    /**
     * Being a Float, this and meanMemoryUsage compare by Float.equals, under which NaN equals NaN
     * while 0.0f and -0.0f differ.
     */
    private java.lang.Float meanInstances;

    private java.lang.Float meanMemoryUsage;

    private java.lang.Integer minInstances;

    private java.lang.Integer minMemoryUsage;

    /**
     * Leaves every field of this class null, a state that equals and hashCode both accept.
     */
    public SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details() {
    }

    public SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details(
           java.lang.String metricName,
           java.util.Calendar day,
           java.lang.Integer maxInstances,
           java.lang.Integer maxMemoryUsage,
           java.lang.Float meanInstances,
           java.lang.Float meanMemoryUsage,
           java.lang.Integer minInstances,
           java.lang.Integer minMemoryUsage) {
        // metricName is not kept by this class; it goes only to the superclass constructor, and
        // the remaining arguments are stored in parameter order without checks or copies.
        super(
            metricName);
        this.day = day;
        this.maxInstances = maxInstances;
        this.maxMemoryUsage = maxMemoryUsage;
        this.meanInstances = meanInstances;
        this.meanMemoryUsage = meanMemoryUsage;
        this.minInstances = minInstances;
        this.minMemoryUsage = minMemoryUsage;
    }


    /**
     * Gets the day value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @return day
     */
    public java.util.Calendar getDay() {
        return day;
    }


    /**
     * Sets the day value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @param day
     */
    public void setDay(java.util.Calendar day) {
        // The caller's Calendar is kept itself, so changing it later also changes this object's
        // equality and hash; an instance used as a hash-set element or map key must not be altered
        // that way.
        this.day = day;
    }


    /**
     * Gets the maxInstances value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @return maxInstances
     */
    public java.lang.Integer getMaxInstances() {
        return maxInstances;
    }


    /**
     * Sets the maxInstances value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @param maxInstances
     */
    public void setMaxInstances(java.lang.Integer maxInstances) {
        this.maxInstances = maxInstances;
    }


    /**
     * Gets the maxMemoryUsage value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @return maxMemoryUsage
     */
    public java.lang.Integer getMaxMemoryUsage() {
        return maxMemoryUsage;
    }


    /**
     * Sets the maxMemoryUsage value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @param maxMemoryUsage
     */
    public void setMaxMemoryUsage(java.lang.Integer maxMemoryUsage) {
        this.maxMemoryUsage = maxMemoryUsage;
    }


    /**
     * Gets the meanInstances value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @return meanInstances
     */
    public java.lang.Float getMeanInstances() {
        return meanInstances;
    }


    /**
     * Sets the meanInstances value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @param meanInstances
     */
    public void setMeanInstances(java.lang.Float meanInstances) {
        this.meanInstances = meanInstances;
    }


    /**
     * Gets the meanMemoryUsage value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @return meanMemoryUsage
     */
    public java.lang.Float getMeanMemoryUsage() {
        return meanMemoryUsage;
    }


    /**
     * Sets the meanMemoryUsage value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @param meanMemoryUsage
     */
    public void setMeanMemoryUsage(java.lang.Float meanMemoryUsage) {
        this.meanMemoryUsage = meanMemoryUsage;
    }


    /**
     * Gets the minInstances value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @return minInstances
     */
    public java.lang.Integer getMinInstances() {
        return minInstances;
    }


    /**
     * Sets the minInstances value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @param minInstances
     */
    public void setMinInstances(java.lang.Integer minInstances) {
        this.minInstances = minInstances;
    }


    /**
     * Gets the minMemoryUsage value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @return minMemoryUsage
     */
    public java.lang.Integer getMinMemoryUsage() {
        return minMemoryUsage;
    }


    /**
     * Sets the minMemoryUsage value for this SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details.
     * 
     * @param minMemoryUsage
     */
    public void setMinMemoryUsage(java.lang.Integer minMemoryUsage) {
        this.minMemoryUsage = minMemoryUsage;
    }

    /**
     * Non-null only while equals runs, holding the object under comparison so that a nested call
     * on this instance can answer by identity instead of walking the fields again.
     */
    private java.lang.Object __equalsCalc = null;

    
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details)) return false;
        SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details other = (SoftLayer_Container_Metric_Tracking_Object_Virtual_Host_Details) obj;
        // Re-entry case: when a comparison is already in progress, the result is true only if obj
        // is the very object being compared, which keeps a cycle of nested equals calls from
        // recursing without end.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Per field, two nulls match and a null on one side fails; otherwise the field's equals
        // decides, and Calendar.equals also compares time zone and calendar settings, not just the
        // instant. This object's fields are read directly but other's through getters, so a
        // subclass overriding a getter changes the outcome.
        _equals = super.equals(obj) && 
            ((this.day==null && other.getDay()==null) || 
             (this.day!=null &&
              this.day.equals(other.getDay()))) &&
            ((this.maxInstances==null && other.getMaxInstances()==null) || 
             (this.maxInstances!=null &&
              this.maxInstances.equals(other.getMaxInstances()))) &&
            ((this.maxMemoryUsage==null && other.getMaxMemoryUsage()==null) || 
             (this.maxMemoryUsage!=null &&
              this.maxMemoryUsage.equals(other.getMaxMemoryUsage()))) &&
            ((this.meanInstances==null && other.getMeanInstances()==null) || 
             (this.meanInstances!=null &&
              this.meanInstances.equals(other.getMeanInstances()))) &&
            ((this.meanMemoryUsage==null && other.getMeanMemoryUsage()==null) || 
             (this.meanMemoryUsage!=null &&
              this.meanMemoryUsage.equals(other.getMeanMemoryUsage()))) &&
            ((this.minInstances==null && other.getMinInstances()==null) || 
             (this.minInstances!=null &&
              this.minInstances.equals(other.getMinInstances()))) &&
            ((this.minMemoryUsage==null && other.getMinMemoryUsage()==null) || 
             (this.minMemoryUsage!=null &&
              this.minMemoryUsage.equals(other.getMinMemoryUsage())));
        // Cleared so the next top-level comparison performs the full walk.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only during a hashCode call on this instance, making a nested call return 0 instead of
     * recursing.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds each non-null field's hash, letting int
        // overflow wrap; nulls add nothing. Example: maxInstances 5, minInstances 7 and all else
        // null gives the superclass hash plus 12, the same as with the two values swapped.
        int _hashCode = super.hashCode();
        if (getDay() != null) {
            _hashCode += getDay().hashCode();
        }
        if (getMaxInstances() != null) {
            _hashCode += getMaxInstances().hashCode();
        }
        if (getMaxMemoryUsage() != null) {
            _hashCode += getMaxMemoryUsage().hashCode();
        }
        if (getMeanInstances() != null) {
            _hashCode += getMeanInstances().hashCode();
        }
        if (getMeanMemoryUsage() != null) {
            _hashCode += getMeanMemoryUsage().hashCode();
        }
        if (getMinInstances() != null) {
            _hashCode += getMinInstances().hashCode();
        }
        if (getMinMemoryUsage() != null) {
            _hashCode += getMinMemoryUsage().hashCode();
        }
        // Reset so each later call computes the hash afresh.
        __hashCodeCalc = false;
        return _hashCode;
    }
 
}
