/*
 * Holds the configured property values for one component, identified by component type and ref,
 * and turns them into a live component. Values arrive either one configured property at a time
 * through setProperty or from an XML element through newInstanceFromXML. Both paths convert text
 * with the ConfigurableProperty registered for the component type and store the result through
 * setValue. newInstance then asks the subclass to build the component and marks it as not a base
 * component, and export writes the stored values back out as an insert element.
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
import java.util.Map;

public abstract class ConfigurableFactory implements Exportable, Comparable<ConfigurableFactory>, Serializable
{
    /**
     * The logger.
     */
    private static final Logger s_log = Logger.getLogger(ConfigurableFactory.class.getName());

    /**
     * Selects the set of registered properties in which setProperty and newInstanceFromXML look up
     * names.
     */
    private String _componentType;

    private String _ref;

    /**
     * Only non-null values that differ from the property's default are kept here; getValue
     * supplies the default for everything else.
     */
    private Map<ConfigurableProperty,Object> _values = new HashMap<ConfigurableProperty,Object>();

    /**
     * Read by subclasses through shouldGenerateNewRef; it starts as true.
     */
    private boolean _shouldGenerateNewRef = true;

    protected ConfigurableFactory(String componentType, String ref)
    {
        _componentType = componentType;
        _ref = ref;
    }

    public static ConfigurableFactory getFactory(String componentType, String ref)
    {
        // Maps each component type string to its factory; table and tableRegistryEntry share one,
        // and an unknown type is rejected. A null type fails on the first equals call.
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
        else if (componentType.equals("tableRegistryEntry") || 
            componentType.equals("table"))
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

    public void setProperty(AdfConfiguredProperty adfConfiguredProperty)
    {
        try
        {
            // The property is found by name within this factory's component type and converted
            // from text with no current value.
            String name = adfConfiguredProperty.getName();
            ConfigurableProperty configurableProperty = ConfigurableProperty.getProperty(_componentType, name);
            Object nativeValue = configurableProperty.toValue(adfConfiguredProperty, null);
            setValue(configurableProperty, nativeValue);
        }
        catch (RMException e)
        {
            // A failed lookup or conversion is logged and the property is skipped, leaving any
            // earlier value in place.
            s_log.error(e);
        }
    }

    public void setValue(ConfigurableProperty property, Object value)
    {
        // Storing a default removes the entry. With a default of false, setting false drops the
        // key, so propertyExists returns false and export leaves the property out.
        if (value == null ||
            ObjectUtil.equals(value, property.getDefault()))
        {
            // null and default values are not stored in our map
            _values.remove(property);
        }
        else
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
        // A missing entry and a stored null both read as the property's default, which may itself
        // be null.
        Object value = _values.get(property);
        if (value == null)
        {
            value = property.getDefault();
        }
        return value;
    }

    /**
     * Returns a reference to the map used to store the values.
     *
     * @return the values map
     */
    public Map<ConfigurableProperty, Object> getValuesByProperty()
    {
        // Changes made through this map skip the null and default filtering done by setValue.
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
        BusinessObjectDefinition bod = getBusinessObjectDefinition(parent, root);
        // Every property registered for the component type gets a chance to read its own value
        // from the XML; properties that find nothing return null and are skipped. Each configured
        // value is tagged with this factory's ref before it is stored.
        for (ConfigurableProperty prop : ConfigurableProperty.getProperties(_componentType))
        {
            AdfConfiguredProperty configured = prop.createConfiguredProperty(root, bod);
            if (configured != null)
            {
                configured.setRef(_ref);
                setProperty(configured);
            }
        }

        // The values are loaded before the instance is built, because createInstance reads them
        // through getValue.
        return newInstance(parent);
    }

    /**
     * Specifies if the new configurable created from this factory should have a newly generated ref.  There are times
     * when this is not the desired behaviour.
     * @param generateNewRef true - a new ref should be generated for the new configurable.
     */
    public void setGenerateNewRef(boolean generateNewRef)
    {
        _shouldGenerateNewRef = generateNewRef;
    }

    /**
     * Returns whether new configurables created from this factory should have a new generated ref.  Will be true
     * unless setGenerateNewRef has been called with false.  (Defaults true)
     */
    protected boolean shouldGenerateNewRef()
    {
        return _shouldGenerateNewRef;
    }

    protected BusinessObjectDefinition getBusinessObjectDefinition(Object parent, Element root)
    {
        // Subclasses that need business-object metadata to parse XML supply it here; the base
        // passes null to each property.
        return null;
    }

    public boolean propertyExists(ConfigurableProperty property)
    {
        return _values.containsKey(property);
    }

    public final Configurable newInstance(Object parent)
    {
        Configurable configurable = createInstance(parent);
        // Every component built through a factory is marked as not a base component, whatever
        // createInstance did.
        configurable.setBase(false);
        return configurable;
    }

    /**
     * Creates a new instance.
     *
     * @param parent The parent that the newly constructed instance should have.
     * @return A new component
     */
    public abstract Configurable createInstance(Object parent);

    public Element export()
    {
        // Passes true, which export(boolean) rejects; only export(false) produces an element.
        return export(true);
    }

    public Element export(boolean exportReferences)
    {
        if (exportReferences)
        {
            throw new UnsupportedOperationException();
        }
        else
        {
            Element e = new Element("insert");
            e.setAttribute("ref", _ref);
            e.setAttribute("componentType", _componentType);
            // Only stored entries are written, so default values never appear in the output; empty
            // collections are skipped too.
            for (ConfigurableProperty property : _values.keySet())
            {
                Object value = _values.get(property);
                if (value != null &&
                    !(value instanceof Collection && ((Collection) value).isEmpty()))
                {
                    if (value instanceof Exportable)
                    {
                        // An exportable value is written as an attribute holding its string form
                        // when the property exports by reference; otherwise it becomes a nested
                        // element renamed to the property's name.
                        if (property.isExportByReference())
                        {
                            e.setAttribute(property.getName(), property.toString(value));
                        }
                        else
                        {
                            Element child = ((Exportable) value).export(exportReferences);
                            child.setName(property.getName());
                            e.addChild(child);
                        }
                    }
                    else
                    {
                        String stringValue = property.toString(value);
                        e.setAttribute(property.getName(), stringValue);
                    }
                }
            }
            return e;
        }
    }

    public int compareTo(ConfigurableFactory that)
    {
        if (that != null)
        {
            // Factories sort by ref; comparing with null yields 0.
            return getRef().compareTo(that.getRef());
        }
        else
        {
            return 0;
        }
    }

    public String toString()
    {
        // Shows only the stored, non-default values.
        return _values.toString();
    }
}
