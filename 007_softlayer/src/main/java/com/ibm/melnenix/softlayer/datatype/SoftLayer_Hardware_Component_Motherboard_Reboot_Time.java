/*
 * Holds two integer values named for rebooting with and without RAID, together with the hardware
 * component model they belong to. It is a plain serializable bean filled through its constructor
 * or setters. equals and hashCode cover all three fields and use per-instance flags to stop
 * recursion when a reference leads back to the same object.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Hardware_Component_Motherboard_Reboot_Time implements Serializable {

	private static final long serialVersionUID = 7113997049893263127L;
	
	private Integer withRaid;
	private Integer withoutRaid;
	private SoftLayer_Hardware_Component_Model hardwareComponentModel;
	
	public SoftLayer_Hardware_Component_Motherboard_Reboot_Time(){}	
	
	public SoftLayer_Hardware_Component_Motherboard_Reboot_Time(Integer withRaid, Integer withoutRaid, SoftLayer_Hardware_Component_Model hardwareComponentModel){
		this.withRaid = withRaid;
		this.withoutRaid = withoutRaid;
		this.hardwareComponentModel = hardwareComponentModel;
	}
	
	public Integer getWithRaid() {
		return withRaid;
	}

	public void setWithRaid(Integer withRaid) {
		this.withRaid = withRaid;
	}

	public Integer getWithoutRaid() {
		return withoutRaid;
	}

	public void setWithoutRaid(Integer withoutRaid) {
		this.withoutRaid = withoutRaid;
	}

	public SoftLayer_Hardware_Component_Model getHardwareComponentModel() {
		return hardwareComponentModel;
	}

	public void setHardwareComponentModel(
			SoftLayer_Hardware_Component_Model hardwareComponentModel) {
		this.hardwareComponentModel = hardwareComponentModel;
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
        if (!(obj instanceof SoftLayer_Hardware_Component_Motherboard_Reboot_Time)) { return false; }

        SoftLayer_Hardware_Component_Motherboard_Reboot_Time other = (SoftLayer_Hardware_Component_Motherboard_Reboot_Time) obj;

        // Nested calls during a running comparison answer by identity with the object under
        // comparison instead of comparing fields again.
        if(__equalsCalc != null) { return (__equalsCalc == obj); } 
        __equalsCalc = obj;

        boolean _equals;

        // The Integer fields match by value, so two distinct Integer objects holding 30 compare
        // equal. The model is compared with its own equals, and a null on only one side makes the
        // whole result false.
        _equals = 
                ((this.withRaid==null && other.getWithRaid()==null) || 
                 (this.withRaid!=null &&
                  this.withRaid.equals(other.getWithRaid()))) &&
                ((this.withoutRaid==null && other.getWithoutRaid()==null) || 
                 (this.withoutRaid!=null &&
                  this.withoutRaid.equals(other.getWithoutRaid()))) &&
                ((this.hardwareComponentModel==null && other.getHardwareComponentModel()==null) || 
                 (this.hardwareComponentModel!=null &&
                  this.hardwareComponentModel.equals(other.getHardwareComponentModel())));
                  
                  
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
        // Returns 0 when reached again while this instance is already hashing, for example through
        // the model referring back to it.
        if (__hashCodeCalc) 
        {
            return 0;
        }
        __hashCodeCalc = true;
        // With withRaid 30, withoutRaid 20 and no model, the result is 1 + 30 + 20 = 51. With
        // every field null, the hash is 1.
        int _hashCode = 1;
        if (getWithRaid() != null) {
            _hashCode += getWithRaid().hashCode();
        }
        if (getWithoutRaid() != null) {
            _hashCode += getWithoutRaid().hashCode();
        }
        if (getHardwareComponentModel() != null) {
            _hashCode += getHardwareComponentModel().hashCode();
        }
        
        __hashCodeCalc = false;
        return _hashCode;
    }	
}
