/*
 * Builds query criteria for organizations, either from client Criteria or from an organization
 * key, and maps service field names to attribute paths, most of which are on the organization's
 * organizationDetail. Only the key constructor lets the caller choose the first base-class
 * argument; the Criteria constructor always passes false.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.OrganizationKey;
import com.jalvolio.model.org.Organization;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class OrganizationCriteria extends BusinessObjectCriteria {

	private static Map<String, String> s_nameMap;
	
	private OrganizationCriteria(boolean incDeleted) {
        super(incDeleted, Organization.DEFINITION);
	}

	public OrganizationCriteria(Criteria criteria) {
		this(false);
        setCriteria(criteria);
	}

	public OrganizationCriteria(OrganizationKey o, boolean includeDeletedOrgs) {
		this(includeDeletedOrgs);
		// Each clause is added only when its string is not empty. The code is matched on the
		// organization itself and the other three fields on organizationDetail; externalId is
		// matched against the ssoId attribute.
		if(!StringUtil.isEmptyString(o.getCode())) getCriteria().getWheres().add(new WhereMatchesString(Organization.CODE.getFullName(), o.getCode()));
		if(!StringUtil.isEmptyString(o.getUuid())) getCriteria().getWheres().add(new WhereMatchesString(Organization.organizationDetail().uuId().getFullName(), o.getUuid()));
		if(!StringUtil.isEmptyString(o.getAdditionalCode())) getCriteria().getWheres().add(new WhereMatchesString(Organization.organizationDetail().additionalCode().getFullName(), o.getAdditionalCode()));
		if(!StringUtil.isEmptyString(o.getExternalId())) getCriteria().getWheres().add(new WhereMatchesString(Organization.organizationDetail().ssoId().getFullName(), o.getExternalId()));
	}

	protected synchronized String getAttributeName(String pojoName) {
		if(s_nameMap == null) {
			s_nameMap = new HashMap<String, String>();
			//pojoName,bodName
			s_nameMap.put("additionalCode", Organization.organizationDetail().additionalCode().getFullName());
			s_nameMap.put("email", Organization.organizationDetail().email().getFullName());
			s_nameMap.put("homePage", Organization.organizationDetail().homePage().getFullName());
			s_nameMap.put("phone", Organization.organizationDetail().phone().getFullName());
			s_nameMap.put("fax", Organization.organizationDetail().fax().getFullName());
			s_nameMap.put("organizationModule", Organization.organizationDetail().organizationModule().getFullName());
			s_nameMap.put("internalId", Organization.ID.getFullName());
			s_nameMap.put("uuid", Organization.organizationDetail().uuId().getFullName());
			// Example: "externalId" becomes the full name of organizationDetail's ssoId, the same
			// attribute the key constructor uses, while "code" has no entry and passes through
			// unchanged.
			s_nameMap.put("externalId", Organization.organizationDetail().ssoId().getFullName());
		}
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
	
}
