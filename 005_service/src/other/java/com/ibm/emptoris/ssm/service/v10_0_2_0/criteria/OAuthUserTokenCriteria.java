/*
 * Builds query criteria for OAuth user tokens, either from client Criteria or from a token key
 * whose set fields each add one match, and maps internalId to the token's ID attribute.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesBusinessObjectKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.OAuthUserTokenKey;
import com.jalvolio.model.mdm.OAuthUserToken;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class OAuthUserTokenCriteria extends BusinessObjectCriteria {

	private static Map<String, String> s_nameMap;
	
	private OAuthUserTokenCriteria() {
        super(false, OAuthUserToken.DEFINITION);
	}

	public OAuthUserTokenCriteria(Criteria criteria) {
		this();
        setCriteria(criteria);
	}

	public OAuthUserTokenCriteria(OAuthUserTokenKey c) {
		this();
		// Internal id and user are skipped only when null; the id is matched as a number and the
		// user by its business object key.
		if(c.getInternalId() != null) getCriteria().getWheres().add(new WhereMatchesNumber(OAuthUserToken.ID.getFullName(), c.getInternalId()));
		if(c.getUser() != null) getCriteria().getWheres().add(new WhereMatchesBusinessObjectKey(OAuthUserToken.USER.getFullName(), c.getUser()));
		// The client, component and host name strings are skipped when StringUtil.isEmptyString
		// reports them empty, so a key with none of the five fields set leaves the criteria
		// unfiltered.
		if(!StringUtil.isEmptyString(c.getClientId())) getCriteria().getWheres().add(new WhereMatchesString(OAuthUserToken.CLIENT_ID.getFullName(), c.getClientId()));
		if(!StringUtil.isEmptyString(c.getComponentId())) getCriteria().getWheres().add(new WhereMatchesString(OAuthUserToken.COMPONENT_ID.getFullName(), c.getComponentId()));
		if(!StringUtil.isEmptyString(c.getHostname())) getCriteria().getWheres().add(new WhereMatchesString(OAuthUserToken.HOSTNAME.getFullName(), c.getHostname()));
	}

	protected synchronized String getAttributeName(String pojoName) {
		if(s_nameMap == null) {
			s_nameMap = new HashMap<String, String>();
			//pojoName,bodName
			s_nameMap.put("internalId", OAuthUserToken.ID.getFullName());
		}
		// Any name other than internalId passes through unchanged; for example, "clientId" stays
		// "clientId".
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
	
}
