package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable value holder with nullable fields. Two instances are equal when every field is
 * pairwise equal, with two nulls counting as equal.
 */
public class McAfee_Epolicy_Orchestrator_Version36_Agent_Details implements java.io.Serializable
{
	/* ********** FIELDS ********** */

	private static final long serialVersionUID = 3226321890152779084L;

	/**
	 * No field is validated; null is accepted everywhere and handled by equals and hashCode.
	 */
	private String agentVersion;
	private String lastUpdate;
	private McAfee_Epolicy_Orchestrator_Version36_Agent_Parent_Details currentPolicy;

	/* ********** CONSTRUCTION ********** */

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Agent_Details</code> class.
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Agent_Details()
	{
		// Constructs the object instance contained in this class
	}

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Agent_Details</code> class.
	 *
	 * @param agentVersion
	 * @param lastUpdate
	 * @param currentPolicy
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Agent_Details(String agentVersion, String lastUpdate, McAfee_Epolicy_Orchestrator_Version36_Agent_Parent_Details currentPolicy)
	{
		// References are stored as given, so later changes to a passed object show through this
		// instance.
		this.agentVersion = agentVersion;
		this.lastUpdate = lastUpdate;
		this.currentPolicy = currentPolicy;
	}

	/* ********** METHODS - Accessor/Mutator ********** */

	/**
	 * @return the agentVersion
	 */
	public String getAgentVersion()
	{
		return agentVersion;
	}

	/**
	 * @param agentVersion the agentVersion to set
	 */
	public void setAgentVersion(String agentVersion)
	{
		this.agentVersion = agentVersion;
	}

	/**
	 * @return the lastUpdate
	 */
	public String getLastUpdate()
	{
		return lastUpdate;
	}

	/**
	 * @param lastUpdate the lastUpdate to set
	 */
	public void setLastUpdate(String lastUpdate)
	{
		this.lastUpdate = lastUpdate;
	}

	/**
	 * @return the currentPolicy
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Agent_Parent_Details getCurrentPolicy()
	{
		return currentPolicy;
	}

	/**
	 * @param currentPolicy the currentPolicy to set
	 */
	public void setCurrentPolicy(McAfee_Epolicy_Orchestrator_Version36_Agent_Parent_Details currentPolicy)
	{
		this.currentPolicy = currentPolicy;
	}

	/* ********** METHODS - Overridden Object Methods ********** */

	/**
	 * @see Object#equals(Object)
	 */
	private Object __equalsCalc;
	/**
	 * Synchronized because __equalsCalc is per-instance state. Two threads comparing the same
	 * object at once would otherwise disturb each other's cycle guard.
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
		if (!(obj instanceof McAfee_Epolicy_Orchestrator_Version36_Agent_Details))
		{
			return false;
		}
		// The cast is safe after the instanceof check above, which also covers subclasses.
		McAfee_Epolicy_Orchestrator_Version36_Agent_Details other = (McAfee_Epolicy_Orchestrator_Version36_Agent_Details) obj;

		// A non-null value means a comparison of this object is already in progress further up the
		// stack, reached through a cycle such as currentPolicy leading back here. The nested call
		// is then decided by identity, so the recursion ends.
		if (__equalsCalc != null)
		{
			return (__equalsCalc == obj);
		}

		// Set the comparison object so that we can detect cyclic references
		__equalsCalc = obj;

		// Compare the values included in the fields
		boolean _equals = //
				((this.agentVersion == null && other.getAgentVersion() == null) || (this.agentVersion != null && this.agentVersion.equals(other.getAgentVersion()))) && //
						((this.lastUpdate == null && other.getLastUpdate() == null) || (this.lastUpdate != null && this.lastUpdate.equals(other.getLastUpdate()))) && //
						((this.currentPolicy == null && other.getCurrentPolicy() == null) || (this.currentPolicy != null && this.currentPolicy.equals(other.getCurrentPolicy())));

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
			// A nested call made during this object's own hash computation contributes 0. This
			// keeps a cycle from recursing without end.
			return 0;
		}

		// Set the hash code calculation flag to detect future cyclic calculations
		__hashCodeCalc = true;

		// The hash starts at 1 and adds each non-null field hash. With all fields null the result
		// is 1. Addition wraps on int overflow without error.
		int _hashCode = 1;
		// Fields are summed, so the order of fields does not affect the result. For example,
		// swapping the values of agentVersion and lastUpdate gives the same hash, while equals
		// still tells the two apart.
		if (getAgentVersion() != null)
		{
			_hashCode += getAgentVersion().hashCode();
		}
		if (getLastUpdate() != null)
		{
			_hashCode += getLastUpdate().hashCode();
		}
		if (getCurrentPolicy() != null)
		{
			_hashCode += getCurrentPolicy().hashCode();
		}

		// Clear the flag out of the object
		__hashCodeCalc = false;

		// Return the calculated hash code
		return _hashCode;
	}

}
