/*
 * Mirrors the groups and roles that GroupManager defines in code into persisted AdfGroup records
 * under the application's group hierarchy and role hierarchy. The public synchronizeGroups first
 * gathers the live children of each hierarchy's root, plus the "System" and "Default.Root.Default"
 * groups. It creates any hierarchy or root that is missing, then runs the private per-hierarchy
 * sync for groups and then for roles. After committing, it adds AdfGroupSecurity rows for groups
 * and roles that have none. Groups created under a hierarchy are collected on the singleton until
 * clearAddedGroups is called.
 */
package com.jalvolio.app.registry;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.metadata.AdfApplication;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.AdfGroupHierarchy;
import com.jalvolio.model.metadata.AdfGroupSecurity;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used as an eagerly built singleton, so _addedGroups is shared by every caller and keeps growing
 * across sync runs until clearAddedGroups empties it.
 */
public class GroupRegistry {

    private static final Logger s_log = Logger.getLogger(GroupRegistry.class.getName());

    private static final GroupRegistry s_instance = new GroupRegistry();

    /**
     * Receives each AdfGroup the private synchronizeGroups creates under a hierarchy root; newly
     * created SystemGroup records are not added here.
     */
    private List<AdfGroup> _addedGroups = new ArrayList<AdfGroup>();

    private GroupRegistry() {
    }

    public static GroupRegistry getInstance() {
        return s_instance;
    }

