/*
 * A contact of the own organization: the shared ApplicationUser data plus a key of that
 * organization. ApplicationUserConverter chooses this class over the other user and contact types
 * from the user's type.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter.ApplicationUserConverter;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.OrganizationKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A contact (no login) of the own organization.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.ApplicationUser.class, converterClass = ApplicationUserConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InternalContact")
@XmlRootElement(name = "internalContact")
public class InternalContact extends ApplicationUser {

	/**
	 * Only an OrganizationKey is held, so the organization's other data is not part of this
	 * object.
	 */
	protected OrganizationKey organization;

	public InternalContact() {
	}

	public OrganizationKey getOrganization() {
		return organization;
	}

	public void setOrganization(OrganizationKey organization) {
		this.organization = organization;
	}
}
