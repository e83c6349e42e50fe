/*
 * Key for a project holding an internal id and a name, bound to XML by field. It gives its
 * superclass a ProjectCriteria built from itself, the Project definition and an identifier list
 * made from both fields.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.ProjectCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.Persistent;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a project by internal id or name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProjectKey")
@XmlRootElement(name = "projectKey")
public class ProjectKey extends BusinessObjectKey {

	protected Long internalId;
	protected String name;

	/**
	 * No-argument constructor that JAXB uses when unmarshalling; both fields start null.
	 */
	public ProjectKey() {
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

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// A new criteria wrapping this key is built on each call.
		return new ProjectCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Project.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Both fields are appended after the superclass identifiers, internalId before name, each
		// paired with its field name.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "name", name);
		return identifiers;
	}
}
