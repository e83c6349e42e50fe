/*
 * Condition that compares a property with a business object key; it is one of the three Where
 * subtypes.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.BusinessObjectKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Matches the objects whose property has the given business object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WhereMatchesBusinessObjectKey")
@XmlRootElement(name = "whereMatchesBusinessObjectKey")
public class WhereMatchesBusinessObjectKey extends Where {

	protected BusinessObjectKey value;

	public WhereMatchesBusinessObjectKey() {
	}

	/**
	 * Sets both fields directly and keeps the key reference as given, including null. JAXB uses
	 * the no-argument constructor instead.
	 */
	public WhereMatchesBusinessObjectKey(String name, BusinessObjectKey value) {
		this.name = name;
		this.value = value;
	}

	public BusinessObjectKey getValue() {
		return value;
	}

	public void setValue(BusinessObjectKey value) {
		this.value = value;
	}
}
