/*
 * Holds one security group's configured property values, built from stored configured properties.
 * Updates become ComponentProperties and inserts become ConfigurableFactory objects, both keyed by
 * "componentType.ref". Reads combine the group's stored value with an unconfigured base value.
 * Writes go through the setValue overloads, which compare the new value with the current,
 * default-role and base values to decide whether to keep or delete it, and then record it in a
 * PendingChanges object. Pending changes are kept per thread for ordinary groups and in one shared
 * object for a PersonalGroup; commit applies them and then clears them.
 */
package com.jalvolio.security;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ColumnFactory;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.config.component.FormControlFactory;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cache is serializable, but the thread-local holder of pending changes is transient, so after
 * deserialization it is null and getPendingChanges returns null until setPendingChanges creates a
 * new one.
 */
@SuppressWarnings("unchecked")
class PropertyCache implements Serializable
{
    private static final Logger s_log = Logger.getLogger(PropertyCache.class.getName());
    
    private final Group _group;
    /**
     * Update values of this group, keyed by componentType + "." + ref; the map object itself is
     * never replaced.
     */
    private final Map<String,ComponentProperties> _componentPropertiesByKey = new HashMap<String,ComponentProperties>();
    /**
     * Not final because the constructor swaps it for the map returned by cleanFactories once all
     * rows are read.
     */
    private Map<String,ConfigurableFactory> _factoriesByKey = new HashMap<String,ConfigurableFactory>();
    /**
     * Entries have the form ref + "." + propertyName, with no component type, and name boolean
     * properties whose base value is true; getUnconfiguredValue and revert(ref, property) consult
     * it.
     */
    private final List<String> _keysWhoseBaseValueIsTrue;
    /**
     * Created lazily in setPendingChanges; used only when the group is not a PersonalGroup.
     */
    private transient ThreadLocal<PendingChanges> _pendingChangesByThread;
    /**
     * Used only for a PersonalGroup, so every thread sees the same pending changes.
     */
    private PendingChanges _pendingChanges;

