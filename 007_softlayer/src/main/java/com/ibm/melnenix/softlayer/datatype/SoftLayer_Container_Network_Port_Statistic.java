package com.ibm.melnenix.softlayer.datatype;

/**
 * Serializable value holder whose fields all start null with the no-arg constructor. Equality and
 * hashing compare every field by value, so a mutated instance held in a hash set or as a map key
 * is no longer found.
 */
public class SoftLayer_Container_Network_Port_Statistic
		implements java.io.Serializable {

	/**
	 * Fixed UID keeps serialized forms readable after field changes. Changing it makes instances
	 * written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -5722613840819224076L;

	public SoftLayer_Container_Network_Port_Statistic() {
	}

	/**
	 * Stores each argument as given, with no null check or copy. The two statuses are Integer and
	 * the counters are BigInteger, so wide counters never overflow the field type.
	 */
	public SoftLayer_Container_Network_Port_Statistic(
			java.lang.Integer administrativeStatus,
			java.math.BigInteger inDiscardPackets,
			java.math.BigInteger inErrorPackets,
			java.math.BigInteger inOctets,
			java.math.BigInteger inUnicastPackets,
			java.math.BigInteger maximumTransmissionUnit,
			java.lang.Integer operationalStatus,
			java.math.BigInteger outDiscardPackets,
			java.math.BigInteger outErrorPackets,
			java.math.BigInteger outOctets,
			java.math.BigInteger outUnicastPackets,
			java.math.BigInteger portDuplex,
			java.math.BigInteger speed) {
		this.administrativeStatus = administrativeStatus;
		this.inDiscardPackets = inDiscardPackets;
		this.inErrorPackets = inErrorPackets;
		this.inOctets = inOctets;
		this.inUnicastPackets = inUnicastPackets;
		this.maximumTransmissionUnit = maximumTransmissionUnit;
		this.operationalStatus = operationalStatus;
		this.outDiscardPackets = outDiscardPackets;
		this.outErrorPackets = outErrorPackets;
		this.outOctets = outOctets;
		this.outUnicastPackets = outUnicastPackets;
		this.portDuplex = portDuplex;
		this.speed = speed;
	}

	/**
	 * Gets the administrativeStatus value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return administrativeStatus
	 */
	public java.lang.Integer getAdministrativeStatus() {
		return administrativeStatus;
	}


	/**
	 * Sets the administrativeStatus value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param administrativeStatus
	 */
	public void setAdministrativeStatus(java.lang.Integer administrativeStatus) {
		this.administrativeStatus = administrativeStatus;
	}


	/**
	 * Gets the inDiscardPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return inDiscardPackets
	 */
	public java.math.BigInteger getInDiscardPackets() {
		return inDiscardPackets;
	}


	/**
	 * Sets the inDiscardPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param inDiscardPackets
	 */
	public void setInDiscardPackets(java.math.BigInteger inDiscardPackets) {
		this.inDiscardPackets = inDiscardPackets;
	}


	/**
	 * Gets the inErrorPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return inErrorPackets
	 */
	public java.math.BigInteger getInErrorPackets() {
		return inErrorPackets;
	}


	/**
	 * Sets the inErrorPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param inErrorPackets
	 */
	public void setInErrorPackets(java.math.BigInteger inErrorPackets) {
		this.inErrorPackets = inErrorPackets;
	}


	/**
	 * Gets the inOctets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return inOctets
	 */
	public java.math.BigInteger getInOctets() {
		return inOctets;
	}


	/**
	 * Sets the inOctets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param inOctets
	 */
	public void setInOctets(java.math.BigInteger inOctets) {
		this.inOctets = inOctets;
	}


	/**
	 * Gets the inUnicastPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return inUnicastPackets
	 */
	public java.math.BigInteger getInUnicastPackets() {
		return inUnicastPackets;
	}


	/**
	 * Sets the inUnicastPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param inUnicastPackets
	 */
	public void setInUnicastPackets(java.math.BigInteger inUnicastPackets) {
		this.inUnicastPackets = inUnicastPackets;
	}


	/**
	 * Gets the maximumTransmissionUnit value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return maximumTransmissionUnit
	 */
	public java.math.BigInteger getMaximumTransmissionUnit() {
		return maximumTransmissionUnit;
	}


	/**
	 * Sets the maximumTransmissionUnit value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param maximumTransmissionUnit
	 */
	public void setMaximumTransmissionUnit(java.math.BigInteger maximumTransmissionUnit) {
		this.maximumTransmissionUnit = maximumTransmissionUnit;
	}


	/**
	 * Gets the operationalStatus value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return operationalStatus
	 */
	public java.lang.Integer getOperationalStatus() {
		return operationalStatus;
	}


	/**
	 * Sets the operationalStatus value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param operationalStatus
	 */
	public void setOperationalStatus(java.lang.Integer operationalStatus) {
		this.operationalStatus = operationalStatus;
	}


	/**
	 * Gets the outDiscardPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return outDiscardPackets
	 */
	public java.math.BigInteger getOutDiscardPackets() {
		return outDiscardPackets;
	}


	/**
	 * Sets the outDiscardPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param outDiscardPackets
	 */
	public void setOutDiscardPackets(java.math.BigInteger outDiscardPackets) {
		this.outDiscardPackets = outDiscardPackets;
	}


	/**
	 * Gets the outErrorPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return outErrorPackets
	 */
	public java.math.BigInteger getOutErrorPackets() {
		return outErrorPackets;
	}


	/**
	 * Sets the outErrorPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param outErrorPackets
	 */
	public void setOutErrorPackets(java.math.BigInteger outErrorPackets) {
		this.outErrorPackets = outErrorPackets;
	}


	/**
	 * Gets the outOctets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return outOctets
	 */
	public java.math.BigInteger getOutOctets() {
		return outOctets;
	}


	/**
	 * Sets the outOctets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param outOctets
	 */
	public void setOutOctets(java.math.BigInteger outOctets) {
		this.outOctets = outOctets;
	}


	/**
	 * Gets the outUnicastPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return outUnicastPackets
	 */
	public java.math.BigInteger getOutUnicastPackets() {
		return outUnicastPackets;
	}


	/**
	 * Sets the outUnicastPackets value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param outUnicastPackets
	 */
	public void setOutUnicastPackets(java.math.BigInteger outUnicastPackets) {
		this.outUnicastPackets = outUnicastPackets;
	}


	/**
	 * Gets the portDuplex value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return portDuplex
	 */
	public java.math.BigInteger getPortDuplex() {
		return portDuplex;
	}


	/**
	 * Sets the portDuplex value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param portDuplex
	 */
	public void setPortDuplex(java.math.BigInteger portDuplex) {
		this.portDuplex = portDuplex;
	}


	/**
	 * Gets the speed value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @return speed
	 */
	public java.math.BigInteger getSpeed() {
		return speed;
	}


	/**
	 * Sets the speed value for this SoftLayer_Container_Network_Port_Statistic.
	 * 
	 * @param speed
	 */
	public void setSpeed(java.math.BigInteger speed) {
		this.speed = speed;
	}

	private java.lang.Integer administrativeStatus;

	private java.math.BigInteger inDiscardPackets;

	private java.math.BigInteger inErrorPackets;

	private java.math.BigInteger inOctets;

	private java.math.BigInteger inUnicastPackets;

	private java.math.BigInteger maximumTransmissionUnit;

	private java.lang.Integer operationalStatus;

	private java.math.BigInteger outDiscardPackets;

	private java.math.BigInteger outErrorPackets;

	private java.math.BigInteger outOctets;

	private java.math.BigInteger outUnicastPackets;

	private java.math.BigInteger portDuplex;

	private java.math.BigInteger speed;

	/**
	 * Holds the object being compared while equals runs. A re-entrant call on a cyclic object
	 * graph then returns an identity result instead of recursing forever.
	 */
	private java.lang.Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(java.lang.Object obj) {
		// Null and same-instance checks come first, so neither one touches the guard field.
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// Uses instanceof, not a class comparison, so a subclass instance can compare equal to
		// this class's instance.
		if (!(obj instanceof SoftLayer_Container_Network_Port_Statistic))
			return false;
		SoftLayer_Container_Network_Port_Statistic other = (SoftLayer_Container_Network_Port_Statistic) obj;
		// A comparison is already running on this instance. Only the same object counts as equal
		// here, which breaks the cycle.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		// Set before the field comparisons so any nested call back into this method sees it.
		__equalsCalc = obj;
		boolean _equals;
		// Two nulls match, and null against non-null does not match. BigInteger.equals is by
		// value, so counters equal in value compare equal whatever their origin.
		_equals = true &&
				((this.administrativeStatus == null && other
						.getAdministrativeStatus() == null) ||
						(this.administrativeStatus != null &&
								this.administrativeStatus
										.equals(other.getAdministrativeStatus())))
				&&
				((this.inDiscardPackets == null && other.getInDiscardPackets() == null) ||
						(this.inDiscardPackets != null &&
								this.inDiscardPackets.equals(other.getInDiscardPackets())))
				&&
				((this.inErrorPackets == null && other.getInErrorPackets() == null) ||
						(this.inErrorPackets != null &&
								this.inErrorPackets.equals(other.getInErrorPackets())))
				&&
				((this.inOctets == null && other.getInOctets() == null) ||
						(this.inOctets != null &&
								this.inOctets.equals(other.getInOctets())))
				&&
				((this.inUnicastPackets == null && other.getInUnicastPackets() == null) ||
						(this.inUnicastPackets != null &&
								this.inUnicastPackets.equals(other.getInUnicastPackets())))
				&&
				((this.maximumTransmissionUnit == null && other.getMaximumTransmissionUnit() == null) ||
						(this.maximumTransmissionUnit != null &&
								this.maximumTransmissionUnit.equals(other.getMaximumTransmissionUnit())))
				&&
				((this.operationalStatus == null && other.getOperationalStatus() == null) ||
						(this.operationalStatus != null &&
								this.operationalStatus.equals(other.getOperationalStatus())))
				&&
				((this.outDiscardPackets == null && other.getOutDiscardPackets() == null) ||
						(this.outDiscardPackets != null &&
								this.outDiscardPackets.equals(other.getOutDiscardPackets())))
				&&
				((this.outErrorPackets == null && other.getOutErrorPackets() == null) ||
						(this.outErrorPackets != null &&
								this.outErrorPackets.equals(other.getOutErrorPackets())))
				&&
				((this.outOctets == null && other.getOutOctets() == null) ||
						(this.outOctets != null &&
								this.outOctets.equals(other.getOutOctets())))
				&&
				((this.outUnicastPackets == null && other.getOutUnicastPackets() == null) ||
						(this.outUnicastPackets != null &&
								this.outUnicastPackets.equals(other.getOutUnicastPackets())))
				&&
				((this.portDuplex == null && other.getPortDuplex() == null) ||
						(this.portDuplex != null &&
								this.portDuplex.equals(other.getPortDuplex())))
				&&
				((this.speed == null && other.getSpeed() == null) ||
						(this.speed != null &&
								this.speed.equals(other.getSpeed())));
		// Cleared after the comparison so the next, separate call compares fields normally. If a
		// field's equals throws, the guard stays set.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Re-entrancy flag for hashCode, playing the same role as the guard used by equals.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		// A nested call during the same computation returns 0, so an object graph that reaches
		// back here does not overflow the stack.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts at 1 and adds each non-null field hash. The sum is order-free, so swapped values
		// in two fields give the same hash. Example: with only speed set to 100, the result is 1 +
		// 100 = 101.
		int _hashCode = 1;
		if (getAdministrativeStatus() != null) {
			_hashCode += getAdministrativeStatus().hashCode();
		}
		if (getInDiscardPackets() != null) {
			_hashCode += getInDiscardPackets().hashCode();
		}
		if (getInErrorPackets() != null) {
			_hashCode += getInErrorPackets().hashCode();
		}
		if (getInOctets() != null) {
			_hashCode += getInOctets().hashCode();
		}
		if (getInUnicastPackets() != null) {
			_hashCode += getInUnicastPackets().hashCode();
		}
		if (getMaximumTransmissionUnit() != null) {
			_hashCode += getMaximumTransmissionUnit().hashCode();
		}
		if (getOperationalStatus() != null) {
			_hashCode += getOperationalStatus().hashCode();
		}
		if (getOutDiscardPackets() != null) {
			_hashCode += getOutDiscardPackets().hashCode();
		}
		if (getOutErrorPackets() != null) {
			_hashCode += getOutErrorPackets().hashCode();
		}
		if (getOutOctets() != null) {
			_hashCode += getOutOctets().hashCode();
		}
		if (getOutUnicastPackets() != null) {
			_hashCode += getOutUnicastPackets().hashCode();
		}
		if (getPortDuplex() != null) {
			_hashCode += getPortDuplex().hashCode();
		}
		if (getSpeed() != null) {
			_hashCode += getSpeed().hashCode();
		}
		// Reset so later calls recompute. The result changes whenever any field changes.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
