/*
 * Holds the configuration values of one component, keyed by ConfigurableProperty, and turns them
 * into a Configurable through a subclass's createInstance. getFactory chooses the subclass from a
 * component type string. Values arrive one by one through setValue or setProperty, or in bulk
 * through newInstanceFromXML. That method converts every property registered for the component
 * type from an XML element and then builds the instance. Values equal to a property's default are
 * not stored, so the map holds only overrides, and export writes those overrides back as an insert
 * element.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.xml.Element;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * compareTo orders factories by their ref string.
 */
public abstract class ConfigurableFactory implements Exportable, Comparable<ConfigurableFactory>, Serializable
{
  private final static Logger s_log = Logger.getLogger(ConfigurableFactory.class.getName());
  private String _componentType;
  private String _ref;
  /**
   * Holds only non-null values that differ from the property default; getValue supplies the
   * default for any missing key.
   */
  private Map<ConfigurableProperty, Object> _values = new HashMap<ConfigurableProperty, Object>();
  /**
   * Starts true; subclasses read it through shouldGenerateNewRef.
   */
  private boolean _shouldGenerateNewRef = true;

  /**
   * Each recognised type name yields a new factory; 'table' and 'tableRegistryEntry' share one
   * factory class, and any other name throws IllegalArgumentException. A null componentType throws
   * NullPointerException at the first equals call.
   */
  public static ConfigurableFactory getFactory(String componentType, String ref)
  {
    if (componentType.equals("query"))
    {
      return new ObjectQueryFactory(ref);
    }
    else if (componentType.equals("column"))
    {
      return new ColumnFactory(ref);
    }
    else if (componentType.equals("controlGroup"))
    {
      return new ControlGroupFactory(ref);
    }
    else if (componentType.equals("control"))
    {
      return new FormControlFactory(ref);
    }
    else if (componentType.equals("formRegistryEntry"))
    {
      return new FormRegistryEntryFactory(ref);
    }
    else if (componentType.equals("tableRegistryEntry") || componentType.equals("table"))
    {
      return new TableRegistryEntryFactory(ref);
    }
    else if (componentType.equals("bookmark"))
    {
      return new BookmarkFactory(ref);
    }
    else if (componentType.equals("action"))
    {
      return new DataActionFactory(ref);
    }
    else if (componentType.equals("businessObject"))
    {
      return new BusinessObjectFactory(ref);
    }
    else if (componentType.equals("attribute"))
    {
      return new AttributeFactory(ref);
    }
    else if (componentType.equals("subModule"))
    {
      return new SubModuleFactory(ref);
    }
    else if (componentType.equals("report"))
    {
      return new ReportFactory(ref);
    }
    else if (componentType.equals("filter"))
    {
      return new ReportFilterFactory(ref);
    }
    else if (componentType.equals("folder"))
    {
      return new FolderFactory(ref);
    }
    else if (componentType.equals("bulkQuery"))
    {
      return new BulkUpdateQueryFactory(ref);
    }
    else if (componentType.equals("module"))
    {
      return new ModuleFactory(ref);
    }
    else if (componentType.equals("utility"))
    {
      return new UtilityFactory(ref);
    }
    else
    {
      throw new IllegalArgumentException("Don't know how to create components of type '" + componentType + "'!");
    }
  }

  protected ConfigurableFactory(String componentType, String ref)
  {
    _componentType = componentType;
    _ref = ref;
  }

  /**
   * Given a configured Property read in from XML, sets the value of the XML property.
   * If the value is the same as the default value for this property, then nothing will be set.
   */
  public void setProperty(AdfConfiguredProperty adfConfiguredProperty)
  {
    try
    {
      String name = adfConfiguredProperty.getName();
      // If looking up or converting the property throws RMException, the error is logged and no
      // value changes.
      ConfigurableProperty configurableProperty = ConfigurableProperty.getProperty(_componentType, name);
      // No current value is passed, so the conversion works from the configured property alone.
      Object nativeValue = configurableProperty.toValue(adfConfiguredProperty, null);
      setValue(configurableProperty, nativeValue);
    }
    catch (RMException e)
    {
      s_log.error(e);
    }
  }

  public void setValue(ConfigurableProperty property, Object value)
  {
    // Setting a value equal to the default removes any earlier override, so isEmpty and
    // getPropertyCount count only real overrides.
    if (value == null || ObjectUtil.equals(value, property.getDefault()))
    {
      _values.remove(property);
    } else
    {
      _values.put(property, value);
    }
  }

