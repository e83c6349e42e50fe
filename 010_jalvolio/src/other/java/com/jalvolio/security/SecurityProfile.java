package com.jalvolio.security;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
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
import java.util.List;
import java.util.Map;

/**
 * Profiles are shared per distinct set of non-personal groups, so each instance holds one
 * reconciled value map keyed "ref.propertyName" that every user with that group set reads from.
 */
@SuppressWarnings(value = "unchecked")
public class SecurityProfile implements Comparable<SecurityProfile>, Serializable
{
    private static final Logger s_log = Logger.getLogger(SecurityProfile.class.getName());
    /**
     * Keyed by the comma-joined, sorted group refs from getKey(); the map is only written under
     * the class lock in getInstance() and removeGroupFromProfiles().
     */
    private static Map<String, SecurityProfile> _profilesByKey = new HashMap<String, SecurityProfile>();

    private List<Group> _groups;
    private Map<String, Object> _values = new HashMap<String, Object>();

    private SecurityProfile(List<Group> groups)
    {
        _groups = groups;
        refresh();
    }

    /**
     * Builds a complete new value map and swaps it in only at the end, so getValue() readers see
     * either the old map or the new one, never a half-built map.
     */
    public synchronized void refresh()
    {
        long t0 = System.currentTimeMillis();
        Map<String, Object> values = new HashMap<String, Object>();

        Map<Group, GroupBooleanProperties> groupBooleanPropsByGroup = new HashMap<Group, GroupBooleanProperties>();

        // reconcile properties from all groups
        for (Group group : _groups)
        {
            // Every group gets an entry, even one with no boolean props, because the boolean pass
            // below looks up each group's entry and would fail on a missing one.
            GroupBooleanProperties groupBooleanProps = new GroupBooleanProperties();
            groupBooleanPropsByGroup.put(group, groupBooleanProps);

            for (ComponentProperties cp : group.getComponentProperties())
            {
                Map<ConfigurableProperty, Object> valuesByProperty = cp.getValuesByProperty();

                for (ConfigurableProperty property : valuesByProperty.keySet())
                {
                    String ref = cp.getRef();
                    Object groupValue = valuesByProperty.get(property);

                    if (property instanceof BooleanProperty)
                    {
                        // defer reconciliation of boolean properties until later
                        if (groupValue != null)
                        {
                            // A boolean property whose stored value is not a Boolean fails the
                            // whole refresh rather than being skipped.
                            if (!(groupValue instanceof Boolean))
                            {
                                throw new RMRuntimeException();
                            }
                            groupBooleanProps.add(new MyBooleanProperty(ref, (BooleanProperty) property, (Boolean) groupValue));
                        }
                    }
                    else
                    {
                        // The literal "none" (any case) counts as unset, so it reaches
                        // reconcileValue() as null.
                        if (ObjectUtil.equalsIgnoreCase(groupValue, "none"))
                        {
                            groupValue = null;
                        }

                        String key = ref + "." + property.getName();

                        // retrieve what we have so far for this comp-prop
                        Object currentValue = values.get(key);

                        // reconcile what we have with the group value and save it
                        Object reconciledValue = property.reconcileValue(groupValue, currentValue);
                        // Non-boolean values are reconciled across groups in list order, each
                        // group's value folded into the running result for the same key.
                        values.put(key, reconciledValue);
                    }
                }
            }
        }

        // handle boolean properties separately
        Map<String, BooleanProperty> booleanPropsByKey = getBooleanPropertiesByKey(groupBooleanPropsByGroup);

        // Lookup relies on Group equality/hash matching the DefaultRole singleton; if the profile
        // has no DefaultRole this is null, and the fallback below would then fail on the first
        // group missing a value.
        DefaultRole defaultRole = DefaultRole.getInstance();
        GroupBooleanProperties defaultRoleBooleanProps = groupBooleanPropsByGroup.get(defaultRole);
        // A profile of only the DefaultRole takes its boolean values as-is, with no fallback or
        // base value.
        boolean isJustDefaultRole = (_groups.size() == 1) && (_groups.get(0) instanceof DefaultRole);

        for (String key : booleanPropsByKey.keySet())
        {
            BooleanProperty property = booleanPropsByKey.get(key);

            if (isJustDefaultRole)
            {
                GroupBooleanProperties groupBooleanProps = groupBooleanPropsByGroup.get(_groups.get(0));
                Object groupValue = groupBooleanProps.getValue(key);
                // Stores null for keys this group left unset, so getValue() returns null rather
                // than a base value.
                values.put(key, groupValue);
                continue;
            }

            for (Group group : _groups)
            {
                // The DefaultRole is skipped here because its values act as the fallback for each
                // other group rather than being reconciled as a group of its own.
                if (group instanceof DefaultRole)
                {
                    // we don't care here about properties for DefaultRole unless this profile has
                    // no other roles. we'll deal with those cases separately.
                }
                else
                {
                    GroupBooleanProperties groupBooleanProps = groupBooleanPropsByGroup.get(group);
                    Object groupValue = groupBooleanProps.getValue(key);

                    // use the value specified by this group for this property, or, if the property
                    // wasn't set for this group, use the one set for DefaultRole instead (if any).
                    // if even that's not set, then use whatever the "default" value is for this
                    // Group (Guest Role, DataManager Role, etc.).

                    if (groupValue == null)
                    {
                        // this group didn't have the value, see if DefaultRole had it
                        groupValue = defaultRoleBooleanProps.getValue(key);
                        // Base values only ever supply TRUE; a false base leaves the value unset,
                        // so that group contributes nothing to reconciliation.
                        if (groupValue == null)
                        {
                            // nobody had the value, see if we have a "base" value
                            if (group.isBaseValueTrue(key))
                            {
                                groupValue = Boolean.TRUE;
                            }
                        }
                    }

                    // Groups with no value from any source are left out, so one unset group cannot
                    // override what other groups reconciled.
                    if (groupValue != null)
                    {
                        // retrieve what we have so far for this property (may be null)
                        Object currentValue = values.get(key);

                        // reconcile what we have with the group value and save the reconciled value
                        Object reconciledValue = property.reconcileValue(groupValue, currentValue);

                        values.put(key, reconciledValue);
                    }
                }
            }
        }

        // grab initial Folder values from System Group, so that if the user creates a new folder,
        // we have default values to copy from

        for (ComponentProperties cp : SystemGroup.getInstance().getComponentProperties())
        {
            Map<ConfigurableProperty, Object> valuesByProperty = cp.getValuesByProperty();
            for (ConfigurableProperty property : valuesByProperty.keySet())
            {
                // Only the folder NAME property is copied from the System Group, overwriting any
                // value reconciled from the profile's own groups.
                if (property.getComponentType().equals("folder") && (property == Folder.NAME))
                {
                    values.put(cp.getRef() + "." + property.getName(), valuesByProperty.get(property));
                }
            }
        }

        long t1 = System.currentTimeMillis();
        if (s_log.isDebugEnabled())
        {
            s_log.debug(this + " initialized in " + (t1 - t0) + "ms (" + values.size() + " configured properties)");
        }
        // Single reference swap; the old map is not cleared, so callers still holding it from
        // getValues() keep a consistent snapshot.
        _values = values;
    }

