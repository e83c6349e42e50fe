/*
 * Describes one partition as a serializable bean: disk number, grow value, minimum size, name, and
 * the hardware component it belongs to, held both as an id and as an object. Nothing ties
 * hardwareComponentId to the id inside hardwareComponent; the two are stored independently. equals
 * compares all six fields and hashCode sums their hashes. Both keep an in-progress flag per
 * instance, so a reference cycle through the component ends rather than recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.math.BigDecimal;

public class SoftLayer_Hardware_Component_Partition  implements java.io.Serializable {

    /**
     * Fixed serialization version; altering it breaks reading back instances written with the old
     * value.
     */
    private static final long serialVersionUID = -8417835961013529155L;

    private Integer diskNumber;
    private Integer grow;
    private Integer hardwareComponentId;
    private BigDecimal minimumSize;
	private String name;
	    
    private SoftLayer_Hardware_Component hardwareComponent;
    
    
    public SoftLayer_Hardware_Component_Partition(){}
	
	/**
	 * Stores each argument as given, including nulls, and performs no checks on ranges or
	 * consistency between the id and the component.
	 */
	public SoftLayer_Hardware_Component_Partition(Integer diskNumber,
	        						Integer grow,
	        						Integer hardwareComponentId,
	        						BigDecimal minimumSize,
	        						String name,
	        						SoftLayer_Hardware_Component hardwareComponent
	        						){
		        		
		this.diskNumber = diskNumber;
		this.grow = grow;
		this.hardwareComponentId = hardwareComponentId;
		this.minimumSize = minimumSize;
		this.name = name;
		this.hardwareComponent = hardwareComponent;
		
	}
	

	public Integer getDiskNumber() {
		return diskNumber;
	}


	public void setDiskNumber(Integer diskNumber) {
		this.diskNumber = diskNumber;
	}


	public Integer getGrow() {
		return grow;
	}


	public void setGrow(Integer grow) {
		this.grow = grow;
	}


	public Integer getHardwareComponentId() {
		return hardwareComponentId;
	}


	public void setHardwareComponentId(Integer hardwareComponentId) {
		this.hardwareComponentId = hardwareComponentId;
	}


	public BigDecimal getMinimumSize() {
		return minimumSize;
	}


	public void setMinimumSize(BigDecimal minimumSize) {
		this.minimumSize = minimumSize;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public SoftLayer_Hardware_Component getHardwareComponent() {
		return hardwareComponent;
	}


	public void setHardwareComponent(SoftLayer_Hardware_Component hardwareComponent) {
		this.hardwareComponent = hardwareComponent;
	}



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
        if (!(obj instanceof SoftLayer_Hardware_Component_Partition)) { return false; }

        SoftLayer_Hardware_Component_Partition other = (SoftLayer_Hardware_Component_Partition) obj;

        // A nested call while this instance is mid-comparison answers by identity with the object
        // under comparison, so a cycle through hardwareComponent terminates.
        if(__equalsCalc != null) { return (__equalsCalc == obj); } 
        __equalsCalc = obj;

        boolean _equals;

        // A field matches when both sides are null or when this side's value equals the other's.
        // minimumSize uses BigDecimal.equals, which also compares scale, so sizes of 10 and 10.0
        // count as different here. hardwareComponent is compared with that object's own equals.
        _equals = 
                ((this.diskNumber==null && other.getDiskNumber()==null) || 
                 (this.diskNumber!=null &&
                  this.diskNumber.equals(other.getDiskNumber()))) &&
				((this.grow==null && other.getGrow()==null) || 
                 (this.grow!=null &&
                  this.grow.equals(other.getGrow()))) &&
                ((this.hardwareComponentId==null && other.getHardwareComponentId()==null) || 
                 (this.hardwareComponentId!=null &&
                  this.hardwareComponentId.equals(other.getHardwareComponentId()))) &&
                ((this.minimumSize==null && other.getMinimumSize()==null) || 
                 (this.minimumSize!=null &&
                  this.minimumSize.equals(other.getMinimumSize()))) &&
                ((this.name==null && other.getName()==null) || 
                 (this.name!=null &&
                  this.name.equals(other.getName()))) &&
                ((this.hardwareComponent==null && other.getHardwareComponent()==null) || 
                 (this.hardwareComponent!=null &&
                  this.hardwareComponent.equals(other.getHardwareComponent())));
                  
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

	/* 
	 *
     *(non-Javadoc)
     *@see java.lang.Object#hashCode()
     */
    public synchronized int hashCode() 
    {
        // Returns 0 when re-entered during a hash of this same instance, which keeps a cycle
        // through hardwareComponent from recursing.
        if (__hashCodeCalc) 
        {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field. For example, disk number 1, grow
        // 0, component id 100 and everything else null give 1 + 1 + 0 + 100 = 102.
        int _hashCode = 1;
        if (getDiskNumber() != null) {
            _hashCode += getDiskNumber().hashCode();
        }
        if (getGrow() != null) {
            _hashCode += getGrow().hashCode();
        }
        if (getHardwareComponentId() != null) {
            _hashCode += getHardwareComponentId().hashCode();
        }
        if (getMinimumSize() != null) {
            _hashCode += getMinimumSize().hashCode();
        }
        if (getName() != null) {
            _hashCode += getName().hashCode();
        }
        // Delegates to the component's own hashCode, which may itself lead back here; the flag
        // above makes that return 0.
        if (getHardwareComponent() != null) {
            _hashCode += getHardwareComponent().hashCode();
        }
        // Reset so that later calls compute the hash afresh.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
