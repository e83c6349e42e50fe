package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Search criteria: the objects matching every where.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Criteria")
@XmlRootElement(name = "criteria")
public class Criteria {

	/**
	 * Null until first read or set. JAXB binds the field directly, since access is by field.
	 */
	protected List<Where> wheres;

	public Criteria() {
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<Where> getWheres() {
		if (wheres == null) {
			wheres = new ArrayList<Where>();
		}
		return wheres;
	}

	/**
	 * Keeps the caller's list as given, so later changes by the caller show through. Null makes
	 * getWheres start a new empty list.
	 */
	public void setWheres(List<Where> wheres) {
		this.wheres = wheres;
	}
}
