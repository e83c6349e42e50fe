/*
 * Carries a registration id and a subnet CIDR string as a serializable pair, built either empty
 * and filled through setters or all at once through the two-argument constructor. Equality and
 * hashing use both fields, and a null field matches only null. Both methods are synchronized on
 * the instance and guard against being entered again while a call is already running.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Subnet_Registration_SubnetReference
		implements java.io.Serializable {

	private static final long serialVersionUID = 5873835208707321550L;

	public SoftLayer_Container_Network_Subnet_Registration_SubnetReference() {
	}

	public SoftLayer_Container_Network_Subnet_Registration_SubnetReference(
			java.lang.Integer registrationId,
			java.lang.String subnetCidr) {
		this.registrationId = registrationId;
		this.subnetCidr = subnetCidr;
	}

	/**
	 * Gets the registrationId value for this SoftLayer_Container_Network_Subnet_Registration_SubnetReference.
	 * 
	 * @return registrationId
	 */
	public java.lang.Integer getRegistrationId() {
		return registrationId;
	}


	/**
	 * Sets the registrationId value for this SoftLayer_Container_Network_Subnet_Registration_SubnetReference.
	 * 
	 * @param registrationId
	 */
	public void setRegistrationId(java.lang.Integer registrationId) {
		this.registrationId = registrationId;
	}


	/**
	 * Gets the subnetCidr value for this SoftLayer_Container_Network_Subnet_Registration_SubnetReference.
	 * 
	 * @return subnetCidr
	 */
	public java.lang.String getSubnetCidr() {
		return subnetCidr;
	}


	/**
	 * Sets the subnetCidr value for this SoftLayer_Container_Network_Subnet_Registration_SubnetReference.
	 * 
	 * @param subnetCidr
	 */
	public void setSubnetCidr(java.lang.String subnetCidr) {
		this.subnetCidr = subnetCidr;
	}

	private java.lang.Integer registrationId;

	private java.lang.String subnetCidr;

	/**
	 * Non-null only while equals runs; it names the object under comparison so a nested call does
	 * not recurse.
	 */
	private java.lang.Object __equalsCalc = null;
	@Override
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Container_Network_Subnet_Registration_SubnetReference))
			return false;
		SoftLayer_Container_Network_Subnet_Registration_SubnetReference other = (SoftLayer_Container_Network_Subnet_Registration_SubnetReference) obj;
		// A re-entrant call answers true only for the object already being compared.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Each field matches when both sides are null or when this side's equals accepts the
		// other's getter value; a null here against a non-null there is unequal.
		_equals = true &&
				((this.registrationId == null && other.getRegistrationId() == null) ||
						(this.registrationId != null &&
								this.registrationId.equals(other.getRegistrationId())))
				&&
				((this.subnetCidr == null && other.getSubnetCidr() == null) ||
						(this.subnetCidr != null &&
								this.subnetCidr.equals(other.getSubnetCidr())));
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * Makes a hashCode call reached again during a running one return 0.
	 */
	private boolean __hashCodeCalc = false;
	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// E.g. registrationId 5 and a null subnetCidr give 1 + 5 = 6, since Integer's hash is its
		// int value; with both fields null the result is 1.
		int _hashCode = 1;
		if (getRegistrationId() != null) {
			_hashCode += getRegistrationId().hashCode();
		}
		if (getSubnetCidr() != null) {
			_hashCode += getSubnetCidr().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