    /**
     * Order matters: hierarchies and roots must exist and be flushed before the per-hierarchy sync
     * attaches children to them, and the commit must happen before updateGroupSecurity queries for
     * existing security rows.
     */
    public void synchronizeGroups() throws PersistenceException {

        Collection<Group> baseGroups = GroupManager.getInstance().getBaseGroups();
        Collection<Role> baseRoles = GroupManager.getInstance().getBaseRoles();

        if (s_log.isDebugEnabled()) {
            s_log.debug("Retrieving groups, roles, and hierarchies...");
        }

        // The current PersistenceService is closed, and the connection of the instance obtained
        // next is committed before anything is read; an SQLException from that commit is rethrown
        // as a PersistenceException.
        PersistenceService.closeInstance();

        try {
            PersistenceService.getInstance().getConnection().commit();
        }
        catch (SQLException e) {
            throw new PersistenceException(e);
        }

        AdfApplication adfApp = AdfApplication.getInstance();

        AdfGroupHierarchy roleHierarchy = null;
        AdfGroupHierarchy groupHierarchy = null;
        // These roots are assigned only inside the loop or the creation branches below, so they
        // are reused rather than initialised here.
        AdfGroup roleRoot;
        AdfGroup groupRoot;

        /**
         * get existing groups and roles from the database
         */
        List<AdfGroup> groups = new ArrayList<AdfGroup>();
        List<AdfGroup> roles = new ArrayList<AdfGroup>();

        // At most one role hierarchy and one group hierarchy may exist, and a second of either
        // kind throws RMRuntimeException. Only direct children of each root are collected,
        // skipping logically deleted ones, so deeper descendants are never matched by ref later.
        for (AdfGroupHierarchy adfGroupHierarchy : adfApp.getGroupHierarchies()) {
            if (adfGroupHierarchy.isRoleHierarchy()) {
                if (roleHierarchy != null) {
                    throw new RMRuntimeException(
                            "Found more than one role hierarchy in " + adfApp.getName() + "!");
                }
                roleHierarchy = adfGroupHierarchy;
                roleRoot = adfGroupHierarchy.getRootGroup();
                for (AdfGroup role : roleRoot.getChildren()) {
                    if (!role.isLogicallyDeleted()) {
                        if (s_log.isDebugEnabled()) {
                            s_log.debug("Role: " + role);
                        }
                        roles.add(role);
                    }
                }
            }
            else {
                if (groupHierarchy != null) {
                    throw new RMRuntimeException(
                            "Found more than one group hierarchy in " + adfApp.getName() + "!");
                }
                groupHierarchy = adfGroupHierarchy;
                groupRoot = adfGroupHierarchy.getRootGroup();
                for (AdfGroup group : groupRoot.getChildren()) {
                    if (!group.isLogicallyDeleted()) {
                        if (s_log.isDebugEnabled()) {
                            s_log.debug("Group: " + group);
                        }
                        groups.add(group);
                    }
                }
            }
        }

        /**
         * Always include the SystemGroup and the Default.Root.Default group
         * in the list of groups that need to get updated
         */
        ObjectList<AdfGroup> systemGroups = AdfGroup.select()
                .where(AdfGroup.REF.isEqualTo("System"))
                .execute();
        // Only the first match is added. Because it sits in the groups list, the SystemGroup
        // branch of the private sync finds it by ref and does not recreate it; the roles list
        // never receives these two.
        if (!systemGroups.isEmpty()) {
            groups.add(systemGroups.get(0));
        }

        ObjectList<AdfGroup> defaultGroup = AdfGroup.select()
                .where(AdfGroup.REF.isEqualTo("Default.Root.Default"))
                .execute();
        if (!defaultGroup.isEmpty()) {
            groups.add(defaultGroup.get(0));
        }

        PersistenceService ps = PersistenceService.getInstance();

        // With no group hierarchy, an existing group with ref "Default.Root" and name "Root" is
        // reused, or a new one is created. It is flushed first so that the new "Default" hierarchy
        // can point at a persisted root.
        if (groupHierarchy == null) {
            ObjectList<AdfGroup> root = AdfGroup.select()
                    .where(AdfGroup.REF.isEqualTo("Default.Root")
                            .and(AdfGroup.NAME.isEqualTo("Root")))
                    .execute();
            groupRoot = null;
            if (root.isEmpty()) {
                groupRoot = AdfGroup.DEFINITION.newInstance();
                groupRoot.setName("Root");
                groupRoot.setRef("Default.Root");
                groupRoot
                        .setRowLevelSecurityInferred(false);
                ps.saveOrUpdate(groupRoot);
                ps.flush();
            }
            else {
                groupRoot = root.get(0);
            }

            groupHierarchy = AdfGroupHierarchy.DEFINITION.newInstance();
            groupHierarchy.setName("Default");
            groupHierarchy.setMultiMembershipAllowed(true);
            groupHierarchy.setRef("Default");
            groupHierarchy.setRootGroup(groupRoot);
            groupHierarchy.setApplication(adfApp);
            adfApp.addGroupHierarchy(groupHierarchy);
            ps.saveOrUpdate(groupHierarchy);
            ps.flush();
        }

        // Unlike the group branch, no existing "Roles.Root" group is looked up here; a fresh root
        // is always created when the role hierarchy is absent.
        if (roleHierarchy == null) {
            roleRoot = AdfGroup.DEFINITION.newInstance();
            roleRoot.setName("Root");
            roleRoot.setRef("Roles.Root");
            roleRoot
                    .setRowLevelSecurityInferred(false);
            ps.saveOrUpdate(roleRoot);
            ps.flush();

            roleHierarchy = AdfGroupHierarchy.DEFINITION.newInstance();
            roleHierarchy.setName("Roles");
            roleHierarchy.setMultiMembershipAllowed(true);
            roleHierarchy.setRef("Roles");
            roleHierarchy.setRootGroup(roleRoot);
            roleHierarchy.setApplication(adfApp);
            adfApp.addGroupHierarchy(roleHierarchy);
            ps.saveOrUpdate(roleHierarchy);
            ps.flush();
        }

        // Groups are synchronized before roles, each against its own hierarchy and its own list of
        // existing records.
        synchronizeGroups(baseGroups, groupHierarchy, groups);
        synchronizeGroups(baseRoles, roleHierarchy, roles);

        ps.commit();

        updateGroupSecurity(baseGroups, baseRoles);
    }

