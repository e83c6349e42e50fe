/*
 * Ties a user to one application by name, with an optional supplier key and the group and role
 * keys the user holds there. Unlike the other types here, it extends no key class. Its lists are
 * read through getters that create and keep an empty list when none is set.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.RoleKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.SupplierKey;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An application of the suite a user works in, with the groups and roles the user has there.
 */
@PersistentType(definitionClass = com.jalvolio.model.suiteapplication.SuiteApplication.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SuiteApplication")
@XmlRootElement(name = "suiteApplication")
public class SuiteApplication {

	protected String name;
	/**
	 * Only a key, so the supplier's own data is not carried here.
	 */
	protected SupplierKey supplier;
	protected List<GroupKey> groups;
	protected List<RoleKey> roles;

	public SuiteApplication() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SupplierKey getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierKey supplier) {
		this.supplier = supplier;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<GroupKey> getGroups() {
		if (groups == null) {
			groups = new ArrayList<GroupKey>();
		}
		return groups;
	}

	/**
	 * Keeps the given list itself, not a copy. Null makes the next getGroups call create a fresh
	 * empty list.
	 */
	public void setGroups(List<GroupKey> groups) {
		this.groups = groups;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<RoleKey> getRoles() {
		if (roles == null) {
			roles = new ArrayList<RoleKey>();
		}
		return roles;
	}

	/**
	 * Keeps the given list itself, not a copy. Null makes the next getRoles call create a fresh
	 * empty list.
	 */
	public void setRoles(List<RoleKey> roles) {
		this.roles = roles;
	}
}
