package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable value holder. Equality is field by field, and two null fields count as equal.
 */
public class McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent implements java.io.Serializable
{
	/* ********** FIELDS ********** */

	private static final long serialVersionUID = -9104025234401853304L;

	private java.lang.String applicationDescription;
	/**
	 * A mutable Calendar stored by reference. Mutating it after hashing changes this object's
	 * hash.
	 */
	private java.util.Calendar incidentTime;
	private java.lang.String processName;

	/* ********** CONSTRUCTION ********** */

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent</code> class.
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent()
	{
		// Constructs the object instance contained in this class
	}

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent</code> class.
	 *
	 * @param applicationDescription
	 * @param incidentTime
	 * @param processName
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent(java.lang.String applicationDescription, java.util.Calendar incidentTime, java.lang.String processName)
	{
		// References are stored without copying, so the caller still shares the Calendar.
		this.applicationDescription = applicationDescription;
		this.incidentTime = incidentTime;
		this.processName = processName;
	}

	/* ********** METHODS - Accessor/Mutator ********** */

	/**
	 * @return the applicationDescription
	 */
	public java.lang.String getApplicationDescription()
	{
		return applicationDescription;
	}

	/**
	 * @param applicationDescription the applicationDescription to set
	 */
	public void setApplicationDescription(java.lang.String applicationDescription)
	{
		this.applicationDescription = applicationDescription;
	}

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

	/* ********** METHODS - Overridden Object Methods ********** */

	/**
	 * @see Object#equals(Object)
	 */
	private Object __equalsCalc;
	/**
	 * Synchronized so that the __equalsCalc guard is not shared by two threads comparing the same
	 * object.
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
		if (!(obj instanceof McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent))
		{
			return false;
		}
		// The cast is safe after the instanceof check above.
		McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent other = (McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_BlockedApplicationEvent) obj;

		// A non-null value means this object is already being compared higher up the stack. The
		// nested call is decided by identity, so a cycle cannot recurse without end.
		if (__equalsCalc != null)
		{
			return (__equalsCalc == obj);
		}

		// Set the comparison object so that we can detect cyclic references
		__equalsCalc = obj;

		// Compare the values included in the fields
		boolean _equals = //
				((this.applicationDescription == null && other.getApplicationDescription() == null) || (this.applicationDescription != null && this.applicationDescription.equals(other.getApplicationDescription()))) && //
						((this.incidentTime == null && other.getIncidentTime() == null) || (this.incidentTime != null && this.incidentTime.equals(other.getIncidentTime()))) && //
						((this.processName == null && other.getProcessName() == null) || (this.processName != null && this.processName.equals(other.getProcessName())));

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
			// Returns 0 while this object's own hash is still being computed, which stops a cycle.
			return 0;
		}

		// Set the hash code calculation flag to detect future cyclic calculations
		__hashCodeCalc = true;

		// The hash starts at 1 and adds each non-null field. With every field null the result is
		// 1. Overflow wraps silently.
		int _hashCode = 1;
		// Sums do not depend on field order, so equal strings placed in different fields can
		// produce equal hashes.
		if (getApplicationDescription() != null)
		{
			_hashCode += getApplicationDescription().hashCode();
		}
		if (getIncidentTime() != null)
		{
			_hashCode += getIncidentTime().hashCode();
		}
		if (getProcessName() != null)
		{
			_hashCode += getProcessName().hashCode();
		}

		// Clear the flag out of the object
		__hashCodeCalc = false;

		// Return the calculated hash code
		return _hashCode;
	}

}
