/*
 * Holds the security state of one user: the list of groups and roles in effect, a SecurityProfile
 * built from that list, and a map of personal property values. The constructor resolves the user's
 * role and group refs, puts DefaultRole first and the personal group last, and then builds the
 * profile. setGroup and revertToAssignedGroups swap in and out a temporary override list, and
 * getGroups returns whichever list is active, so queries, data actions and component instances
 * follow the override while it lasts. Row level security ORs the group queries together, ORs the
 * role queries together, ANDs the two results, and then narrows the result to explicitly assigned
 * object ids.
 */
package com.jalvolio.security;

import com.jalvolio.app.security.group.DefaultGroup;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ServerType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Its state is mutable and it has no synchronization, so one instance is expected to be driven by
 * one caller at a time.
 */
public class ApplicationSecurityManager implements Serializable
{
    private static final Logger s_log = Logger.getLogger(ApplicationSecurityManager.class.getName());

    // Groups the user is assigned to.
    private List<Group> _groups = new ArrayList<Group>();
    
    // Number of pending setGroup calls not yet reverted.
    private int _groupOverrideCounter = 0;

    // The groups the user is overriding their assigned groups with.
    private List<Group> _overrideGroups = new ArrayList<Group>();
    
    /**
     * Set on first use by getPersonalGroup. Keeping the instance makes the contains checks in the
     * constructor and in createInstances compare against the same object.
     */
    private PersonalGroup _personalGroup;
    
    /**
     * This profile consolidates the properties of the groups currently in
     * effect (see {@link #getGroups()}).
     */
    private SecurityProfile _securityProfile;
    
    /**
     * Values set by the personal group, keyed by ref + "." + property name.
     */
    private Map<String,Object> _personalProperties = new HashMap<String,Object>();
    
    /**
     * Same as the two-argument constructor with the personal group included and personal
     * properties loaded.
     */
    public ApplicationSecurityManager(ApplicationUser user)
    {
        this(user, true);
    }
    
    /**
     * The root refs are added to the collections returned by the user before they are resolved.
     * The order of steps fixes the group order: DefaultRole first, then roles in ref order, then
     * groups, then the personal group. The profile is built only after that list is complete.
     * Personal properties are loaded after the profile, because getValue reads both.
     */
    public ApplicationSecurityManager(ApplicationUser user, boolean initializePersonalGroup)
    {
        if (s_log.isDebugEnabled()) s_log.debug("Initializing security manager");
        Collection<String> groupRefs = user.getGroupRefs();
        Collection<String> roleRefs = user.getRoleRefs();
        // Every user is given the root default group and root default role even when they are not
        // assigned. The contains test keeps the ref from being added twice.
        if (!groupRefs.contains("Default.Root.Default")) groupRefs.add("Default.Root.Default");
        if (!roleRefs.contains("Roles.Root.Default")) roleRefs.add("Roles.Root.Default");
        // Admin users also receive the two administrator role refs, guarded the same way against
        // duplicates.
        if(user.isAdminUser())
        {
        	if(!roleRefs.contains("Roles.Root.Administrator")) roleRefs.add("Roles.Root.Administrator");
        	if(!roleRefs.contains("Roles.Root.System Administrator")) roleRefs.add("Roles.Root.System Administrator");
        }
        if (s_log.isDebugEnabled()) s_log.debug("roles: " + roleRefs);
        if (s_log.isDebugEnabled()) s_log.debug("groups: " + groupRefs);
        
        // DefaultRole is always the first group in the list.
        _groups.add(DefaultRole.getInstance());
        
        for (String ref : roleRefs)
        {
            // The lookup returns null for an unknown ref. A null role passes the DefaultRole test
            // below because instanceof is false for null.
            Role role = GroupManager.getInstance().getRole(ref);
            if (role instanceof DefaultRole)
            {
                // Already added above.
                continue;
            }

            // On the telco interface server only roles of the two named classes are kept. Every
            // other role is logged and skipped before the null and duplicate checks run.
            if (ServerType.getInstance() == ServerType.TELCO_INTERFACE)
            {
                if (!(role instanceof DefaultRole) &&
                    !(ClassUtil.instanceOf(role, "com.jalvolio.app.security.role.ServiceProviderRole")) &&
                    !(ClassUtil.instanceOf(role, "com.jalvolio.app.security.role.TelcoInterfaceAdministratorRole")))
                {
                    s_log.warn("Ignoring role '" + role + " within Telco Interface");
                    continue;
                }
            }
            // Unknown refs are only logged, so a misconfigured ref never stops the manager from
            // being constructed.
            if (role == null)
            {
                s_log.warn("Role referenced as '" + ref + "' not found!");
            }
            else if (_groups.contains(role))
            {
                if (s_log.isDebugEnabled()) s_log.debug("Groups already contains " + ref);
            }
            else _groups.add(role);
        }
        for (String ref : groupRefs)
        {
            // Personal groups are skipped in this loop because the personal group is added
            // separately below, and only when initializePersonalGroup is true.
            Group grp = GroupManager.getInstance().getGroup(ref);
            if (grp == null)
            {
                s_log.warn("Group referenced as '" + ref + "' not found!");
            }
            else if (!(grp instanceof PersonalGroup))
            {
                if (_groups.contains(grp))
                {
                    if (s_log.isDebugEnabled()) s_log.debug("Groups already contains " + ref);
                }
                else _groups.add(grp);
            }
        }
        // When false, the personal group is left out of the list and the personal map stays empty,
        // so getValue answers only from the profile.
        if (initializePersonalGroup)
        {
            PersonalGroup personalGroup = getPersonalGroup();
            if (!_groups.contains(personalGroup)) _groups.add(personalGroup);
        }
        // No override can exist yet, so getGroups returns the assigned list here.
        _securityProfile = SecurityProfile.getInstance(getGroups());
        if (initializePersonalGroup) refreshPersonalProperties();
    }

