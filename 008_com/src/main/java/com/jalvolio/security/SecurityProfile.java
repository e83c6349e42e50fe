/*
 * Computes the effective permission values for a set of groups and caches one profile for each
 * distinct set. getInstance drops personal groups, builds an order-independent key from the group
 * refs, and returns the cached profile or builds a new one; the constructor calls refresh. refresh
 * merges each group's component property values into one map keyed "ref.propertyName": non-boolean
 * values are reconciled in group order, and boolean values are first gathered per group and then
 * reconciled with default-role and base-value fallbacks. The static refresh and removal methods
 * recompute cached profiles after groups change. Serialization writes only group refs and resolves
 * back through the same cache.
 */
package com.jalvolio.security;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.util.ObjectUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SecurityProfile implements Comparable<SecurityProfile>, Serializable {
	
	private static final Logger s_log = Logger.getLogger(SecurityProfile.class.getName());
	
	/**
	 * Cache keyed by getKey of the non-personal groups, so each set of groups maps to one shared
	 * profile. Reads and writes happen under the class lock, either directly or while copying its
	 * values.
	 */
	private static Map<String, SecurityProfile> _profilesByKey = new HashMap<String, SecurityProfile>();
	
	private List<Group> _groups;
	/**
	 * refresh replaces this whole map at the end instead of editing it, so getValue never sees a
	 * half-built result.
	 */
	private Map<String, Object> _values = new HashMap<String, Object>();
	/**
	 * Unlike _values, this map is filled in place and never cleared, so labels stay after their
	 * properties leave every group.
	 */
	private Map<String, Message> _labelsByPropName = new HashMap<String, Message>();
	
	private SecurityProfile(List<Group> groups) {
		_groups = groups;
		refresh();
	}
	
	/**
	 * Works in three passes over fresh local maps: it collects group values, then reconciles
	 * boolean keys, then forces the system group's folder-name values.
	 */
	public synchronized void refresh() {
		long t0 = System.currentTimeMillis();
		
		Map<String, Object> values = new HashMap<String, Object>();
		Map<Group, GroupBooleanProperties> groupBooleanPropsByGroup = new HashMap<Group, GroupBooleanProperties>();
		for (Group group : _groups) {
			GroupBooleanProperties groupBooleanProps = new GroupBooleanProperties();
			groupBooleanPropsByGroup.put(group, groupBooleanProps);
			for (ComponentProperties cp : group.getComponentProperties()) {
				Map<ConfigurableProperty, Object> valuesByProperty = cp.getValuesByProperty();
				for (ConfigurableProperty property : valuesByProperty.keySet()) {
					String ref = cp.getRef();
					Object groupValue = valuesByProperty.get(property);
					// Boolean values are only collected here, because merging them needs the
					// default role's value for the same key, and that role may come later in
					// _groups.
					if (property instanceof BooleanProperty) {
						if (groupValue != null) {
							// A null boolean value is skipped, but a non-Boolean value stops the
							// whole refresh with an exception.
							if (!(groupValue instanceof Boolean)) {
								throw new RMRuntimeException();
							}
							groupBooleanProps.add(new MyBooleanProperty(ref, (BooleanProperty) property, (Boolean) groupValue));
						}
					} else {
						// "none" in any letter case counts as no value, so reconcileValue receives
						// null for it.
						if (ObjectUtil.equalsIgnoreCase(groupValue, "none")) {
							groupValue = null;
						}
						
						String key = ref + "." + property.getName();
						Object currentValue = values.get(key);
						// reconcileValue gets this group's value and the result merged so far from
						// earlier groups, so the outcome can depend on the order of _groups.
						Object reconciledValue = property.reconcileValue(groupValue, currentValue);
						values.put(key, reconciledValue);
					}
					_labelsByPropName.put(property.getName(), property.getLabel());
				}
			}
		}
		
		// Each boolean key set by any group is reconciled once below, using the first
		// BooleanProperty met for that key.
		Map<String, BooleanProperty> booleanPropsByKey = getBooleanPropertiesByKey(groupBooleanPropsByGroup);
		
		DefaultRole defaultRole = DefaultRole.getInstance();
		GroupBooleanProperties defaultRoleBooleanProps = groupBooleanPropsByGroup.get(defaultRole);
		// When the default role is the only group, its own values are copied directly, with no
		// reconciliation and no base-value fallback.
		boolean isJustDefaultRole = _groups.size() == 1 && (_groups.get(0) instanceof DefaultRole);
		
		for (String key : booleanPropsByKey.keySet()) {
			BooleanProperty property = booleanPropsByKey.get(key);


                  if (isJustDefaultRole) {
                          Object groupValue;
                          GroupBooleanProperties groupBooleanProps = groupBooleanPropsByGroup.get(_groups.get(0));
                          groupValue = groupBooleanProps.getValue(key);
                          values.put(key, groupValue);
                  } else {
			for (Group group : _groups) {
				// The default role takes no direct part in the merge; its values enter only as the
				// fallback below.
				if (!(group instanceof DefaultRole)) {
					Object groupValue;
					GroupBooleanProperties groupBooleanProps = groupBooleanPropsByGroup.get(group);

					groupValue = groupBooleanProps.getValue(key);
					// Fallback order for a key this group leaves unset: the default role's value,
					// then true if the group's base value is true. For example, if group A sets
					// nothing for "x.view" and the default role sets false, false is reconciled
					// for A. If every step gives nothing, the group does not affect that key.
					if (groupValue == null) {
						groupValue = defaultRoleBooleanProps.getValue(key);
						if (groupValue == null && group.isBaseValueTrue(key)) {
							groupValue = true;
						}
					}
					if (groupValue != null) {
						Object currentValue = values.get(key);
						Object reconciledValue = property.reconcileValue(groupValue, currentValue);
						values.put(key, reconciledValue);
					}
				}
			}
                  }
		}
		
		// allow folders to show for all
		for (ComponentProperties cp : SystemGroup.getInstance().getComponentProperties()) {
			Map<ConfigurableProperty, Object> valuesByProperty = cp.getValuesByProperty();
			for (ConfigurableProperty property : valuesByProperty.keySet()) {
				if (property.getComponentType().equals("folder")) {
					if(property == Folder.NAME) {  //only finangle view permission
						// Overwrites whatever the merge produced for the folder's name key with
						// the system group's value.
						values.put(cp.getRef() + "." + property.getName(), valuesByProperty.get(property));
						_labelsByPropName.put(property.getName(), property.getLabel());
					}
				}
			}
		}
		
		long t1 = System.currentTimeMillis();
		if (s_log.isDebugEnabled()) {
			s_log.debug(this + " initialized in " + (t1-t0) + "ms (" + values.size() + " configured properties)");
		}
		
		// Assigned last, so the new values are published only once they are complete.
		_values = values;
	}

	private static Map<String, BooleanProperty> getBooleanPropertiesByKey(Map<Group, GroupBooleanProperties> groupBooleanPropsByGroup) {
		Map<String, BooleanProperty> booleanPropsByKey = new HashMap<String, BooleanProperty>();
		for (GroupBooleanProperties groupBooleanProps : groupBooleanPropsByGroup.values()) {
			Map<String, MyBooleanProperty> myBooleanPropsByKey = groupBooleanProps.getMyBooleanPropsByKey();
			for (String key : myBooleanPropsByKey.keySet()) {
				if (!booleanPropsByKey.containsKey(key)) {
					booleanPropsByKey.put(key, myBooleanPropsByKey.get(key)._property);
				}
			}
		}
		return booleanPropsByKey;
	}

	public Object getValue(String key) {
		return _values.get(key);
	}
	
	/**
	 * Because the key is sorted, the lists [A, B] and [B, A] share one profile, which keeps its
	 * groups in the order of the first call.
	 */
	static synchronized SecurityProfile getInstance(List<Group> groups) {
		// don't worry about the personal group
		List<Group> nonPersonalGroups = new ArrayList<Group>();
		for (Group group : groups) {
			if (!(group instanceof PersonalGroup)) {
				nonPersonalGroups.add(group);
			}
		}
		
		String key = getKey(nonPersonalGroups);
		SecurityProfile profile = _profilesByKey.get(key);
		if (profile == null) {
			profile = new SecurityProfile(nonPersonalGroups);
			_profilesByKey.put(key, profile);
		}
		return profile;
	}
	
	/**
	 * Builds the cache key by sorting the refs and joining them with commas. For example, refs
	 * "sales" and "admin" give "admin,sales".
	 */
	private static String getKey(List<Group> groups) {
		List<String> groupRefs = new ArrayList<String>();
		for (Group group : groups) {
			groupRefs.add(group.getRef());
		}
		Collections.sort(groupRefs);
		StringBuffer key = new StringBuffer();
		for (String ref : groupRefs) {
			if (key.length() > 0) {
				key.append(",");
			}
			key.append(ref);
		}
		return key.toString();
	}
	
	/**
	 * The cache is copied under the class lock and refreshed outside it; each refresh takes only
	 * its own profile's lock.
	 */
	public static void refreshAll() {
		List<SecurityProfile> profiles;
		synchronized (SecurityProfile.class) {
			profiles = new ArrayList<SecurityProfile>(_profilesByKey.values());
		}
		for (SecurityProfile profile : profiles) {
			profile.refresh();
		}
	}
	
	public static List<SecurityProfile> getProfiles() {
		List<SecurityProfile> securityProfiles = new ArrayList<SecurityProfile>();
		synchronized (SecurityProfile.class) {
			securityProfiles.addAll(_profilesByKey.values());
		}
		Collections.sort(securityProfiles);
		return securityProfiles;
	}
	
	public static void refreshProfilesReferencing(Group group) {
		List<Group> groups = new ArrayList<Group>();
		groups.add(group);
		refreshProfilesReferencing(groups);
	}
	
	/**
	 * A personal group asks the security manager to refresh personal properties instead, because
	 * profiles never hold personal groups. Profiles are collected without duplicates, so each one
	 * is refreshed once.
	 */
	public static void refreshProfilesReferencing(Collection<? extends Group> groups) {
		List<SecurityProfile> profilesToRefresh = new ArrayList<SecurityProfile>();
		for (Group group : groups) {
			if (group instanceof PersonalGroup) {
				Application.getInstance().getSecurityManager().refreshPersonalProperties();
			} else {
				for (SecurityProfile profile : getInstancesReferencing(group)) {
					if (!profilesToRefresh.contains(profile)) {
						profilesToRefresh.add(profile);
					}
				}
			}
		}
		for (SecurityProfile profile : profilesToRefresh) {
			profile.refresh();
		}
		
	}
	
	private static synchronized List<SecurityProfile> getInstancesReferencing(Group group) {
		List<SecurityProfile> profiles = new ArrayList<SecurityProfile>();
		for (SecurityProfile profile : _profilesByKey.values()) {
			if (profile.references(group)) {
				profiles.add(profile);
			}
		}
		return profiles;
	}

	private boolean references(Group group) {
		return _groups.contains(group);
	}

	@Override
	public int compareTo(SecurityProfile that) {
		if (that == null) {
			return 0;
		}
		return this.toString().compareTo(that.toString());
	}

	public List<Group> getGroups() {
		return _groups;
	}
	
	public Map<String, Object> getValues() {
		return _values;
	}
	
	public Message getLabelsByPropName(String propName) {
		return _labelsByPropName.get(propName);
	}

	private void removeGroup(Group group) {
		_groups.remove(group);
		refresh();
	}

	/**
	 * Loops over a copy of the keys because the map changes inside the loop. Removing the group
	 * changes the profile's key, so the profile is stored again under the new key, replacing any
	 * profile already stored there.
	 */
	static synchronized void removeGroupFromProfiles(Group group) {
		for (String key : new ArrayList<String>(_profilesByKey.keySet())) {
			SecurityProfile profile = _profilesByKey.get(key);
			if (profile.references(group)) {
				profile.removeGroup(group);
				_profilesByKey.remove(key);
				String newKey = getKey(profile.getGroups());
				_profilesByKey.put(newKey, profile);
			}
		}
	}

	/**
	 * Writes only the group refs. On reading, the proxy's readResolve looks the groups up again
	 * and returns the shared cached profile rather than a separate copy.
	 */
	private Object writeReplace() throws ObjectStreamException {
		return new SecurityProfileProxy(_groups);
	}
	
	@Override
	public String toString() {
		return MessageCommon.SECURITY_PROFILE_FOR_0.args(getGroupsList()).getTranslatedText();
	}
	
	/**
	 * Builds a bracketed, comma-separated list of translated group names. For example, groups
	 * named A and B give "[A, B]", and no groups give "[]".
	 */
	private String getGroupsList() {
		Iterator iter = _groups.iterator();
		StringBuffer groupsList = new StringBuffer();
		groupsList.append("[");
		while(iter.hasNext()){
			Group group = (Group)iter.next();
			groupsList.append(new Message(group.getName()).getTranslatedText() + ", ");
		}
		// drop the trailing separator, if any group was listed
		String groups = groupsList.length() > 1 ? groupsList.substring(0,groupsList.length() -2) : groupsList.toString();
		groups = groups + "]";
		return groups;
		
	}
	
	/**
	 * Holds one group's boolean settings, keyed "ref.propertyName"; a later add with the same key
	 * replaces the earlier one.
	 */
	private static final class GroupBooleanProperties {
		
		private Map<String, MyBooleanProperty> _myBooleanPropsByKey = new HashMap<String, MyBooleanProperty>();
		
		private void add(MyBooleanProperty myBooleanProperty) {
			String key = myBooleanProperty._ref + "." + myBooleanProperty._property.getName();
			_myBooleanPropsByKey.put(key, myBooleanProperty);
		}
		
		private Map<String, MyBooleanProperty> getMyBooleanPropsByKey() {
			return _myBooleanPropsByKey;
		}

		/**
		 * null means the group does not set this key, which is different from false.
		 */
		private Boolean getValue(String key) {
			MyBooleanProperty booleanProp = _myBooleanPropsByKey.get(key);
			if (booleanProp != null) {
				return booleanProp._value;
			}
			return null;
		}
		
	}
	
	private static final class MyBooleanProperty {
		private String _ref;
		private BooleanProperty _property;
		private boolean _value;
		private MyBooleanProperty(String ref, BooleanProperty property, boolean value) {
			_ref = ref;
			_property = property;
			_value = value;
		}
	}
	
	private static class SecurityProfileProxy implements Serializable {
		private List<String> _groupRefs = new ArrayList<String>();
		private SecurityProfileProxy(List<Group> groups) {
			for (Group group : groups) {
				_groupRefs.add(group.getRef());
			}
		}
		/**
		 * A ref whose lookup fails is logged and skipped. If no ref resolves, the deserialized
		 * value is null.
		 */
		private Object readResolve() throws ObjectStreamException {
			List<Group> groups = new ArrayList<Group>();
			for (String groupRef : _groupRefs) {
				try {
					groups.add(GroupManager.getInstance().getGroupOrRole(groupRef));
				} catch (Throwable t) {
					s_log.error(t);
				}
			}
			if (groups.isEmpty()) {
				return null;
			}
			return SecurityProfile.getInstance(groups);
		}
	}

}