    /**
     * Sorts each configured row into an update ComponentProperties or an insert factory; a row
     * that cannot be resolved or decoded is logged and skipped, so one bad row never stops the
     * build.
     */
    PropertyCache(final Group group, final Collection<AdfConfiguredProperty> properties, final List<String> keysWhoseBaseValueIsTrue)
    {
        _group = group;
        _componentPropertiesByKey.clear();
        _factoriesByKey.clear();
        _keysWhoseBaseValueIsTrue = keysWhoseBaseValueIsTrue;
        // defaultRole is null when this cache belongs to the default role itself, and it is only
        // dereferenced when wereNotTheDefaultRole is true.
        final boolean wereNotTheDefaultRole = !(group instanceof DefaultRole);
        final DefaultRole defaultRole =  (group instanceof DefaultRole)  ? null : DefaultRole.getInstance();
        int ignoreCount = 0;
        for (AdfConfiguredProperty configured : properties)
        {
            String componentType = configured.getComponentType();
            // Inserted forms are stored and looked up under the "formRegistryEntry" component
            // type, not "form".
            if (configured.isInsert() && componentType.equals("form"))
            {
                componentType = "formRegistryEntry";
            }

            if (configured.isInsert() &&
                (componentType.equals("businessObject") || componentType.equals("attribute")) &&
                !(group instanceof DefaultRole))
            {
                // Only the default role may insert business objects and attributes.
                continue;
            }

            final String ref = configured.getRef();
            final String name = configured.getName();
            final ConfigurableProperty property;
            try
            {
                property = ConfigurableProperty.getProperty(componentType, name);
            }
            catch (final Throwable t)
            {
                // A failure whose message begins with "Unrecognized preference" is logged only as
                // a warning, and any other failure as an error; in both cases the row is dropped.
                if (t.getMessage() != null && t.getMessage().startsWith("Unrecognized preference"))
                {
                    s_log.warn(t);
                    continue;
                }
                s_log.error(t);
                continue;
            }
            final Object value;
            try
            {
                // Preference rows are decoded by UserPreferences and all other rows by the
                // property itself, with null as the second argument.
                value = componentType.equals("preferences") ? UserPreferences.getInstance().toValue(configured) : property.toValue(configured,null);
            }
            catch (final Throwable t)
            {
                s_log.error("Error deserializing property (" + configured + "): " + t);
                continue;
            }

            // For example, component type "control" and ref "orders.total" give the key
            // "control.orders.total", the same form that getFactory and getComponentProperties
            // build.
            final String key = componentType + "." + ref;
            if (configured.isUpdate())
            {
                // An update row not marked modified is kept only if its name is one of the listed
                // names or "manage", or the group is a PersonalGroup, or the component type is
                // "preferences"; any other unmodified row is skipped.
                if (!configured.isModified())
                {
                    if (!name.equals("allowed") && !name.equals("required") && !name.equals("allowAll") && !name.equals("visible") && !name.equals("default") && !name.equals("rowLevelSecurity") && !name.equals("primary"))
                    {
                        if (!(_group instanceof PersonalGroup))
                        {
                            if (!name.equals("manage"))
                            {
                                if (!componentType.equals("preferences"))
                                {
                                    continue;
                                }
                            }
                        }
                    }
                }                                 
                // For groups other than the default role, a value equal to the default role's
                // stored value (without falling back to unconfigured values) adds nothing and is
                // counted in ignoreCount.
                if (wereNotTheDefaultRole)
                {
                    final Object defaultRoleValue = defaultRole.getValue(ref,property,false);
                    if (ObjectUtil.equals(value,defaultRoleValue))
                    {
                        ignoreCount++;
                        continue; // throw away the value if it's the same as the default role.
                    }
                }
                ComponentProperties cp = getComponentPropertiesByKey(key);
                if (cp == null)
                {
                    cp = new ComponentProperties(componentType,ref);
                    putComponentPropertiesByKey(key,cp);
                }
                cp.setValue(property,value);
            }
            else  //is inserted
            {
                // All insert rows with the same key fill one factory; the first such row creates
                // it and registers it through putFactory.
                ConfigurableFactory factory = getFactoryByKey(key);
                if (factory == null)
                {
                    factory = ConfigurableFactory.getFactory(componentType,ref);
                    putFactory(factory);
                }
                factory.setValue(property,value);
            }
        }
        // Cleaning runs once all rows are read, because the property counts it checks are only
        // final then.
        _factoriesByKey = cleanFactories(_factoriesByKey);
        s_log.debug("Ignored " + ignoreCount + " properties set to the same as found on the default role");
    }

    /**
     * Gets rid of factories that are empty or that carry only a single control or allowed property.
     *
     * @param factoriesByKey the factories to clean
     * @return a new map with any factories that are needed
     */
    private static Map<String,ConfigurableFactory> cleanFactories(final Map<String,ConfigurableFactory> factoriesByKey)
    {
        final Map<String,ConfigurableFactory> newFactoriesByKey = new HashMap<String,ConfigurableFactory>();
        for(final String key : factoriesByKey.keySet())
        {
            final ConfigurableFactory factory = factoriesByKey.get(key);
            if(factory.isEmpty())
            {
                continue;  // has no properties
            }
            // A "control." factory with exactly one property is dropped whatever that property is;
            // a factory with another key is dropped only if its single property is named
            // "allowed".
            if(key.startsWith("control.") && (factory.getPropertyCount() == 1))
            {
                continue;  // a control with only a single property
            }
            else if ((factory.getPropertyCount() == 1) && (factory.getValuesByProperty().keySet().iterator().next().getName().equals("allowed")))
            {
                continue;  // only sets allowed
            }
            newFactoriesByKey.put(key,factory);
        }
        return newFactoriesByKey;
    }

