/*
 * Pairs a property name with a decimal value to form one search condition.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Matches the objects whose property has the given number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WhereMatchesNumber")
@XmlRootElement(name = "whereMatchesNumber")
public class WhereMatchesNumber extends Where {

	protected BigDecimal value;

	public WhereMatchesNumber() {
	}

	public WhereMatchesNumber(String name, Number value) {
		this.name = name;
		// Going through toString accepts any Number subclass. For example, Long 42 becomes 42 and
		// Double 0.1 becomes exactly 0.1, which avoids the binary expansion that new
		// BigDecimal(double) would produce. Null stays null.
		this.value = value == null ? null : new BigDecimal(value.toString());
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
