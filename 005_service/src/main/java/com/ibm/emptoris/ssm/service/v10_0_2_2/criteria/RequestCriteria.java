/*
 * Builds Request search criteria that always include deleted requests, because true is passed up
 * to the superclass. The criteria come either from the caller or from a RequestKey's internal id,
 * matched as a number. Only "internalId" is renamed when property names are translated.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.RequestKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Request;

import java.util.HashMap;
import java.util.Map;

public class RequestCriteria extends BusinessObjectCriteria {

	private static Map<String, String> s_nameMap;
	
	private RequestCriteria() {
        super(true, Request.DEFINITION);
	}

	public RequestCriteria(Criteria criteria) {
		this();
        setCriteria(criteria);
	}

	/**
	 * Only the key's internal id is used, so any other key data is ignored.
	 */
	public RequestCriteria(RequestKey r) throws RMException {
		this();
		getCriteria().getWheres().add(new WhereMatchesNumber(Request.ID.getFullName(), r.getInternalId()));
	}

	protected synchronized String getAttributeName(String pojoName) {
		if(s_nameMap == null) {
			s_nameMap = new HashMap<String, String>();
			//pojoName,bodName
			s_nameMap.put("internalId", Request.ID.getFullName());
		}
		// Every name other than "internalId" is returned unchanged.
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
}