    /**
     * Rebuilds the personal map from scratch. It first clears the map and then copies every
     * configured value of the personal group's component properties. Calling this creates the
     * personal group if it does not exist yet. Any value set through updatePersonalProperty that
     * the personal group does not hold is lost.
     */
    public void refreshPersonalProperties()
    {
        _personalProperties.clear();
        for (ComponentProperties cp : getPersonalGroup().getComponentProperties())
        {
            Map<ConfigurableProperty,Object> valuesByProperty = cp.getValuesByProperty();
            for (ConfigurableProperty property : valuesByProperty.keySet())
            {
                // Key format is ref + "." + property name, for example "Orders.pageSize".
                // getProperty, updatePersonalProperty and clearPersonalProperty build keys the
                // same way, so any change here must be made there too.
                String key = cp.getRef() + "." + property.getName();
                Object groupValue = valuesByProperty.get(property);
                _personalProperties.put(key, groupValue);
            }
        }
    }
    
    /**
     * Builds the same ref.name key that refreshPersonalProperties stores, so personal values are
     * found before profile values.
     */
    public Object getProperty(String ref, ConfigurableProperty property)
    {
        return getValue(ref + "." + property.getName());
    }
    
    /**
     * A personal value wins over the profile. HashMap.get returns null both for a missing key and
     * for a stored null, so a personal null also falls back to the profile value.
     */
    public Object getValue(String key)
    {
        Object value = _personalProperties.get(key);
        if (value == null) value = _securityProfile.getValue(key);
        return value;
    }

    /**
     * @param group Group to override assigned group settings with.
     */
    public void setGroup(Group group)
    {
        // A null group is rejected with an exception rather than ignored.
        if (group == null) throw new IllegalArgumentException();
        // A group unknown to GroupManager by its ref is ignored without touching the counter, so
        // it must not be paired with a revertToAssignedGroups call.
        if (GroupManager.getInstance().getGroupOrRole(group.getRef()) == null) return;
        // The counter counts every accepted call, but only the first call, made while the override
        // list is empty, chooses the override. Nested calls deepen the nesting without changing
        // the groups.
        ++_groupOverrideCounter;
        if (_overrideGroups.isEmpty())
        {
            // The override list always starts with DefaultRole. Overriding with DefaultRole itself
            // gives a one-element list.
            _overrideGroups.add(DefaultRole.getInstance());
            if (!(group instanceof DefaultRole)) _overrideGroups.add(group);
            // The profile is rebuilt so that getValue reflects the override immediately.
            _securityProfile = SecurityProfile.getInstance(getGroups());
        }
    }
    
    public void revertToAssignedGroups()
    {
        // Does nothing when no override is active. Example: setGroup(A) then setGroup(B) gives
        // counter 2 and override [DefaultRole, A]. The first revert lowers the counter to 1 and
        // keeps A. The second lowers it to 0, clears the override and rebuilds the profile.
        if (!_overrideGroups.isEmpty())
        {
            --_groupOverrideCounter;
            if (_groupOverrideCounter == 0)
            {
                s_log.debug("reverting to assigned groups!");
                _overrideGroups.clear();
                _securityProfile = SecurityProfile.getInstance(getGroups());
            }
        }
    }
    
    public SecurityProfile getAssignedSecurityProfile()
    {
        // While an override is active, a new profile is built from the assigned groups on every
        // call; it is not cached.
        if (_overrideGroups.isEmpty()) return _securityProfile;
        return SecurityProfile.getInstance(_groups);
    }
    
    /**
     * This method builds the RLS query by combining all of the RLS queries
     * of the current groups and roles.
     * 
     * @param bod
     * @return combined row level security query.
     */
    public ObjectQuery<? extends Persistent> getRowLevelSecurity(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // Groups themselves are a special case. Their visible rows are those whose id is among the
        // groups GroupManager allows, sorted by name ascending, and no group or role queries are
        // combined.
        if (bod == AdfGroup.DEFINITION)
        {
            List<Long> groupIdList = new ArrayList<Long>();
            for (Group group : GroupManager.getInstance().getAllowedGroups(true, true, true, true, false))
            {
                groupIdList.add(group.getId());
            }
            ObjectQuery<AdfGroup> rls = AdfGroup.select().where(AdfGroup.ID.isContainedIn(groupIdList)).orderBy(AdfGroup.NAME, SortDirection.ASCENDING);
            rls.setName(Message.ALL_OBJECTS.args(AdfGroup.DEFINITION.getPlural()));
            return rls;
        }
        else
        {
            // The combined query's name is then replaced by getRowLevelSecurityName, overriding
            // any name set inside the two-argument method. Its order is replaced only when some
            // group supplies one.
            ObjectQuery<? extends Persistent> rls = getRowLevelSecurity(bod, null);
            rls.setName(getRowLevelSecurityName(bod));
            List<OrderBy> rlsOrderBy = getRowLevelSecurityOrderBy(bod);
            if (rlsOrderBy != null) rls.setOrderBy(rlsOrderBy);
            return rls;
        }
    }

