/*
 * Holds a project's descriptive data for transfer as XML, with its identity inherited from
 * ProjectKey. JAXB binds the fields directly because the accessor type is FIELD, so the getters
 * and setters serve only Java callers. Related objects are held as key types, so a project points
 * to its owner, category, organization and currency by key and does not embed their own fields.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type;

import com.ibm.emptoris.ssm.service.v10_1_0_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_1_0_0.type.key.CurrencyKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.OrganizationKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ProjectKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.UserKey;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A project of the program management.
 */
@PersistentType(definitionClass = com.jalvolio.model.pm.Project.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Project")
@XmlRootElement(name = "project")
public class Project extends ProjectKey {

	protected String description;
	/**
	 * Type, status and priority are free strings here, and nothing in this class checks them
	 * against a set of allowed values.
	 */
	protected String type;
	protected String status;
	protected String priority;
	/**
	 * Only the identifying key of each related object is held here, not that object's own fields.
	 */
	protected UserKey owner;
	protected CategoryKey category;
	protected OrganizationKey organization;
	/**
	 * Both dates are java.util.Date, a mutable type. The getters hand out the same instance the
	 * setters keep, so changing that instance afterwards changes this project.
	 */
	protected Date startDate;
	protected Date scheduledEndDate;
	protected String sourcingDriver;
	/**
	 * CurrencyKey comes from the shared type.key package, unlike the other keys here, which come
	 * from the v10 key package.
	 */
	protected CurrencyKey currency;

	public Project() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public UserKey getOwner() {
		return owner;
	}

	public void setOwner(UserKey owner) {
		this.owner = owner;
	}

	public CategoryKey getCategory() {
		return category;
	}

	public void setCategory(CategoryKey category) {
		this.category = category;
	}

	public OrganizationKey getOrganization() {
		return organization;
	}

	public void setOrganization(OrganizationKey organization) {
		this.organization = organization;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getScheduledEndDate() {
		return scheduledEndDate;
	}

	public void setScheduledEndDate(Date scheduledEndDate) {
		this.scheduledEndDate = scheduledEndDate;
	}

	public String getSourcingDriver() {
		return sourcingDriver;
	}

	public void setSourcingDriver(String sourcingDriver) {
		this.sourcingDriver = sourcingDriver;
	}

	public CurrencyKey getCurrency() {
		return currency;
	}

	public void setCurrency(CurrencyKey currency) {
		this.currency = currency;
	}
}
