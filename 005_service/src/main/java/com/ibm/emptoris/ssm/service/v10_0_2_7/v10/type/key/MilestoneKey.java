/*
 * Key naming a milestone by internal id, or by name within a project given as a nested ProjectKey.
 * It resolves through MilestoneCriteria to exactly one Milestone.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.MilestoneCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a milestone by internal id, or by name and project.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MilestoneKey")
@XmlRootElement(name = "milestoneKey")
public class MilestoneKey extends BusinessObjectKey {

	protected Long internalId;
	protected String name;
	/**
	 * Nested key that messages show through its own getKeyIdentifier. A project key that is set
	 * but empty still counts as a value, because only null values and empty text are skipped.
	 */
	protected ProjectKey project;

	public MilestoneKey() {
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

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new MilestoneCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Milestone.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// The order is custom attributes, internalId, name, project. The name Kickoff with a
		// project gives name=Kickoff, followed by project= and the project key's own bracketed
		// identifier.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "name", name);
		addAttributeIdentifier(identifiers, "project", project);
		return identifiers;
	}
}