    /**
     * This method builds the RLS query by combining all of the RLS queries
     * for the supplied group.  If no group is supplied then the combined RLS
     * of the assigned groups is ANDed with the combined RLS of the assigned
     * roles, and the explicitly assigned objects are added.
     * 
     * @param bod
     * @param group group to build RLS off of, null means build RLS from all the
     *          assigned groups and roles
     * @return combined row level security query.
     */
    public ObjectQuery<? extends Persistent> getRowLevelSecurity(BusinessObjectDefinition<? extends Persistent> bod,
                                                                 Group group)
    {
        // Both stay null when no RLS query applies. That leads either to an early null return for
        // a specific group or to the unrestricted query built below.
        ObjectQuery<? extends Persistent> groupRls = null;
        ObjectQuery<? extends Persistent> roleRls = null;
        
        // part1: combine all the group queries if there is more than 1
        if (group == null || !group.isRole())
        {
            // required=true yields only row level security queries. If some group allows all rows,
            // only that one query comes back.
            for (ObjectQuery<? extends Persistent> query : getGroupQueries(bod, true, group))
            {
                // The first query starts the accumulation and each later one is ORed into it, so
                // the result admits a row that any group admits.
                if (groupRls == null) groupRls = query;
                else groupRls = combineQueriesByOring(groupRls, query);
            }
        }
        
        // part2: the combined RLS query must not have a ref
        if (groupRls != null && groupRls.getRef() != null)
        {
            // A combined RLS query must never carry a ref. The unchecked exception stops the build
            // rather than returning such a query.
            throw new RMRuntimeException();
        }
        
        // For a specific non-role group only its own RLS is returned, and that may be null.
        if (group != null && !group.isRole()) return groupRls;
        
        // part3: combine all the role queries if there is more than 1
        if (group == null || group.isRole())
        {
            for (ObjectQuery<? extends Persistent> query : getRoleQueries(bod, true, group))
            {
                if (roleRls == null) roleRls = query;
                else roleRls = combineQueriesByOring(roleRls, query);
            }
        }
        
        // part4: same check as part2
        if (roleRls != null && roleRls.getRef() != null)
        {
            throw new RMRuntimeException();
        }
        
        // For a specific role only the role RLS is returned, and that may be null.
        if (group != null && group.isRole()) return roleRls;

        // AND the group and role queries
        ObjectQuery<? extends Persistent> rls = null;
        // ANDed with nullExpressionMeansAll=false, so a side with no where clause gives way to the
        // side that has one. Example: groups allow all rows and a role restricts to region A, so
        // the result restricts to region A.
        if (groupRls == null && roleRls != null)
        {
            rls = roleRls;
        }
        else if (groupRls != null && roleRls == null)
        {
            rls = groupRls;
        }
        else if (groupRls != null && roleRls != null)
        {
            rls = combineQueriesByAnding(groupRls, roleRls, false);
        }
        
        // part5: add explicitly assigned objects to the result
        boolean addExplicitlyAssignedObjects = true;
        // No RLS query at all gives an unrestricted query over the bod. That query still goes
        // through the explicit-assignment step below.
        if (rls == null)
        {
            rls = new ObjectQuery<>(bod);
            rls.setName(Message.ALL_OBJECTS.args(bod.getPlural()));
        }
        else if (rls.getWhere() == null)
        {
            // A combined query with no where clause means all rows are allowed, so explicit
            // assignments are not applied.
            addExplicitlyAssignedObjects = false;
        }
        if (addExplicitlyAssignedObjects)
        {
            long t0 = System.currentTimeMillis();
            List<Long> groupIds = new ArrayList<Long>();
            // Uses the groups in effect, including any override, because this step is reached only
            // when no group was passed.
            for (Group aGroup : getGroups())
            {
                // Only groups that report explicit assignments for this bod add their id. That
                // avoids the query when there are none.
                if (bod.anyExplicitlyAssignedObjects(aGroup))
                {
                    groupIds.add(aGroup.getId());
                }
            }
            if (!groupIds.isEmpty())
            {
                // Selects the distinct object ids assigned to any of those groups for objects of
                // this bod's class.
                AttributeQuery explicitlyAssignedObjectsQuery = AdfGroupObject.select(AdfGroupObject.OBJECT_ID).where(AdfGroupObject.group().id().isContainedIn(groupIds).and(AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(bod.getClassName())));
                explicitlyAssignedObjectsQuery.setDistinct(true);
                AttributeList objectIds = explicitlyAssignedObjectsQuery.execute();
                if (!objectIds.isEmpty())
                {
                    List<String> explicitlyAssignedIds = new ArrayList<String>();
                    explicitlyAssignedIds.addAll(objectIds);
                    // The in-clause on the key attribute is ANDed in, so the result is limited to
                    // the assigned objects. Example: with no RLS query and assigned ids 5 and 9,
                    // only rows 5 and 9 remain.
                    rls = rls.and(QueryUtil.createInClause(bod.getKeyAttribute(), explicitlyAssignedIds));
                    long t1 = System.currentTimeMillis();
                    if (s_log.isDebugEnabled()) s_log.debug("It took " + (t1 - t0) + "ms to add explicitly assigned objects to RLS");
                }
            }
        }

        // part6: make sure the query has some kind of name!
        if (rls.getName() == null || rls.getName() == Message.UNDEFINED)
        {
            // Message.UNDEFINED is compared by reference, so only that exact instance counts as
            // unnamed.
            rls.setName(Message.ALL_OBJECTS.args(bod.getPlural()));
        }
        
        // part7: reset the page size
        rls.setPageSize(0);

        return rls;
    }
    
    /**
     * Get all of the queries for the security manager.  All the queries with
     * the same name are combined by following the normal rules of coalescing.
     * Also the row level security queries are ignored.
     * 
     * @return list of all the queries that this security manager controls.
     */
    public List<ObjectQuery<? extends Persistent>> getQueries()
    {
        // A null bod skips the bod-allowed check in the private getQueries and asks each group for
        // its queries with a null bod.
        return getQueries(null);
    }

