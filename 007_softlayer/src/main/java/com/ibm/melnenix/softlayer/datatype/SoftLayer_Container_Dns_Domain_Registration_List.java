/*
 * Holds three nullable values, a String domainName, a String encodingType and an Integer
 * registrationPeriod, which are set through the three-argument constructor or the setters and read
 * back through the getters. equals and hashCode both use all three fields, so two instances with
 * the same values, nulls included, are equal and share a hash code. Both methods are synchronized
 * and keep a per-instance guard field, so that a re-entrant call on the same object returns early
 * instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Dns_Domain_Registration_List  implements java.io.Serializable {
    private static final long serialVersionUID = -4832119547366253323L;

	private String domainName;

	private String encodingType;

	private Integer registrationPeriod;

    /**
     * Every field starts null, and equals and hashCode treat null as a value of its own.
     */
    public SoftLayer_Container_Dns_Domain_Registration_List() {
    }

    public SoftLayer_Container_Dns_Domain_Registration_List(
           String domainName,
           String encodingType,
           Integer registrationPeriod) {
           this.domainName = domainName;
           this.encodingType = encodingType;
           this.registrationPeriod = registrationPeriod;
    }


    /**
     * Gets the domainName value for this SoftLayer_Container_Dns_Domain_Registration_List.
     * 
     * @return domainName
     */
    public String getDomainName() {
        return domainName;
    }


    /**
     * Sets the domainName value for this SoftLayer_Container_Dns_Domain_Registration_List.
     * 
     * @param domainName
     */
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }


    /**
     * Gets the encodingType value for this SoftLayer_Container_Dns_Domain_Registration_List.
     * 
     * @return encodingType
     */
    public String getEncodingType() {
        return encodingType;
    }


    /**
     * Sets the encodingType value for this SoftLayer_Container_Dns_Domain_Registration_List.
     * 
     * @param encodingType
     */
    public void setEncodingType(String encodingType) {
        this.encodingType = encodingType;
    }


    /**
     * Gets the registrationPeriod value for this SoftLayer_Container_Dns_Domain_Registration_List.
     * 
     * @return registrationPeriod
     */
    public Integer getRegistrationPeriod() {
        return registrationPeriod;
    }


    /**
     * Sets the registrationPeriod value for this SoftLayer_Container_Dns_Domain_Registration_List.
     * 
     * @param registrationPeriod
     */
    public void setRegistrationPeriod(Integer registrationPeriod) {
        this.registrationPeriod = registrationPeriod;
    }

	/**
	 * Holds the object under comparison while equals runs and is null otherwise; a nested call on
	 * this instance during that window answers by identity with that object, which stops endless
	 * recursion through cyclic references.
	 */
	private Object __equalsCalc = null;

	@Override
	public synchronized boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Container_Dns_Domain_Registration_List))
			return false;
		SoftLayer_Container_Dns_Domain_Registration_List other = (SoftLayer_Container_Dns_Domain_Registration_List) obj;
		// Non-null only while an outer equals on this instance is still running, and since the
		// method is synchronized, that can only be the same thread.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// A field matches when both sides are null or when this side's equals accepts the other's
		// value; a null on one side only makes the whole result false.
		_equals = true
				&& ((this.domainName == null && other.getDomainName() == null) || (this.domainName != null && this.domainName
						.equals(other.getDomainName())))
				&& ((this.encodingType == null && other.getEncodingType() == null) || (this.encodingType != null && this.encodingType
						.equals(other.getEncodingType())))
				&& ((this.registrationPeriod == null && other.getRegistrationPeriod() == null) || (this.registrationPeriod != null && this.registrationPeriod
						.equals(other.getRegistrationPeriod())));
		// Cleared before returning, otherwise every later comparison would be cut short by the
		// identity check above.
		__equalsCalc = null;
		return _equals;
	}

	/**
	 * True only while hashCode is computing; a re-entrant call sees it and returns 0.
	 */
	private boolean __hashCodeCalc = false;

	@Override
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Starts at 1 and adds the hash of each non-null field, and int overflow wraps. Example:
		// domainName "a" (hash 97), encodingType null and registrationPeriod 1 give 1 + 97 + 1 =
		// 99.
		int _hashCode = 1;
		if (getDomainName() != null) {
			_hashCode += getDomainName().hashCode();
		}
		if (getEncodingType() != null) {
			_hashCode += getEncodingType().hashCode();
		}
		if (getRegistrationPeriod() != null) {
			_hashCode += getRegistrationPeriod().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}

}
