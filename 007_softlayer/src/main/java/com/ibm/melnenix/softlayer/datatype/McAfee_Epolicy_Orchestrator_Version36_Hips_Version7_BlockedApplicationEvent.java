/*
 * Holds one blocked-application event record (a description, an incident time and a process name)
 * as a serializable bean. It can be built empty and filled through the setters, or built from all
 * three values at once. equals and hashCode are both computed from those three fields, with
 * null-aware comparison and a re-entry guard in each method.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.util.Calendar;

public class McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_BlockedApplicationEvent  implements Serializable {
	
	/**
	 * A fixed serial version keeps the stream class identity stable; changing it makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4233746909807462319L;
	private String applicationDescription;
	private Calendar incidentTime;
	private String processName;
	
 
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_BlockedApplicationEvent(){
		
	}

	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_BlockedApplicationEvent(
			String applicationDescription, Calendar incidentTime,
			String processName) {
		super();
		this.applicationDescription = applicationDescription;
		this.incidentTime = incidentTime;
		this.processName = processName;
	}

	public String getApplicationDescription() {
		return applicationDescription;
	}

	public void setApplicationDescription(String applicationDescription) {
		this.applicationDescription = applicationDescription;
	}

	public Calendar getIncidentTime() {
		return incidentTime;
	}

	public void setIncidentTime(Calendar incidentTime) {
		this.incidentTime = incidentTime;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	/**
	 * Holds the object being compared while equals runs. A non-null value means a comparison on
	 * this instance is already in progress, so a nested call, for example through a reference
	 * cycle, returns true only for that same object instead of recursing.
	 */
	private Object __equalsCalc = null;
    /**
     * Field by field, a null field matches only a null field and non-null values use their own
     * equals; the guard is cleared before returning so the next call starts fresh.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_BlockedApplicationEvent)) return false;
        com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_BlockedApplicationEvent other = (com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_BlockedApplicationEvent) obj;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            ((this.applicationDescription==null && other.getApplicationDescription()==null) || 
             (this.applicationDescription!=null &&
              this.applicationDescription.equals(other.getApplicationDescription()))) &&
            ((this.incidentTime==null && other.getIncidentTime()==null) || 
             (this.incidentTime!=null &&
              this.incidentTime.equals(other.getIncidentTime()))) &&
            ((this.processName==null && other.getProcessName()==null) || 
             (this.processName!=null &&
              this.processName.equals(other.getProcessName())));
        __equalsCalc = null;
        return _equals;
    }
    
    /**
     * Set while hashCode runs, so a nested call on this instance returns 0 rather than recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash: with only processName "a" (hash 97)
        // set, the result is 98; the int sum wraps on overflow.
        int _hashCode = 1;
        if (getApplicationDescription() != null) {
            _hashCode += getApplicationDescription().hashCode();
        }
        if (getIncidentTime() != null) {
            _hashCode += getIncidentTime().hashCode();
        }
        if (getProcessName() != null) {
            _hashCode += getProcessName().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
	
}
