/*
 * Carries three nullable Float amounts and a String, with no superclass, as a Serializable bean
 * filled by its constructor or setters. Getters and setters only read or replace references, while
 * equals and hashCode compare and hash all four fields. Both synchronize on the instance, and each
 * uses a per-instance flag to cut off re-entrant calls.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Bandwidth_Data_Summary  implements java.io.Serializable {
    /**
     * Changing this number makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1215085093751587967L;

    /**
     * The three Float fields compare by Float.equals, under which NaN equals NaN but 0.0f and
     * -0.0f differ, and no check relates one amount to another.
     */
    private java.lang.Float allowedUsage;

    private java.lang.Float estimatedUsage;

    private java.lang.Float projectedUsage;

    /**
     * Compared with String.equals, so letter case matters when matching two instances.
     */
    private java.lang.String usageUnits;

    public SoftLayer_Container_Network_Bandwidth_Data_Summary() {
    }

    /**
     * Arguments are stored in parameter order without checks; any of them may be null.
     */
    public SoftLayer_Container_Network_Bandwidth_Data_Summary(
           java.lang.Float allowedUsage,
           java.lang.Float estimatedUsage,
           java.lang.Float projectedUsage,
           java.lang.String usageUnits) {
        this.allowedUsage = allowedUsage;
        this.estimatedUsage = estimatedUsage;
        this.projectedUsage = projectedUsage;
        this.usageUnits = usageUnits;
    }


    /**
     * Gets the allowedUsage value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @return allowedUsage
     */
    public java.lang.Float getAllowedUsage() {
        return allowedUsage;
    }


    /**
     * Sets the allowedUsage value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @param allowedUsage
     */
    public void setAllowedUsage(java.lang.Float allowedUsage) {
        this.allowedUsage = allowedUsage;
    }


    /**
     * Gets the estimatedUsage value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @return estimatedUsage
     */
    public java.lang.Float getEstimatedUsage() {
        return estimatedUsage;
    }


    /**
     * Sets the estimatedUsage value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @param estimatedUsage
     */
    public void setEstimatedUsage(java.lang.Float estimatedUsage) {
        this.estimatedUsage = estimatedUsage;
    }


    /**
     * Gets the projectedUsage value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @return projectedUsage
     */
    public java.lang.Float getProjectedUsage() {
        return projectedUsage;
    }


    /**
     * Sets the projectedUsage value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @param projectedUsage
     */
    public void setProjectedUsage(java.lang.Float projectedUsage) {
        this.projectedUsage = projectedUsage;
    }


    /**
     * Gets the usageUnits value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @return usageUnits
     */
    public java.lang.String getUsageUnits() {
        return usageUnits;
    }


    /**
     * Sets the usageUnits value for this SoftLayer_Container_Network_Bandwidth_Data_Summary.
     * 
     * @param usageUnits
     */
    public void setUsageUnits(java.lang.String usageUnits) {
        this.usageUnits = usageUnits;
    }

    /**
     * Non-null only while equals runs, holding the object under comparison so a nested call
     * answers by identity instead of comparing fields again.
     */
    private java.lang.Object __equalsCalc = null;

    
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Container_Network_Bandwidth_Data_Summary)) return false;
        SoftLayer_Container_Network_Bandwidth_Data_Summary other = (SoftLayer_Container_Network_Bandwidth_Data_Summary) obj;
        if (__equalsCalc != null) {
            // Re-entry case: true only when obj is the very object already being compared, which
            // ends a cycle of nested calls.
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // With no superclass part, equality rests on these four checks alone: two nulls match, a
        // null on one side fails, otherwise the field's equals decides.
        _equals = 
            ((this.allowedUsage==null && other.getAllowedUsage()==null) || 
             (this.allowedUsage!=null &&
              this.allowedUsage.equals(other.getAllowedUsage()))) &&
            ((this.estimatedUsage==null && other.getEstimatedUsage()==null) || 
             (this.estimatedUsage!=null &&
              this.estimatedUsage.equals(other.getEstimatedUsage()))) &&
            ((this.projectedUsage==null && other.getProjectedUsage()==null) || 
             (this.projectedUsage!=null &&
              this.projectedUsage.equals(other.getProjectedUsage()))) &&
            ((this.usageUnits==null && other.getUsageUnits()==null) || 
             (this.usageUnits!=null &&
              this.usageUnits.equals(other.getUsageUnits())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash with int wrap-around, so an instance
        // whose fields are all null hashes to 1 and setting only usageUnits gives 1 plus that
        // string's hash.
        int _hashCode = 1;
        if (getAllowedUsage() != null) {
            _hashCode += getAllowedUsage().hashCode();
        }
        if (getEstimatedUsage() != null) {
            _hashCode += getEstimatedUsage().hashCode();
        }
        if (getProjectedUsage() != null) {
            _hashCode += getProjectedUsage().hashCode();
        }
        if (getUsageUnits() != null) {
            _hashCode += getUsageUnits().hashCode();
        }
        // Reset so each later call computes the hash afresh.
        __hashCodeCalc = false;
        return _hashCode;
    }
 
}
