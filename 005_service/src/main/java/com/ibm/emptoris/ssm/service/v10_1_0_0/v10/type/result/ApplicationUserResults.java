/*
 * Wraps a list of ApplicationUserKey results and their total count as a JAXB root element. The
 * converting constructor copies the count and each element out of a generic AnyResults. getResults
 * creates the list on demand, so both the constructor and JAXB fill the same list.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.ApplicationUserKey;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ApplicationUserKey objects found for a criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationUserResults")
@XmlRootElement(name = "applicationUserResults")
public class ApplicationUserResults {

	protected int totalCount;
	protected List<ApplicationUserKey> results;

	public ApplicationUserResults() {
	}

	/**
	 * Each element is cast to ApplicationUserKey, so an element of another type throws
	 * ClassCastException, and a null argument throws NullPointerException. Elements are added
	 * through getResults, which creates the list first.
	 */
	public ApplicationUserResults(AnyResults results) {
		this.totalCount = results.getTotalCount();
		for (Object result : results.getResults()) {
			getResults().add((ApplicationUserKey) result);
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
	public List<ApplicationUserKey> getResults() {
		if (results == null) {
			results = new ArrayList<ApplicationUserKey>();
		}
		return results;
	}

	/**
	 * Replaces the list outright; passing null makes the next getResults call start a new empty
	 * list.
	 */
	public void setResults(List<ApplicationUserKey> results) {
		this.results = results;
	}
}
