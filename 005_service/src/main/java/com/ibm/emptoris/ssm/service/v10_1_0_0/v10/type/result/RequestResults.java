/*
 * Holds the Request objects of a search together with a total count, in a form JAXB can write to
 * XML. Field access makes JAXB bind totalCount and results directly. The no-argument constructor
 * serves JAXB, and the other constructor copies a generic AnyResults.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Request objects found for a criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestResults")
@XmlRootElement(name = "requestResults")
public class RequestResults {

	protected int totalCount;
	protected List<Request> results;

	public RequestResults() {
	}

	/**
	 * Takes the total count as the source reports it rather than counting the list. Each element
	 * is cast to Request, so an element of another type throws ClassCastException. Adding through
	 * getResults creates the list first.
	 */
	public RequestResults(AnyResults results) {
		this.totalCount = results.getTotalCount();
		for (Object result : results.getResults()) {
			getResults().add((Request) result);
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
	public List<Request> getResults() {
		if (results == null) {
			results = new ArrayList<Request>();
		}
		return results;
	}

	public void setResults(List<Request> results) {
		this.results = results;
	}
}
