package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory of the web service types of this package; BODFactory reads the types its
 * methods return.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	/**
	 * Where is abstract and has no create method here; each concrete Where subtype needs its own
	 * method.
	 */
	public Criteria createCriteria() {
		return new Criteria();
	}

	public WhereMatchesBusinessObjectKey createWhereMatchesBusinessObjectKey() {
		return new WhereMatchesBusinessObjectKey();
	}

	public WhereMatchesNumber createWhereMatchesNumber() {
		return new WhereMatchesNumber();
	}

	public WhereMatchesString createWhereMatchesString() {
		return new WhereMatchesString();
	}
}