    /**
     * Builds an instance from every factory whose key starts with componentType + "." + refPrefix.
     * For example, type "column" with refPrefix "grid1." gives the prefix "column.grid1.", which
     * matches "column.grid1.name"; with a null refPrefix every factory of that type matches.
     */
    Collection<Object> createInstances(final Configurable parent, final String refPrefix, final String componentType)
    {
        String prefix = componentType + ".";
        if (refPrefix != null)
        {
            prefix = prefix + refPrefix;
        }
        final List<Object> instances = new ArrayList<Object>();
        List<String> badKeys = null;
        final String createdByGroupRef = _group.getRef();
        // Iterates over a copy of the keys, so removing bad factories afterwards does not disturb
        // this loop.
        for(final String key : getFactoryKeys())
        {
            if (key.startsWith(prefix))
            {
                final ConfigurableFactory factory = getFactoryByKey(key);
                try
                {
                    final Object instance = factory.newInstance(parent);
                    // Instances built for a personal group are flagged personal when they are
                    // ConfigurableObjects.
                    if(_group instanceof PersonalGroup)
                    {
                        if(instance instanceof ConfigurableObject)
                        {
                            ((ConfigurableObject)instance).setPersonal(true);
                        }
                    }
                    // Each Configurable instance records the ref of the group whose factory
                    // created it.
                    if(instance instanceof Configurable)
                    {
                        ((Configurable)instance).setCreatedByGroupRef(createdByGroupRef);
                    }
                    instances.add(instance);
                }
                catch (final Throwable t)
                {
                    s_log.error("Error deserializing component",t);
                    if (badKeys == null)
                    {
                        badKeys = new ArrayList<String>();
                    }
                    badKeys.add(key);
                }
            }
        }

        // Remove bad factories.

        if (badKeys != null)
        {
            // Factories that failed to build are removed, so later calls do not try them again or
            // log the same error again.
            for (final String key : badKeys)
            {
                removeFactoryByKey(key);
            }
        }

        return instances;
    }

    /**
     * Returns a copy taken under the lock, so callers can loop over it while other code puts or
     * removes factories.
     */
    synchronized Collection<ConfigurableFactory> getFactories()
    {
        return new ArrayList<ConfigurableFactory>(_factoriesByKey.values());
    }

    synchronized List<String> getFactoryKeys()
    {
        return new ArrayList<String>(_factoriesByKey.keySet());
    }

    private synchronized ConfigurableFactory getFactoryByKey(final String key)
    {
        return _factoriesByKey.get(key);
    }

    private synchronized void putFactoryByKey(final String key,final ConfigurableFactory value)
    {
        _factoriesByKey.put(key,value);
    }

    private synchronized void removeFactoryByKey(final String key)
    {
        _factoriesByKey.remove(key);
    }

    /**
     * Looks up the value stored under the configurable's own component type and ref, then falls
     * back to the unconfigured value if asked to. The string "none", in any case and from either
     * source, comes back as null.
     */
    Object getValue(final Configurable configurable,final ConfigurableProperty property,final boolean returnUnconfiguredIfNotSet)
    {
        final ComponentProperties cp = getComponentProperties(configurable.getComponentType(),configurable.getRef());
        Object value = null;
        if (cp != null)
        {
            value = cp.getValue(property);
        }
        if (value == null && returnUnconfiguredIfNotSet)
        {
            value = getUnconfiguredValue(configurable,property);
        }
        if(ObjectUtil.equalsIgnoreCase(value,"none")) // "none" is treated as no value
        {
            value = null;
        }
        return value;
    }

    /**
     * The ref-only lookup takes its component type from the property and cannot reach unconfigured
     * values, so passing true throws RMRuntimeException.
     */
    Object getValue(final String ref,final ConfigurableProperty property,final boolean returnUnconfiguredIfNotSet)
    {
        if (returnUnconfiguredIfNotSet)
        {
            throw new RMRuntimeException();  // unconfigured values need a Configurable
        }
        final ComponentProperties cp = getComponentProperties(property.getComponentType(),ref);
        Object value = null;
        if (cp != null)
        {
            value = cp.getValue(property);
        }
        if(ObjectUtil.equalsIgnoreCase(value,"none")) // "none" is treated as no value
        {
            value = null;
        }
        return value;
    }

    /**
     * A boolean property listed as base-true gives TRUE; everything else comes from the
     * configurable. For example, ref "orders.total" and property "visible" check the key
     * "orders.total.visible".
     */
    Object getUnconfiguredValue(final Configurable configurable,final ConfigurableProperty property)
    {
        if (property instanceof BooleanProperty)
        {
            final String key = configurable.getRef() + "." + property.getName();
            if (_keysWhoseBaseValueIsTrue.contains(key))
            {
                return Boolean.TRUE;
            }
        }
        return configurable.getUnconfiguredValue(property);
    }

