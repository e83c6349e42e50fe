/*
 * Abstract base of the search conditions; it holds the property name, and each of its three
 * subtypes adds a value of its own kind. XmlSeeAlso lists those subtypes so JAXB can bind them
 * when given a Where.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A condition on the property (or attribute path) of the given name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Where")
@XmlSeeAlso({WhereMatchesString.class, WhereMatchesNumber.class, WhereMatchesBusinessObjectKey.class})
public abstract class Where {

	protected String name;

	public Where() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
