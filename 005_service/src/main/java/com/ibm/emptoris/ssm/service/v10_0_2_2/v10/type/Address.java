/*
 * The abstract base of StreetAddress and POBoxAddress, built on AddressKey so that an address also
 * carries its key fields. XmlSeeAlso makes JAXB aware of both subclasses. AddressConverter picks
 * the subclass to create, and then Converter fills these shared fields from the address business
 * object.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentField;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.StateKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.AddressKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * An address of a supplier or organization: a street address or a PO box.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address")
@XmlSeeAlso({StreetAddress.class, POBoxAddress.class})
public abstract class Address extends AddressKey {

	// The field is mapped through the address's country reference to that country's code, so it
	// holds text rather than a CountryKey.
	@PersistentField(fieldName = "country.countryCode")
	protected String countryCode;
	// A State reference is converted as linked into a StateKey, because Converter uses the
	// setter's parameter type as the target type.
	protected StateKey state;
	protected String city;
	protected String postalCode;
	// The field name differs from the attribute isPrimary, so the mapping names the attribute.
	// Following the JavaBean convention for a boolean, the getter is isPrimary().
	@PersistentField(fieldName = "isPrimary")
	protected boolean primary;

	public Address() {
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public StateKey getState() {
		return state;
	}

	public void setState(StateKey state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}
}