    /**
     * Turns a requested value into a keep-or-delete decision and passes it to the private
     * setValue, along with the base value.
     */
    void setValue(final Configurable configurable,final ConfigurableProperty property,final Object value,final boolean insert)
    {
        boolean delete = false;
        final Object newValue;
        // A null ExpressionProperty value has three outcomes: the form-control row-level query
        // deletes the entry, the attribute row-level query stays null without a delete, and any
        // other expression property becomes Expression.EVERYTHING.
        if (value == null && property instanceof ExpressionProperty)
        {
            if (property == FormControl.ROW_LEVEL_SECURITY_QUERY)
            {
                delete = true;
                newValue = value;
            }
            else if (property == AttributeDefinition.ROW_LEVEL_SECURITY_QUERY)
            {
                newValue = value;
            }
            else
            {
                newValue = Expression.EVERYTHING;
            }
        }
        else
        {
            newValue = value;
        }

        // Inserts and personal groups skip every comparison below, so their value is recorded
        // exactly as given.
        if (insert || _group instanceof PersonalGroup)
        {
            // Keep it.
        }
        else
        {
            Object currentValue;
            // The default role reads its current value with the unconfigured fallback. Other
            // groups look at their own stored value first, then the default role's stored value,
            // then the unconfigured value.
            if (_group instanceof DefaultRole)
            {
                currentValue = getValue(configurable,property,true);
            }
            else
            {
                currentValue = getValue(configurable,property,false);
                if (currentValue == null)
                {
                    currentValue = DefaultRole.getInstance().getValue(configurable,property,false);
                    if (currentValue == null)
                    {
                        currentValue = getUnconfiguredValue(configurable,property);
                    }
                }
            }
            // Setting a value equal to the current effective value records nothing and sends no
            // change notification.
            if (ObjectUtil.equals(newValue,currentValue))
            {
                return; // leave current values alone
            }

            // Delete only turns true here; a true set by the row-level query case above remains.
            // For the default role, a value equal to the base default is deleted; for other
            // groups, a value equal to a non-null default-role value is deleted.
            if (_group instanceof DefaultRole)
            {
                final Object unconfiguredValue = getUnconfiguredValue(configurable,property);
                if (ObjectUtil.equals(newValue,unconfiguredValue))
                {
                    // Deleting means that we are setting the value to the original
                    // base-class defaults.

                    delete = true;
                }
            }
            else
            {
                final Object defaultRoleValue = DefaultRole.getInstance().getValue(configurable,property,false);
                if (defaultRoleValue != null && ObjectUtil.equals(newValue,defaultRoleValue))
                {
                    delete = true;
                }
            }
        }

        // If this is an insert, the base value is irrelevant.  Otherwise, it is the
        // original value of the thing being modified, called the base-class value.

        final Object baseValue;
        // Inserts have no base value; updates carry the unconfigured value as their base.
        if (insert)
        {
            baseValue = null;
        }
        else
        {
            baseValue = getUnconfiguredValue(configurable,property);
        }

        setValue(configurable.getRef(),property,baseValue,newValue,insert,delete);
    }

    /**
     * Ref-only variant that compares only for non-insert changes of groups other than a personal
     * group or the default role. Unlike the Configurable variant, equality here includes both
     * values being null, so a null value is deleted when the default role has no stored value.
     */
    void setValue(final String ref,final ConfigurableProperty property,final Object baseValue,final Object value,final boolean insert)
    {
        boolean delete = false;
        if (insert || _group instanceof PersonalGroup || _group instanceof DefaultRole)
        {
            // Keep it.
        }
        else
        {
            final Object defaultRoleValue = DefaultRole.getInstance().getValue(ref,property,false);
            if (ObjectUtil.equals(value,defaultRoleValue))
            {
                delete = true;
            }
        }

        setValue(ref,property,baseValue,value,insert,delete);
    }

    /**
     * Records a delete with null base and null value, without comparing against any current value.
     */
    void unsetValue(final String ref,final ConfigurableProperty property,final boolean insert)
    {
        final Object baseValue = null;
        final Object value = null;
        final boolean delete = true;
        setValue(ref,property,baseValue,value,insert,delete);
    }