    /**
     * Get all of the queries for the security manager that work with the
     * given business object.  All the queries with the same name are combined
     * by following the normal rules of coalescing.  Also the row level
     * security queries are ignored.
     * 
     * @param bod
     * @return list of all the queries for the given bod that this security
     *   manager controls.
     * @see #getQueries()
     */
    public List<ObjectQuery<? extends Persistent>> getQueries(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // Holds the names in first-seen order, groups before roles, and drives the output loop.
        // Names are lowercased untranslated text, so "Open Orders" and "open orders" are merged
        // into one query.
        ArrayList<String> queryNames = new ArrayList<String>();

        // Get the groups' queries.
        HashMap<String,ObjectQuery<? extends Persistent>> groupQueriesByName = new HashMap<String,ObjectQuery<? extends Persistent>>();

        for (ObjectQuery<? extends Persistent> query : getGroupQueries(bod, false, null))
        {
            String queryName = query.getName().getUnTranslatedText().toLowerCase();
            if (!queryNames.contains(queryName)) queryNames.add(queryName);
            if (groupQueriesByName.containsKey(queryName))
            {
                // Same-named group queries are ORed, so the widest grant among the groups applies.
                groupQueriesByName.put(queryName, combineQueriesByOring(groupQueriesByName.get(queryName), query));
            }
            else groupQueriesByName.put(queryName, query);
        }

        // Get the roles' queries.
        HashMap<String,ObjectQuery<? extends Persistent>> roleQueriesByName = new HashMap<String,ObjectQuery<? extends Persistent>>();

        for (ObjectQuery<? extends Persistent> query : getRoleQueries(bod, false, null))
        {
            String queryName = query.getName().getUnTranslatedText().toLowerCase();
            if (!queryNames.contains(queryName)) queryNames.add(queryName);
            if (roleQueriesByName.containsKey(queryName))
            {
                // Same-named role queries are ORed the same way before they meet the group side.
                roleQueriesByName.put(queryName, combineQueriesByOring(roleQueriesByName.get(queryName), query));
            }
            else roleQueriesByName.put(queryName, query);
        }

        List<ObjectQuery<? extends Persistent>> allQueries = new ArrayList<ObjectQuery<? extends Persistent>>();
        
        for (String queryName : queryNames)
        {
            ObjectQuery<? extends Persistent> groupQuery = groupQueriesByName.get(queryName);
            ObjectQuery<? extends Persistent> roleQuery = roleQueriesByName.get(queryName);

            ObjectQuery<? extends Persistent> combinedQuery = null;
            // AND the group and role queries
            if (groupQuery == null && roleQuery != null)
            {
                combinedQuery = roleQuery;
            }
            else if (groupQuery != null && roleQuery == null)
            {
                combinedQuery = groupQuery;
            }
            else if (groupQuery != null && roleQuery != null)
            {
                // A group and a role query with the same name are ANDed. A side with no where
                // clause gives way to the side that has one.
                combinedQuery = combineQueriesByAnding(groupQuery, roleQuery, false);
            }

            // Never null, because each name came from at least one of the two maps.
            allQueries.add(combinedQuery);
        }

        // Queries with a ref are copied; only non-base queries keep the ref.

        List<ObjectQuery<? extends Persistent>> temp = new ArrayList<ObjectQuery<? extends Persistent>>();

        for (ObjectQuery<? extends Persistent> query : allQueries)
        {
            ObjectQuery<? extends Persistent> objectQuery = query;

            // Queries without a ref are passed through as the same instance.
            if (query.getRef() != null)
            {
                objectQuery = new ObjectQuery<>(query);

                if (!query.isBase())
                {
                    objectQuery.setRef(query.getRef());
                }

            }
            else
            {
                objectQuery = query;
            }

            temp.add(objectQuery);
        }

        allQueries = temp;

        // Sorting uses ObjectQuery's natural ordering, so the output order does not depend on
        // group order.
        Collections.sort(allQueries);

        return allQueries;
    }

    /**
     * Get all of the data actions for the security manager that work with the
     * given business object.
     * 
     * @param bod
     * @return list of all the data actions for the given bod that this
     *   security manager controls.
     */
    public List<DataAction> getDataActions(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // The list obtained from the manager is changed in place here by set, add and sort.
        List<DataAction> dataActions = DataActionManager.getDataActionManager(bod).getDataActions();

        int numDataActions = dataActions.size();

        // Texts of the data actions; used later to skip actions with the same text
        List<Message> dataActionTexts = new ArrayList<Message>();

        DataAction dataAction;
        String impl;

        for (int i = 0; i < numDataActions; i++)
        {
            dataAction = dataActions.get(i);
            impl = dataAction.getImplementation();

            // An action with a non-blank implementation class is replaced at the same index by a
            // new instance of that class. If the class cannot be created, or the instance is not a
            // DataAction, an error is logged and the configured action is kept.
            if (impl != null && impl.trim().length() > 0)
            {
                try
                {
                    Class c = ClassUtil.createClass(impl);
                    Object o = ClassUtil.newInstance(c);

                    if (!(o instanceof DataAction))
                    {
                        s_log.error("Custom DataAction implementation did not return an instance of DataAction!");
                    }
                    else
                    {
                        dataAction = (DataAction)o;
                        dataActions.set(i, dataAction);
                    }
                }
                catch(RMException e)
                {
                    s_log.error(e);
                }
            }

            // Recorded after any replacement, so the text of the action actually kept is the one
            // used for deduplication.
            dataActionTexts.add(dataAction.getText());
        }

        // Now get the data actions of the groups/roles.

        String refPrefix = bod.getRef() + ".";

        // Group and role actions are looked up under the bod ref prefix. Each instance is cast to
        // DataAction, so a component of another type would throw ClassCastException.
        for (Object o : createInstances(bod, refPrefix, "action"))
        {
            dataAction = (DataAction)o;

            // Deduplicated by text. Bod actions come first and then the groups in getGroups order,
            // so the earliest action with a given text wins.
            if (!dataActionTexts.contains(dataAction.getText()))
            {
                dataActions.add(dataAction);
                dataActionTexts.add(dataAction.getText());
            }
        }

        // Sorted by DataAction's natural ordering before returning.
        Collections.sort(dataActions);

        return dataActions;
    }
    
