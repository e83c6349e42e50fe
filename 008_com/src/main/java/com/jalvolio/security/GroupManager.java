/*
 * Keeps an in-memory registry of groups and roles keyed by their ref string, filled from the
 * application's group hierarchies and refreshed by the reload methods, and answers lookup, listing
 * and filtering requests from it. Registration gives each non-system group a select-all row-level
 * security query for every business object definition that has none yet, then files it as a role
 * or a group and clears that kind's sorted-list cache. The sorted lists and the database-derived
 * group id list are built lazily and reset whenever the maps change. One shared instance is
 * reached through getInstance and can be replaced with setInstance. Removing a group also drops it
 * from security profiles and from each application session's security manager, and reload and
 * removal can broadcast events.
 */
package com.jalvolio.security;

import com.jalvolio.app.security.group.DefaultGroup;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.metadata.AdfApplication;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.AdfGroupHierarchy;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.SessionManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GroupManager {
	// Data Members
	private static GroupManager s_instance; // Maybe this class isn't a good candidate for singleton pattern
	/**
	 * Application id, looked up or created once by getApplicationId and then reused.
	 */
	private Long _appId = null;
	/**
	 * Ids built by getGroupIdList; reload, registerGroup and removeGroup set it to null so the
	 * next call queries the database again.
	 */
	private List<Long> _groupIdList = null;
	/**
	 * Only non-role groups; registerGroup sends Role instances to _rolesByRef instead.
	 */
	private HashMap<String, Group> _groupsByRef = new HashMap<String, Group>();
	protected HashMap<String, Role> _rolesByRef = new HashMap<String, Role>();
	/**
	 * Sorted snapshots of the two maps; null means stale, and getRoles or getGroups rebuild them
	 * on the next call.
	 */
	private List<Role> _sortedRoles = null;
	private List<Group> _sortedGroups = null;
	
	// Constructor
	protected GroupManager() {}
	
	// Factory method
	public static synchronized GroupManager getInstance() {
		// Synchronized so two concurrent first callers cannot each create an instance.
		if (s_instance == null) {
			//create the one instance of this class and set it
			s_instance = new GroupManager();
		}
		return s_instance;
	}
	
	/**
	 * The constructor is protected, so this is how a subclass instance can replace the shared one.
	 */
	public static synchronized void setInstance(GroupManager inst) {
		s_instance = inst;
	}
	
	// Member Access Methods
	public synchronized Group getGroup(String ref) {
		Group group = _groupsByRef.get(ref);
		// The system group is registered lazily on the first lookup of the ref "System" that finds
		// nothing; registerGroup skips row-level security setup for it.
		if (group == null && ref.equals("System")) {
			group = SystemGroup.getInstance();
			registerGroup(group);
		}
		return group;
	}
	
	public synchronized Role getRole(String ref) {
		return _rolesByRef.get(ref);
	}
	
	// Utility Methods
	public synchronized void reload(boolean reloadGroups, boolean reloadRoles, boolean reloadSystemGroup,
			boolean reloadCurrentUsersPersonalGroup, boolean queryForNewGroups, boolean queryForNewRoles) {
		// Same as the full form with notify set to true, so the reload event is always broadcast.
		reload(reloadGroups, reloadRoles, reloadSystemGroup, reloadCurrentUsersPersonalGroup,
				queryForNewGroups, queryForNewRoles, true);
	}
	
	public synchronized void reload(boolean reloadGroups, boolean reloadRoles, boolean reloadSystemGroup,
			boolean reloadCurrentUsersPersonalGroup, boolean queryForNewGroups, boolean queryForNewRoles,
			boolean notify) {
		
		_groupIdList = null;
		DefaultRole defRole = DefaultRole.getInstance();
		SystemGroup sysGroup = SystemGroup.getInstance();
		
		// The default role is reloaded only here; the loop over registered roles below skips it.
		if (reloadRoles) {
			defRole.reload(false);
		}
		
		if (reloadGroups) {
			for (Group group : _groupsByRef.values()) {
				// The system group is skipped here and reloaded only when reloadSystemGroup is
				// set.
				if (group != sysGroup) {
					group.reload(false);
				}
			}
		}

		// Runs after the reload loop, so groups registered by the query are built fresh and are
		// not reloaded again in this call.
		if (queryForNewGroups) {
			queryForNewGroups();
		}
		
		if (reloadRoles) {
			for (Role role : _rolesByRef.values()) {
				if (role != defRole) {
					role.reload(false);
				}
			}
		}
		
		if (queryForNewRoles) {
			queryForNewRoles();
		}
		
		if (reloadSystemGroup) {
			sysGroup.reload(false);
		}
		if (reloadCurrentUsersPersonalGroup) {
			PersonalGroup.getInstance().reload(false);
		}
		
		// Profiles are refreshed only after every requested group and role reload has finished.
		SecurityProfile.refreshAll();
		
		if (notify) {
			EventType.RELOAD_ROLES_AND_GROUPS.broadcast();
		}
	}
	
	/**
	 * Reloads the group specified by the given AdfGroup object in the in-memory cache.
	 */
	public void reload(AdfGroup adfGroup) {
		// An unknown ref means the entry is new, so the matching hierarchy is scanned and
		// unregistered entries are added; a known one is reloaded in place with true.
		Group group = getGroupOrRole(adfGroup.getRef());
		if (group == null) {
			if (adfGroup.isRole()) {
				queryForNewRoles();
			} else {
				queryForNewGroups();
			}
		} else {
			group.reload(true);
		}
	}
	
	/**
	 * Visits only the direct children of each non-role hierarchy root, skipping logically deleted
	 * entries and refs that getGroup already knows.
	 */
	private void queryForNewGroups() {
		AdfApplication adfApp = AdfApplication.getInstance();
		for (AdfGroupHierarchy hierarchy : adfApp.getGroupHierarchies()) {
			if (!hierarchy.isRoleHierarchy()) {
				AdfGroup root = hierarchy.getRootGroup();
				for (AdfGroup group : root.getChildren()) {
					if (!group.isLogicallyDeleted()) {
						Group qGroup = getGroup(group.getRef());
						if (qGroup == null) {
							registerGroup(new Group(group));
						}
					}
				}
			}
		}
	}
	
	private void queryForNewRoles() {
		AdfApplication adfApp = AdfApplication.getInstance();
		for (AdfGroupHierarchy hierarchy : adfApp.getGroupHierarchies()) {
			if (hierarchy.isRoleHierarchy()) {
				AdfGroup root = hierarchy.getRootGroup();
				for (AdfGroup role : root.getChildren()) {
					// Outside design mode the two design console roles matched by
					// isDesignConsoleRole are never registered.
					if (!role.isLogicallyDeleted() && (Mode.isDesign() || !isDesignConsoleRole(role))) {
						Role qRole = getRole(role.getRef());
						if (qRole == null) {
							registerGroup(new Role(role));
						}
					}
				}
			}
		}
	}
	
	private boolean isDesignConsoleRole(AdfGroup group) {
		if (group.getRef().equals("Roles.Root.Design Console System Administrator") ||
			group.getRef().equals("Roles.Root.Design Console SQL Administrator")) {
			return true;
		}
		return false;
	}
	
	public synchronized void	registerGroup(Group g) {
		if (!(g instanceof SystemGroup)) { // don't need any of this for System Group
			MetadataManager metadataMgr = MetadataManager.getInstance();
			
			for (Type type : metadataMgr.getTypes()) {
				if (type instanceof BusinessObjectDefinition) {
					@SuppressWarnings("unchecked")
					BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
					// For each business object type without a rule, the group gets a select-all
					// query named from the type's plural, passed with false; existing rules stay
					// as they are.
					if (!g.isRowLevelSecurityDefinedFor(bod)) {
						ObjectQuery<? extends Persistent> selectAll = bod.select();
						selectAll.setName(Message.ALL_OBJECTS.args(bod.getPlural()));
						g.setRowLevelSecurity(selectAll, false);
					}
				}
			}
		}
		
		// A Role always lands in _rolesByRef and any other group in _groupsByRef; an entry with
		// the same ref replaces the old one.
		if (g instanceof Role) {
			_rolesByRef.put(g.getRef(), (Role)g);
			_sortedRoles = null;
		} else {
			_groupsByRef.put(g.getRef(), g);
			_sortedGroups = null;
		}
		
		_groupIdList = null;
	}
	
	/** Method return all groups sorted naturally (@see Comparable#compareTo) */
	public synchronized List<Group> getGroups() {
		if (_sortedGroups == null) {
			List<Group> groups = new ArrayList<Group>(_groupsByRef.values());
			
			// The system group is appended when it is not registered yet, so the list always
			// contains it.
			if (!groups.contains(SystemGroup.getInstance())) {
				groups.add(SystemGroup.getInstance()); // Put system group in the list of groups if not already
			}
			
			Collections.sort(groups);
			_sortedGroups = groups;
		}
		// The cached list itself is returned, so every caller gets the same instance until the
		// next registration or removal.
		return _sortedGroups;
	}
	
	/** Method return all roles sorted naturally (@see Comparable#compareTo) */
	public synchronized List<Role> getRoles() {
		if (_sortedRoles == null) {
			List<Role> roles = new ArrayList<Role>(_rolesByRef.values());
			Collections.sort(roles);
			
			_sortedRoles = roles;
		}
		return _sortedRoles;
	}
	
	/**
	 * GROUP yields viewable groups plus the default group, and ROLE yields viewable roles plus the
	 * default role; the system group is excluded in both, and any other type throws.
	 */
	public List<Group> getAllowedGroups(Group.GroupType groupType) {
		switch (groupType) {
		case GROUP: return getAllowedGroups(true, false, true, false, false);
		case ROLE: return getAllowedGroups(false, true, false, true, false);
		default: throw new RMRuntimeException();
		}
	}

	public List<Group> getAllowedGroups(boolean includeGroups,
			boolean includeRoles, boolean includeDefaultGroup,
			boolean includeDefaultRole, boolean includeSystemGroup) {
		// The default group, system group and default role are added directly when their flags ask
		// for them, while registered entries are filtered; the final sort reorders everything, so
		// the order of adding does not matter.
		List<Group> allowedGroups = new ArrayList<Group>();
		if (includeDefaultGroup) {
			allowedGroups.add(DefaultGroup.getInstance());
		}
		if (includeGroups) {
			for (Group group : getGroups()) {
				// Skips the default and system groups, which only the flags add, any group named
				// "unit-test" in any case, refs starting "Roles.Root.Design" outside design mode,
				// and groups that are not viewable.
				if (!(group instanceof DefaultGroup) && !(group instanceof SystemGroup)
						&& !group.getName().equalsIgnoreCase("unit-test") // TODO make me a constant
						&& (Mode.isDesign() || !group.getRef().startsWith("Roles.Root.Design"))
						&& group.isViewable()) {
					allowedGroups.add(group);
				}
			}
		}
		if (includeSystemGroup) {
			allowedGroups.add(SystemGroup.getInstance());
		}
		if (includeDefaultRole) {
			allowedGroups.add(DefaultRole.getInstance());
		}
		if (includeRoles) {
			for (Role role : getRoles()) {
				if (!(role instanceof DefaultRole) &&
					!role.getName().equalsIgnoreCase("unit-test") && // TODO make me a constant
					(Mode.isDesign() || ! role.getRef().startsWith("Roles.Root.Design")) &&
					role.isViewable()) {
					allowedGroups.add(role);
				}
			}
		}
		Collections.sort(allowedGroups);
		return allowedGroups;
	}

	public synchronized void removeGroup(AdfGroup group) {
		removeGroup(group.getRef(), true);
	}
	
	public synchronized void removeGroup(String groupRef, boolean notify) {
		_groupIdList = null;
		
		Group group = null;
		// Roles are checked first; a ref found in neither map returns early with no event
		// broadcast.
		if (_rolesByRef.containsKey(groupRef)) {
			group = _rolesByRef.remove(groupRef);
			_sortedRoles = null;
		} else if (_groupsByRef.containsKey(groupRef)) {
			group = _groupsByRef.remove(groupRef);
			_sortedGroups = null;
		} else {
			return;
		}
		
		// Besides the shared security profiles, the security manager of every application session
		// drops the group too.
		if (group != null) {
			SecurityProfile.removeGroupFromProfiles(group);
			for (Application application : SessionManager.getInstance().getApplicationInstances()) {
				if (application.getSecurityManager() != null) {
					application.getSecurityManager().removeGroup(group);
				}
			}
		}
		
		if (notify) {
			EventType.REMOVE_GROUP.broadcast(groupRef);
		}
	}
	
	/**
	 * Returns a fresh unsorted list of base groups, with the system group added once if it is not
	 * among them.
	 */
	public synchronized Collection<Group> getBaseGroups()
	{
		ArrayList<Group> baseGroups = new ArrayList<Group>(); 
		
		for(Group group : _groupsByRef.values())
		{
			if (group.isBase())
			{
				baseGroups.add(group);
			}
		}		
		if (!baseGroups.contains(SystemGroup.getInstance())) {
			baseGroups.add(SystemGroup.getInstance());
		}
		return baseGroups;
	}

	public synchronized Collection<Role> getBaseRoles()
	{
		ArrayList<Role> baseRoles = new ArrayList<Role>(); 
		
		for(Role role : _rolesByRef.values())
		{
			if (role.isBase())
			{
				baseRoles.add(role);
			}
		}		
		return baseRoles;		
	}

	/**
	 * Returns the root of the first non-role hierarchy and throws if the application has none.
	 */
	public AdfGroup getGroupRoot() {
		AdfApplication adfApp = AdfApplication.getInstance();
    	for (AdfGroupHierarchy hierarchy : adfApp.getGroupHierarchies()) {
    		if (!hierarchy.isRoleHierarchy()) {
    			return hierarchy.getRootGroup();
    		}
    	}
    	throw new RMRuntimeException("Unable to locate group parent!");
	}
	
	public AdfGroup getRoleRoot() {
		AdfApplication adfApp = AdfApplication.getInstance();
    	for (AdfGroupHierarchy hierarchy : adfApp.getGroupHierarchies()) {
    		if (hierarchy.isRoleHierarchy()) {
    			return hierarchy.getRootGroup();
    		}
    	}
    	throw new RMRuntimeException("Unable to locate role parent!");
	}
	
	/**
	 * Collects the active (RECORD_STATE = 0) direct children of every hierarchy root of this
	 * application, groups and roles alike, then the 'System' group id when found. For example,
	 * roots with 3 and 2 active children plus System give 6 ids.
	 */
	public synchronized List<Long> getGroupIdList() {
		if (_groupIdList == null) {
			_groupIdList = new ArrayList();
			long appId = getApplicationId();
			ResultSet rs = JDBCUtil.executeQuery("SELECT ROOT_GROUP_ID FROM ADF_GROUP_HIERARCHY WHERE APPLICATION_ID = " + appId);
			for (int i=0; i < rs.getRowCount(); i++) {
				_groupIdList.addAll(getGroupIdList(rs.getRow(i).getLong(0)));
			}
			rs = JDBCUtil.executeQuery("select group_id from adf_group where ref = 'System'");
			if (rs.getRowCount() > 0){ 
			    _groupIdList.add(rs.getRow(0).getLong(0));
			}
		}
		
		return _groupIdList;
	}
	
	/**
	 * Joins the ids with ", ", so ids 4, 7 and 9 give "4, 7, 9".
	 */
	public String getGroupIdString() {
		StringBuffer sb = new StringBuffer();
		for (Long groupId : getInstance().getGroupIdList()) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(groupId);
		}
		return sb.toString();
	}
	
	/**
	 * Only direct children are returned; grandchildren are not followed.
	 */
	private static List<Long> getGroupIdList(long parentGroupId) {
		List<Long> groupIdList = new ArrayList();
		ResultSet rs = JDBCUtil.executeQuery("SELECT GROUP_ID FROM ADF_GROUP WHERE PARENT_GROUP_ID = " + parentGroupId + " AND RECORD_STATE = 0");
		for (int i=0; i < rs.getRowCount(); i++) {
			groupIdList.add(rs.getRow(i).getLong(0));
		}
		
		return groupIdList;
	}
	
	/**
	 * When no ADF_APPLICATION row matches the application name, a new record is created and its id
	 * cached.
	 */
	private long getApplicationId() {
		if (_appId == null) {
			ResultSet	adfAppResult = JDBCUtil.executeQuery("SELECT APPLICATION_ID FROM ADF_APPLICATION WHERE NAME = '" + Application.NAME + "'");
			if (adfAppResult.getRowCount() == 0) {
				// Create ADF application record
				_appId = AdfApplication.createAdfApplication(Application.NAME);
			}
			else {
				_appId = adfAppResult.getRow(0).getLong(0);
			}
		}
		return _appId;
	}	
	
	/**
	 * Returns 0 when this application has no 'Roles' hierarchy; otherwise the id of the child
	 * named 'Default' under that hierarchy's root.
	 */
	public int getDefaultRoleId() {
		long appId = getApplicationId();
		ResultSet rs = JDBCUtil.executeQuery("SELECT ROOT_GROUP_ID FROM ADF_GROUP_HIERARCHY WHERE APPLICATION_ID = " + appId + " AND NAME = 'Roles'");
		if (rs.getRowCount() == 0) return 0; 
		int rootRoleId = rs.getRow(0).getInt(0);
		rs = JDBCUtil.executeQuery("SELECT GROUP_ID FROM ADF_GROUP WHERE PARENT_GROUP_ID = " + rootRoleId + " AND NAME = 'Default'");
		return rs.getRow(0).getInt(0);
	}
	
	public Collection<String> getRoleRefs() {
        final Collection<String> roleRef = new ArrayList<String>();
        for (final Role appRole : _rolesByRef.values()) {
            roleRef.add(appRole.getRef());
        }
        return roleRef;
    }
	
	/**
	 * Groups, including the system group, come first and then roles, each block sorted on its own.
	 */
	public List<Group> getGroupsAndRoles() {
		List<Group> groupsAndRoles = new ArrayList<Group>();
		groupsAndRoles.addAll(getGroups());
		groupsAndRoles.addAll(getRoles());
		return groupsAndRoles;
	}
	
	/**
	 * Linear search over groups then roles; throws when no id matches.
	 */
	public Persistent getGroupById(long groupId) {
		for (Group group : getGroupsAndRoles()) {
			if (group.getId() == groupId) {
				return group;
			}
		}
		throw new RMRuntimeException();
	}
	
	/**
	 * A group takes precedence over a role with the same ref.
	 */
	public Group getGroupOrRole(String ref) {
		Group group = getGroup(ref);
		if (group == null) {
			group = getRole(ref);
		}
		return group;
	}
	
	/**
	 * Exports dynamic groups and roles to the xml element
	 * */
	public Element export() {

		// Exports every group and role except the system group, each with false.
		final Element groupsE = new Element("groups");
		for (final Group group : getInstance().getGroupsAndRoles()) {
			
			if (group instanceof SystemGroup) continue;

			final Element groupE = group.export(false);
			groupsE.addChild(groupE);

		}
		return groupsE;

	}
	
	
}