    /**
     * Finds all unique (ref, property) keys from boolean comp-props that are active in any of the
     * groups involved in this profile. In the end, we don't care which group the property comes
     * from (we'll actually handle the Default Role separately), we just want a list of the
     * properties. Later, retrieving the right property value is a matter of looking at each group,
     * and asking if it has the value set or not.
     */
    private static Map<String, BooleanProperty> getBooleanPropertiesByKey(
            Map<Group, GroupBooleanProperties> groupBooleanPropsByGroup)
    {
        // The first property object found for a key wins; all groups are expected to share the
        // same BooleanProperty for a given key, and only its reconcile rule is used.
        Map<String, BooleanProperty> booleanPropsByKey = new HashMap<String, BooleanProperty>();

        for (GroupBooleanProperties groupBooleanProps : groupBooleanPropsByGroup.values())
        {
            Map<String, MyBooleanProperty> myBooleanPropsByKey = groupBooleanProps.getMyBooleanPropsByKey();
            for (String key : myBooleanPropsByKey.keySet())
            {
                if (!booleanPropsByKey.containsKey(key))
                {
                    booleanPropsByKey.put(key, myBooleanPropsByKey.get(key)._property);
                }
            }
        }

        return booleanPropsByKey;
    }

    /**
     * Returns the value of the property whose key is provided.
     * 
     * @param key a key of the form <code>ref.propertyName</code>
     * @return the value of the provided property, or <code>null</code> if unset.
     */
    public Object getValue(String key)
    {
        return _values.get(key);
    }

