/*
 * Builds query criteria for groups, either from client Criteria or from the fields of a group key,
 * and maps service field names to attribute paths. getRowLevelSecurity restricts results to the
 * groups GroupManager allows, ordered by name. isGroup and isRole choose which kind is requested.
 * Here isRole is false, so the request is for groups, and a subclass can reverse both by
 * overriding isRole.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.GroupKey;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdfGroupCriteria extends BusinessObjectCriteria {

	private static Map<String, String> s_nameMap;
	
	/**
	 * Set true by both public constructors and by the key constructor. Only a subclass that calls
	 * the protected no-argument constructor directly keeps false, which leaves default groups out
	 * of the row-level security query.
	 */
	private boolean includeDefaults = false;
	
	protected AdfGroupCriteria() {
        super(false, AdfGroup.DEFINITION);
	}

	public AdfGroupCriteria(Criteria criteria) {
		this();
        setCriteria(criteria);
        includeDefaults = true;
	}

    protected AdfGroupCriteria(AdfGroupKey g) {
		this();
		includeDefaults = true;
		// The name clause is added only when StringUtil.isEmptyString reports the key's name as
		// not empty; with an empty name the criteria is not filtered by name.
		if(!StringUtil.isEmptyString(g.getName())) getCriteria().getWheres().add(new WhereMatchesString(Group.NAME.getFullName(), g.getName()));
	}
    
    public AdfGroupCriteria(GroupKey g) {
    	// Delegates to the AdfGroupKey constructor for the name clause, then adds remote id and
    	// uuid clauses, each skipped when empty.
    	this((AdfGroupKey)g);
		if(!StringUtil.isEmptyString(g.getRemoteId())) getCriteria().getWheres().add(new WhereMatchesString("REMOTE_ID", g.getRemoteId()));
		if(!StringUtil.isEmptyString(g.getUuid())) getCriteria().getWheres().add(new WhereMatchesString("UUID", g.getUuid()));
	}

	protected boolean isGroup() {
		return !isRole();
	}
	
	protected boolean isRole() {
		return false;
	}
	
	protected Message getRlsMessage() {
		return new Message("Groups");
	}
	
	public ObjectQuery<? extends Persistent> getRowLevelSecurity() {
        List<Long> groupIdList = new ArrayList<Long>();
        //get the allowed groups
        for (Group agnum : GroupManager.getInstance().getAllowedGroups(isGroup(),isRole(),includeDefaults && isGroup(),includeDefaults && isRole(),false)) {
             groupIdList.add(agnum.getId());
        }
        //create a query for just these groups
        ObjectQuery<AdfGroup> rls = AdfGroup.select()
        							.where(AdfGroup.ID.isContainedIn(groupIdList))
									.orderBy(AdfGroup.NAME,SortDirection.ASCENDING);
        rls.setName(getRlsMessage());
        return rls;
    }

    protected synchronized String getAttributeName(String pojoName) {
		if(s_nameMap == null) {
			s_nameMap = new HashMap<String, String>();
            //pojoName,bodName
            s_nameMap.put("internalId", Group.ID.getFullName());
            s_nameMap.put("application", Group.APPLICATIONS.getFullName());
            s_nameMap.put("remoteId", "REMOTE_ID");
		}
		// Names without an entry pass through unchanged: "internalId" becomes the full name of
		// Group.ID, while a name such as "name" is used as given.
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
}
