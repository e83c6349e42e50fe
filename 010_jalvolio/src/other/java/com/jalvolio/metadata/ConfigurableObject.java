/*
 * Base class for configurable components whose settings live in a ConfigurablePropertyMap keyed by
 * ConfigurableProperty. Typed getters and setters read and write that map. export walks every
 * property registered for the component type and builds an XML Element. save writes properties to
 * a Group and then commits. The ref passed to the constructor or to setRef is kept in step between
 * the object and its property map. A static, synchronized counter issues increasing ref ids.
 */
package com.jalvolio.metadata;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.PersistentProxy;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.xml.Element;

import java.util.Date;
import java.util.List;

/**
 * Base implementation of a configurable object, keeping its properties in a
 * ConfigurablePropertyMap and providing export, save and delete support.
 */

public abstract class ConfigurableObject implements Configurable {

  // Keeps track of last used ref id to help guarantee uniqueness
  private static Long s_lastRefId = null;

  /**
   * Selects which ConfigurableProperty list applies to this object in export and save.
   */
  private String _componentType;
  private String _ref;

  private ConfigurablePropertyMap _properties;
  /**
   * Chooses whether save writes configured values (true) or unconfigured values (false).
   */
  private boolean _base = true;
  private boolean _personal = false;
  private String _createdByGroupRef;

  protected ConfigurableObject (String componentType) {
    this (componentType, null);
  }

  protected ConfigurableObject (String componentType, String ref) {
    _componentType = componentType;
    _ref = ref;

    // The map receives the same ref as the object. setRef keeps the two matched, and only
    // nullifyPropertiesRef separates them.
    _properties = new ConfigurablePropertyMap(ref);
  }

  public String getString (ConfigurableProperty property) {
    return (_properties.getString (property));
  }

  public Message getMessage (ConfigurableProperty property) {
    return (_properties.getMessage (property));
  }

  protected int getInt (ConfigurableProperty property) {
    return (_properties.getInt (property));
  }

  protected void setString (ConfigurableProperty property, String value) {
    _properties.setString (property, value);
  }

  protected void setMessage (ConfigurableProperty property, Message value) {
    _properties.setMessage (property, value);
  }

  protected void setInt (ConfigurableProperty property, int value) {
    _properties.setInt (property, value);
  }

  protected boolean getBoolean (ConfigurableProperty property) {
    return (_properties.getBoolean (property));
  }

  protected void setBoolean (ConfigurableProperty property, boolean value) {
    _properties.setBoolean (property, value);
  }

  protected double getDouble (ConfigurableProperty property) {
    return (_properties.getDouble (property));
  }

  protected void setDouble (ConfigurableProperty property, double value) {
    _properties.setDouble (property, value);
  }

  protected Date getDate (ConfigurableProperty property) {
    return _properties.getDate (property);
  }

  protected void setDate (ConfigurableProperty property, Date value) {
    _properties.setDate(property, value);
  }

  protected Persistent getPersistent (ConfigurableProperty property) {
    return (_properties.getPersistent (property));
  }

  @Override
  public Object getValue (ConfigurableProperty property) {
    return (_properties.get (property));
  }

  @Override
  public Object getUnconfiguredValue(ConfigurableProperty property) {
    return _properties.getUnconfigured(property);
  }

  protected ConfigurablePropertyMap getProperties () {
    return (_properties);
  }

  @Override
  public void setValue (ConfigurableProperty property, Object value) {
    _properties.put (property, value);
  }

  @Override
  public String getRef () {
    return (_ref);
  }

  @Override
  public void setRef (String ref) {
    _ref = ref;
    _properties.setRef(ref);
  }

  /**
   * Clears the map's ref only. getRef still returns the object's own ref.
   */
  protected void nullifyPropertiesRef () {
    _properties.setRef (null);
  }

  @Override
  public String getComponentType () {
    return (_componentType);
  }

  @Override
  public boolean isBase () {
    return _base;
  }

  @Override
  public void setBase (boolean base) {
    _base = base;
  }

  public boolean isPersonal () {
    return (_personal);
  }

  public void setPersonal (boolean personal) {
    _personal = personal;
  }

  /**
   * Orders by toString text, so subclasses that override toString control the sort order.
   */
  @Override
  public int compareTo (Configurable that) {
    return (toString().compareTo(that.toString()));
  }

  public Element export () {
    return (export(true));
  }

