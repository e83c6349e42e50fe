/*
 * A web service type for a request record. It adds descriptive fields, a category and an assigned
 * user held as keys, a due date and a supplier list to the identity inherited from RequestKey. The
 * fields bind to XML directly and map to the stored request definition through
 * BusinessObjectConverter. The suppliers list is marked skipAutoAssign and is created lazily, so
 * it reads as empty rather than null until it is set.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type;

import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentField;
import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter.BusinessObjectConverter;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.RequestKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.UserKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A request; a contract may only be given for the type "Contract", a sourcing event code only for
 * "Sourcing Event".
 */
@PersistentType(definitionClass = com.jalvolio.model.mdm.Request.class, converterClass = BusinessObjectConverter.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Request")
@XmlRootElement(name = "request")
public class Request extends RequestKey {

	/**
	 * This is a plain string, and no setter in this class checks it against contract or
	 * sourcingEventCode.
	 */
	protected String type;
	protected String description;
	protected CategoryKey category;
	/**
	 * The assignee is held as a UserKey, not as a full user object.
	 */
	protected UserKey assignedUser;
	protected Date requestedDueDate;
	protected String contract;
	protected String sourcingEventCode;
	/**
	 * Each entry is a supplier key with its own primary flag, and the list as a whole is marked
	 * skipAutoAssign.
	 */
	@PersistentField(skipAutoAssign = true)
	protected List<RequestSupplierIdentifier> suppliers;

	public Request() {
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public CategoryKey getCategory() {
		return category;
	}

	public void setCategory(CategoryKey category) {
		this.category = category;
	}

	public UserKey getAssignedUser() {
		return assignedUser;
	}

	public void setAssignedUser(UserKey assignedUser) {
		this.assignedUser = assignedUser;
	}

	public Date getRequestedDueDate() {
		return requestedDueDate;
	}

	public void setRequestedDueDate(Date requestedDueDate) {
		this.requestedDueDate = requestedDueDate;
	}

	public String getContract() {
		return contract;
	}

	public void setContract(String contract) {
		this.contract = contract;
	}

	public String getSourcingEventCode() {
		return sourcingEventCode;
	}

	public void setSourcingEventCode(String sourcingEventCode) {
		this.sourcingEventCode = sourcingEventCode;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<RequestSupplierIdentifier> getSuppliers() {
		// This getter never returns null, and the caller adds suppliers directly to the list it
		// returns.
		if (suppliers == null) {
			suppliers = new ArrayList<RequestSupplierIdentifier>();
		}
		return suppliers;
	}

	public void setSuppliers(List<RequestSupplierIdentifier> suppliers) {
		this.suppliers = suppliers;
	}
}
