/*
 * Describes a user of the own organization: the User data plus an organization key and a list of
 * linked category keys, which HrBatchServiceProcessor.update passes through convertCategories into
 * the upload row.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_3_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_3_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter.ApplicationUserConverter;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.OrganizationKey;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A user of the own organization; it may be linked to categories.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.ApplicationUser.class, converterClass = ApplicationUserConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalUser")
@XmlRootElement(name = "internalUser")
public class InternalUser extends User {

	protected OrganizationKey organization;
	/**
	 * Only this field in the class sets skipAutoAssign; its categories reach the upload row
	 * through the explicit convertCategories call instead.
	 */
	@PersistentField(skipAutoAssign = true)
	protected List<CategoryKey> linkedCategories;

	public InternalUser() {
	}

	public OrganizationKey getOrganization() {
		return organization;
	}

	public void setOrganization(OrganizationKey organization) {
		this.organization = organization;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<CategoryKey> getLinkedCategories() {
		// Because the getter replaces null with an empty list, the null check on it in
		// HrBatchServiceProcessor.update always passes, and a user sent without categories gives
		// convertCategories an empty list.
		if (linkedCategories == null) {
			linkedCategories = new ArrayList<CategoryKey>();
		}
		return linkedCategories;
	}

	public void setLinkedCategories(List<CategoryKey> linkedCategories) {
		this.linkedCategories = linkedCategories;
	}
}