  /**
   * Null values, PersistentProxy values and empty lists are skipped, so any list that gets past
   * the first check has at least one element. A by-reference value is written as an attribute
   * holding its string form, and its full export goes under a "references" child. Any other
   * Exportable value is nested under the property name.
   */
  public Element export (boolean exportReferences) {
    Element root = new Element (getComponentType());
    root.setAttribute ("ref",getRef());
    boolean hasNameProperty = false;
    Element references = new Element ("references");

    for (ConfigurableProperty prop : ConfigurableProperty.getProperties(getComponentType())) {
      if (prop.getName().equals("name"))
        hasNameProperty = true;

      Object value = getValue(prop);

      if (value==null || value instanceof PersistentProxy ||
         (value instanceof List && ((List)value).isEmpty()))
        continue;

      else if (value instanceof Exportable) {
        if (prop.isExportByReference()) {
          root.setAttribute (prop.getName(), prop.toString(value));
          references.addChild (((Exportable)value).export(exportReferences));
        }

        else {
          Element child = ((Exportable)value).export(exportReferences);
          child.setName (prop.getName());
          root.addChild (child);
        }
      }

      else if (value instanceof List) {
        List list = (List) value;

        if (prop.isExportByReference()) {
          root.setAttribute (prop.getName(), prop.toString(list));

          for (Object listChild : list) {
            if (listChild instanceof Exportable)
              references.addChild (((Exportable)listChild).export(exportReferences));
          }
        }

        else if (list.get(0) instanceof Exportable) {
          Element listParent = new Element (prop.getName());

          for (Object listChild : list) {
            if (listChild instanceof PersistentProxy)
              continue;

            else if (listChild instanceof Exportable)
              listParent.addChild (((Exportable)listChild).export(exportReferences));

            else
              throw new RMRuntimeException ("Don't know how to export " + listChild + " (" +
                listChild.getClass().getName() + ") contained in " + prop);
          }
  
          if (listParent.getChildCount() > 0)
            root.addChild (listParent);
        }
  
        else
          root.setAttribute (prop.getName(), prop.toString(value));
      }
      
      else
        root.setAttribute (prop.getName(), prop.toString(value));
    }

    // The references block is attached only when asked for and not empty. With exportReferences
    // false, by-reference properties keep only their attribute.
    if (exportReferences && references.getChildCount() > 0)
      root.addChild (references);

    // Components without a "name" property still get a name attribute, taken from toString.
    if (!hasNameProperty)
      root.setAttribute("name", toString());

    return (root);
  }

  /**
   *****************************************************************************************
   * Activates change tracking on this object's property map, so that only changed
   * properties are saved. Without tracked changes, all properties are saved.
   *****************************************************************************************
   */

  public void trackChanges() {
    _properties.setTrackChanges(true);
  }

  @Override
  public void save (Group group) throws PersistenceException {
    // With tracking off or nothing changed, every property of the component type is written.
    // Tracking is switched off after the commit, so the next save without trackChanges writes
    // everything again.
    List<? extends ConfigurableProperty> modifiedProperties = _properties.getModifiedProperties();

    if (modifiedProperties.isEmpty())
      modifiedProperties = ConfigurableProperty.getProperties(getComponentType());

    for (ConfigurableProperty prop : modifiedProperties) {
      Object value = null;

      if (isBase())
        value = getValue(prop);

      else
        value = getUnconfiguredValue(prop);

      group.setValue (this, prop, value);
    }

    group.commit();

    // Once saved, changes no longer need to be tracked
    _properties.setTrackChanges(false);
  }

  public void delete (Group group) {
    delete (group, false);
  }

  protected void delete (Group group, boolean cascade) {
    group.delete (this, cascade);
    group.commit();
  }

  /**
   * Writes to the personal group first. The local value changes only when that call returns true;
   * otherwise the object keeps its current value.
   */
  public void setPersonalizedProperty (ConfigurableProperty prop, Object value) {
    Group group = PersonalGroup.getInstance();
    boolean insert = group.setValue(this, prop, value);

    if (insert)
      setValue(prop, value);
  }

  @Override
  public String getCreatedByGroupRef () {
    return (_createdByGroupRef);
  }

  @Override
  public void setCreatedByGroupRef (String createdByGroupRef) {
    _createdByGroupRef = createdByGroupRef;
  }

  /**
   * Gets the next ref id in the sequence. This method is thread-safe.
   */
  public static synchronized long getNextRefId () {
    // Uses the clock time, but bumps it past the last id issued when the clock has not moved on.
    // For example, if the last id was 1000 and the clock reads 1000 or 999, the result is 1001.
    // Ids therefore strictly increase within one class loader.
    long nextRefId = System.currentTimeMillis();

    if (s_lastRefId != null && nextRefId <= s_lastRefId) {
      nextRefId = s_lastRefId.longValue() + 1;
    }

    s_lastRefId = Long.valueOf(nextRefId);
    return nextRefId;
  }
}
