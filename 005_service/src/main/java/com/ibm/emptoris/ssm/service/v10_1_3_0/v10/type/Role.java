/*
 * Carries a role for the web service: the role key plus a description. Its definition class is
 * AdfGroup, as for Group, and HrBatchServiceProcessor.update converts a user's roles with the same
 * convertGroups call it uses for groups.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_3_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.RoleKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A role of users.
 */
@PersistentType(definitionClass = com.jalvolio.model.metadata.AdfGroup.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Role")
@XmlRootElement(name = "role")
public class Role extends RoleKey {

	protected String description;

	public Role() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
