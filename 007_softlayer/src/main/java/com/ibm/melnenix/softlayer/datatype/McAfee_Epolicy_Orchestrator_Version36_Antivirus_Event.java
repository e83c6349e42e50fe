package com.ibm.melnenix.softlayer.datatype;

/**
 * Represents the antivirus object that provides access to valuable information about the antivirus properties.
 */
public class McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event implements java.io.Serializable
{
	/* ********** FIELDS ********** */

	private static final long serialVersionUID = -6674150127511900697L;

	/**
	 * Calendar is mutable and stored by reference. Changing it after this object is placed in a
	 * hash-based collection changes the hash, and the entry may no longer be found.
	 */
	private java.util.Calendar eventLocalDateTime;
	private java.lang.String filename;
	private java.lang.String virusName;
	private java.lang.String virusType;
	private com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_Filter_Description virusActionTaken;

	/* ********** CONSTRUCTION ********** */

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event</code> class.
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event()
	{
		// Constructs the object instance contained in this class
	}

	/**
	 * Constructs an instance of the <code>McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event</code> class.
	 *
	 * @param eventLocalDateTime
	 * @param filename
	 * @param virusName
	 * @param virusType
	 * @param virusActionTaken
	 */
	public McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event(java.util.Calendar eventLocalDateTime, java.lang.String filename, java.lang.String virusName, java.lang.String virusType, com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_Filter_Description virusActionTaken)
	{
		// References are stored as given, with no copy of the Calendar or of the description
		// object.
		this.eventLocalDateTime = eventLocalDateTime;
		this.filename = filename;
		this.virusName = virusName;
		this.virusType = virusType;
		this.virusActionTaken = virusActionTaken;
	}

	/* ********** METHODS - Accessor/Mutator ********** */

	/**
	 * @return the eventLocalDateTime
	 */
	public java.util.Calendar getEventLocalDateTime()
	{
		return eventLocalDateTime;
	}

	/**
	 * @param eventLocalDateTime the eventLocalDateTime to set
	 */
	public void setEventLocalDateTime(java.util.Calendar eventLocalDateTime)
	{
		this.eventLocalDateTime = eventLocalDateTime;
	}

	/**
	 * @return the filename
	 */
	public java.lang.String getFilename()
	{
		return filename;
	}

	/**
	 * @param filename the filename to set
	 */
	public void setFilename(java.lang.String filename)
	{
		this.filename = filename;
	}

	/**
	 * @return the virusName
	 */
	public java.lang.String getVirusName()
	{
		return virusName;
	}

	/**
	 * @param virusName the virusName to set
	 */
	public void setVirusName(java.lang.String virusName)
	{
		this.virusName = virusName;
	}

	/**
	 * @return the virusType
	 */
	public java.lang.String getVirusType()
	{
		return virusType;
	}

	/**
	 * @param virusType the virusType to set
	 */
	public void setVirusType(java.lang.String virusType)
	{
		this.virusType = virusType;
	}

	/**
	 * @return the virusActionTaken
	 */
	public com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_Filter_Description getVirusActionTaken()
	{
		return virusActionTaken;
	}

	/**
	 * @param virusActionTaken the virusActionTaken to set
	 */
	public void setVirusActionTaken(com.ibm.melnenix.softlayer.datatype.McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_Filter_Description virusActionTaken)
	{
		this.virusActionTaken = virusActionTaken;
	}

	/* ********** METHODS - Overridden Object Methods ********** */

	/**
	 * @see Object#equals(Object)
	 */
	private Object __equalsCalc;
	/**
	 * Synchronized because __equalsCalc is per-instance state. Concurrent comparisons on the same
	 * object would otherwise share the cycle guard.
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
		if (!(obj instanceof McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event))
		{
			return false;
		}
		// The cast is safe after the instanceof check above.
		McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event other = (McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event) obj;

		// A non-null value means a comparison of this object is already under way higher in the
		// call stack, for example through virusActionTaken leading back here. The nested call then
		// returns an identity result instead of recursing again.
		if (__equalsCalc != null)
		{
			return (__equalsCalc == obj);
		}

		// Set the comparison object so that we can detect cyclic references
		__equalsCalc = obj;

		// Compare the values included in the fields
		boolean _equals = //
				((this.eventLocalDateTime == null && other.getEventLocalDateTime() == null) || (this.eventLocalDateTime != null && this.eventLocalDateTime.equals(other.getEventLocalDateTime()))) && //
						((this.filename == null && other.getFilename() == null) || (this.filename != null && this.filename.equals(other.getFilename()))) && //
						((this.virusName == null && other.getVirusName() == null) || (this.virusName != null && this.virusName.equals(other.getVirusName()))) && //
						((this.virusType == null && other.getVirusType() == null) || (this.virusType != null && this.virusType.equals(other.getVirusType()))) && //
						((this.virusActionTaken == null && other.getVirusActionTaken() == null) || (this.virusActionTaken != null && this.virusActionTaken.equals(other.getVirusActionTaken())));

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
			// A nested call made while this object's hash is already being computed contributes 0,
			// which breaks a cycle.
			return 0;
		}

		// Set the hash code calculation flag to detect future cyclic calculations
		__hashCodeCalc = true;

		// The hash is 1 plus the hash of each non-null field. With all five fields null the result
		// is 1. Sums wrap on int overflow.
		int _hashCode = 1;
		// Uses the Calendar's current state, so mutating eventLocalDateTime later changes this
		// hash.
		if (getEventLocalDateTime() != null)
		{
			_hashCode += getEventLocalDateTime().hashCode();
		}
		if (getFilename() != null)
		{
			_hashCode += getFilename().hashCode();
		}
		// Because the field hashes are added, exchanging virusName and virusType values yields an
		// equal hash. Only equals distinguishes such objects.
		if (getVirusName() != null)
		{
			_hashCode += getVirusName().hashCode();
		}
		if (getVirusType() != null)
		{
			_hashCode += getVirusType().hashCode();
		}
		if (getVirusActionTaken() != null)
		{
			_hashCode += getVirusActionTaken().hashCode();
		}

		// Clear the flag out of the object
		__hashCodeCalc = false;

		// Return the calculated hash code
		return _hashCode;
	}

}
