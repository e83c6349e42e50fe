package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable value holder with six nullable fields. Equality is field by field, and two nulls
 * count as equal.
 */
public class McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent implements java.io.Serializable
{
	/* ********** FIELDS ********** */

	private static final long serialVersionUID = 4247690217372678664L;

	/**
	 * A mutable Calendar stored by reference. Changes to it after insertion into a hash-based
	 * collection change the hash.
	 */
	private java.util.Calendar incidentTime;
	private java.lang.String processName;
	private java.lang.String reactionText;
	private java.lang.String remoteIpAddress;
	private java.lang.String severityText;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_Event_Signature signature;

	/* ********** CONSTRUCTION ********** */

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent</code> class.
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent()
	{
		// Constructs the object instance contained in this class
	}

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent</code> class.
	 *
	 * @param incidentTime
	 * @param processName
	 * @param reactionText
	 * @param remoteIpAddress
	 * @param severityText
	 * @param signature
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent(java.util.Calendar incidentTime, java.lang.String processName, java.lang.String reactionText, java.lang.String remoteIpAddress, java.lang.String severityText, com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_Event_Signature signature)
	{
		// All arguments are stored as given, and none are checked or copied.
		this.incidentTime = incidentTime;
		this.processName = processName;
		this.reactionText = reactionText;
		this.remoteIpAddress = remoteIpAddress;
		this.severityText = severityText;
		this.signature = signature;
	}

	/* ********** METHODS - Accessor/Mutator ********** */

	/**
	 * @return the incidentTime
	 */
	public java.util.Calendar getIncidentTime()
	{
		return incidentTime;
	}

	/**
	 * @param incidentTime the incidentTime to set
	 */
	public void setIncidentTime(java.util.Calendar incidentTime)
	{
		this.incidentTime = incidentTime;
	}

	/**
	 * @return the processName
	 */
	public java.lang.String getProcessName()
	{
		return processName;
	}

	/**
	 * @param processName the processName to set
	 */
	public void setProcessName(java.lang.String processName)
	{
		this.processName = processName;
	}

	/**
	 * @return the reactionText
	 */
	public java.lang.String getReactionText()
	{
		return reactionText;
	}

	/**
	 * @param reactionText the reactionText to set
	 */
	public void setReactionText(java.lang.String reactionText)
	{
		this.reactionText = reactionText;
	}

	/**
	 * @return the remoteIpAddress
	 */
	public java.lang.String getRemoteIpAddress()
	{
		return remoteIpAddress;
	}

	/**
	 * @param remoteIpAddress the remoteIpAddress to set
	 */
	public void setRemoteIpAddress(java.lang.String remoteIpAddress)
	{
		this.remoteIpAddress = remoteIpAddress;
	}

	/**
	 * @return the severityText
	 */
	public java.lang.String getSeverityText()
	{
		return severityText;
	}

	/**
	 * @param severityText the severityText to set
	 */
	public void setSeverityText(java.lang.String severityText)
	{
		this.severityText = severityText;
	}

	/**
	 * @return the signature
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_Event_Signature getSignature()
	{
		return signature;
	}

	/**
	 * @param signature the signature to set
	 */
	public void setSignature(
			com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_Event_Signature signature)
	{
		this.signature = signature;
	}

	/* ********** METHODS - Overridden Object Methods ********** */

	/**
	 * @see Object#equals(Object)
	 */
	private Object __equalsCalc;
	/**
	 * Synchronized so that concurrent comparisons against the same object do not share the
	 * __equalsCalc cycle guard.
	 */
	@Override
	public synchronized boolean equals(Object obj)
	{
		// If the object provided is null, then we cannot do anything
		if (obj == null)
		{
			return false;
		}
		// If the caller is comparing this object to itself, then we can shortcut this work
		if (this == obj)
		{
			return true;
		}
		// If this object does not implement our object class, then it is not reflecting similar functionality
		if (!(obj instanceof McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent))
		{
			return false;
		}
		// The cast is safe after the instanceof check above.
		McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent other = (McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_IPSEvent) obj;

		// A non-null value means a comparison of this object is already in progress, possibly
		// reached again through signature. The nested call returns true only when it is against
		// the same partner object, which ends the recursion.
		if (__equalsCalc != null)
		{
			return (__equalsCalc == obj);
		}

		// Set the comparison object so that we can detect cyclic references
		__equalsCalc = obj;

		// Compare the values included in the fields
		boolean _equals = //
				((this.incidentTime == null && other.getIncidentTime() == null) || (this.incidentTime != null && this.incidentTime.equals(other.getIncidentTime()))) && //
						((this.processName == null && other.getProcessName() == null) || (this.processName != null && this.processName.equals(other.getProcessName()))) && //
						((this.reactionText == null && other.getReactionText() == null) || (this.reactionText != null && this.reactionText.equals(other.getReactionText()))) && //
						((this.remoteIpAddress == null && other.getRemoteIpAddress() == null) || (this.remoteIpAddress != null && this.remoteIpAddress.equals(other.getRemoteIpAddress()))) && //
						((this.severityText == null && other.getSeverityText() == null) || (this.severityText != null && this.severityText.equals(other.getSeverityText()))) && //
						((this.signature == null && other.getSignature() == null) || (this.signature != null && this.signature.equals(other.getSignature())));

		// Clear the object out of the hashing test
		__equalsCalc = null;

		// Return the result of the comparison
		return _equals;
	}

	/**
	 * @see Object#hashCode()
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode()
	{
		// If we have detected a cyclic reference of this object, then skip the hash code calculation
		if (__hashCodeCalc)
		{
			// A nested call made while this object's hash is in progress contributes 0, which
			// breaks a cycle.
			return 0;
		}

		// Set the hash code calculation flag to detect future cyclic calculations
		__hashCodeCalc = true;

		// The hash is 1 plus each non-null field hash. With all six fields null the result is 1.
		// The sum wraps on int overflow.
		int _hashCode = 1;
		if (getIncidentTime() != null)
		{
			_hashCode += getIncidentTime().hashCode();
		}
		if (getProcessName() != null)
		{
			_hashCode += getProcessName().hashCode();
		}
		// Because the field hashes are added, swapping reactionText and severityText values yields
		// the same hash. Only equals distinguishes such objects.
		if (getReactionText() != null)
		{
			_hashCode += getReactionText().hashCode();
		}
		if (getRemoteIpAddress() != null)
		{
			_hashCode += getRemoteIpAddress().hashCode();
		}
		if (getSeverityText() != null)
		{
			_hashCode += getSeverityText().hashCode();
		}
		// The signature's hash is included only when it is present. A nested call back into this
		// object during that computation gets 0 from the guard above.
		if (getSignature() != null)
		{
			_hashCode += getSignature().hashCode();
		}

		// Clear the flag out of the object
		__hashCodeCalc = false;

		// Return the calculated hash code
		return _hashCode;
	}

}
