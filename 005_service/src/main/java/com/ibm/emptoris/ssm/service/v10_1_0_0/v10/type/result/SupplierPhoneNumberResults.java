/*
 * Holds the PhoneNumber objects of a supplier phone number search plus a total count, bound to XML
 * by JAXB through its fields. The empty constructor lets JAXB build the object and fill totalCount
 * and results directly. The AnyResults constructor copies a generic result set into the typed
 * list.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.result;

import com.ibm.emptoris.ssm.service.v10_1_0_0.type.result.AnyResults;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The PhoneNumber objects found for a criteria.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupplierPhoneNumberResults")
@XmlRootElement(name = "supplierPhoneNumberResults")
public class SupplierPhoneNumberResults {

	protected int totalCount;
	protected List<PhoneNumber> results;

	public SupplierPhoneNumberResults() {
	}

	/**
	 * The total count is taken from the source as is, independent of how many elements follow.
	 * Each element is cast to PhoneNumber, so any other type throws ClassCastException. The first
	 * add through getResults creates the backing list.
	 */
	public SupplierPhoneNumberResults(AnyResults results) {
		this.totalCount = results.getTotalCount();
		for (Object result : results.getResults()) {
			getResults().add((PhoneNumber) result);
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
	public List<PhoneNumber> getResults() {
		if (results == null) {
			results = new ArrayList<PhoneNumber>();
		}
		return results;
	}

	public void setResults(List<PhoneNumber> results) {
		this.results = results;
	}
}
