/*
 * Describes an organization node: a description, a parent key, contact details, a module value and
 * the list of application data sources it uses. Five fields map through @PersistentField to paths
 * under organizationDetail., while description and parent carry no mapping. The applications list
 * is built lazily by its getter and marked skipAutoAssign.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An organization of the organization hierarchy.
 */
@PersistentType(definitionClass = com.jalvolio.model.org.Organization.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Organization")
@XmlRootElement(name = "organization")
public class Organization extends OrganizationKey {

	protected String description;
	/**
	 * This is a key, not a nested Organization, so marshalling emits only the parent's key fields.
	 * A null value emits no parent element.
	 */
	protected OrganizationKey parent;
	/**
	 * For each detail field the last part of the path matches the field name, for example email to
	 * organizationDetail.email. Only the organizationDetail. prefix is added.
	 */
	@PersistentField(fieldName = "organizationDetail.email")
	protected String email;
	@PersistentField(fieldName = "organizationDetail.homePage")
	protected String homePage;
	@PersistentField(fieldName = "organizationDetail.phone")
	protected String phone;
	@PersistentField(fieldName = "organizationDetail.fax")
	protected String fax;
	@PersistentField(fieldName = "organizationDetail.organizationModule")
	protected String organizationModule;
	/**
	 * skipAutoAssign = true marks this list for exclusion from automatic assignment, as
	 * InternalUser does for linkedCategories. Its elements are DataSourceKey references, not full
	 * data sources.
	 */
	@PersistentField(skipAutoAssign = true)
	protected List<DataSourceKey> applications;

	public Organization() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public OrganizationKey getParent() {
		return parent;
	}

	public void setParent(OrganizationKey parent) {
		this.parent = parent;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getOrganizationModule() {
		return organizationModule;
	}

	public void setOrganizationModule(String organizationModule) {
		this.organizationModule = organizationModule;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<DataSourceKey> getApplications() {
		// Any getter call turns a null field into an empty list. Code that has to tell a list
		// never sent from one sent empty must check the field before calling the getter.
		if (applications == null) {
			applications = new ArrayList<DataSourceKey>();
		}
		return applications;
	}

	/**
	 * Keeps the caller's list itself rather than a copy. Passing null is allowed, and the next
	 * getter call replaces it with a new empty list.
	 */
	public void setApplications(List<DataSourceKey> applications) {
		this.applications = applications;
	}
}
