/*
 * Gives ApplicationUser a concrete XML element of its own without adding any fields. The
 * PersistentType annotation pairs it with ApplicationUserConverter and the ApplicationUser model
 * class.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.ApplicationUserConverter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A contact belonging to no organization or supplier.
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.ApplicationUser.class, converterClass = ApplicationUserConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnaffiliatedContact")
@XmlRootElement(name = "unaffiliatedContact")
public class UnaffiliatedContact extends ApplicationUser {

	/**
	 * JAXB needs this no-argument constructor to create instances when reading XML.
	 */
	public UnaffiliatedContact() {
	}
}
