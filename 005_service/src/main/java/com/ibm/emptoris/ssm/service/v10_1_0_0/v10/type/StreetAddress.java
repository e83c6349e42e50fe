/*
 * Extends Address with two street lines and an address type, bound to XML field by field. Unlike
 * most types here, its PersistentType annotation names AddressConverter rather than
 * BusinessObjectConverter.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.AddressConverter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A street address; its type is for example "legal".
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.Address.class, converterClass = AddressConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StreetAddress")
@XmlRootElement(name = "streetAddress")
public class StreetAddress extends Address {

	/**
	 * Two separate lines; either may be null, and nothing here joins or checks them.
	 */
	protected String street1;
	protected String street2;
	/**
	 * A free string such as legal, with no set of allowed values checked here.
	 */
	protected String type;

	public StreetAddress() {
	}

	public String getStreet1() {
		return street1;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public String getStreet2() {
		return street2;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
