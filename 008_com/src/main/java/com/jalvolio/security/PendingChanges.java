/*
 * Buffers configuration property edits and factory deletions for one property cache, then applies
 * them to the in-memory cache and to the ADF_CONFIGURED_PROPERTY table when commit is called.
 * setProperty and deleteFactory only record changes. commit first applies every recorded update,
 * changing cached factories or component properties and then writing the row for each one. It then
 * deletes the queued factories, runs one PersistenceService commit if any long value went through
 * the object layer, and refreshes form or table registry entries when they were touched.
 * cascadeChanges separately removes matching U rows from every non-default role, reloads the
 * default role and saves cascade tracking records.
 */
package com.jalvolio.security;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.config.component.ObjectQueryFactory;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingChanges implements Serializable
{
    private static final Logger s_log = Logger.getLogger(PendingChanges.class.getName());

    /**
     * The cache whose group id, factories and component properties every change is read from and
     * written to; it is fixed for the life of this object.
     */
    private final PropertyCache _cache;

    /**
     * Pending updates keyed by ref. Each list holds at most one entry per property instance and
     * component type, because setProperty overwrites a match instead of adding. HashMap iteration
     * means refs are committed in no particular order.
     */
    private final Map<String, List<PendingPropertyUpdate>> _pendingUpdatesByRef = new HashMap<String, List<PendingPropertyUpdate>>();

    /**
     * Factories to delete at commit. deleteFactory's contains check (which uses equals) keeps
     * duplicates out.
     */
    private final List<ConfigurableFactory> _pendingFactoriesToDelete = new ArrayList<ConfigurableFactory>();

    /**
     * Set by writePropertyAsObject when a value was saved through PersistenceService, so commit
     * issues a single PersistenceService commit after all rows are written; it is cleared at the
     * start and end of commit.
     */
    private boolean _psCommitNeeded = false;

    PendingChanges(PropertyCache cache)
    {
        _cache = cache;
    }

    /**
     * Records a change for one property of a ref. A later call for the same property object
     * (compared by identity) and component type replaces the value and the insert and delete
     * flags, but keeps the first base value. Example: setProperty(r, p, "a", "b", ...) followed by
     * setProperty(r, p, "b", "c", ...) leaves one entry with base "a" and value "c".
     */
    void setProperty(String ref, ConfigurableProperty property, Object baseValue, Object value, boolean insert, boolean delete)
    {
        List<PendingPropertyUpdate> pendingUpdates = _pendingUpdatesByRef.get(ref);
        if (pendingUpdates == null)
        {
            pendingUpdates = new ArrayList<PendingPropertyUpdate>();
            _pendingUpdatesByRef.put(ref, pendingUpdates);
        }

        String componentType = property.getComponentType();
        for (PendingPropertyUpdate pendingUpdate : pendingUpdates)
        {
            // Uses == on the property, so an equal but distinct ConfigurableProperty instance gets
            // its own entry.
            if (pendingUpdate.getProperty() == property && pendingUpdate.getComponentType().equals(componentType))
            {
                pendingUpdate.setValue(value);
                pendingUpdate.setInsert(insert);
                pendingUpdate.setDelete(delete);
                return;
            }
        }

        pendingUpdates.add(new PendingPropertyUpdate(componentType, ref, property, baseValue, value, insert, delete));
    }

    /**
     * The actual removal happens in commit, after all property updates have been written.
     */
    void deleteFactory(ConfigurableFactory factory)
    {
        if (!_pendingFactoriesToDelete.contains(factory))
        {
            _pendingFactoriesToDelete.add(factory);
        }
    }

    void commit() throws PersistenceException
    {
        // Reset so that only writes made during this commit decide whether
        // PersistenceService.commit runs below.
        _psCommitNeeded = false;
        boolean refreshFormRegistryEntries = false;
        boolean refreshTableRegistryEntries = false;

        for (String ref : _pendingUpdatesByRef.keySet())
        {
            for (PendingPropertyUpdate pendingUpdate : _pendingUpdatesByRef.get(ref))
            {
                // Registry entry changes are noted so the group's registry collections can be
                // refreshed once at the end.
                if (pendingUpdate.getComponentType().equals("formRegistryEntry"))
                {
                    refreshFormRegistryEntries = true;
                }
                else if (pendingUpdate.getComponentType().equals("tableRegistryEntry"))
                {
                    refreshTableRegistryEntries = true;
                }
                s_log.debug("Committing: " + pendingUpdate);
                commit(pendingUpdate);
            }
        }

        for (ConfigurableFactory factory : _pendingFactoriesToDelete)
        {
            s_log.debug("Deleting factory: " + factory);
            deleteFactoryViaSQL(factory);
            // Deleted factories of registry entry types trigger the same refresh as property
            // edits.
            if (factory.getComponentType().equals("formRegistryEntry"))
            {
                refreshFormRegistryEntries = true;
            }
            else if (factory.getComponentType().equals("tableRegistryEntry"))
            {
                refreshTableRegistryEntries = true;
            }
        }

        // One commit covers every value over 4000 characters that was saved as an object in the
        // loops above; the shorter values were written directly through JDBCUtil.
        if (_psCommitNeeded)
        {
            PersistenceService.getInstance().commit();
            _psCommitNeeded = false;
        }

        if (refreshFormRegistryEntries)
        {
            _cache.getGroup().refreshFormRegistryEntries();
        }
        if (refreshTableRegistryEntries)
        {
            _cache.getGroup().refreshTableRegistryEntries();
        }

    }

    /**
     * Updates the in-memory cache for one change, then writes it to the database. There are four
     * cases. Deleting an inserted property removes it from its factory. Deleting an updated
     * property removes it from the component properties. In both delete cases the holder is
     * dropped from the cache once it is empty. An insert sets the value on a factory, creating and
     * caching one if needed. Any other change sets it on component properties, creating them if
     * needed.
     */
    void commit(PendingPropertyUpdate pendingUpdate) throws PersistenceException
    {
        String componentType = pendingUpdate.getComponentType();
        String ref = pendingUpdate.getRef();
        ConfigurableProperty property = pendingUpdate.getProperty();
        Object value = pendingUpdate.getValue();

        if (pendingUpdate.isDelete())
        {            
            if (pendingUpdate.isInsert())
            {
                ConfigurableFactory factory = _cache.getFactory(componentType, ref);
                if (factory != null)
                {
                    factory.removeProperty(property);
                    if (factory.isEmpty())
                    {
                        // Only the cache entry is dropped here; the database delete for this
                        // property happens in writeProperty.
                        _cache.removeFactory(componentType, ref);
                    }
                }
            }
            else
            {
                ComponentProperties cp = _cache.getComponentProperties(componentType, ref);
                if (cp != null)
                {
                    cp.removeProperty(property);
                    if (cp.isEmpty())
                    {
                        _cache.removeComponentProperties(componentType, pendingUpdate.getRef());
                    }
                }
            }
        }
        else if (pendingUpdate.isInsert())
        {
            ConfigurableFactory factory = _cache.getFactory(componentType, ref);
            if (factory == null)
            {
                // A factory new to this cache is obtained by type and ref and registered, so later
                // updates in the same commit find it.
                factory = ConfigurableFactory.getFactory(componentType, ref);
                _cache.putFactory(factory);
            }

            factory.setValue(property, value);

            if (componentType.equals("query"))
            {
                // Query factories are also mirrored in the group's query collections so they see
                // the new value.
                _cache.getGroup().updateQuery(ref, property, value);
            }
        }
        else
        {
            ComponentProperties cp = _cache.getComponentProperties(componentType, ref);
            if (cp == null)
            {
                cp = new ComponentProperties(componentType, ref);
                _cache.putComponentProperties(cp);
            }

            cp.setValue(property, value);
        }
        // Runs in every case, including deletes where the cache held nothing, so the database row
        // is removed anyway.
        writeProperty(pendingUpdate);
    }

    private void writeProperty(PendingPropertyUpdate pendingUpdate) throws PersistenceException
    {
        if (pendingUpdate.isDelete())
        {
            deletePropertyViaSQL(pendingUpdate);
        }
        else
        {
            // The group id is passed only to the object path; the SQL helpers read it from the
            // cache themselves.
            long groupId = _cache.getGroupId();
            String componentType = pendingUpdate.getComponentType();
            String ref = pendingUpdate.getRef();
            // A null property is logged and nothing is written, even though commit has already
            // applied the cache step.
            if (pendingUpdate.getProperty() == null)
            {
                s_log.error("PendingUpdate.getProeprty() returns null!");
                return;
            }
            String propName = pendingUpdate.getProperty().getName();
            String action = "I";  // Insert
            if (pendingUpdate.isUpdate())
            {
                action = "U";
            }
            // Both values are converted with the property's own toString. The base value is stored
            // only when a new row is inserted.
            String baseStringValue = pendingUpdate.getProperty().toString(pendingUpdate.getBaseValue());            
            String stringValue = pendingUpdate.getProperty().toString(pendingUpdate.getValue());

            // Values longer than 4000 characters are saved through the persistence layer
            if (stringValue != null && stringValue.length() > 4000) {
                // Example: a 4001-character value takes this branch, while a 4000-character one
                // stays on the SQL path.
                writePropertyAsObject(groupId, componentType, ref, propName, action, baseStringValue, stringValue);
            }
            else {
                writePropertyViaSQL(componentType, ref, propName, action, baseStringValue, stringValue);
            }
        }
    }

    private void deletePropertyViaSQL(PendingPropertyUpdate pendingUpdate)
    {
        deletePropertyViaSQL(pendingUpdate.getComponentType(), pendingUpdate.getRef(), pendingUpdate.getProperty().getName(), null);
    }

    /**
     * Builds a literal DELETE statement. Only the ref has its single quotes doubled, so a ref of
     * a'b appears as 'a''b' in the statement. The action filter is added only when an action is
     * given.
     */
    private void deletePropertyViaSQL(String componentType, String ref, String propName, String action)
    {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM ADF_CONFIGURED_PROPERTY WHERE GROUP_ID = ");
        sql.append(_cache.getGroupId());
        sql.append(" AND COMPONENT_TYPE = '");
        sql.append(componentType);
        sql.append("' AND REF = '");
        sql.append(StringUtil.replace(ref, "'", "''"));
        sql.append("' AND PROP_NAME = '");
        sql.append(propName);
        sql.append("'");
        if (action != null)
        {
            sql.append(" AND ACTION = '");
            sql.append(action);
            sql.append("'");
        }
        JDBCUtil.executeUpdate(sql.toString());
    }

    /**
     * Tries an update first. If exactly one row matched, it is done. If none matched, it inserts.
     * If more than one matched, it deletes every row for this action and then inserts one fresh
     * row. Example: 3 rows updated, then all 3 deleted, then 1 inserted.
     */
    private void writePropertyViaSQL(
		String componentType, String ref, String propName, 
		String action, String baseStringValue, String stringValue)
    {
        int numRowsAffected = writePropertyViaSQLUpdate(componentType, ref, propName, action, stringValue);

        if (numRowsAffected == 0)
        {
            // Nothing yet in the database, so insert
        }
        else if (numRowsAffected != 1)
        {
            // More than one row with duplicate data
            s_log.warn("Found more than one row in adf_configured_property for group " + _cache.getGroupId() + ", " + componentType + ", " + ref + ", " + propName + ", " + action + "; will delete redundant copies and re-insert");
            deletePropertyViaSQL(componentType, ref, propName, action);
        }
        else
        {
            // Exactly one row was updated; its base value and creation data stay as they were.
            return;
        }

        // Reached only when zero rows or more than one row matched.
        writePropertyViaSQLInsert(componentType, ref, propName, action, baseStringValue, stringValue);
    }

    /**
     * Inserts one row with the current application user as creator and blank values stored as
     * null. On SQL Server the id column is left out of the statement; other dialects take the id
     * from the ADF_CONFIGURED_PROPERTY_SEQ sequence.
     */
    private void writePropertyViaSQLInsert(
		String componentType, String ref, String propName, 
		String action, String baseStringValue, String stringValue)
    {
        // One Date instance is shared, so the creation and modification dates are equal.
        Date date = new Date();

        if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
        {
            // No CONFIGURED_PROPERTY_ID is supplied for SQL Server
            JDBCUtil.executeUpdate(
                    "INSERT INTO ADF_CONFIGURED_PROPERTY (" +
                        "GROUP_ID, " +
                        "COMPONENT_TYPE, " +
                        "REF, " +
                        "ACTION, " +
                        "PROP_NAME, " +
                        "BASE_VALUE, " +
                        "CURRENT_VALUE, " +
                        "CREATION_DATE, " +
                        "MODIFICATION_DATE, " +
                        "CREATED_BY" +
                    ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    _cache.getGroupId(),
                    componentType,
                    ref,
                    action,
                    propName,
                    getStringValue(baseStringValue),
                    getStringValue(stringValue),
                    date,
                    date,
                    Application.getInstance().getUserId());
        }
        else
        {
            JDBCUtil.executeUpdate(
                    "INSERT INTO ADF_CONFIGURED_PROPERTY (" +
                        "CONFIGURED_PROPERTY_ID, " +
                        "GROUP_ID, " +
                        "COMPONENT_TYPE, " +
                        "REF, " +
                        "ACTION, " +
                        "PROP_NAME, " +
                        "BASE_VALUE, " +
                        "CURRENT_VALUE, " +
                        "CREATION_DATE, " +
                        "MODIFICATION_DATE, " +
                        "CREATED_BY" +
                    ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    SequenceManager.getInstance().getNextSequence("ADF_CONFIGURED_PROPERTY_SEQ"),
                    _cache.getGroupId(),
                    componentType,
                    ref,
                    action,
                    propName,
                    getStringValue(baseStringValue),
                    getStringValue(stringValue),
                    date,
                    date,
                    Application.getInstance().getUserId());
        }
    }

    /**
     * Returns the count of rows changed, which writePropertyViaSQL uses to choose its next step.
     * Only the current value and modification date are set; the base value is left untouched.
     */
    private int writePropertyViaSQLUpdate(
        String componentType, String ref, String propName, String action, String stringValue)
    {
        return JDBCUtil.executeUpdate(
                        "UPDATE ADF_CONFIGURED_PROPERTY SET " +
                        "CURRENT_VALUE = ?, " +
                        "MODIFICATION_DATE = ? " +
                        "WHERE GROUP_ID = ? " +
                        "AND COMPONENT_TYPE = ? " +
                        "AND REF = ? " +
                        "AND PROP_NAME = ? " +
                        "AND ACTION = ?",
                        getStringValue(stringValue),
                        new Date(),
                        _cache.getGroupId(),
                        componentType,
                        ref,
                        propName,
                        action);
    }

    /**
     * Object path for long values. It loads the rows matching group, type, ref, name and action
     * and uses the first one; if there is none, it creates a new object with the base value. It
     * then sets the current value and modification date and saves the object. The save is not
     * committed here; the flag makes commit do it.
     */
    private void writePropertyAsObject(
            long groupId, String componentType, String ref, String propName, String action, String baseStringValue, String stringValue) 
        throws NoSuchObjectException, PersistenceException {

        AdfConfiguredProperty confProp = null;
        ObjectList<AdfConfiguredProperty> confProps = AdfConfiguredProperty.select().where(AdfConfiguredProperty.group().id().isEqualTo(groupId)
                                                                                           .and(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo(componentType)
                                                                                                .and(AdfConfiguredProperty.REF.isEqualTo(ref)
                                                                                                     .and(AdfConfiguredProperty.NAME.isEqualTo(propName)
                                                                                                          .and(AdfConfiguredProperty.ACTION.isEqualTo(action)
                                                                                                               )))))
            .execute();
        if (!confProps.isEmpty()) {
            // When duplicates exist, only the first returned object is updated.
            confProp = confProps.get(0);
        }
        if (confProp == null) {
            confProp = AdfConfiguredProperty.DEFINITION.newInstance();
            confProp.setGroup(AdfGroup.findByKey(groupId));
            confProp.setComponentType(componentType);
            confProp.setRef(ref);
            confProp.setName(propName);
            confProp.setAction(action);
            confProp.setBaseValue(baseStringValue);
        }        
        confProp.setValue(stringValue);
        confProp.setModificationDate(new Date());
        PersistenceService.getInstance().saveOrUpdate(confProp);
        _psCommitNeeded = true;
    }
    
    private void deleteFactoryViaSQL(ConfigurableFactory factory)
    {
        _cache.removeFactory(factory.getComponentType(), factory.getRef());

        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM ADF_CONFIGURED_PROPERTY WHERE GROUP_ID = ");
        sql.append(_cache.getGroupId());
        sql.append(" AND COMPONENT_TYPE = '");
        sql.append(factory.getComponentType());
        sql.append("' AND REF = '");
        sql.append(StringUtil.replace(factory.getRef(), "'", "''"));
        sql.append("' AND ACTION = 'I'");
        JDBCUtil.executeUpdate(sql.toString());

        // Also remove from the query-tree-related collections
        // if this is a query factory
        if (factory instanceof ObjectQueryFactory)
        {
            _cache.getGroup().removeQuery(factory.getRef());
        }
    }

    /**
     * Maps null, empty and whitespace-only strings to null, so blank values are stored as SQL
     * NULL. Any other string is returned unchanged. Example: "  " gives null, and " a " gives " a
     * ".
     */
    private static String getStringValue(String s)
    {
        if (s == null || s.trim().length() == 0)
        {
            return null;
        }
        return s;
    }
    
    /**
     * Collects the pending changes that can be cascaded to non-default roles:
     * <ul>
     *   <li>All deletions</li>
     *   <li>All updates</li>
     *   <li>Inserts of business object and attribute properties</li>
     * </ul>
     * Only changes whose property is also set in at least one non-default
     * role with the same component type and ref are returned.
     * 
     * @return list of pending property updates to cascade to all non-default roles.
     */
    public List<PendingPropertyUpdate> getChangesToCascade()
    {
        // Every group or role that is not a DefaultRole is a candidate for cascading.
        List<Group> groups = new ArrayList<Group>();
        for (Group group : GroupManager.getInstance().getGroupsAndRoles())
        {
            if (!(group instanceof DefaultRole))
            {
                groups.add(group);
            }
        }

        //
        // Find those changes we could apply to non-default
        // roles
        //
        List<PendingPropertyUpdate> changesToCascade =
            new ArrayList<PendingPropertyUpdate>();
        for (String ref : _pendingUpdatesByRef.keySet())
        {
            for (PendingPropertyUpdate pendingUpdate : _pendingUpdatesByRef.get(ref))
            {
                // && binds tighter than ||, so the test reads: delete, or update, or (insert of a
                // businessObject or attribute). Because isUpdate is the negation of isInsert,
                // every non-insert change passes.
                if (pendingUpdate.isDelete() || pendingUpdate.isUpdate() || pendingUpdate.isInsert() &&
                    (pendingUpdate.getComponentType().equals("businessObject") ||
                    pendingUpdate.getComponentType().equals("attribute")))
                {
                    boolean foundAtLeastOneGroupWithThisProperty = false;
                    for (Group group : groups)
                    {
                        ComponentProperties cp = group.getComponentProperties(pendingUpdate.getComponentType(), pendingUpdate.getRef());
                        // A group counts only if it has component properties for the same type and
                        // ref that contain this property; the first match ends the search.
                        if (cp != null && cp.propertyExists(pendingUpdate.getProperty()))
                        {
                            foundAtLeastOneGroupWithThisProperty = true;
                            break;
                        }
                    }
                    if (foundAtLeastOneGroupWithThisProperty)
                    {
                        changesToCascade.add(pendingUpdate);
                    }
                }
            }
        }
        return changesToCascade;
    }
    
    public void cascadeChanges(String componentType, String fieldName, String configurationComment)
    {
        cascadeChanges(componentType, fieldName, configurationComment, null);
    }
    
    /**
     * For every change returned by getChangesToCascade, removes the property from each non-default
     * group's in-memory component properties and deletes that property's U rows for all those
     * groups in one statement. It then refetches and reloads the default role and records one
     * cascade tracking entry per group whose cache held the component properties. The ref argument
     * does not filter which changes cascade; it is only stored on the tracking records.
     */
    public void cascadeChanges(String componentType, String fieldName, String configurationComment, String ref)
    {
        List<Group> groups = new ArrayList<Group>();
        // Comma-separated ids of all non-default groups for the IN clause; for example, ids 3 and
        // 7 give "3, 7".
        StringBuffer groupIds = new StringBuffer();
        List<AdfGroup> cascadeToGroups = new ArrayList<AdfGroup>();
        String refForTracking = ref;

        Group defaultGroup = null;
        // If more than one DefaultRole is returned, the last one seen becomes defaultGroup.
        for (Group group : GroupManager.getInstance().getGroupsAndRoles())
        {
            if (group instanceof DefaultRole)
            {
                defaultGroup = group;
            }
            else
            {
                groups.add(group);
                if (groupIds.length() > 0)
                {
                    groupIds.append(", ");
                }
                groupIds.append(group.getId());
            }
        }

        //
        // Cascade down the changes to take
        // place in non-default roles
        //
        List<PendingPropertyUpdate> changesToCascade = getChangesToCascade();
        // Delete the update rows of non-default roles for those pending property updates
        for (PendingPropertyUpdate pendingUpdate : changesToCascade)
        {
            for (Group group : groups)
            {
                AdfGroup adfGroup = group.getAdfGroup(); 
                ComponentProperties cp = group.getComponentProperties(pendingUpdate.getComponentType(), pendingUpdate.getRef());
                if (cp != null)
                {
                    // Removing the property in memory keeps each role's cache in step with the
                    // U-row delete below.
                    cp.removeProperty(pendingUpdate.getProperty());
                    if (cp.isEmpty())
                    {
                        group.removeComponentProperties(pendingUpdate.getComponentType(), pendingUpdate.getRef());
                    }
                    // A group is tracked only when its cache held the component properties; the
                    // SQL delete still covers all non-default groups. contains keeps each AdfGroup
                    // in the list once.
                    if (!cascadeToGroups.contains(adfGroup))
                    {
                        cascadeToGroups.add(adfGroup);
                    }
                }
            }

            StringBuffer sql = new StringBuffer();
            sql.append("DELETE FROM ADF_CONFIGURED_PROPERTY WHERE GROUP_ID IN (");
            sql.append(groupIds);
            sql.append(") AND COMPONENT_TYPE = '");
            sql.append(pendingUpdate.getComponentType());
            sql.append("' AND REF = '");
            sql.append(StringUtil.replace(pendingUpdate.getRef(), "'", "''"));
            sql.append("' AND PROP_NAME = '");
            sql.append(pendingUpdate.getProperty().getName());
            // "U" means update
            sql.append("' AND ACTION = 'U'");

            // Only U rows are deleted, so properties that a non-default role inserted itself are
            // kept.
            JDBCUtil.executeUpdate(sql.toString());
        }

        //
        // Refetch and reload the default role
        //
        try
        {
            // The database rows changed above, so the default role is fetched again before
            // reloading; any failure is rethrown as RMRuntimeException.
            defaultGroup.refetch(); // Database above changed
            defaultGroup.reload(true, false);
        }
        catch (Exception e)
        {
            throw new RMRuntimeException(e);
        }

        // Insert cascade trackings
        insertCascadeTrackings(cascadeToGroups, componentType, fieldName,
							   configurationComment, refForTracking);
    }

	/**
	 * Returns the number of refs with pending updates plus the number of
	 * factories pending deletion
	 */
	int size()
	{
		// Counts refs, not individual updates: two properties changed on one ref plus one queued
		// factory gives 2.
		return _pendingUpdatesByRef.size() + _pendingFactoriesToDelete.size();
	}

    /**
     * Builds all tracking objects first, then saves each one and commits only when at least one
     * was saved. Any exception is logged and not rethrown, so a tracking failure never reaches the
     * caller of cascadeChanges.
     */
    private void insertCascadeTrackings(List<AdfGroup> cascadeToGroups,
                                        String componentType, String fieldName, 
                                        String configurationComment, String refForTracking)
    {
        try
        {
            List<ConfigurationTracking> cascadeTrackingList = new ArrayList<ConfigurationTracking>();
            for (AdfGroup adfGroup : cascadeToGroups)
            {
                ConfigurationTracking configurationTracking =
                    ConfigurationTracking.createTrackingByCategory(
                        adfGroup, ConfigurationTracking.CATEGORY_CASCADE,
                        componentType, fieldName, configurationComment);
                if (refForTracking != null)
                {
                    // The ref is set only when the caller supplied one.
                    configurationTracking.setRef(refForTracking);
                }
                cascadeTrackingList.add(configurationTracking);
            }
            
            PersistenceService ps = PersistenceService.getInstance();
            for (ConfigurationTracking configurationTracking : cascadeTrackingList)
            {
                ps.saveOrUpdate(configurationTracking);
            }
            if (!cascadeTrackingList.isEmpty())
            {
                ps.commit();
            }
        }
        catch (Exception e)
        {
            s_log.error(e);
        }
    }

    @Override
    public String toString()
    {
        // Lists the pending updates and then the queued factory deletions, putting ", " before
        // every entry after the first.
        StringBuffer sb = new StringBuffer();
        for (String ref : _pendingUpdatesByRef.keySet())
        {
            List<PendingPropertyUpdate> pendingUpdates = _pendingUpdatesByRef.get(ref);
            for (PendingPropertyUpdate pendingUpdate : pendingUpdates)
            {
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append(pendingUpdate);
            }
        }
        for (ConfigurableFactory factory : _pendingFactoriesToDelete)
        {
            if (sb.length() > 0)
            {
                sb.append(", ");
            }
            sb.append("DeleteFactory(");
            sb.append(factory.getComponentType());
            sb.append(", ");
            sb.append(factory.getRef());
            sb.append(")");
        }
        return sb.toString();
    }
}
