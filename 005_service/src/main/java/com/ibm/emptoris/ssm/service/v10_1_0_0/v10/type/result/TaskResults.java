/*
 * Holds the Task objects of a search plus a total count, bound to XML by JAXB directly through its
 * fields. JAXB uses the empty constructor. The AnyResults constructor copies a generic result set
 * into the typed list.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Task;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Task objects found for a criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskResults")
@XmlRootElement(name = "taskResults")
public class TaskResults {

	protected int totalCount;
	protected List<Task> results;

	public TaskResults() {
	}

	/**
	 * The total count comes from the source unchanged, not from counting. Each element is cast to
	 * Task, so a foreign element throws ClassCastException. The first add through getResults
	 * creates the backing list.
	 */
	public TaskResults(AnyResults results) {
		this.totalCount = results.getTotalCount();
		for (Object result : results.getResults()) {
			getResults().add((Task) result);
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
	public List<Task> getResults() {
		if (results == null) {
			results = new ArrayList<Task>();
		}
		return results;
	}

	public void setResults(List<Task> results) {
		this.results = results;
	}
}