    /**
     * Creates AdfGroupSecurity records for base groups and roles that have none yet.
     */
    private static void updateGroupSecurity( Collection<Group> baseGroups, Collection<Role> baseRoles) throws PersistenceException {

        List<Group> groupsAndRoles = new ArrayList<Group>();
        groupsAndRoles.addAll(baseGroups);
        groupsAndRoles.addAll(baseRoles);

        // Keyed by the runtime class name so that the viewer, editor and granter classes can be
        // resolved to instances; if two instances share a class, the later one wins, and roles
        // come after groups.
        Map<String, Group> groupsByClassName = new HashMap<String, Group>();
        for (Group group : groupsAndRoles) {
            groupsByClassName.put(group.getClass().getName(), group);
        }

        // find all the ids of Groups that already have AdfGroupSecurity
        AttributeQuery query = AdfGroupSecurity.select(AdfGroupSecurity.allowedGroup().id());
        query.setDistinct(true);
        AttributeList groupIdsWithExistingSecurity = query.execute();

        for (Group allowedGroup : groupsAndRoles) {
            // A group that already appears as the allowed group on any security row is skipped
            // entirely. For example, if group A has one viewer row and its code later adds an
            // editor class, no editor row is created for A.
            if (!groupIdsWithExistingSecurity.contains(allowedGroup.getId())) {
                // Viewer classes that match no base group or role are silently ignored; the editor
                // and granter loops below do the same.
                for (Class<? extends Group> viewer : allowedGroup.getViewers()) {
                    Group group = groupsByClassName.get(viewer.getName());
                    if (group != null) {
                        // The same (allowedGroup, group) row may be fetched again by the editor
                        // and granter loops, so a class listed as both viewer and editor ends up
                        // as one row with both flags true.
                        AdfGroupSecurity groupSecurity = getOrCreateGroupSecurity(allowedGroup, group);
                        groupSecurity.setViewable(true);
                        groupSecurity.commit();
                    }
                }

                for (Class<? extends Group> editor : allowedGroup.getEditors()) {
                    Group group = groupsByClassName.get(editor.getName());
                    if (group != null) {
                        AdfGroupSecurity groupSecurity = getOrCreateGroupSecurity(allowedGroup, group);
                        groupSecurity.setEditable(true);
                        groupSecurity.commit();
                    }
                }

                for (Class<? extends Group> granter: allowedGroup.getGranters()) {
                    Group group = groupsByClassName.get(granter.getName());
                    if (group != null) {
                        AdfGroupSecurity groupSecurity = getOrCreateGroupSecurity(allowedGroup, group);
                        groupSecurity.setGrantable(true);
                        groupSecurity.commit();
                    }
                }
            }
        }
    }

    /**
     * Looks up the row by both group ids and returns the first match. A new row starts with all
     * three flags false and is committed at once, so a later lookup for the same pair finds it
     * instead of creating a duplicate.
     */
    private static AdfGroupSecurity getOrCreateGroupSecurity(Group allowedGroup, Group group) throws PersistenceException {

        ObjectList<AdfGroupSecurity> list = AdfGroupSecurity.select()
            .where(
                (AdfGroupSecurity.allowedGroup().id().isEqualTo(allowedGroup.getId()))
                    .and(AdfGroupSecurity.group().id().isEqualTo(group.getId()))
            ).execute();

        AdfGroupSecurity groupSecurity = null;
        if (list.isEmpty()) {
            groupSecurity = AdfGroupSecurity.DEFINITION.newInstance();

            groupSecurity.setAllowedGroup(allowedGroup.getAdfGroup());
            groupSecurity.setGroup(group.getAdfGroup());
            groupSecurity.setViewable(false);
            groupSecurity.setEditable(false);
            groupSecurity.setGrantable(false);
            groupSecurity.commit();
        }
        else {
            groupSecurity = list.get(0);
        }

        return groupSecurity;
    }

    /**
     * Exposes the live list, not a snapshot, so the iterator reflects groups added by the most
     * recent sync runs since the last clear.
     */
    public Iterator<AdfGroup> getAddedGroupsIterator() {
        return _addedGroups.iterator();
    }

    public void clearAddedGroups() {
        _addedGroups.clear();
    }

