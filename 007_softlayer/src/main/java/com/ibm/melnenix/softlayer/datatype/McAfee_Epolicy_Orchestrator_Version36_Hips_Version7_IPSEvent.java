/*
 * Holds one intrusion-prevention event record: incident time, process name, reaction text, remote
 * IP address as text, severity text, and a nested signature object. Callers either fill it through
 * the setters after the no-argument constructor or pass all six values at once. equals and
 * hashCode combine all six fields and delegate to the signature's own equals and hashCode for the
 * nested object. Each method holds this instance's lock and a re-entry guard while it runs.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.util.Calendar;

public class McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_IPSEvent  implements Serializable {
	
	/**
	 * A fixed serial version keeps serialized instances compatible while the field layout stays
	 * the same; changing it breaks deserialization of older streams.
	 */
	private static final long serialVersionUID = -663352927682230981L;
	private Calendar incidentTime;
	private String processName;
	private String reactionText;
	private String remoteIpAddress;
	private String severityText;
	/**
	 * This is a nested value whose own equals and hashCode take part in this object's equality and
	 * hash, so changing how that type compares also changes how this one compares.
	 */
	private McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_Event_Signature signature;
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_IPSEvent() {
		
	}
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_IPSEvent(
			Calendar incidentTime, String processName, String reactionText,
			String remoteIpAddress, String severityText,
			McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_Event_Signature signature) {
		super();
		this.incidentTime = incidentTime;
		this.processName = processName;
		this.reactionText = reactionText;
		this.remoteIpAddress = remoteIpAddress;
		this.severityText = severityText;
		this.signature = signature;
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
	public String getReactionText() {
		return reactionText;
	}
	public void setReactionText(String reactionText) {
		this.reactionText = reactionText;
	}
	public String getRemoteIpAddress() {
		return remoteIpAddress;
	}
	public void setRemoteIpAddress(String remoteIpAddress) {
		this.remoteIpAddress = remoteIpAddress;
	}
	public String getSeverityText() {
		return severityText;
	}
	public void setSeverityText(String severityText) {
		this.severityText = severityText;
	}
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_Event_Signature getSignature() {
		return signature;
	}
	public void setSignature(
			McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_Event_Signature signature) {
		this.signature = signature;
	}
	
	/**
	 * Non-null only while equals is running on this instance; a nested call during that time
	 * returns whether it is comparing the same object, which stops infinite recursion through
	 * cyclic references.
	 */
	private Object __equalsCalc = null;
    /**
     * Null and non-instances return false before the guard is touched, and a subclass instance
     * passes the instanceof test; a null field equals only a null field.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_IPSEvent)) return false;
        com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_IPSEvent other = (com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version7_IPSEvent) obj;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The && chain stops at the first field that differs, so later fields are not compared;
        // Calendar.equals also compares calendar settings such as time zone, so the same instant
        // in different zones is not equal.
        _equals = true && 
            ((this.incidentTime==null && other.getIncidentTime()==null) || 
             (this.incidentTime!=null &&
              this.incidentTime.equals(other.getIncidentTime()))) &&
            ((this.processName==null && other.getProcessName()==null) || 
             (this.processName!=null &&
              this.processName.equals(other.getProcessName()))) &&
            ((this.reactionText==null && other.getReactionText()==null) || 
             (this.reactionText!=null &&
              this.reactionText.equals(other.getReactionText()))) &&
            ((this.remoteIpAddress==null && other.getRemoteIpAddress()==null) || 
             (this.remoteIpAddress!=null &&
              this.remoteIpAddress.equals(other.getRemoteIpAddress()))) &&
            ((this.severityText==null && other.getSeverityText()==null) || 
             (this.severityText!=null &&
              this.severityText.equals(other.getSeverityText()))) &&
            ((this.signature==null && other.getSignature()==null) || 
             (this.signature!=null &&
              this.signature.equals(other.getSignature())));
        __equalsCalc = null;
        return _equals;
    }
    
    /**
     * Set while hashCode runs; a nested call on this instance returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sum of 1 and every non-null field's hash: reactionText "a" (97) and severityText "b"
        // (98) with the rest null give 196; because addition ignores order, swapping those two
        // values gives the same hash.
        int _hashCode = 1;
        if (getIncidentTime() != null) {
            _hashCode += getIncidentTime().hashCode();
        }
        if (getProcessName() != null) {
            _hashCode += getProcessName().hashCode();
        }
        if (getReactionText() != null) {
            _hashCode += getReactionText().hashCode();
        }
        if (getRemoteIpAddress() != null) {
            _hashCode += getRemoteIpAddress().hashCode();
        }
        if (getSeverityText() != null) {
            _hashCode += getSeverityText().hashCode();
        }
        if (getSignature() != null) {
            _hashCode += getSignature().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
	
}
