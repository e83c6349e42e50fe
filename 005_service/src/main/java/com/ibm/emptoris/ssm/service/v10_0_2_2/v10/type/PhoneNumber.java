/*
 * Holds one phone number for XML binding, extending PhoneNumberKey with the number text, a type
 * string and a primary flag.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentField;
import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.PhoneNumberKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A phone number of a supplier; its type is for example "main" or "fax".
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.SupplierPhoneNumber.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumber")
@XmlRootElement(name = "phoneNumber")
public class PhoneNumber extends PhoneNumberKey {

	protected String number;
	/**
	 * Free text that is stored as given; nothing here checks it against a fixed set of types.
	 */
	protected String type;
	/**
	 * As a primitive, the flag reads as false in a new object or when the XML lacks the element,
	 * never null. Its PersistentField annotation gives the name "isPrimary".
	 */
	@PersistentField(fieldName = "isPrimary")
	protected boolean primary;

	public PhoneNumber() {
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}
}
