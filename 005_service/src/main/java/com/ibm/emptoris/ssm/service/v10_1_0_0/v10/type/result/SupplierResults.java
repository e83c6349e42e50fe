/*
 * Holds the Supplier objects of a search together with a total count, bound to XML by JAXB through
 * its fields. The no-argument constructor is what JAXB uses. The AnyResults constructor turns a
 * generic result set into the typed list.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.Supplier;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Supplier objects found for a criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupplierResults")
@XmlRootElement(name = "supplierResults")
public class SupplierResults {

	protected int totalCount;
	protected List<Supplier> results;

	public SupplierResults() {
	}

	/**
	 * Copies the source's total count rather than the list size. It casts every element to
	 * Supplier, so an element of another type throws ClassCastException. Adding through getResults
	 * creates the list on first use.
	 */
	public SupplierResults(AnyResults results) {
		this.totalCount = results.getTotalCount();
		for (Object result : results.getResults()) {
			getResults().add((Supplier) result);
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
	public List<Supplier> getResults() {
		if (results == null) {
			results = new ArrayList<Supplier>();
		}
		return results;
	}

	public void setResults(List<Supplier> results) {
		this.results = results;
	}
}
