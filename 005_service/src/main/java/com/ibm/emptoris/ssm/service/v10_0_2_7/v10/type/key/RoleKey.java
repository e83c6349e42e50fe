/*
 * Identifies a role by the name inherited from AdfGroupKey. The lookup goes through an
 * AdfGroupCriteria whose isRole override returns true, so the group criteria are told they are
 * matching a role.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.AdfGroupCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.criteria.BusinessObjectCriteria;
import com.jalvolio.exception.RMException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a role.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoleKey")
@XmlRootElement(name = "roleKey")
public class RoleKey extends AdfGroupKey {

	public RoleKey() {
	}

	public RoleKey(String name) {
		// Assigns the inherited name field directly; it is the only value this key sets.
		this.name = name;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		return new AdfGroupCriteria(this) {
		@Override
		protected boolean isRole() {
			return true;
		}
	};
	}
}
