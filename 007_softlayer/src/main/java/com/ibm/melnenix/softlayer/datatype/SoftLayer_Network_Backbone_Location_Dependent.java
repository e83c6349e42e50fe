/*
 * Pairs a source location with a dependent location as a serializable bean, each held both as an
 * Integer id and as a location object, plus the pairing's own id. Values pass unchanged through
 * the constructor, setters and getters, with no validation and nothing keeping an id in step with
 * its object. equals and hashCode cover all five fields; both are synchronized and guarded per
 * instance, so a call that re-enters on the same object returns at once.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Backbone_Location_Dependent  implements java.io.Serializable {
	/**
	 * Fixed serialization version; changing it breaks reading back instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = -5457752765404725106L;

	private java.lang.Integer dependentLocationId;

    private java.lang.Integer id;

    private java.lang.Integer sourceLocationId;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location dependentLocation;

    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location sourceLocation;

    public SoftLayer_Network_Backbone_Location_Dependent() {
    }

    /**
     * The two location ids share type Integer and so do the two location objects, so swapping
     * source and dependent in a call compiles and silently reverses the pairing.
     */
    public SoftLayer_Network_Backbone_Location_Dependent(
           java.lang.Integer dependentLocationId,
           java.lang.Integer id,
           java.lang.Integer sourceLocationId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location dependentLocation,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Location sourceLocation) {
           this.dependentLocationId = dependentLocationId;
           this.id = id;
           this.sourceLocationId = sourceLocationId;
           this.dependentLocation = dependentLocation;
           this.sourceLocation = sourceLocation;
    }


    /**
     * Gets the dependentLocationId value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @return dependentLocationId
     */
    public java.lang.Integer getDependentLocationId() {
        return dependentLocationId;
    }


    /**
     * Sets the dependentLocationId value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @param dependentLocationId
     */
    public void setDependentLocationId(java.lang.Integer dependentLocationId) {
        this.dependentLocationId = dependentLocationId;
    }


    /**
     * Gets the id value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @return id
     */
    public java.lang.Integer getId() {
        return id;
    }


    /**
     * Sets the id value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @param id
     */
    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    /**
     * Gets the sourceLocationId value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @return sourceLocationId
     */
    public java.lang.Integer getSourceLocationId() {
        return sourceLocationId;
    }


    /**
     * Sets the sourceLocationId value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @param sourceLocationId
     */
    public void setSourceLocationId(java.lang.Integer sourceLocationId) {
        this.sourceLocationId = sourceLocationId;
    }


    /**
     * Gets the dependentLocation value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @return dependentLocation
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getDependentLocation() {
        return dependentLocation;
    }


    /**
     * Sets the dependentLocation value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @param dependentLocation
     */
    public void setDependentLocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location dependentLocation) {
        this.dependentLocation = dependentLocation;
    }


    /**
     * Gets the sourceLocation value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @return sourceLocation
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getSourceLocation() {
        return sourceLocation;
    }


    /**
     * Sets the sourceLocation value for this SoftLayer_Network_Backbone_Location_Dependent.
     * 
     * @param sourceLocation
     */
    public void setSourceLocation(com.ibm.melnenix.softlayer.datatype.SoftLayer_Location sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    /**
     * Holds the object being compared while equals runs on this instance; a re-entrant call is
     * answered by identity with it.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof SoftLayer_Network_Backbone_Location_Dependent)) return false;
        SoftLayer_Network_Backbone_Location_Dependent other = (SoftLayer_Network_Backbone_Location_Dependent) obj;
        if (obj == null) return false;
        // Same reference is equal without reading fields.
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both are null or this side's value equals the other's; the chain
        // stops at the first mismatch, and the location objects are compared with their own
        // equals.
        _equals = true && 
            ((this.dependentLocationId==null && other.getDependentLocationId()==null) || 
             (this.dependentLocationId!=null &&
              this.dependentLocationId.equals(other.getDependentLocationId()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.sourceLocationId==null && other.getSourceLocationId()==null) || 
             (this.sourceLocationId!=null &&
              this.sourceLocationId.equals(other.getSourceLocationId()))) &&
            ((this.dependentLocation==null && other.getDependentLocation()==null) || 
             (this.dependentLocation!=null &&
              this.dependentLocation.equals(other.getDependentLocation()))) &&
            ((this.sourceLocation==null && other.getSourceLocation()==null) || 
             (this.sourceLocation!=null &&
              this.sourceLocation.equals(other.getSourceLocation())));
        // Cleared so the next call compares fields again.
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * Sum of non-null field hashes starting at 1. Example: dependentLocationId 3, id 10,
     * sourceLocationId 4, rest null gives 1 + 3 + 10 + 4 = 18; swapping the two location ids gives
     * the same 18, though equals then returns false.
     */
    public synchronized int hashCode() {
        // A re-entrant call on this instance adds 0 rather than recursing.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getDependentLocationId() != null) {
            _hashCode += getDependentLocationId().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getSourceLocationId() != null) {
            _hashCode += getSourceLocationId().hashCode();
        }
        if (getDependentLocation() != null) {
            _hashCode += getDependentLocation().hashCode();
        }
        if (getSourceLocation() != null) {
            _hashCode += getSourceLocation().hashCode();
        }
        // Resets the flag so later calls hash normally.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
