/*
 * Extends ApplicationUserKey with a username. It searches through an ApplicationUserCriteria built
 * from this key and adds the username to the inherited identifier list.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.ApplicationUserCriteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.criteria.BusinessObjectCriteria;
import com.jalvolio.exception.RMException;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a user; the username identifies it too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserKey")
@XmlRootElement(name = "userKey")
public class UserKey extends ApplicationUserKey {

	protected String username;

	/**
	 * No-argument constructor for JAXB; username starts null.
	 */
	public UserKey() {
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// Builds a new ApplicationUserCriteria around this key on each call.
		return new ApplicationUserCriteria(this);
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// username is appended last, after every identifier the ApplicationUserKey chain returns.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "username", username);
		return identifiers;
	}
}
