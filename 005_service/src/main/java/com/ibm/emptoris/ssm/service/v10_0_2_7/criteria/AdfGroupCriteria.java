/*
 * Selects the security groups a request may see and builds where entries from group keys.
 * Constructors match a key by internal id, or else by a non-empty name, and a GroupKey may add
 * remote id and uuid matches. The query from getObjectQuery is limited to the ids that
 * GroupManager allows and is sorted by name ascending.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.GroupKey;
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

public class AdfGroupCriteria extends BusinessObjectCriteria
{
	/**
	 * Every constructor except the no-arg one sets this to true. It then decides whether
	 * getObjectQuery asks GroupManager to include default groups or roles.
	 */
	private boolean _includeDefaults = false;
	
	/**
	 * Creates an AdfGroupCriteria
	 */	
	protected AdfGroupCriteria() {
		super(AdfGroup.DEFINITION);
	}

	/**
	 * Creates an AdfGroupCriteria using a provided Criteria 
	 */
	public AdfGroupCriteria(Criteria criteria) {
		this();
		setCriteria(criteria);
		_includeDefaults = true;		
	}

	/**
	 * Create a AdfGroupCriteria
	 * @param group AdfGroupKey 
	 */
	protected AdfGroupCriteria(AdfGroupKey group) {
		this();
		_includeDefaults = true;
		if (group.getInternalId() != null)
		{
			getCriteria().getWheres().add(new WhereMatchesNumber(Group.ID.getFullName(), group.getInternalId()));
		}
		else if (!StringUtil.isEmptyString(group.getName()))
		{
			getCriteria().getWheres().add(new WhereMatchesString(Group.NAME.getFullName(), group.getName()));			
		}		
	}
	
	/**
	 * Create a AdfGroupCriteria, also matching the remote id and uuid of the group
	 * @param group GroupKey 
	 */
	public AdfGroupCriteria(GroupKey group)
	{
		// The cast needs the key to be an AdfGroupKey at runtime; otherwise a ClassCastException
		// is thrown before any condition is added.
		this((AdfGroupKey)group);
		
		// Remote id and uuid only count when no internal id was given, so they join any name match
		// added above. Their column names are raw strings, and REMOTE_ID is the same name that the
		// name map gives for remoteId.
		if (group.getInternalId() == null && !StringUtil.isEmptyString(group.getRemoteId()))
		{
			getCriteria().getWheres().add(new WhereMatchesString("REMOTE_ID", group.getRemoteId()));
		}
		if (group.getInternalId() == null && !StringUtil.isEmptyString(group.getUuid()))
		{
			getCriteria().getWheres().add(new WhereMatchesString("UUID", group.getUuid()));
		}
		

	}
	
	
	/**
	 * isGroup is defined as the negation of isRole, so the two are never both true.
	 */
	protected boolean isGroup()
	{
		return !isRole();
	}
	
	protected boolean isRole()
	{
		return false;
	}
		
	protected Message getRlsMessage()
	{
		return new Message("Groups");
	}
		
	
	@Override
	public ObjectQuery<? extends Persistent> getObjectQuery()
	{
	    List<Long> groupIdList = new ArrayList<Long>();
		// Here isGroup is true and isRole is false, so with defaults included the call is
		// getAllowedGroups(true, false, true, false, false).
		for(Group group : GroupManager.getInstance().getAllowedGroups(isGroup(), isRole(), _includeDefaults && isGroup(), _includeDefaults && isRole(), false) ) {
			groupIdList.add(group.getId());
		} 
		
		return AdfGroup.select()
							.where(AdfGroup.ID.isContainedIn(groupIdList))
							.orderBy(AdfGroup.NAME, SortDirection.ASCENDING);
	}

	// Maps pojo property names to attribute names; built lazily on first use.
	private static Map<String,String> s_nameMap;
	/**
	 * The map is filled on the first call. Names it does not hold are returned unchanged, so
	 * application becomes the applications attribute while an unlisted name such as description
	 * stays as it is.
	 */
	protected synchronized String getAttributeName(String pojoName)
	{
		if (s_nameMap == null)
		{
			s_nameMap = new HashMap<String,String>();
			s_nameMap.put("internalId", Group.ID.getFullName());
			s_nameMap.put("application", Group.APPLICATIONS.getFullName());
			s_nameMap.put("remoteId", "REMOTE_ID");			
		}
		
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
	
}
