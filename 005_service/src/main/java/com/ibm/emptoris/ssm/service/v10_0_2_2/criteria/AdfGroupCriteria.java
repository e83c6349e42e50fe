/*
 * Finds ADF groups. The constructors turn a criteria or a key into wheres, and getObjectQuery
 * supplies the base query that those wheres narrow. That base query contains only the ids
 * GroupManager reports as allowed, sorted by name. isGroup and isRole decide whether groups or
 * roles are requested, and both depend on isRole, which returns false here, so a subclass that
 * overrides isRole requests roles instead. The criteria and key constructors set _includeDefaults
 * so that default groups or roles are counted among the allowed ones.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_2.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.GroupKey;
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
    private static Map<String, String> s_nameMap = null;
    /**
     * False only after the bare protected constructor; every criteria or key constructor sets it
     * to true.
     */
    private boolean _includeDefaults = false;

    protected AdfGroupCriteria()
    {
        super(AdfGroup.DEFINITION);
    }

    public AdfGroupCriteria(Criteria criteria)
    {
        this();
        setCriteria(criteria);

        //when using criteria, default to include default groups
        _includeDefaults = true;
    }

    protected AdfGroupCriteria(AdfGroupKey group)
    {
        this();

        //always include default groups for a key
        _includeDefaults = true;


        // With an internal id the name is ignored; a null or empty name adds no where.
        if (group.getInternalId() != null)
        {
            getCriteria().getWheres().add(new WhereMatchesNumber(Group.ID.getFullName(), group.getInternalId()));
        }
        else
        {
            if (!StringUtil.isEmptyString(group.getName()))
            {
                getCriteria().getWheres().add(new WhereMatchesString(com.jalvolio.security.Group.NAME.getFullName(), group.getName()));
            }
        }
    }

    public AdfGroupCriteria(GroupKey group)
    {
        // Runs the AdfGroupKey constructor first, so its id or name where comes before the remote
        // id and uuid wheres.
        this((AdfGroupKey) group);

        // Remote id and uuid are used only when there is no internal id. Both may be added, and
        // then a group must match both.
        if (group.getInternalId() == null && !StringUtil.isEmptyString(group.getRemoteId())){
            // The attribute name is written out directly; getAttributeName maps "remoteId" to this
            // same string.
            getCriteria().getWheres().add(new WhereMatchesString("REMOTE_ID",group.getRemoteId()));
        }
			
        if (group.getInternalId() == null && !StringUtil.isEmptyString(group.getUuid())){
            getCriteria().getWheres().add(new WhereMatchesString("UUID",group.getUuid()));
        }
    }

    protected boolean isGroup()
    {
        return (!isRole());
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
        //overridden to use the more restrictive Adf Group interfaces to filter out roles and app groups
        List<Long> groupIdList = new ArrayList<Long>();
        // Passes the group flag, the role flag, then the default-group and default-role flags,
        // each true only when _includeDefaults and that kind both hold. Here that requests groups,
        // not roles, plus default groups when _includeDefaults is set.
        List<Group> groups = GroupManager.getInstance()
                .getAllowedGroups(isGroup(), isRole(), _includeDefaults && isGroup(), _includeDefaults && isRole(), false);

        for (Group group : groups)
            groupIdList.add(group.getId());

        // The base class's getQuery "and"s every where onto this query, so criteria can only
        // narrow the allowed ids.
        return AdfGroup.select()
                .where(AdfGroup.ID.isContainedIn(groupIdList))
                .orderBy(AdfGroup.NAME, SortDirection.ASCENDING);
    }

    protected synchronized String getAttributeName(String pojoName)
    {
        if (s_nameMap == null)
        {
            s_nameMap = new HashMap<String, String>();

            // Only these three names are renamed; any other where name must already be an
            // attribute path of the definition.
            s_nameMap.put("internalId", Group.ID.getFullName());
            s_nameMap.put("application", Group.APPLICATIONS.getFullName());
            s_nameMap.put("remoteId", "REMOTE_ID");

        }

        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }
}
