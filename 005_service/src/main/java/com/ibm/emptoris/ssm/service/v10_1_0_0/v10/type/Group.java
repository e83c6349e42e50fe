/*
 * Adds a description to the group's key fields and names the metadata group class and
 * BusinessObjectConverter for persistence. @XmlRootElement lets it marshal on its own as a group
 * element.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A group of users.
 */
@PersistentType(definitionClass = com.jalvolio.model.metadata.AdfGroup.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Group")
@XmlRootElement(name = "group")
public class Group extends GroupKey {

	/**
	 * This field is unannotated, so no persistent path is named for it here.
	 */
	protected String description;

	public Group() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
