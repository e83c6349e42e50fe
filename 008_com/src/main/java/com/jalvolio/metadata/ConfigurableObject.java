/*
 * Base for objects whose settings live in a ConfigurablePropertyMap keyed by the object's ref; the
 * typed getters and setters all read and write that one map. export walks every property declared
 * for the component type and turns the values into an XML Element, while save and delete push
 * changes through a Group and commit it. trackChanges must be called before edits for save to
 * write only the modified properties; otherwise save writes every property of the type, and it
 * switches tracking off afterwards.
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
 * This class is the base class for all configurable objects.
 *
 */

public abstract class ConfigurableObject implements Configurable {
  /**
   * Selects which ConfigurableProperty set applies, both for export and for save when nothing was
   * tracked.
   */
  private String _componentType;
  private String _ref;
  private ConfigurablePropertyMap _properties;
  /**
   * Decides in save whether effective or unconfigured values are written; objects start as base.
   */
  private boolean _base = true;
  private boolean _personal = false;
  private String _createdByGroupRef;

  // This might get changed by anonymous threads, so we make it static
  // and synchronized.
  private static Long s_lastRefId;

  protected ConfigurableObject(String componentType) {
    this(componentType, null);
  }


  /**
   * The map receives the same ref so its lookups match this object; ref may be null and set later
   * through setRef.
   */
  protected ConfigurableObject(String componentType, String ref) {
    _componentType = componentType;
    _ref = ref;
    _properties = new ConfigurablePropertyMap(_ref);
  }

  public String getString(ConfigurableProperty property) {
    return _properties.getString(property);
  }

  public Message getMessage(ConfigurableProperty property) {
    return _properties.getMessage(property);
  }

  protected int getInt(ConfigurableProperty property) {
    return _properties.getInt(property);
  }

  protected void setString(ConfigurableProperty property, String value) {
    _properties.setString(property, value);
  }

  protected void setMessage(ConfigurableProperty property, Message value) {
    _properties.setMessage(property, value);
  }

  protected void setInt(ConfigurableProperty property, int value) {
    _properties.setInt(property, value);
  }

  protected boolean getBoolean(ConfigurableProperty property) {
    return _properties.getBoolean(property);
  }

  protected void setBoolean(ConfigurableProperty property, boolean value) {
    _properties.setBoolean(property, value);
  }

  protected double getDouble(ConfigurableProperty property) {
   return _properties.getDouble(property);
  }

  protected void setDouble(ConfigurableProperty property, double value) {
    _properties.setDouble(property, value);
  }

  protected Date getDate(ConfigurableProperty property) {
    return _properties.getDate(property);
  }

  protected void setDate(ConfigurableProperty property, Date value) {
    _properties.setDate(property, value);
  }

  protected Persistent getPersistent(ConfigurableProperty property) {
    return _properties.getPersistent(property);
  }

  public Object getValue(ConfigurableProperty property) {
    return _properties.get(property);
  }

  public Object getUnconfiguredValue(ConfigurableProperty property) {
    return _properties.getUnconfigured(property);
  }

  protected ConfigurablePropertyMap getProperties() {
    return _properties;
  }

  public void setValue(ConfigurableProperty property, Object value) {
    _properties.put(property, value);
  }

  public String getRef() {
    return _ref;
  }

  /**
   * Updates the map too, keeping both refs equal; otherwise the map would still hold the old ref.
   */
  public void setRef(String ref) {
    _ref = ref;
    _properties.setRef(ref);
  }

  /**
   * Clears only the map's ref; getRef still returns the old value.
   */
  protected void nullifyPropertiesRef() {
    _properties.setRef(null);
  }

  public String getComponentType() {
    return _componentType;
  }


  public boolean isBase() {
    return _base;
  }

  public void setBase(boolean base) {
    _base = base;
  }

  public boolean isPersonal() {
    return _personal;
  }

  public void setPersonal(boolean personal) {
    _personal = personal;
  }

  /**
   * Ordering follows the toString text that subclasses produce.
   */
  public int compareTo(Configurable that) {
    return (this.toString().compareTo(that.toString()));
  }

  public Element export() {
    return export(true);
  }