    private List<ObjectQuery<? extends Persistent>> getGroupQueries(BusinessObjectDefinition<? extends Persistent> bod, boolean required, Group group)
    {
        return getQueries(bod, required, Group.GroupType.GROUP, group);
    }

    private List<ObjectQuery<? extends Persistent>> getRoleQueries(BusinessObjectDefinition<? extends Persistent> bod, boolean required, Group group)
    {
        return getQueries(bod, required, Group.GroupType.ROLE, group);
    }

    /**
     * Walks the groups in effect in order and returns clones configured by their group, with each
     * clone's grantedBy set to its group. required=true selects row level security queries that
     * have an expression or are allowed all rows. required=false selects allowed ordinary queries.
     */
    private List<ObjectQuery<? extends Persistent>> getQueries(BusinessObjectDefinition<? extends Persistent> bod, boolean required, Group.GroupType type, Group group)
    {
        ArrayList<ObjectQuery<? extends Persistent>> queries = new ArrayList<ObjectQuery<? extends Persistent>>();

        for (Group aGroup : getGroups())
        {
            // A specific group matches by identity only.
            if (group != null && aGroup != group) continue;
            switch (type)
            {
                case GROUP:
                    if (aGroup.isRole()) continue;
                    break;
                case ROLE:
                    if (!aGroup.isRole()) continue;
                    break;
                default:
                    break;
            }
            
            // The personal group skips the bod-allowed check, and so does a null bod. Any other
            // group that does not allow the bod contributes nothing.
            if (!(aGroup instanceof PersonalGroup) && bod != null)
            {
                boolean bodAllowed = getBoolean(aGroup, bod, BusinessObjectDefinition.ALLOWED);
                if (!bodAllowed) continue;
            }

            for (ObjectQuery<? extends Persistent> query : aGroup.getQueries(bod))
            {   
                if (required)
                {
                    // Only row level security queries are kept for RLS.
                    if (!query.isRowLevelSecurity()) continue;
                }
                else
                {
                    // Ordinary lists exclude RLS queries and any query the group does not allow. A
                    // missing value counts as not allowed.
                    if (query.isRowLevelSecurity()) continue;
                    boolean allowed = getBoolean(aGroup, query, ObjectQuery.ALLOWED);
                    if (!allowed) continue;
                }
                
                boolean allowAll = false;
                if (required)
                {
                    // ALLOW_ALL is read for the bod, not for the query. A required query with
                    // neither allow-all nor an expression is skipped, because EVERYTHING resolves
                    // to null in getExpression.
                    allowAll = getBoolean(aGroup, bod, BusinessObjectDefinition.ALLOW_ALL);
                    Expression where = getExpression(aGroup, query, ObjectQuery.WHERE);
                    if (!allowAll && where == null) continue;
                }
                
                ObjectQuery<? extends Persistent> objectQuery = cloneQuery(query, aGroup);
                // Allow-all clears the clone's where clause so that it admits every row.
                if (required && allowAll) objectQuery.setWhere(null);
                if (aGroup instanceof PersonalGroup)
                {
                    // Associate the clone query with the PersonalGroup and
                    // restore the ref from the source query, which the clone
                    // does not carry.
                    objectQuery.setPersonal(true);
                    objectQuery.setRef(query.getRef());
                }
                // Overrides the grantedBy copied in cloneQuery with the group actually granting
                // the query.
                objectQuery.setGrantedBy(aGroup);
                queries.add(objectQuery);
                
                // Allow-all ends the search at once. Earlier queries are discarded and later
                // groups are not examined, so ORing the result gives an unrestricted query.
                if (required && allowAll)
                {
                    queries.clear();
                    queries.add(objectQuery);
                    return queries;
                }
            }
        }
        
        return queries;
    }
    
