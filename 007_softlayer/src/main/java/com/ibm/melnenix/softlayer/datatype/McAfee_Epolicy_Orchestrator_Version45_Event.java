/*
 * Carries one threat event record: detection time, source IPv4 text, source process, target file,
 * action taken, threat name, severity label and type, plus nested agent-details and
 * filter-description objects. It is built empty and filled by the setters, or built from all ten
 * values in one constructor call whose argument order matches the field order. equals and hashCode
 * both use all ten fields, and the two nested objects contribute through their own equals and
 * hashCode. Each method holds this instance's lock and a re-entry guard while it runs.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.util.Calendar;

public class McAfee_Epolicy_Orchestrator_Version45_Event  implements Serializable {
	
	/**
	 * A fixed serial version keeps the stream class identity stable; changing it makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2860564209168814226L;
	
	private Calendar detectedUtc;
	private String sourceIpv4;
	private String sourceProcessName;
	private String targetFilename;
	private String threatActionTaken;
	private String threatName;
	private String threatSeverityLabel;
	private String threatType;
	/**
	 * A nested object whose equals and hashCode are folded into this event's, so two events match
	 * only if their agent details match too.
	 */
	private McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails;
	/**
	 * Typed as the filter-description object; the constructor's last argument fills it.
	 */
	private McAfee_Epolicy_Orchestrator_Version45_Event_Filter_Description virusActionTaken;
	
	public McAfee_Epolicy_Orchestrator_Version45_Event() {
		
	}

	/**
	 * There are ten arguments in field order, and eight of them are Strings in a row, so swapping
	 * two String arguments still compiles and silently stores values in the wrong fields.
	 */
	public McAfee_Epolicy_Orchestrator_Version45_Event(Calendar detectedUtc,
			String sourceIpv4, String sourceProcessName,
			String targetFilename, String threatActionTaken,
			String threatName, String threatSeverityLabel,
			String threatType, McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails,
			McAfee_Epolicy_Orchestrator_Version45_Event_Filter_Description virusActionTaken) {
		super();
		this.detectedUtc = detectedUtc;
		this.sourceIpv4 = sourceIpv4;
		this.sourceProcessName = sourceProcessName;
		this.targetFilename = targetFilename;
		this.threatActionTaken = threatActionTaken;
		this.threatName = threatName;
		this.threatSeverityLabel = threatSeverityLabel;
		this.threatType = threatType;
		this.agentDetails = agentDetails;
		this.virusActionTaken = virusActionTaken;
	}

	public Calendar getDetectedUtc() {
		return detectedUtc;
	}

	public void setDetectedUtc(Calendar detectedUtc) {
		this.detectedUtc = detectedUtc;
	}

	public String getSourceIpv4() {
		return sourceIpv4;
	}

	public void setSourceIpv4(String sourceIpv4) {
		this.sourceIpv4 = sourceIpv4;
	}

	public String getSourceProcessName() {
		return sourceProcessName;
	}

	public void setSourceProcessName(String sourceProcessName) {
		this.sourceProcessName = sourceProcessName;
	}

	public String getTargetFilename() {
		return targetFilename;
	}

	public void setTargetFilename(String targetFilename) {
		this.targetFilename = targetFilename;
	}

	public String getThreatActionTaken() {
		return threatActionTaken;
	}

	public void setThreatActionTaken(String threatActionTaken) {
		this.threatActionTaken = threatActionTaken;
	}

	public String getThreatName() {
		return threatName;
	}

	public void setThreatName(String threatName) {
		this.threatName = threatName;
	}

	public String getThreatSeverityLabel() {
		return threatSeverityLabel;
	}

	public void setThreatSeverityLabel(String threatSeverityLabel) {
		this.threatSeverityLabel = threatSeverityLabel;
	}

	public String getThreatType() {
		return threatType;
	}

	public void setThreatType(String threatType) {
		this.threatType = threatType;
	}

	public McAfee_Epolicy_Orchestrator_Version45_Agent_Details getAgentDetails() {
		return agentDetails;
	}

	public void setAgentDetails(McAfee_Epolicy_Orchestrator_Version45_Agent_Details agentDetails) {
		this.agentDetails = agentDetails;
	}

	public McAfee_Epolicy_Orchestrator_Version45_Event_Filter_Description getVirusActionTaken() {
		return virusActionTaken;
	}

	public void setVirusActionTaken(
			McAfee_Epolicy_Orchestrator_Version45_Event_Filter_Description virusActionTaken) {
		this.virusActionTaken = virusActionTaken;
	}
	
	/**
	 * Non-null only while equals is running on this instance; a nested call during that time
	 * returns true only for the same object being compared, which stops infinite recursion through
	 * the nested objects.
	 */
	private Object __equalsCalc = null;
    /**
     * Returns false for null or non-instances before touching the guard, and a subclass instance
     * passes the instanceof test; synchronization keeps concurrent calls on one instance from
     * sharing the guard.
     */
    public synchronized boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event)) return false;
        com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event other = (com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version45_Event) obj;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Fields are compared in declaration order and the chain stops at the first mismatch;
        // detectedUtc uses Calendar.equals, which also compares calendar settings like time zone,
        // not only the instant.
        _equals = true && 
            ((this.detectedUtc==null && other.getDetectedUtc()==null) || 
             (this.detectedUtc!=null &&
              this.detectedUtc.equals(other.getDetectedUtc()))) &&
            ((this.sourceIpv4==null && other.getSourceIpv4()==null) || 
             (this.sourceIpv4!=null &&
              this.sourceIpv4.equals(other.getSourceIpv4()))) &&
            ((this.sourceProcessName==null && other.getSourceProcessName()==null) || 
             (this.sourceProcessName!=null &&
              this.sourceProcessName.equals(other.getSourceProcessName()))) &&
            ((this.targetFilename==null && other.getTargetFilename()==null) || 
             (this.targetFilename!=null &&
              this.targetFilename.equals(other.getTargetFilename()))) &&
            ((this.threatActionTaken==null && other.getThreatActionTaken()==null) || 
             (this.threatActionTaken!=null &&
              this.threatActionTaken.equals(other.getThreatActionTaken()))) &&
            ((this.threatName==null && other.getThreatName()==null) || 
             (this.threatName!=null &&
              this.threatName.equals(other.getThreatName()))) &&
            ((this.threatSeverityLabel==null && other.getThreatSeverityLabel()==null) || 
             (this.threatSeverityLabel!=null &&
              this.threatSeverityLabel.equals(other.getThreatSeverityLabel()))) &&
            ((this.threatType==null && other.getThreatType()==null) || 
             (this.threatType!=null &&
              this.threatType.equals(other.getThreatType()))) &&
            ((this.agentDetails==null && other.getAgentDetails()==null) || 
             (this.agentDetails!=null &&
              this.agentDetails.equals(other.getAgentDetails()))) &&
            ((this.virusActionTaken==null && other.getVirusActionTaken()==null) || 
             (this.virusActionTaken!=null &&
              this.virusActionTaken.equals(other.getVirusActionTaken())));
        __equalsCalc = null;
        return _equals;
    }
    
    /**
     * Set while hashCode runs, so a nested call on this instance returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized like equals, so another thread calling on the same instance waits instead of
     * seeing the guard flag set and getting 0.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash: with every field null it stays 1, and
        // with only threatName "a" (hash 97) set it is 98; the int sum wraps on overflow.
        int _hashCode = 1;
        if (getDetectedUtc() != null) {
            _hashCode += getDetectedUtc().hashCode();
        }
        if (getSourceIpv4() != null) {
            _hashCode += getSourceIpv4().hashCode();
        }
        if (getSourceProcessName() != null) {
            _hashCode += getSourceProcessName().hashCode();
        }
        if (getTargetFilename() != null) {
            _hashCode += getTargetFilename().hashCode();
        }
        if (getThreatActionTaken() != null) {
            _hashCode += getThreatActionTaken().hashCode();
        }
        if (getThreatName() != null) {
            _hashCode += getThreatName().hashCode();
        }
        if (getThreatSeverityLabel() != null) {
            _hashCode += getThreatSeverityLabel().hashCode();
        }
        if (getThreatType() != null) {
            _hashCode += getThreatType().hashCode();
        }
        if (getAgentDetails() != null) {
            _hashCode += getAgentDetails().hashCode();
        }
        if (getVirusActionTaken() != null) {
            _hashCode += getVirusActionTaken().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
	
}