  public void removeProperty(ConfigurableProperty property)
  {
    _values.remove(property);
  }

  public boolean isEmpty()
  {
    return _values.isEmpty();
  }

  public Object getValue(ConfigurableProperty property)
  {
    // A missing key falls back to the property default, which may itself be null.
    Object value = _values.get(property);
    if (value == null)
    {
      value = property.getDefault();
    }
    return value;
  }

  public Map<ConfigurableProperty, Object> getValuesByProperty()
  {
    // Returns the live map rather than a copy, so changes made through it skip the default
    // filtering done by setValue.
    return _values;
  }

  public String getComponentType()
  {
    return _componentType;
  }

  public String getRef()
  {
    return _ref;
  }

  public int getPropertyCount()
  {
    return _values.size();
  }

  public Configurable newInstanceFromXML(Object parent, Element root)
  {
    // The base implementation returns null; subclasses may supply a definition that property
    // conversions can resolve names against.
    BusinessObjectDefinition bod = getBusinessObjectDefinition(parent, root);
    ConfigurableProperty prop;
    AdfConfiguredProperty configured;
    // Each property registered for this component type reads itself from the XML root; a property
    // that yields null is skipped and keeps its current value.
    for (Iterator it = ConfigurableProperty.getProperties(_componentType).iterator(); it.hasNext();)
    {
      prop = (ConfigurableProperty) it.next();
      configured = prop.createConfiguredProperty(root, bod);
      if (configured != null)
      {
      	// The ref has to be set before setProperty, because conversions such as
      	// EagerAttributesProperty.toValue read it from the configured property.
      	configured.setRef(_ref);  // copy the ref that the factory has, to the configuredProperty
        setProperty(configured);
      }
    }
    // Built only after all values are set, and through newInstance so that the result is marked
    // non-base.
    return newInstance(parent);
  }

  public void setGenerateNewRef(boolean generateNewRef)
  {
    _shouldGenerateNewRef = generateNewRef;
  }

  protected boolean shouldGenerateNewRef()
  {
    return _shouldGenerateNewRef;
  }

  protected BusinessObjectDefinition getBusinessObjectDefinition(Object parent, Element root)
  {
    return null;
  }

  public boolean propertyExists(ConfigurableProperty property)
  {
    return _values.containsKey(property);
  }

  public final Configurable newInstance(Object parent)
  {
    Configurable configurable = createInstance(parent);
    // Every instance built by a factory is marked as not base, whatever createInstance set.
    configurable.setBase(false);
    return configurable;
  }

  public abstract Configurable createInstance(Object parent);

  public Element export()
  {
    return export(true);
  }

  public Element export(boolean exportReferences)
  {
    // Only export(false) produces an element; export() with no arguments passes true and so always
    // throws UnsupportedOperationException.
    if (exportReferences)
    {
      throw new UnsupportedOperationException();
    }
    Element e = new Element("insert");
    e.setAttribute("ref", _ref);
    e.setAttribute("componentType", _componentType);
    Object value;
    String stringValue;
    Element child;
    for (Iterator it = _values.keySet().iterator(); it.hasNext();)
    {
      ConfigurableProperty property = (ConfigurableProperty) it.next();
      value = _values.get(property);
      if (value == null || value instanceof Collection && ((Collection) value).isEmpty())
      {
        // Do not export null values or empty collections
        continue;
      }
      if (value instanceof Exportable)
      {
        // Exportable values are written either as an attribute string, when the property exports
        // by reference, or as a nested child element renamed to the property name.
        if (property.isExportByReference())
        {
          e.setAttribute(property.getName(), property.toString(value));
        } else
        {
          child = ((Exportable) value).export(exportReferences);
          child.setName(property.getName());
          e.addChild(child);
        }
      } else
      {
        // Any other value is written as an attribute through the property's own string conversion.
        stringValue = property.toString(value);
        e.setAttribute(property.getName(), stringValue);
      }
    }
    return e;
  }

  public int compareTo(ConfigurableFactory that)
  {
    // A null argument compares as equal; a null ref on this factory would throw
    // NullPointerException.
    if (that != null)
    {
      return this.getRef().compareTo(that.getRef());
    }
    return 0;
  }

  public String toString()
  {
    return _values.toString();
  }
}
