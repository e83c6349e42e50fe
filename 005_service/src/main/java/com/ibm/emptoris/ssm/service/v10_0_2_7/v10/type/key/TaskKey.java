/*
 * Identifies a task for web service calls, either directly by internalId or by its name together
 * with nested ProjectKey and MilestoneKey values. All of these are exchanged as XML fields.
 * getBusinessObjectCriteria turns the key into a TaskCriteria to locate the task, and
 * getBusinessObjectDefinition ties it to Task.DEFINITION. getAttributeIdentifiers lists the four
 * values after those of the superclass.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.TaskCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a task by internal id, or by name, project and milestone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskKey")
@XmlRootElement(name = "taskKey")
public class TaskKey extends BusinessObjectKey {

	protected Long internalId;
	protected String name;
	/**
	 * The project and milestone are nested keys carried as XML elements of their own, so the
	 * task's context is named through their values rather than by a plain id.
	 */
	protected ProjectKey project;
	protected MilestoneKey milestone;

	public TaskKey() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ProjectKey getProject() {
		return project;
	}

	public void setProject(ProjectKey project) {
		this.project = project;
	}

	public MilestoneKey getMilestone() {
		return milestone;
	}

	public void setMilestone(MilestoneKey milestone) {
		this.milestone = milestone;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// The whole key, nested project and milestone keys included, goes to the criteria.
		return new TaskCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Task.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// The order is internalId, name, project, milestone; the two nested keys are passed as
		// objects, not as their inner values.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "name", name);
		addAttributeIdentifier(identifiers, "project", project);
		addAttributeIdentifier(identifiers, "milestone", milestone);
		return identifiers;
	}
}