    /**
     * Personal groups are dropped before building the key, so users who differ only by personal
     * group share one profile. Two calls with the same groups in any order return the same
     * instance.
     */
    static synchronized SecurityProfile getInstance(List<Group> groups)
    {
        List<Group> nonPersonalGroups = new ArrayList<Group>();
        for (Group group : groups)
        {
            // PersonalPropertyMap doesn't need security config properties
            if (group instanceof PersonalGroup)
            {
                continue;
            }
            nonPersonalGroups.add(group);
        }

        String key = getKey(nonPersonalGroups);
        SecurityProfile profile = _profilesByKey.get(key);

        if (profile == null)
        {
            // The new profile keeps its own copy of the filtered list, not the caller's list, so
            // removeGroup() never changes the caller's list.
            profile = new SecurityProfile(nonPersonalGroups);
            _profilesByKey.put(key, profile);
        }

        return profile;
    }

    /**
     * Sorting makes the key independent of group order, e.g. refs [b, a] and [a, b] both give
     * "a,b". An empty list gives the empty key.
     */
    private static String getKey(List<Group> groups)
    {
        List<String> groupRefs = new ArrayList<String>();
        for (Group group : groups)
        {
            groupRefs.add(group.getRef());
        }

        Collections.sort(groupRefs);

        StringBuffer key = new StringBuffer();
        for (String ref : groupRefs)
        {
            if (key.length() > 0)
            {
                key.append(",");
            }
            key.append(ref);
        }

        return key.toString();
    }

    /**
     * The profiles are copied under the class lock; each refresh() then holds only that profile's
     * lock.
     */
    public static void refreshAll()
    {
        List<SecurityProfile> profiles;
        synchronized (SecurityProfile.class)
        {
            profiles = new ArrayList<SecurityProfile>(_profilesByKey.values());
        }
        for (SecurityProfile profile : profiles)
        {
            profile.refresh();
        }
    }

    public static List<SecurityProfile> getProfiles()
    {
        List<SecurityProfile> securityProfiles = new ArrayList<SecurityProfile>();
        synchronized (SecurityProfile.class)
        {
            securityProfiles.addAll(_profilesByKey.values());
        }
        Collections.sort(securityProfiles);
        return securityProfiles;
    }

    static void refreshProfilesReferencing(Group group)
    {
        List<Group> groups = new ArrayList<Group>();
        groups.add(group);
        refreshProfilesReferencing(groups);
    }

    public static void refreshProfilesReferencing(Collection<? extends Group> groups)
    {
        List<SecurityProfile> profilesToRefresh = new ArrayList<SecurityProfile>();
        for (Group group : groups)
        {
            if (group instanceof PersonalGroup)
            {
                // Personal groups never appear in profiles, so a change to one goes through the
                // security manager's personal refresh instead.
                Application.getInstance().getSecurityManager().refreshPersonalProperties();
            }
            else
            {
                for (SecurityProfile profile : getInstancesReferencing(group))
                {
                    // Collects profiles first and refreshes each once, even if several of the
                    // given groups belong to it.
                    if (!profilesToRefresh.contains(profile))
                    {
                        profilesToRefresh.add(profile);
                    }
                }
            }
        }

        for (SecurityProfile profile : profilesToRefresh)
        {
            profile.refresh();
        }
    }

    private static synchronized List<SecurityProfile> getInstancesReferencing(Group group)
    {
        List<SecurityProfile> profiles = new ArrayList<SecurityProfile>();
        for (SecurityProfile profile : _profilesByKey.values())
        {
            if (profile.references(group))
            {
                profiles.add(profile);
            }
        }
        return profiles;
    }

