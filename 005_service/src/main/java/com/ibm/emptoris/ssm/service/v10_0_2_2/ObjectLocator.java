package com.ibm.emptoris.ssm.service.v10_0_2_2;

import com.ibm.emptoris.ssm.service.v10_0_2_2.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.type.result.PersistentResults;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the business objects a key's criteria match, without converting them to web service
 * types and without row-level security, so that keys resolve to any object they name.
 */
public class ObjectLocator {

	private final BusinessObjectCriteria _criteria;

	public ObjectLocator(BusinessObjectCriteria criteria) {
		_criteria = criteria;
	}

	public PersistentResults find() throws RMException {
		List<Persistent> results = new ArrayList<Persistent>();
		// Every match is returned in query order. No match gives empty results rather than an
		// error.
		for (Persistent persistent : _criteria.getQuery(false).execute()) {
			results.add(persistent);
		}
		return new PersistentResults(results);
	}
}