  /**
   * Each property of the component type becomes an attribute or a child element; null values,
   * PersistentProxy values and empty lists are skipped. By-reference Exportable values become an
   * attribute holding the property's string form, with the full export gathered under a references
   * child that is attached only when exportReferences is true and it has children.
   */
  public Element export(boolean exportReferences) {
    Element root = new Element(getComponentType());
    root.setAttribute("ref", getRef());
    boolean hasNameProperty = false;

    Element references = new Element("references");

    for (ConfigurableProperty prop : ConfigurableProperty.getProperties(getComponentType())) {
      if (prop.getName().equals("name")) {
        hasNameProperty = true;
      }
      Object value = getValue(prop);

      if (value != null && !(value instanceof PersistentProxy) && (!(value instanceof List) || !((List) value).isEmpty())) {
        if (value instanceof Exportable) {
          if (prop.isExportByReference()) {
            root.setAttribute(prop.getName(), prop.toString(value));
            references.addChild(((Exportable) value).export(exportReferences));
          } else {
            Element child = ((Exportable) value).export(exportReferences);
            child.setName(prop.getName());
            root.addChild(child);
          }
        } else if (value instanceof List) {
          List list = (List) value;
          if (prop.isExportByReference()) {
            root.setAttribute(prop.getName(), prop.toString(list));
            for (Object listChild : list) {
              if (listChild instanceof Exportable) {
                references.addChild(((Exportable) listChild).export(exportReferences));
              }
            }
          } else {
            // The list is known to be non-empty here, so its first element decides between nested
            // elements and one attribute; a later element that is neither Exportable nor a
            // PersistentProxy throws.
            if (list.get(0) instanceof Exportable) {
              Element listParent = new Element(prop.getName());
              for (Object listChild : list) {
                if (listChild instanceof PersistentProxy) {
                  // Ignore it
                } else if (listChild instanceof Exportable) {
                  listParent.addChild(((Exportable)listChild).export(exportReferences));
                } else {
                  throw new RMRuntimeException("Don't know how to export " + listChild + " (" + listChild.getClass().getName() + ") contained in " + prop);
                }
              }
              // A list made only of PersistentProxy entries adds no element.
              if (listParent.getChildCount() > 0) {
                root.addChild(listParent);
              }
            } else {  // For now we just export primitives as attributes
              root.setAttribute(prop.getName(), prop.toString(value));
            }
          }
        } else {
          root.setAttribute(prop.getName(), prop.toString(value));
        }
      }

    }

    if (exportReferences && references.getChildCount() > 0) {
      root.addChild(references);
    }

    // Gives every exported element a name attribute, falling back to toString when the type
    // declares no name property.
    if (!hasNameProperty) {
      root.setAttribute("name", toString());
    }

    return root;
  }

  public void trackChanges() {
    _properties.setTrackChanges(true);
  }

  /**
   * Example: after trackChanges and one setString, only that property is written; without
   * trackChanges the modified list is empty and every property of the type is written. Tracking is
   * switched off after the commit, so a commit that throws leaves it on.
   */
  public void save(Group group) throws PersistenceException {
    List<? extends ConfigurableProperty> modifiedProperties = _properties.getModifiedProperties();
    if (modifiedProperties.isEmpty()) {
      modifiedProperties = ConfigurableProperty.getProperties(getComponentType());
    }

    for (ConfigurableProperty prop : modifiedProperties) {
      // Base objects save their effective values; others save only
      // their unconfigured values.
      Object value = null;
      if (isBase()) {
        value = getValue(prop);
      } else {
        value = getUnconfiguredValue(prop);
      }

      group.setValue(this, prop, value);
    }

    group.commit();
    _properties.setTrackChanges(false);
  }

  public void delete(Group group) {
    delete(group, false);
  }

  /**
   * Deletion goes through the group and is committed at once; subclasses can pass cascade true.
   */
  protected void delete(Group group, boolean cascade) {
    group.delete(this, cascade);
    group.commit();
  }

  /**
   * Writes the value to the personal group first and updates this object's own map only when
   * setValue reports true; otherwise the local value stays unchanged.
   */
  public void setPersonalizedProperty(ConfigurableProperty prop, Object value) {
    Group group = PersonalGroup.getInstance();
    boolean insert = group.setValue(this, prop, value);
    if (insert) {
      setValue(prop, value);
    }
  }

  public String getCreatedByGroupRef() {
    return _createdByGroupRef;
  }

  public void setCreatedByGroupRef(String createdByGroupRef) {
    _createdByGroupRef = createdByGroupRef;
  }

  /**
   * Uses the current time in milliseconds but never returns a value at or below the previous one
   * since the class was loaded: two calls in millisecond 1000 give 1000 and 1001, and a clock that
   * steps back keeps counting up from the last id. Being static synchronized, callers are
   * serialized on the class.
   */
  public static synchronized long getNextRefId() {

    long nextRefId = System.currentTimeMillis();
    if (s_lastRefId != null && nextRefId <= s_lastRefId) {
      nextRefId = s_lastRefId + 1;
    }
    s_lastRefId = nextRefId;
    return nextRefId;
  }
}
