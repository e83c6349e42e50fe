/*
 * Describes one named setting of a component type and keeps a static registry of every instance
 * built with registration on. The constructor settles the label first and then registers, so the
 * label-sorted list always has a label to sort by. Subclasses supply toValue, which turns the
 * stored string into a typed value, and createControl, which builds the editing form control;
 * toString(Object) gives the string that toValue can read back. When serialized, an instance is
 * replaced by a proxy holding only component type and name, and on reading the proxy looks the
 * registered instance up again.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class ConfigurableProperty 
implements Comparable<ConfigurableProperty>, Serializable  {
    
    /**
     * Maps component type to a map of name to property; lookups by getProperty and duplicate
     * checks use it. Entries are added only in registerProperty and never removed.
     */
    private static HashMap<String, HashMap<String, ConfigurableProperty>>  s_propertiesByNameByComponentType = new HashMap<String, HashMap<String, ConfigurableProperty>>();
    /**
     * Maps the same component types to all their properties as one list, kept sorted by label
     * through compareTo.
     */
    private static HashMap<String, List<ConfigurableProperty>>  s_propertiesByComponentType = new HashMap<String, List<ConfigurableProperty>>();
    private String _componentType;
    private String _name;
    private Message _label;
    private Message _group = Message.GENERAL;
    private Object _defaultValue;
    private boolean _exportByReference = false;
    
    protected ConfigurableProperty(String componentType, String name){
        this(componentType, name, null);
    }
    
    protected ConfigurableProperty(String componentType, String name, Message label) {
        _componentType = componentType;
        _name = name;
        _label = label;
        // With no label given, it is derived from the property name through createLabel, which
        // subclasses may override.
        if (_label == null)
            _label = createLabel(new Message(getName()));
        // A subclass that returns false from shouldRegister is left out of both registries, so
        // getProperty cannot find it and a deserialized proxy for it resolves to null, except
        // under the "preferences" component type.
        if (shouldRegister())
            registerProperty(componentType, this);
    }
    
    protected boolean shouldRegister() {
	return true;
    }
    
    public void setDefaultValue(Object defaultValue){
        _defaultValue = defaultValue;
    }
    
    public Object getDefault(){
        return _defaultValue;
    }
    
    public Message getGroup(){
        return _group;
    }
    
    protected void setGroup(Message group){
        _group = group;
    }
    
    protected Message createLabel(Message name) {
        return StringUtil.createLabel(name);   
    }
    
    public String getComponentType() {
        return _componentType;
    }
    
    protected void setLabel(Message label) {
        _label = label;
    }
    
    public Message getLabel() {
        return _label;
    }
    
    public String getName() {
        return _name;
    }
    
    protected void setExportByReference(boolean exportByReference) {
        _exportByReference = exportByReference;
    }
    
    public boolean isExportByReference() {
	return _exportByReference;
    }
    
    public abstract Object toValue(AdfConfiguredProperty configured, Object currentValue);
    
    public abstract FormControl createControl(Group group, Configurable configurable);
    
    /**
     * Keeps the current value only when nothing is configured. For example, configured null with
     * current 5 returns 5, configured 7 with current 5 returns 7, and both null returns null.
     */
    public Object reconcileValue(Object configuredValue, Object currentValue){
        if (configuredValue == null && currentValue != null)
            return currentValue;
        return configuredValue;
    }
    
    /**
     * Return a string that can be used to persist this property's value. The string returned from this method should
     * be able to be accepted as input to {@link #toValue}. By default, the {@code value}s {@code toString()}
     * method is invoked, with the exception of {@code Persistent}, in which {@code getPrimaryKey().toString()} is
     * called. The behavior can be overridden by subclasses (for example, {@link DateProperty#toString(Object)}).
     * This method returns {@code null} for a {@code null} value.
     */
    public String toString(Object value){
        if (value == null)
            return null;
        if (value instanceof Persistent)
            return ((Persistent)value).getPrimaryKey().toString();
        return value.toString();
    }
    
    // Comparable implementation ///////////////////////////////////////////////////////////////////
    
    public int compareTo(ConfigurableProperty that) {
        // Orders by label, not by name. registerProperty uses this to sort each component type's
        // list.
        return this.getLabel().compareTo(that.getLabel());
    }
    
    // Object overrides ////////////////////////////////////////////////////////////////////////////
    
    public String toString(){
        return getName();
    }
    
    // Static accessors ////////////////////////////////////////////////////////////////////////////
    
    private static ConfigurableProperty registerProperty(String componentType, ConfigurableProperty property){
        HashMap<String, ConfigurableProperty> propertiesByName = s_propertiesByNameByComponentType.get(componentType);
        if (propertiesByName == null){
            propertiesByName = new HashMap<String, ConfigurableProperty>();
            s_propertiesByNameByComponentType.put(componentType, propertiesByName);
        }
        // A second property with the same name under one component type throws before either
        // registry changes, so the two registries stay in step.
        if (propertiesByName.containsKey(property.getName()))
            throw new RMRuntimeException();
        propertiesByName.put(property.getName(), property);
        
        List<ConfigurableProperty> properties = s_propertiesByComponentType.get(componentType);
        if (properties == null){
            properties = new ArrayList<ConfigurableProperty>();
            s_propertiesByComponentType.put(componentType, properties);
        }
        properties.add(property);
        // The whole list is sorted again after each add, so getProperties returns label order.
        // Labels changed later through setLabel do not reorder it.
        Collections.sort(properties);
        
        return property;
    }
    
    public static ConfigurableProperty getProperty(String componentType, String name) throws RMException {
        
        // The "preferences" component type skips the registry and asks UserPreferences instead. A
        // null componentType throws NullPointerException here.
        if (componentType.equals("preferences"))
            return UserPreferences.getInstance().getPreference(name);
        
        HashMap<String, ConfigurableProperty> propertiesByName = s_propertiesByNameByComponentType.get(componentType);
        // An unknown component type is a checked RMException here, while getProperties throws an
        // unchecked one for the same case.
        if (propertiesByName == null)
            throw new RMException(Message.UNRECOGNIZED_CONFIGURABLE_COMPONENT_TYPE_NAME.args(componentType));
        
        ConfigurableProperty configProp = propertiesByName.get(name);
        if (configProp == null)
            throw new RMException(Message.PROPERTY_NAME_NOT_DEFINED_FOR_COMPONENTTYPE.args(name, componentType));
        
        return configProp;
    }
    
    public static List<? extends ConfigurableProperty> getProperties(String componentType){
        List<ConfigurableProperty> properties = s_propertiesByComponentType.get(componentType);
        // Returns the registry's own list, so a caller that changes it changes the registry.
        if (properties == null)
            throw new RMRuntimeException("Unrecognized configurable component type: " + componentType + "!");
        return properties;
    }
    
    public static List<String> getComponentTypes(){
        // The result is a new, alphabetically sorted copy of the keys, so callers may change it
        // freely.
        List<String> componentTypes = new ArrayList<String>();
        for (String componentType : s_propertiesByComponentType.keySet()){
            componentTypes.add(componentType);
        }
        Collections.sort(componentTypes);
        return componentTypes;
    }
    
    // XML SERIALIZATION //////////////////////////////////////////////////////////////////
    
    public AdfConfiguredProperty createConfiguredProperty(Element root, BusinessObjectDefinition<? extends Persistent> bod) {
        AdfConfiguredProperty configProp = null;
        // The value is read from an XML attribute named after the property. It is stored as the
        // raw attribute string in a new configured property marked for insert; toValue converts it
        // later.
        if (root.hasAttribute(getName())) {
            configProp = AdfConfiguredProperty.DEFINITION.newInstance();
            configProp.setInsert();
            configProp.setComponentType(_componentType);
            configProp.setName(getName());
            configProp.setValue(root.getAttribute(getName()).getValue());
            configProp.setBusinessObjectDefinition(bod);
        }
        else if (root.hasChild(getName())) {
            throw new RMRuntimeException(_componentType + "." + getName() 
                    + " should override createConfigurableProperty in order to convert " +
                    "exportable XML child element into an AdfConfiguredProperty...");
        }
        return configProp;
    }

    // SERIALIZATION //////////////////////////////////////////////////////////////////////////
    
    private static class ConfigurablePropertyProxy
    implements Serializable {
        
        private String _componentType;
        private String _name;
        
        private ConfigurablePropertyProxy(String componentType, String name){
            _componentType = componentType;
            _name = name;
        }
        
        /**
         * Swaps the deserialized proxy for the registered instance, so each component type and
         * name maps to one object in the running JVM. Any lookup failure gives null instead of an
         * exception.
         */
        private Object readResolve() throws ObjectStreamException {
            try {
                return getProperty(_componentType, _name);
            } catch (Throwable t){
                return null;
            }
        }
    }
    
    /**
     * Only the component type and name are written; label, group, default and export flag come
     * from the registered instance when read back.
     */
    public Object writeReplace() throws ObjectStreamException {
        return new ConfigurablePropertyProxy(_componentType, _name);
    }
    
}
