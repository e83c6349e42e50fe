/*
 * Holds a milestone's description, type, status and due date on top of its key. It is mapped
 * through BusinessObjectConverter to the definition class named in @PersistentType.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.MilestoneKey;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A milestone of a project.
 */
@PersistentType(definitionClass = com.jalvolio.model.pm.Milestone.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Milestone")
@XmlRootElement(name = "milestone")
public class Milestone extends MilestoneKey {

	protected String description;
	/**
	 * Type and status are plain strings, and no allowed values are checked here.
	 */
	protected String type;
	protected String status;
	/**
	 * JAXB binds java.util.Date as xs:dateTime by default, so the due date travels as a full
	 * timestamp, not a bare date.
	 */
	protected Date dueDate;

	public Milestone() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
