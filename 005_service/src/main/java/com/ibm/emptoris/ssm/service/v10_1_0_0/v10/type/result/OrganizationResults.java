/*
 * Wraps a list of Organization results with their total count as a JAXB root element. It is filled
 * either by JAXB or by copying from an AnyResults, and both paths go through the lazily created
 * list.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Organization;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Organization objects found for a criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationResults")
@XmlRootElement(name = "organizationResults")
public class OrganizationResults {

	protected int totalCount;
	protected List<Organization> results;

	public OrganizationResults() {
	}

	/**
	 * The count is copied as given. Each element is cast to Organization, and one of another type
	 * throws ClassCastException; a null argument throws NullPointerException. Elements go through
	 * getResults, which creates the list first.
	 */
	public OrganizationResults(AnyResults results) {
		this.totalCount = results.getTotalCount();
		for (Object result : results.getResults()) {
			getResults().add((Organization) result);
		}
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Returns the live list, created on first use.
	 */
	public List<Organization> getResults() {
		if (results == null) {
			results = new ArrayList<Organization>();
		}
		return results;
	}

	/**
	 * A null list here is replaced by a new empty one on the next getResults call.
	 */
	public void setResults(List<Organization> results) {
		this.results = results;
	}
}