    /**
     * Common recording step for every write. For a non-deleting insert it first checks the
     * registered factory, and it returns early if the factory already holds an equal value.
     */
    private void setValue(final String ref,final ConfigurableProperty property,final Object baseValue,final Object value,final boolean insert,final boolean delete)
    {
        if (insert && !delete)
        {
            final ConfigurableFactory factory = getFactory(property.getComponentType(),ref);
            if (factory != null)
            {
                final Object factoryValue = factory.getValue(property);
                if  (ObjectUtil.equals(value,factoryValue))
                {
                    return;
                }
            }
        }
        PendingChanges pendingChanges = getPendingChanges();
        // The first change creates the PendingChanges object and stores it before notifying. Only
        // non-personal groups register with the security transactional callback.
        if (pendingChanges == null)
        {
            pendingChanges = new PendingChanges(this);
            setPendingChanges(pendingChanges);
            if (!(_group instanceof PersonalGroup))
            {
                notifyGroupHasChanges(_group);
            }
        }
        pendingChanges.setProperty(ref,property,baseValue,value,insert,delete);
    }

    /**
     * Returns null before any change, and also after deserialization, because the thread-local is
     * then absent.
     */
    private PendingChanges getPendingChanges()
    {
        if(_group instanceof PersonalGroup)
        {
            // Personal groups keep a single set of pending changes shared by all threads.
            return _pendingChanges;
        }
        else if (_pendingChangesByThread != null)
        {
            return _pendingChangesByThread.get();
        }
        return null;
    }

    /**
     * Passing null for a non-personal group clears only the calling thread's entry; other threads
     * keep their own pending changes.
     */
    private synchronized void setPendingChanges(final PendingChanges pendingChanges)
    {
        if(_group instanceof PersonalGroup)
        {
            _pendingChanges = pendingChanges;
        }
        else
        {
            if (_pendingChangesByThread == null)
            {
                _pendingChangesByThread = new ThreadLocal<PendingChanges>();
            }
            _pendingChangesByThread.set(pendingChanges);
        }
    }

    String getPendingChangesDescription()
    {
        final PendingChanges pendingChanges = getPendingChanges();
        if (pendingChanges == null)
        {
            return "No pending changes";
        }
        else
        {
            return pendingChanges.toString();
        }
    }

    /**
     * Factories are not removed from the map here; the deletion is recorded in the pending
     * changes, which are created and announced as in the private setValue.
     */
    private void deleteFactory(final ConfigurableFactory factory)
    {
        PendingChanges pendingChanges = getPendingChanges();
        if (pendingChanges == null)
        {
            pendingChanges = new PendingChanges(this);
            setPendingChanges(pendingChanges);
            if (!(_group instanceof PersonalGroup))
            {
                notifyGroupHasChanges(_group);
            }
        }
        pendingChanges.deleteFactory(factory);
    }

    private void notifyGroupHasChanges(final Group g)
    {
        PersistenceService.getSecurityTransactionalCallback().addGroupWithPendingChanges(g);
    }

    /**
     * Returns null when nothing is pending. The finally block clears the pending changes even if
     * the commit throws PersistenceException, so a failed batch is not kept for retry.
     */
    PendingChanges commit() throws PersistenceException
    {
        final PendingChanges pendingChanges = getPendingChanges();
        if (pendingChanges == null)
        {
            return null;
        }
        try
        {
            pendingChanges.commit();
        }
        finally
        {
            clearPendingChanges();
        }
        return pendingChanges;
    }

    void clearPendingChanges()
    {
        setPendingChanges(null);
    }

