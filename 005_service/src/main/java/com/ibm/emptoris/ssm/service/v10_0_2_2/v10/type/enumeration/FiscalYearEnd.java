package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.enumeration;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The month a fiscal year ends with.
 */
@XmlType(name = "FiscalYearEnd")
@XmlEnum
public enum FiscalYearEnd {

	JANUARY,
	FEBRUARY,
	MARCH,
	APRIL,
	MAY,
	JUNE,
	JULY,
	AUGUST,
	SEPTEMBER,
	OCTOBER,
	NOVEMBER,
	DECEMBER;

	/**
	 * @param month the month, 1 for January to 12 for December
	 */
	public static FiscalYearEnd valueOf(int month) {
		// Relies on declaration order, so 3 gives MARCH; a month outside 1 to 12 throws
		// ArrayIndexOutOfBoundsException.
		return values()[month - 1];
	}
}