    /**
     * For each code-defined group, a record is either created under the hierarchy root or, if one
     * with the same ref exists, its configured properties are reconciled with the code's
     * properties.
     */
    private void synchronizeGroups(Collection<? extends Group> baseGroups, AdfGroupHierarchy groupHierarchy, List<AdfGroup> groups) throws PersistenceException {
        AdfGroup adfGroup;
        AdfGroup group;
        AdfGroup root;
        PersistenceService ps = PersistenceService.getInstance();
        for (Group baseGroup : baseGroups) {
            // A SystemGroup is only created when no record with its ref is in the list; it gets no
            // parent, is not tracked in _addedGroups, and an existing record is left unchanged.
            if (baseGroup instanceof SystemGroup) {
                /**
                 * The SystemGroup is only created when missing and is not attached to a hierarchy
                 */
                AdfGroup systemGroup = getGroup(groups, baseGroup.getRef());
                if (systemGroup == null) {
                    adfGroup = createGroup(baseGroup);
                    ps.saveOrUpdate(adfGroup);
                    ps.flush();
                }
                continue;
            }

            // Matching is by exact ref against the collected records only, so a record not
            // directly under the root is treated as missing and a new one is created.
            group = getGroup(groups, baseGroup.getRef());
            if (group == null) {
                adfGroup = createGroup(baseGroup);

                /**
                 * This group is not in the database, add it to either the group or the role hierarchy
                 */
                root = groupHierarchy.getRootGroup();
                // Both sides of the parent link are set so the in-memory root's children stay
                // consistent with the new child before the flush.
                adfGroup.setParent(root);
                root.addChildren(adfGroup);

                // Roles never get an ApplicationGroup; only plain groups do, here and for existing
                // groups below.
                if (!baseGroup.isRole()) {
                    attachApplicationGroup(adfGroup);
                }

                ps.saveOrUpdate(adfGroup);
                ps.flush();
                _addedGroups.add(adfGroup);
            }
            else {

                /*
                 * Attaches application groups to already existing groups.
                 */
                if (!baseGroup.isRole()) {
                    attachApplicationGroup(group);
                }

                if (s_log.isDebugEnabled()) {
                    s_log.debug("synchronizing group " + baseGroup.getName() + " with the database...");
                }

                // update any ConfiguredProperty values that might have changed
                boolean anyChanges = false;
                // Deletions are collected and applied after the loop so that the
                // configured-property collection is not modified while it is being iterated.
                ArrayList<AdfConfiguredProperty> propsToDelete = new ArrayList<AdfConfiguredProperty>();
                for (AdfConfiguredProperty existingConfigured : group.getConfiguredProperties()) {
                    AdfConfiguredProperty baseConfigured = baseGroup.getProperty(existingConfigured.getRef(), existingConfigured.getName());
                    // Only in dev mode is a database property missing from the code definition
                    // deleted. Attributes are always kept, and so is the allowed query of a
                    // top-level group: ref "Sales" keeps it, while "Sales.Region" has no such
                    // protection.
                    if (Mode.isDev() && baseConfigured == null) {
                        if (existingConfigured.getComponentType().equals("attribute")) {
                            continue; // never remove attributes
                        }
                        if (existingConfigured.getComponentType().equals("query") &&
                                existingConfigured.getName().equals(ObjectQuery.ALLOWED.getName()) &&
                                existingConfigured.getRef().indexOf(".") == -1) {
                            continue; // never delete the allowed query of a top level group/role
                        }
                        if (s_log.isDebugEnabled()) {
                            s_log.debug("deleting database property not found in base: " + existingConfigured);
                        }
                        propsToDelete.add(existingConfigured);
                        anyChanges = true;
                        continue;
                    }

                    if (baseConfigured != null) {
                        // The current value is overwritten from code only in dev mode, while the
                        // base value below is brought into line in every mode.
                        if (Mode.isDev() && !ObjectUtil.equals(existingConfigured.getValue(), baseConfigured.getValue())) {
                            if (s_log.isDebugEnabled()) {
                                s_log.debug("updating current value of changed database property: " + existingConfigured);
                            }
                            existingConfigured.setValue(baseConfigured.getValue());
                            ps.saveOrUpdate(existingConfigured);
                            anyChanges = true;
                        }

                        if (!ObjectUtil.equals(existingConfigured.getBaseValue(), baseConfigured.getBaseValue())) {
                            if (s_log.isDebugEnabled()) {
                                s_log.debug("updating base value of changed database property: " + existingConfigured);
                            }
                            existingConfigured.setBaseValue(baseConfigured.getBaseValue());
                            ps.saveOrUpdate(existingConfigured);
                            anyChanges = true;
                        }
                    }
                }
                // Each property is unlinked from its group before being deleted, so that the group
                // no longer holds it when the group is saved.
                if (Mode.isDev()) {
                    for (AdfConfiguredProperty propToDelete : propsToDelete) {
                        propToDelete.getGroup().removeConfiguredProperty(propToDelete);
                        propToDelete.delete();
                    }
                }

                // add any ConfiguredProperties to the group that currently do not exist (production and dev scenario)
                for (AdfConfiguredProperty baseConfigured : baseGroup.getConfiguredProperties()) {
                    // Properties are matched by ref and name; each missing one is added as a copy
                    // built by createProperty, never as the code-side object itself.
                    AdfConfiguredProperty found = group.getProperty(baseConfigured.getRef(), baseConfigured.getName());
                    if (found == null) {
                        if (s_log.isDebugEnabled()) {
                            s_log.debug("adding missing base property: " + baseConfigured);
                        }
                        AdfConfiguredProperty adfProperty = createProperty(baseConfigured);
                        group.addConfiguredProperty(adfProperty);
                        ps.saveOrUpdate(adfProperty);
                        anyChanges = true;
                    }
                }

                // The group is saved only when a property was deleted, updated or added.
                if (anyChanges) {
                    ps.saveOrUpdate(group);
                }
            }
        }

        /**
         * Delete all configuration tracking records for AdfConfiguredProperty
         */
        if (Mode.isDev()) {
            // Runs once per call after every group is processed, so a full synchronizeGroups
            // clears these tracking rows twice, once for groups and once for roles.
            JDBCUtil.executeUpdate("DELETE FROM CONFIGURATION_TRACKING WHERE TABLE_NAME = 'ADF_CONFIGURED_PROPERTY'");
        }
    }