    /**
     * True only when the calling thread, or the shared slot of a personal group, has a
     * PendingChanges object.
     */
    boolean hasPendingChanges()
    {
        if (getPendingChanges() != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Builds the same "componentType.ref" key used when the factory was registered.
     */
    ConfigurableFactory getFactory(final String componentType,final String ref)
    {
        final String key = componentType + "." + ref;
        return getFactoryByKey(key);
    }

    void removeFactory(final String componentType,final String ref)
    {
        final String key = componentType + "." + ref;
        removeFactoryByKey(key);
    }

    void putFactory(ConfigurableFactory factory)
    {
        final String key = factory.getComponentType() + "." +  factory.getRef();
        putFactoryByKey(key,factory);
    }


    /**
     * Returns the map's values view itself, not a copy as getFactories does.
     */
    synchronized Collection<ComponentProperties> getComponentProperties()
    {
        return _componentPropertiesByKey.values();
    }

    private synchronized ComponentProperties getComponentPropertiesByKey(final String key)
    {
        return _componentPropertiesByKey.get(key);
    }

    private synchronized void putComponentPropertiesByKey(final String key,final ComponentProperties value)
    {
        _componentPropertiesByKey.put(key,value);
    }

    private synchronized void removeComponentPropertiesByKey(final String key)
    {
        _componentPropertiesByKey.remove(key);
    }


    /**
     * Builds the same "componentType.ref" key used by the constructor and putComponentProperties.
     */
    ComponentProperties getComponentProperties(final String componentType,final String ref)
    {
        final String key = componentType + "." + ref;
        return getComponentPropertiesByKey(key);
    }

    void removeComponentProperties(final String componentType,final String ref)
    {
        final String key = componentType + "." + ref;
        removeComponentPropertiesByKey(key);
    }

    void putComponentProperties(final ComponentProperties cp)
    {
        final String key = cp.getComponentType() + "." +  cp.getRef();
        putComponentPropertiesByKey(key,cp);
    }

    long getGroupId()
    {
        return _group.getId();
    }

    Group getGroup()
    {
        return _group;
    }

    /**
     * Clears every attribute property of this group that is, or passes through, the given
     * attribute definition. It checks stored control and column values first and then the
     * form-control and column factories.
     */
    void dereferenceAttribute(final AttributeDefinition attribute)
    {
        for (final ComponentProperties cp : getComponentProperties())
        {
            // BaseTableColumn.ATTRIBUTE supplies the column component type here, and is used again
            // below as a property.
            if (cp.getComponentType().equals("control") || cp.getComponentType().equals(BaseTableColumn.ATTRIBUTE.getComponentType()))
            {
                final Map<ConfigurableProperty,Object> valuesByProperty = cp.getValuesByProperty();
                for (final ConfigurableProperty property : valuesByProperty.keySet())
                {
                    // Properties are compared by identity, as they are elsewhere in this cache.
                    if (property == FormControl.ATTRIBUTE || property == BaseTableColumn.ATTRIBUTE)
                    {
                        final Attribute anAttribute = (Attribute)valuesByProperty.get(property);
                        if (attributeIsOrReferences(anAttribute,attribute))
                        {
                            // Records a null update through the ref-based setValue, which decides
                            // on its own whether it becomes a delete.
                            setValue(cp.getRef(),property,null,null,false);
                        }
                    }
                }
            }
        }
        for (final ConfigurableFactory factory : getFactories())
        {
            if (factory instanceof FormControlFactory)
            {
                final Attribute anAttribute = (Attribute)factory.getValue(FormControl.ATTRIBUTE);
                if (attributeIsOrReferences(anAttribute,attribute))
                {
                    // Records a null insert. The factory's current value is a matching attribute
                    // and so is not null, which means the early return in the private setValue
                    // does not skip this change.
                    setValue(factory.getRef(),FormControl.ATTRIBUTE,null,null,true);
                }
            }
            else if (factory instanceof ColumnFactory)
            {
                final Attribute anAttribute = (Attribute)factory.getValue(BaseTableColumn.ATTRIBUTE);
                if (attributeIsOrReferences(anAttribute,attribute))
                {
                    setValue(factory.getRef(),BaseTableColumn.ATTRIBUTE,null,null,true);
                }
            }
        }
    }

    /**
     * True when attribute is the same object as references, or is an AttributePath whose
     * attributes contain it; a null attribute never matches.
     */
    private static boolean attributeIsOrReferences(final Attribute attribute,final AttributeDefinition references)
    {
        if (attribute == null)
        {
            return false;
        }
        else if (attribute == references)
        {
            return true;
        }
        else if (attribute instanceof AttributePath)
        {
            return ((AttributePath)attribute).getAttributes().contains(references);
        }
        else
        {
            return false;
        }
    }

    /**
     * Reverts by setting each property to its unconfigured value through the full setValue. The
     * default role turns this into a delete; other groups record nothing when their effective
     * value already equals it.
     */
    void revert(final Configurable configurable,final List<? extends ConfigurableProperty> properties)
    {
        for (final ConfigurableProperty property : properties)
        {
            final Object unconfiguredValue = getUnconfiguredValue(configurable,property);
            setValue(configurable,property,unconfiguredValue,false);
        }
    }

    /**
     * Booleans listed as base-true get an explicit TRUE base and value with no delete; all other
     * properties are recorded as a delete with null values. The lookup key is ref + "." + name,
     * the same form as in getUnconfiguredValue.
     */
    void revert(final String ref,final ConfigurableProperty property)
    {
        PendingChanges pendingChanges = getPendingChanges();
        if (pendingChanges == null)
        {
            pendingChanges = new PendingChanges(this);
            setPendingChanges(pendingChanges);
            if (!(_group instanceof PersonalGroup))
            {
                notifyGroupHasChanges(_group);
            }
        }
        final String key = ref + "." + property.getName();
        if (property instanceof BooleanProperty && _keysWhoseBaseValueIsTrue.contains(key))
        {
            pendingChanges.setProperty(ref,property,true,true,false, false);
        }
        else
        {
            pendingChanges.setProperty(ref,property,null,null,false,true);
        }
    }

    /**
     * Reverts the stored properties and deletes the factories of the given component types below
     * parentRef. Because "." is appended, parentRef "form1" matches "form1.a" but neither "form1"
     * nor "form10.a".
     */
    void revert(final String parentRef,final String ... componentTypes)
    {
        final String refPrefix = parentRef + ".";
        final List<String> componentTypesList = new ArrayList<String>();
        for (final String componentType : componentTypes)
        {
            componentTypesList.add(componentType);
        }
        for (final ComponentProperties cp : getComponentProperties())
        {
            if (cp.getRef().startsWith(refPrefix) && componentTypesList.contains(cp.getComponentType()))
            {
                final Map<ConfigurableProperty,Object> valuesByProperty = cp.getValuesByProperty();
                for (final ConfigurableProperty property : valuesByProperty.keySet())
                {
                    revert(cp.getRef(),property);
                }
            }
        }
        for (final ConfigurableFactory factory : getFactories())
        {
            if (factory.getRef().startsWith(refPrefix) && componentTypesList.contains(factory.getComponentType()))
            {
                deleteFactory(factory);
            }
        }
    }

    /**
     * Deletes factories of any component type whose ref equals ref, and also their descendants, at
     * any depth, when cascade is set.
     */
    void delete(final String ref,final boolean cascade)
    {
        final String descendantRef = ref + ".";
        for (final ConfigurableFactory factory : getFactories())
        {
            if (factory.getRef().equals(ref) || (cascade && factory.getRef().startsWith(descendantRef)))
            {
                deleteFactory(factory);
            }
        }
    }

    /**
     * An exact match must also have the configurable's component type, while descendants reached
     * through cascade may have any type.
     */
    void delete(final Configurable configurable,final boolean cascade)
    {
        final String componentType = configurable.getComponentType();
        final String ref = configurable.getRef();
        final String descendantRef = ref + ".";
        for (final ConfigurableFactory factory : getFactories())
        {
            if ((factory.getComponentType().equals(componentType) && factory.getRef().equals(ref)) || (cascade && factory.getRef().startsWith(descendantRef)))
            {
                deleteFactory(factory);
            }
        }
    }

    /**
     * Deletes factories of the given type anywhere below parentRef, except those whose full ref
     * appears in refsToKeep.
     */
    void delete(final String parentRef,final String componentType,final List<String> refsToKeep)
    {
        final String descendantRef = parentRef + ".";
        for (final ConfigurableFactory factory : getFactories())
        {
            if (factory.getRef().startsWith(descendantRef) && factory.getComponentType().equals(componentType))
            {
                if (!refsToKeep.contains(factory.getRef()))
                {
                    deleteFactory(factory);
                }
            }
        }
    }
}
