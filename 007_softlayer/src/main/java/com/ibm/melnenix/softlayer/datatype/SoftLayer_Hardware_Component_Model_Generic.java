/*
 * Holds one generic hardware component model as a serializable bean: scalar values such as
 * capacity, description, units and upgrade priority, plus a model array, a component type and
 * marketing features. Values come in through the all-fields constructor or the setters and go out
 * through the getters as the same references. equals and hashCode cover every field. Each keeps a
 * per-instance flag while it runs, so a chain of references that leads back to this object ends
 * instead of recursing forever. Both are synchronized on the instance, so concurrent calls do not
 * share those flags mid-run.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;

public class SoftLayer_Hardware_Component_Model_Generic  implements java.io.Serializable{
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 6688065139214483042L;

	private BigDecimal capacity;
	private String description;
	private Integer hardwareComponentTypeId;
	private Integer id;
	private String units;
    private Integer upgradePriority;
    
    private Long hardwareComponentModelCount;
    /**
     * Stored and returned as the very array passed in, with no copy, so changing its elements from
     * outside changes this object's equality and hash too.
     */
    private SoftLayer_Hardware_Component_Model[] hardwareComponentModels;
    private SoftLayer_Hardware_Component_Type hardwareComponentType;
    private SoftLayer_Hardware_Component_Model_Generic_MarketingFeature marketingFeatures;
    
    
	public SoftLayer_Hardware_Component_Model_Generic() {}
	
	/**
	 * Assigns each argument straight to its field with no checks; any of them may be null, and
	 * equals and hashCode accept null fields.
	 */
	public SoftLayer_Hardware_Component_Model_Generic(BigDecimal capacity,
	        						String description,
	        						Integer hardwareComponentTypeId,
	        						Integer id,
	        						String units,
	        						Integer upgradePriority,
	        						Long hardwareComponentModelCount,
	        						SoftLayer_Hardware_Component_Model[] hardwareComponentModels,
	        						SoftLayer_Hardware_Component_Type hardwareComponentType,
	        						SoftLayer_Hardware_Component_Model_Generic_MarketingFeature marketingFeatures
	        						) {
		this.capacity = capacity;
		this.description = description;
		this.hardwareComponentTypeId = hardwareComponentTypeId;
		this.id = id;
		this.units = units;
		this.upgradePriority = upgradePriority;
		this.hardwareComponentModelCount = hardwareComponentModelCount;
		this.hardwareComponentModels = hardwareComponentModels;
		this.hardwareComponentType = hardwareComponentType;
		this.marketingFeatures = marketingFeatures;
	}
	public BigDecimal getCapacity() {
        return capacity;
    }

    public void setCapacity(BigDecimal capacity) {
        this.capacity = capacity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getHardwareComponentTypeId() {
        return hardwareComponentTypeId;
    }

    public void setHardwareComponentTypeId(Integer hardwareComponentTypeId) {
        this.hardwareComponentTypeId = hardwareComponentTypeId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public Integer getUpgradePriority() {
        return upgradePriority;
    }

    public void setUpgradePriority(Integer upgradePriority) {
        this.upgradePriority = upgradePriority;
    }
	
	public Long getHardwareComponentModelCount() {
	    return hardwareComponentModelCount;
	}

	public void setHardwareComponentModelCount(Long hardwareComponentModelCount) {
	    this.hardwareComponentModelCount = hardwareComponentModelCount;
	}

	public SoftLayer_Hardware_Component_Model[] getHardwareComponentModels() {
	    return hardwareComponentModels;
	}

	public void setHardwareComponentModels(SoftLayer_Hardware_Component_Model[] hardwareComponentModels) {
	    this.hardwareComponentModels = hardwareComponentModels;
	}

	public SoftLayer_Hardware_Component_Type getHardwareComponentType() {
	    return hardwareComponentType;
	}

	public void setHardwareComponentType(SoftLayer_Hardware_Component_Type hardwareComponentType) {
	    this.hardwareComponentType = hardwareComponentType;
	}

	public SoftLayer_Hardware_Component_Model_Generic_MarketingFeature getMarketingFeatures() {
	    return marketingFeatures;
	}

	public void setMarketingFeatures(
	        SoftLayer_Hardware_Component_Model_Generic_MarketingFeature marketingFeatures) {
	    this.marketingFeatures = marketingFeatures;
	}


    /**
     * Holds the object under comparison while equals runs on this instance and null otherwise; a
     * nested call reached through a cyclic reference uses it to answer without descending again.
     */
    private Object __equalsCalc = null;
	/*
	 *
     *(non-Javadoc)
     *@see java.lang.Object#equals(java.lang.Object)
     */
    public synchronized boolean equals(Object obj) 
    {
        if (obj == null) { return false; }
        if (this == obj) { return true; }
        if (!(obj instanceof SoftLayer_Hardware_Component_Model_Generic)) { return false; } 

        SoftLayer_Hardware_Component_Model_Generic other = (SoftLayer_Hardware_Component_Model_Generic) obj;

        // A non-null marker means this call is nested inside a comparison already running on this
        // instance. Answering by identity breaks the cycle: if a model in hardwareComponentModels
        // leads back to this object and the matching model on the other side leads back to other,
        // the nested call gets other and returns true.
        if(__equalsCalc != null) { return (__equalsCalc == obj); } 
        __equalsCalc = obj;

        boolean _equals;

        // A field matches when both sides are null or when this side's value equals the other's.
        // This side is read directly and the other through its getters. BigDecimal.equals also
        // compares scale, so a capacity of 2.0 does not match 2.00. Arrays.equals compares the
        // model arrays position by position, so the same models in another order do not match.
        _equals = 
                ((this.capacity==null && other.getCapacity()==null) || 
                 (this.capacity!=null &&
                  this.capacity.equals(other.getCapacity()))) &&
                ((this.description==null && other.getDescription()==null) || 
                 (this.description!=null &&
                  this.description.equals(other.getDescription()))) &&
                ((this.hardwareComponentTypeId==null && other.getHardwareComponentTypeId()==null) || 
                 (this.hardwareComponentTypeId!=null &&
                  this.hardwareComponentTypeId.equals(other.getHardwareComponentTypeId()))) &&
				((this.id==null && other.getId()==null) || 
                 (this.id!=null &&
                  this.id.equals(other.getId()))) &&
                ((this.units==null && other.getUnits()==null) || 
                 (this.units!=null &&
                  this.units.equals(other.getUnits()))) &&
                ((this.upgradePriority==null && other.getUpgradePriority()==null) || 
                 (this.upgradePriority!=null &&
                  this.upgradePriority.equals(other.getUpgradePriority()))) &&
				 ((this.hardwareComponentModelCount==null && other.getHardwareComponentModelCount()==null) || 
                  (this.hardwareComponentModelCount!=null &&
                   this.hardwareComponentModelCount.equals(other.getHardwareComponentModelCount()))) &&
                 ((this.hardwareComponentModels==null && other.getHardwareComponentModels()==null) || 
                  (this.hardwareComponentModels!=null &&
                   java.util.Arrays.equals(this.hardwareComponentModels, other.getHardwareComponentModels()))) &&
				 ((this.hardwareComponentType==null && other.getHardwareComponentType()==null) || 
                  (this.hardwareComponentType!=null &&
                   this.hardwareComponentType.equals(other.getHardwareComponentType()))) &&
				 ((this.marketingFeatures==null && other.getMarketingFeatures()==null) || 
                  (this.marketingFeatures!=null &&
                   this.marketingFeatures.equals(other.getMarketingFeatures())));
			
                   // Clearing the marker re-arms the guard for the next top-level comparison.
                   __equalsCalc = null;
                   return _equals;
    }

    /**
     * True only while hashCode is running on this instance, so a reference chain that leads back
     * here contributes 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;

	/* 
	 *
     *(non-Javadoc)
     *@see java.lang.Object#hashCode()
     */
    public synchronized int hashCode() 
    {
        if (__hashCodeCalc) 
        {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, with int overflow simply wrapping.
        // For example, with only id 7 and upgradePriority 3 set the result is 1 + 7 + 3 = 11,
        // since an Integer hashes to its own value.
        int _hashCode = 1;
        if (getCapacity() != null) {
            _hashCode += getCapacity().hashCode();
        }
        if (getDescription() != null) {
            _hashCode += getDescription().hashCode();
        }
        if (getHardwareComponentTypeId() != null) {
            _hashCode += getHardwareComponentTypeId().hashCode();
        }
        if (getId()!= null) {
            _hashCode += getId().hashCode();
        }
        if (getUnits() != null) {
            _hashCode += getUnits().hashCode();
        }
        if (getUpgradePriority() != null)
        {
        	_hashCode += getUpgradePriority().hashCode();
        }
        
        if(getHardwareComponentModelCount() != null)
        {
        	_hashCode += getHardwareComponentModelCount().hashCode();
        }
        
        if(getHardwareComponentModels() != null)
        {
        	// Adds the hash of each non-null model element and skips elements that are themselves
        	// arrays; an empty array adds nothing.
        	for (int i=0;
                i<java.lang.reflect.Array.getLength(getHardwareComponentModels());
                i++) {
           Object obj = java.lang.reflect.Array.get(getHardwareComponentModels(), i);
           if (obj != null &&
         		  !obj.getClass().isArray()) {
               _hashCode += obj.hashCode();
           	}
        }
        }
        
        if(getHardwareComponentType() != null)
        {
        	_hashCode += getHardwareComponentType().hashCode();
        }
        if(getMarketingFeatures() != null)
        {
        	_hashCode += getMarketingFeatures().hashCode();
        }
        // Reset before returning, so the next call computes the hash again; no value is cached.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
