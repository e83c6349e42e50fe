/*
 * Carries one task as XML, with its identity from TaskKey. Three Java field names differ from the
 * persistent ones, so their PersistentField annotations give the persistent name each one maps to.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.TaskKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.UserKey;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A task of a project.
 */
@PersistentType(definitionClass = com.jalvolio.model.pm.Task.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Task")
@XmlRootElement(name = "task")
public class Task extends TaskKey {

	protected String description;
	protected String type;
	protected String status;
	/**
	 * Exposed as assignee but named assignedUser in the persistent model, the same name Request
	 * uses for its own field.
	 */
	@PersistentField(fieldName = "assignedUser")
	protected UserKey assignee;
	/**
	 * The start and due dates map to scheduledStartDate and scheduledEndDate. Project uses the
	 * name scheduledEndDate directly for its own end date.
	 */
	@PersistentField(fieldName = "scheduledStartDate")
	protected Date startDate;
	@PersistentField(fieldName = "scheduledEndDate")
	protected Date dueDate;
	/**
	 * A Double, so null means no duration was given. The class holds no unit and does not relate
	 * the duration to the two dates.
	 */
	protected Double duration;

	public Task() {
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

	public UserKey getAssignee() {
		return assignee;
	}

	public void setAssignee(UserKey assignee) {
		this.assignee = assignee;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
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

	public Double getDuration() {
		return duration;
	}

	public void setDuration(Double duration) {
		this.duration = duration;
	}
}