    /**
     * Builds a fresh query over the same bod. Each configurable property is resolved for the
     * group, falling back to DefaultRole and then to the unconfigured value. WHERE is resolved
     * through getExpression, so EVERYTHING becomes null.
     */
    private static ObjectQuery<? extends Persistent> cloneQuery(ObjectQuery<? extends Persistent> query, Group group)
    {
        ObjectQuery clone = new ObjectQuery<>(query.getFrom());
        clone.setValue(ObjectQuery.ALLOWED, getValue(group, query, ObjectQuery.ALLOWED));
        clone.setValue(ObjectQuery.DEFAULT, getValue(group, query, ObjectQuery.DEFAULT));
        clone.setValue(ObjectQuery.IS_QUERY_FOLDER, getValue(group, query, ObjectQuery.IS_QUERY_FOLDER));
        clone.setValue(ObjectQuery.NAME, getValue(group, query, ObjectQuery.NAME));
        clone.setValue(ObjectQuery.PAGE_SIZE, getValue(group, query, ObjectQuery.PAGE_SIZE));
        clone.setValue(ObjectQuery.ROW_LEVEL_SECURITY, getValue(group, query, ObjectQuery.ROW_LEVEL_SECURITY));
        clone.setValue(ObjectQuery.SHOW_LOGICAL_DELETES, getValue(group, query, ObjectQuery.SHOW_LOGICAL_DELETES));
        clone.setValue(ObjectQuery.SHOW_TOTALS, getValue(group, query, ObjectQuery.SHOW_TOTALS));
        clone.setValue(ObjectQuery.SQL, getValue(group, query, ObjectQuery.SQL));
        clone.setValue(ObjectQuery.TYPE, getValue(group, query, ObjectQuery.TYPE));
        clone.setValue(ObjectQuery.WHERE, getExpression(group, query, ObjectQuery.WHERE, true));
        clone.setValue(ObjectQuery.OWNER, getValue(group, query, ObjectQuery.OWNER));
        // Remember the ref of the source query.
        clone.setOrigRef(query.getRef());
        List<OrderBy> orderBy = (List<OrderBy>)getValue(group, query, ObjectQuery.ORDER_BY);
        // The resolved lists are copied into new ArrayLists, so adding to or removing from the
        // clone's list leaves the list it was resolved from unchanged.
        if (orderBy != null) clone.setValue(ObjectQuery.ORDER_BY, new ArrayList<OrderBy>(orderBy));
        List<QueryColumn> columns = (List<QueryColumn>)getValue(group, query, ObjectQuery.COLUMNS);
        if (columns != null) clone.setValue(ObjectQuery.COLUMNS, new ArrayList<QueryColumn>(columns));
        List<PromptConfiguration> promptConfig = (List<PromptConfiguration>)getValue(group, query, ObjectQuery.PROMPT_CONFIG);
        if (promptConfig != null) clone.setValue(ObjectQuery.PROMPT_CONFIG, new ArrayList<PromptConfiguration>(promptConfig));
        Boolean distinct = (Boolean) getValue(group, query, ObjectQuery.DISTINCT);

        // Queries over application users are always distinct, whatever the group configures.
        if(query.getFrom() != null && query.getFrom().equals(ApplicationUser.DEFINITION))
        {
        	distinct = true;
        }
		
        clone.setValue(ObjectQuery.DISTINCT, distinct);
        clone.setApplyDatasetExpression(query.shouldApplyDatasetExpression());
        clone.setCountSQL(query.getCountSQL());
        // The clone starts at the first result and is never a base query.
        clone.setFirstResult(0);
        clone.setGrantedBy(query.getGrantedBy());
        clone.setHQL(query.getHQL());
        clone.setTransient(query.isTransient());
        clone.setuseParameters(query.getUseParameters());
        if (query.getEagerFetchAttributes() != null)
        {
            clone.setEagerFetchAttributes(new ArrayList<>(query.getEagerFetchAttributes()));
        }
        clone.setPersonal(query.isPersonal());
        clone.setBase(false);
        return clone;
    }

    // Value configured by the group, else by the DefaultRole, else the unconfigured value.
    private static Object getValue(Group group, Configurable configurable, ConfigurableProperty property)
    {
        // false is passed to group.getValue, so the DefaultRole and unconfigured fallbacks below
        // are reached.
        Object value = group.getValue(configurable, property, false);
        // DefaultRole is not asked twice when it is itself the group.
        if (value == null && !(group instanceof DefaultRole))
        {
            value = DefaultRole.getInstance().getValue(configurable, property, false);
        }
        if (value == null)
        {
            value = group.getUnconfiguredValue(configurable, property);
        }
        return value;
    }

    /**
     * An unset value reads as false. A non-Boolean value would throw ClassCastException.
     */
    private static boolean getBoolean(Group group, Configurable configurable, ConfigurableProperty property)
    {
        Boolean value = (Boolean)getValue(group, configurable, property);
        if (value == null) value = Boolean.FALSE;
        return value;
    }

    // Like getValue, but Expression.EVERYTHING is returned as null.
    private static Expression getExpression(Group group, Configurable configurable, ConfigurableProperty property, boolean returnUnconfiguredIfNotSet)
    {
        // Only this first lookup honours returnUnconfiguredIfNotSet; the DefaultRole fallback
        // always passes false. For DefaultRole itself, a null result is returned without an
        // unconfigured lookup.
        Expression value = (Expression)group.getValue(configurable, property, returnUnconfiguredIfNotSet);
        if (value == Expression.EVERYTHING) value = null;
        else if (value == null && !(group instanceof DefaultRole))
        {
            value = (Expression)DefaultRole.getInstance().getValue(configurable, property, false);
            if (value == Expression.EVERYTHING) value = null;
            else if (value == null)
            {
                value = (Expression)group.getUnconfiguredValue(configurable, property);
                if (value == Expression.EVERYTHING) value = null;
            }
        }
        return value;
    }
    /**
     * Shorthand with returnUnconfiguredIfNotSet false.
     */
    private static Expression getExpression(Group group, Configurable configurable, ConfigurableProperty property)
    {
        return getExpression(group, configurable, property, false);
    }

