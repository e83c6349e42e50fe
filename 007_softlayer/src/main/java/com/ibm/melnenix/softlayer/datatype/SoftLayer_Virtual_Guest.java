/*
 * Holds a virtual guest's domain, hostname, id and power state in a serializable bean with plain
 * getters and setters. Equality and hashing both work on these four fields by value, handing each
 * non-null field to its own equals or hashCode. The power state is therefore compared through
 * SoftLayer_Virtual_Guest_Power_State's field-based methods. Both methods are synchronized on the
 * instance and use per-instance flags so that a reference cycle leading back here ends instead of
 * recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest  implements java.io.Serializable
{
	private static final long serialVersionUID = -8995773760368065678L;
	private java.lang.String domain;
	private java.lang.String hostname;
	private java.lang.Integer id;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Power_State powerState;

	public SoftLayer_Virtual_Guest() {
	}

	public SoftLayer_Virtual_Guest(
			java.lang.String domain,
			java.lang.String hostname,
			java.lang.Integer id,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Power_State powerState) {
		this.domain = domain;
		this.hostname = hostname;
		this.id = id;
		this.powerState = powerState;
	}

	public java.lang.String getDomain() {
		return domain;
	}

	public void setDomain(java.lang.String domain) {
		this.domain = domain;
	}

	public java.lang.String getHostname() {
		return hostname;
	}

	public void setHostname(java.lang.String hostname) {
		this.hostname = hostname;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Power_State getPowerState() {
		return powerState;
	}

	public void setPowerState(com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Power_State powerState) {
		this.powerState = powerState;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Virtual_Guest))
			return false;
		SoftLayer_Virtual_Guest other = (SoftLayer_Virtual_Guest) obj;
		// If this instance is already inside a comparison, the recursive call answers by identity
		// with the object that comparison started on, which ends the cycle.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		_equals = true
				&& ((this.domain == null && other.getDomain() == null) || (this.domain != null && this.domain.equals(other.getDomain())))
				&& ((this.hostname == null && other.getHostname() == null) || (this.hostname != null && this.hostname.equals(other.getHostname())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.powerState == null && other.getPowerState() == null) || (this.powerState != null && this.powerState.equals(other.getPowerState())));
		// Reset so the next call compares fields again instead of taking the identity shortcut
		// above.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// A re-entrant call during the same computation contributes 0 to the outer sum, which cuts
		// the cycle.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Worked example: with only id set to 5 and every other field null, the result is 1 + 5 =
		// 6, because Integer.hashCode is the value itself. Sums past the int range wrap silently.
		int _hashCode = 1;
		if (getDomain() != null) {
			_hashCode += getDomain().hashCode();
		}
		if (getHostname() != null) {
			_hashCode += getHostname().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getPowerState() != null) {
			_hashCode += getPowerState().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