    /**
     * Builds an unsaved record that copies name, ref, row-level flag, custom values, applications
     * and copies of every configured property; a null row-level flag becomes false.
     */
    private static AdfGroup createGroup(Group group) {
        AdfGroup newGroup = AdfGroup.DEFINITION.newInstance();
        newGroup.setName(group.getName());
        newGroup.setRef(group.getRef());
        newGroup.setRowLevelSecurityInferred(group.isRowLevelSecurityInferred());

        Map<String, Object> customValues = group.getCustomValues();
        Set<Map.Entry<String, Object>> entries = customValues.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            newGroup.setCustomValue(entry.getKey(), entry.getValue());
        }
        newGroup.setApplications(group.getApplications());

        if (newGroup.isRowLevelSecurityInferred() == null) {
            newGroup.setRowLevelSecurityInferred(false);
        }

        for (AdfConfiguredProperty configured : group.getConfiguredProperties()) {
            AdfConfiguredProperty adfProperty = createProperty(configured);
            newGroup.addConfiguredProperty(adfProperty);
        }

        return newGroup;
    }

    /**
     * Does nothing if an ApplicationGroup is already linked. Otherwise it reuses the first
     * ApplicationGroup whose group name equals the AdfGroup's name, or creates one owned by the
     * first application account, then links it and saves the group.
     */
    private static void attachApplicationGroup(AdfGroup group) throws PersistenceException {
        if (group.getApplicationGroup() != null) {
            return;
        }

        String name = group.getName();

        ApplicationGroup appGroup = null;

        ObjectList<ApplicationGroup> appGroups = ApplicationGroup.select().where(ApplicationGroup.GROUP_NAME.isEqualTo(name)).execute();
        if (appGroups.isEmpty()) {
            appGroup = ApplicationGroup.DEFINITION.newInstance();
            appGroup.setGroupName(name);
            appGroup.setApplicationAccount(getFirstApplicationAccount());
            appGroup.setCreationDate(new Date());
            appGroup.setModificationDate(new Date());
            appGroup.setRecordState(0.0);

            PersistenceService.getInstance().saveOrUpdate(appGroup);
        }
        else {
            appGroup = appGroups.get(0);
        }
        group.setApplicationGroup(appGroup);
        PersistenceService.getInstance().saveOrUpdate(group);

    }

    /**
     * Prefers ApplicationAccount.getInstance(); if that is null, it takes the account with the
     * lowest ID among those whose ORDER_CLASS equals 1.0.
     */
    private static ApplicationAccount getFirstApplicationAccount() {
        ApplicationAccount appAccount = ApplicationAccount.getInstance();
        if (appAccount == null) {
            appAccount = ApplicationAccount.select()
                    .where(ApplicationAccount.ORDER_CLASS.isEqualTo(1.0))
                    .orderBy(ApplicationAccount.ID)
                    .execute()
                    .get(0);
        }
        return appAccount;
    }

    /**
     * Copies six fields into a new unsaved property; the group link is left for the caller to set
     * through addConfiguredProperty.
     */
    private static AdfConfiguredProperty createProperty(AdfConfiguredProperty property) {
        AdfConfiguredProperty newProperty = AdfConfiguredProperty.DEFINITION.newInstance();
        newProperty.setAction(property.getAction());
        newProperty.setComponentType(property.getComponentType());
        newProperty.setName(property.getName());
        newProperty.setBaseValue(property.getBaseValue());
        newProperty.setValue(property.getValue());
        newProperty.setRef(property.getRef());

        return newProperty;
    }

    /**
     * Linear scan that returns the first record whose ref equals the given one, or null when none
     * matches or the collection is empty.
     */
    private static AdfGroup getGroup(Collection<? extends AdfGroup> groups, String ref) {
        for (AdfGroup group : groups) {
            if (group.getRef().equals(ref)) {
                return group;
            }
        }
        return null;
    }
}