    /**
     * ORs two queries on their where clauses, since null means all rows. The result is a new query
     * or query1.or(...), and query2's order fills in only when query1 has none.
     */
    private ObjectQuery<? extends Persistent> combineQueriesByOring(ObjectQuery<? extends Persistent> query1, ObjectQuery<? extends Persistent> query2)
    {
        // Both unrestricted: a copy of query1 stays unrestricted.
        if (query1.getWhere() == null && query2.getWhere() == null)
        {
            ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query1);
            reconcileOrderBy(query2.getOrderBy(), query);
            return query;
        }
        else if (query1.getWhere() != null && query2.getWhere() != null)
        {
            // Equal expressions are not duplicated in an OR.
            if (query1.getWhere().equals(query2.getWhere()))
            {
                // constructing this with query1 so we propagate all of the
                // necessary data to the ObjectQuery with an expression.
                ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query1);
                reconcileOrderBy(query2.getOrderBy(), query);
                return query;
            }
            else
            {
                ObjectQuery<? extends Persistent> query = query1.or(query2.getWhere());
                reconcileOrderBy(query2.getOrderBy(), query);
                return query;
            }
        }
        else
        {
            // One of the queries allows everything, so the result does too.
            ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query1);
            // In this branch exactly one where is null. An OR with "all rows" is all rows, and the
            // order comes from the unrestricted side. Example: null OR region=A gives null,
            // ordered as the null side.
            query.setWhere(null);
            if (query1.getWhere() == null)
            {
                query.setOrderBy(query1.getOrderBy());
            }
            else if (query2.getWhere() == null)
            {
                query.setOrderBy(query2.getOrderBy());
            }
            return query;
        }
    }

    /**
     * Fills the order only when the query has none, so query1's order wins when both have one.
     */
    private static void reconcileOrderBy(List<OrderBy> prevOrderBy, ObjectQuery<? extends Persistent> query)
    {
        if (query.getOrderBy() == null || query.getOrderBy().isEmpty())
        {
            query.setOrderBy(prevOrderBy);
        }
    }

    /**
     * Precedence is the customer group, then DefaultRole, then DefaultGroup. The role loop then
     * runs regardless, and each non-default role it visits replaces orderBy, so the first role
     * with an order wins. If no such role is visited, the earlier value stays. Non-role groups are
     * tried only while orderBy is still null.
     */
    private List<OrderBy> getRowLevelSecurityOrderBy(BusinessObjectDefinition<? extends Persistent> bod)
    {
        List<OrderBy> orderBy = getRowLevelSecurityOrderBy(bod, getCustomerGroup());
        if (orderBy == null) orderBy = getRowLevelSecurityOrderBy(bod, DefaultRole.getInstance());
        if (orderBy == null) orderBy = getRowLevelSecurityOrderBy(bod, DefaultGroup.getInstance());
        for (Group aGroup : getGroups())
        {
            if (aGroup instanceof PersonalGroup) continue;
            if (!aGroup.isRole() || aGroup.isDefault()) continue;
            orderBy = getRowLevelSecurityOrderBy(bod, aGroup);
            if (orderBy != null) break;
        }
        if (orderBy == null)
        {
            for (Group aGroup : getGroups())
            {
                if (aGroup instanceof PersonalGroup) continue;
                if (aGroup.isRole() || aGroup.isDefault()) continue;
                orderBy = getRowLevelSecurityOrderBy(bod, aGroup);
                if (orderBy != null) break;
            }
        }
        return orderBy;
    }

    /**
     * Returns the first non-empty order of an RLS query of the group. Null means the group is
     * null, does not allow the bod, or sets no order.
     */
    private static List<OrderBy> getRowLevelSecurityOrderBy(BusinessObjectDefinition<? extends Persistent> bod, Group group)
    {
        if (group != null)
        {
            boolean bodAllowed = getBoolean(group, bod, BusinessObjectDefinition.ALLOWED);
            if (bodAllowed)
            {
                for (ObjectQuery<? extends Persistent> query : group.getQueries(bod))
                {
                    if (query.isRowLevelSecurity())
                    {
                        List<OrderBy> orderBy = (List<OrderBy>)getValue(group, query, ObjectQuery.ORDER_BY);
                        if (orderBy != null && !orderBy.isEmpty()) return orderBy;
                    }
                }
            }
        }
        return null;
    }

    private Message getRowLevelSecurityName(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // Built from the unconfigured plural, so configured plural names do not change what counts
        // as the default name.
        Message defaultName = Message.ALL_OBJECTS.args(bod.getUnconfiguredValue(BusinessObjectDefinition.PLURAL));
        Message name = getRowLevelSecurityName(bod, getCustomerGroup(), defaultName);
        if (name == null) name = getRowLevelSecurityName(bod, DefaultRole.getInstance(), defaultName);
        if (name == null) name = getRowLevelSecurityName(bod, DefaultGroup.getInstance(), defaultName);
        // Same precedence as getRowLevelSecurityOrderBy. The role loop can replace a name found
        // above, and non-role groups are tried only while name is null.
        for (Group aGroup : getGroups())
        {
            if (aGroup instanceof PersonalGroup) continue;
            if (!aGroup.isRole() || aGroup.isDefault()) continue;
            name = getRowLevelSecurityName(bod, aGroup, defaultName);
            if (name != null) break;
        }
        if (name == null)
        {
            for (Group aGroup : getGroups())
            {
                if (aGroup instanceof PersonalGroup) continue;
                if (aGroup.isRole() || aGroup.isDefault()) continue;
                name = getRowLevelSecurityName(bod, aGroup, defaultName);
                if (name != null) break;
            }
        }
        // Falls back to "all <plural>" when no group names its RLS query.
        if (name == null) name = defaultName;
        return name;
    }

    private static Message getRowLevelSecurityName(BusinessObjectDefinition<? extends Persistent> bod, Group group, Message defaultName)
    {
        if (group != null)
        {
            boolean bodAllowed = getBoolean(group, bod, BusinessObjectDefinition.ALLOWED);
            if (bodAllowed)
            {
                for (ObjectQuery<? extends Persistent> query : group.getQueries(bod))
                {
                    if (query.isRowLevelSecurity())
                    {
                        Message name = (Message)getValue(group, query, ObjectQuery.NAME);
                        // A name equal to the default does not count, so a later group can still
                        // supply a specific name.
                        if (name != null && !name.equals(defaultName))
                        {
                            return name;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * ANDs two queries on their where clauses. With nullExpressionMeansAll false, a null where is
     * treated as "no restriction to add" rather than as "all", so the restricted side is kept.
     */
    private ObjectQuery<? extends Persistent> combineQueriesByAnding(ObjectQuery<? extends Persistent> query1, ObjectQuery<? extends Persistent> query2, boolean nullExpressionMeansAll)
    {
        if (query1.getWhere() == null && query2.getWhere() == null)
        {
            ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query1);
            reconcileOrderBy(query2.getOrderBy(), query);
            return query;
        }
        else if (query1.getWhere() != null && query2.getWhere() != null)
        {
            if (query1.getWhere().equals(query2.getWhere()))
            {
                // constructing this with query1 so we propagate all of the
                // necessary data to the ObjectQuery with an expression.
                ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query1);
                reconcileOrderBy(query2.getOrderBy(), query);
                return query;
            }
            else
            {
                ObjectQuery<? extends Persistent> query = query1.and(query2.getWhere());
                reconcileOrderBy(query2.getOrderBy(), query);
                return query;
            }
        }
        else if (nullExpressionMeansAll)
        {
            ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query1);
            query.setWhere(null);
            reconcileOrderBy(query2.getOrderBy(), query);
            return query;
        }
        else
        {
            // Keep the query that has an expression.
            if (query1.getWhere() != null)
            {
                ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query1);
                reconcileOrderBy(query2.getOrderBy(), query);
                return query;
            }
            else
            {
                ObjectQuery<? extends Persistent> query = new ObjectQuery<>(query2);
                reconcileOrderBy(query1.getOrderBy(), query);
                return query;
            }
        }
    }

    /**
     * Returns the active list itself, not a copy, so a caller that adds or removes entries changes
     * the manager's groups.
     */
    public List<Group> getGroups()
    {
        if (!_overrideGroups.isEmpty()) return _overrideGroups;
        return _groups;
    }

    public PersonalGroup getPersonalGroup()
    {
        // Created lazily.
        if (_personalGroup == null)
            _personalGroup = PersonalGroup.getInstance();
        return _personalGroup;
    }
    
    /**
     * Returns the first group flagged as a customer group, in getGroups order, or null when there
     * is none.
     */
    private Group getCustomerGroup()
    {
        Group group;
        for (Iterator iterator = getGroups().iterator(); iterator.hasNext();)
        {
            group = (Group)iterator.next();
            if (group.isCustomerGroup()) return group;
        }
        return null;
    }

    /**
     * 
     * @param parent
     * @param refPrefix
     * @param componentType e.g. 'action'
     * @return collection of components
     */
    public Collection createInstances(Configurable parent, String refPrefix, String componentType)
    {
        ArrayList<Object> instances = new ArrayList<Object>();
        List<Message> alreadyAddedSubModules = new ArrayList<Message>();

        List<Group> groups = getGroups();
        // Checks for the personal group so its components are always included, even when the
        // constructor left it out.
        boolean includesPersonalGroup = false;
        for (Group group : groups)
        {
            if (group instanceof PersonalGroup)
            {
                includesPersonalGroup = true;
                break;
            }
        }
        // Adds to the list returned by getGroups, the assigned or override list, so the personal
        // group stays in that list after this call.
        if (!includesPersonalGroup) groups.add(getPersonalGroup());

        for (Group group : groups)
        {
            ArrayList<Object> groupInstances = (ArrayList<Object>) group.createInstances(parent, refPrefix, componentType);
            for (Object instance : groupInstances)
            {
                if (instance instanceof TableSubModule)
                {
                    // Only one sub module per business object.
                    TableSubModule subModule = (TableSubModule)instance;
                    // Only the first table sub module per business object name is kept, taking
                    // groups in list order. Other component types are added even when they repeat.
                    if (!alreadyAddedSubModules.contains(subModule.getBusinessObjectName()))
                    {
                        alreadyAddedSubModules.add(subModule.getBusinessObjectName());
                        instances.add(instance);
                    }
                }
                else
                {
                    instances.add(instance);
                }
            }
        }
        return instances;
    }

    public void updatePersonalProperty(Configurable configurable, ConfigurableProperty property, Object value)
    {
        String ref = configurable.getRef();
        String propName = property.getName();
        // Changes only the in-memory map, under the same ref.name key. A later
        // refreshPersonalProperties discards it unless the personal group holds the same value.
        _personalProperties.put(ref + "." + propName, value);
    }

    public void clearPersonalProperty(String ref, ConfigurableProperty property)
    {
        // After removal, getValue falls back to the profile value.
        _personalProperties.remove(ref + "." + property.getName());
    }

    /**
     * Remove group (role) and recompute the security profile.
     */
    public void removeGroup(Group group)
    {
        _groups.remove(group);
        _overrideGroups.remove(group);
        // An override list with fewer than two entries holds at most DefaultRole. Clearing it
        // returns to the assigned groups, for example when [DefaultRole, A] loses A.
        if (_overrideGroups.size() < 2) _overrideGroups.clear();
        // Rebuilt from the active list, so later lookups reflect the removal.
        _securityProfile = SecurityProfile.getInstance(getGroups());
    }
}