    private boolean references(Group group)
    {
        return _groups.contains(group);
    }

    /**
     * A null argument compares as equal. Ordering is by the toString() text, so it follows the
     * group list as written, not the sorted key.
     */
    public int compareTo(SecurityProfile that)
    {
        if (that == null)
        {
            return 0;
        }
        return toString().compareTo(that.toString());
    }

    public List<Group> getGroups()
    {
        return _groups;
    }

    public Map<String, Object> getValues()
    {
        return _values;
    }

    private void removeGroup(Group group)
    {
        _groups.remove(group);
        refresh();
    }

    static synchronized void removeGroupFromProfiles(Group group)
    {
        // Iterates over a copy of the keys because entries are removed and re-added under new keys
        // during the loop.
        for (String key : new ArrayList<String>(_profilesByKey.keySet()))
        {
            SecurityProfile profile = _profilesByKey.get(key);
            if (profile.references(group))
            {
                profile.removeGroup(group);
                // After removal the profile's group set, and so its key, has changed; re-adding
                // under a key that already exists replaces that entry, leaving one profile
                // registered for it.
                _profilesByKey.remove(key);
                String newKey = SecurityProfile.getKey(profile.getGroups());
                _profilesByKey.put(newKey, profile);
            }
        }
    }

    /**
     * Replace a profile with a proxy when serializing. See readResolve().
     */
    private Object writeReplace() throws ObjectStreamException
    {
        // Only group refs are written; see SecurityProfileProxy.
        return new SecurityProfileProxy(_groups);
    }

    public String toString()
    {
        return "SecurityProfile for " + _groups;
    }

    private final static class GroupBooleanProperties
    {
        private Map<String, MyBooleanProperty> _myBooleanPropsByKey = new HashMap<String, MyBooleanProperty>();

        private void add(MyBooleanProperty myBooleanProperty)
        {
            // Same "ref.propertyName" key form as the value map, so getValue(key) on either
            // matches.
            String key = myBooleanProperty._ref + "." + myBooleanProperty._property.getName();
            _myBooleanPropsByKey.put(key, myBooleanProperty);
        }

        private Map<String, MyBooleanProperty> getMyBooleanPropsByKey()
        {
            return _myBooleanPropsByKey;
        }

        private Boolean getValue(String key)
        {
            MyBooleanProperty booleanProp = _myBooleanPropsByKey.get(key);
            if (booleanProp != null)
            {
                return booleanProp._value;
            }
            else
            {
                return null;
            }
        }
    }

    private final static class MyBooleanProperty
    {
        private String _ref;
        private BooleanProperty _property;
        private boolean _value;

        private MyBooleanProperty(String ref, BooleanProperty property, boolean value)
        {
            _ref = ref;
            _property = property;
            _value = value;
        }
    }

    /**
     * Since SecurityProfile objects are relatively heavy weight, they shouldn't be sent between
     * client and server. Only the group refs are serialized, and the profile is looked up again
     * on deserialization.
     */
    private static class SecurityProfileProxy implements Serializable
    {
        private List<String> _groupRefs = new ArrayList<String>();

        private SecurityProfileProxy(List<Group> groups)
        {
            for (Group group : groups)
            {
                _groupRefs.add(group.getRef());
            }
        }

        /**
         * Groups whose ref no longer resolves are logged and dropped, so the resolved profile may
         * cover fewer groups; if none resolve, the field is deserialized as null.
         */
        private Object readResolve() throws ObjectStreamException
        {
            List<Group> groups = new ArrayList<Group>();
            for (String groupRef : _groupRefs)
            {
                try
                {
                    groups.add(GroupManager.getInstance().getGroupOrRole(groupRef));
                }
                catch (Throwable t)
                {
                    s_log.error(t);
                }
            }

            if (groups.isEmpty())
            {
                return null;
            }

            // Goes through getInstance() so the deserialized object is the shared cached profile
            // for these groups.
            return SecurityProfile.getInstance(groups);
        }
    }
}
