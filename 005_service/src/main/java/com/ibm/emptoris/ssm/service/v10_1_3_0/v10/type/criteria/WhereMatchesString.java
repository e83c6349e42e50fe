/*
 * Pairs a property name with a text value to form one search condition.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Matches the objects whose property has the given text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WhereMatchesString")
@XmlRootElement(name = "whereMatchesString")
public class WhereMatchesString extends Where {

	protected String value;

	public WhereMatchesString() {
	}

	/**
	 * Sets the inherited name directly. A null or empty value is stored as given, with no check
	 * here.
	 */
	public WhereMatchesString(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
