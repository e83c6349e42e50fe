/*
 * Wraps a list of Category results with their total count as a JAXB root element. It is filled
 * either by JAXB or by copying from an AnyResults, and both paths go through the lazily created
 * list.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Category;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Category objects found for a criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CategoryResults")
@XmlRootElement(name = "categoryResults")
public class CategoryResults {

	protected int totalCount;
	protected List<Category> results;

	public CategoryResults() {
	}

	/**
	 * The count is copied as given. Each element is cast to Category, and one of another type
	 * throws ClassCastException. Elements go through getResults, which creates the list before the
	 * first add.
	 */
	public CategoryResults(AnyResults results) {
		this.totalCount = results.getTotalCount();
		for (Object result : results.getResults()) {
			getResults().add((Category) result);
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
	public List<Category> getResults() {
		if (results == null) {
			results = new ArrayList<Category>();
		}
		return results;
	}

	/**
	 * A null list here is replaced by a new empty one on the next getResults call.
	 */
	public void setResults(List<Category> results) {
		this.results = results;
	}
}
