/*
 * Adds four links to a historical summary detail: a virtual guest, a monitoring configuration
 * value, an array of metric tracking data and a hardware record. The start and end dates are
 * passed on to the superclass constructor. equals and hashCode first defer to the superclass
 * versions and then fold in the four fields. They lock the instance and guard against re-entrant
 * calls on the same object.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.util.Calendar;

public class SoftLayer_Container_Account_Historical_Summary_Detail_Uptime extends SoftLayer_Container_Account_Historical_Summary_Detail implements Serializable {

	private static final long serialVersionUID = 7457972310734916031L;
	
	private SoftLayer_Virtual_Guest cloudComputingInstance;
	private SoftLayer_Monitoring_Agent_Configuration_Value configurationValue;
	private SoftLayer_Metric_Tracking_Object_Data[] data;
	private SoftLayer_Hardware hardware;

	
	public SoftLayer_Container_Account_Historical_Summary_Detail_Uptime(){}
	
	
	public SoftLayer_Container_Account_Historical_Summary_Detail_Uptime(
			Calendar endDate, Calendar startDate,
			SoftLayer_Virtual_Guest cloudComputingInstance,
			SoftLayer_Monitoring_Agent_Configuration_Value configurationValue,
			SoftLayer_Metric_Tracking_Object_Data[] data,
			SoftLayer_Hardware hardware) {
		// The superclass constructor receives endDate first and then startDate, in the same order
		// as this constructor's parameters.
		super(endDate, startDate);
		this.cloudComputingInstance = cloudComputingInstance;
		this.configurationValue = configurationValue;
		// The data array is kept by reference, so later changes to its elements through the
		// caller's array change this object's equality and hash.
		this.data = data;
		this.hardware = hardware;
	}





	public SoftLayer_Virtual_Guest getCloudComputingInstance() {
		return cloudComputingInstance;
	}


	public void setCloudComputingInstance(
			SoftLayer_Virtual_Guest cloudComputingInstance) {
		this.cloudComputingInstance = cloudComputingInstance;
	}


	public SoftLayer_Monitoring_Agent_Configuration_Value getConfigurationValue() {
		return configurationValue;
	}


	public void setConfigurationValue(
			SoftLayer_Monitoring_Agent_Configuration_Value configurationValue) {
		this.configurationValue = configurationValue;
	}


	public SoftLayer_Metric_Tracking_Object_Data[] getData() {
		return data;
	}


	public void setData(SoftLayer_Metric_Tracking_Object_Data[] data) {
		this.data = data;
	}


	public SoftLayer_Hardware getHardware() {
		return hardware;
	}


	public void setHardware(SoftLayer_Hardware hardware) {
		this.hardware = hardware;
	}
	
	
	private Object __equalsCalc = null;
	public synchronized boolean equals(Object obj) {
	    if (obj == null) return false;
	    if (this == obj) return true;
	    if (!(obj instanceof SoftLayer_Container_Account_Historical_Summary_Detail_Uptime)) return false;
	    SoftLayer_Container_Account_Historical_Summary_Detail_Uptime other = (SoftLayer_Container_Account_Historical_Summary_Detail_Uptime) obj;
	    // A call that re-enters equals on this instance during a comparison answers true only for
	    // the object already being compared, instead of recursing.
	    if (__equalsCalc != null) {
	        return (__equalsCalc == obj);
	    }
	    __equalsCalc = obj;
	    boolean _equals;
	    // The four fields are compared only if super.equals returns true. data uses Arrays.equals,
	    // which checks length and then each element's equals in order, with a null element
	    // matching only a null.
	    _equals = super.equals(obj) && 
	        ((this.cloudComputingInstance==null && other.getCloudComputingInstance()==null) || 
	         (this.cloudComputingInstance!=null &&
	          this.cloudComputingInstance.equals(other.getCloudComputingInstance()))) &&
	        ((this.configurationValue==null && other.getConfigurationValue()==null) || 
	         (this.configurationValue!=null &&
	          this.configurationValue.equals(other.getConfigurationValue()))) &&
	        ((this.data==null && other.getData()==null) || 
	         (this.data!=null &&
	          java.util.Arrays.equals(this.data, other.getData()))) &&
	        ((this.hardware==null && other.getHardware()==null) || 
	         (this.hardware!=null &&
	          this.hardware.equals(other.getHardware())));
	    // Clearing the guard lets the next comparison run in full.
	    __equalsCalc = null;
	    return _equals;
	}

	private boolean __hashCodeCalc = false;
	public synchronized int hashCode() {
	    // A re-entrant hash on this instance, for example through a linked object that refers back
	    // to it, contributes 0.
	    if (__hashCodeCalc) {
	        return 0;
	    }
	    __hashCodeCalc = true;
	    // Starts from the superclass hash rather than 1, then adds the non-null fields. Elements
	    // of data are summed, skipping nulls and nested arrays, so reordering data keeps the hash
	    // even though equals then fails.
	    int _hashCode = super.hashCode();
	    if (getCloudComputingInstance() != null) {
	        _hashCode += getCloudComputingInstance().hashCode();
	    }
	    if (getConfigurationValue() != null) {
	        _hashCode += getConfigurationValue().hashCode();
	    }
	    if (getData() != null) {
	        for (int i=0;
	             i<java.lang.reflect.Array.getLength(getData());
	             i++) {
	            java.lang.Object obj = java.lang.reflect.Array.get(getData(), i);
	            if (obj != null &&
	                !obj.getClass().isArray()) {
	                _hashCode += obj.hashCode();
	            }
	        }
	    }
	    if (getHardware() != null) {
	        _hashCode += getHardware().hashCode();
	    }
	    __hashCodeCalc = false;
	    return _hashCode;
	}
	
}
