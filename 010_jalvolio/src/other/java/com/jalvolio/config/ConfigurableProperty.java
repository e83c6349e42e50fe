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

/**
 * Strings, booleans, integers, and other primitive types can be useful
 * when configuring an object with dynamic user preferences
 */

public abstract class ConfigurableProperty implements Comparable<ConfigurableProperty>, Serializable
{
	/**
	 * Registry of all properties, filled by the constructors; the maps are not synchronized, so
	 * registration is expected to happen while classes load, before concurrent use.
	 */
	private static HashMap<String, HashMap<String, ConfigurableProperty>> s_propertiesByNameByComponentType = new HashMap<String, HashMap<String, ConfigurableProperty>>();
	/**
	 * Each list is kept sorted by label after every registration.
	 */
	private static HashMap<String, List<ConfigurableProperty>> s_propertiesByComponentType = new HashMap<String, List<ConfigurableProperty>>();

	private String _componentType;
	private String _name;
	private Message _label;
	private Message _group = Message.GENERAL;
	private Object _defaultValue;
	private boolean _exportByReference = false;

	/**
	 * Creates and registers a property for the given component type and name
	 */

	protected ConfigurableProperty(String componentType, String name)
	{
		this(componentType, name, null);
	}

	protected ConfigurableProperty(String componentType, String name, Message label)
	{
		_componentType = componentType;
		_name = name;
		_label = label;

		// With no label given, one is built from the name, for example by calling an overridable
		// createLabel.
		if (_label == null)
			_label = createLabel(new Message(getName()));

		// Registering from the constructor makes this object visible before any subclass
		// constructor has run; a second property with the same component type and name throws
		// here.
		if (shouldRegister())
			registerProperty(componentType, this);
	}

	protected boolean shouldRegister()
	{
		return true;
	}

	public void setDefaultValue(Object defaultValue)
	{
		_defaultValue = defaultValue;
	}

	/**
	 * @return the <i>default</i> value of the configurable property for all users
	 */

	public Object getDefault()
	{
		return _defaultValue;
	}

	public Message getGroup()
	{
		return _group;
	}

	protected void setGroup(Message group)
	{
		_group = group;
	}

	/**
	 * @param name
	 *            the default label of the property, which is the same as its
	 *            name
	 * 
	 * @return the label to display on look and feel settings page
	 */

	protected Message createLabel(Message name)
	{
		return StringUtil.createLabel(name);
	}

	public String getComponentType()
	{
		return _componentType;
	}

	protected void setLabel(Message label)
	{
		_label = label;
	}

	public Message getLabel()
	{
		return _label;
	}

	public String getName()
	{
		return _name;
	}

	protected void setExportByReference(boolean exportByReference)
	{
		_exportByReference = exportByReference;
	}

	public boolean isExportByReference()
	{
		return _exportByReference;
	}

	/**
	 * Returns an object for the given value, which should be serializable
	 */

	abstract public Object toValue(AdfConfiguredProperty configured, Object currentValue);

	/**
	 * Creates a control for editing this type of property
	 */

	abstract public FormControl createControl(Group group, Configurable configurable);

	/**
	 * Reconciles two components of a configurable value to generate a final value.
	 * By default the configured value overrides the current value unless it is null;
	 * some properties need a more sophisticated reconciliation...
	 */

	public Object reconcileValue(Object configuredValue, Object currentValue)
	{
		// A null configured value falls back to the current value; otherwise the configured value
		// wins, even over a current null.
		if (configuredValue == null && currentValue != null)
			return currentValue;

		return configuredValue;
	}

	public String toString(Object value)
	{
		if (value == null)
			return null;

		if (value instanceof Persistent)
		{
			// Persistents are stored by primary key so the text can be written and later turned
			// back into a value.
			return ((Persistent) value).getPrimaryKey().toString();
		}
		else
		{
			return value.toString();
		}
	}

	@Override
	public int compareTo(ConfigurableProperty that)
	{
		// Sorting is by label, so two properties with equal labels compare as equal.
		return this.getLabel().compareTo(that.getLabel());
	}

	@Override
	public String toString()
	{
		return this.getName();
	}

	private static ConfigurableProperty registerProperty(String componentType, ConfigurableProperty property)
	{
		HashMap<String, ConfigurableProperty> propertiesByName = s_propertiesByNameByComponentType.get(componentType);
		if (propertiesByName == null)
		{
			propertiesByName = new HashMap<String, ConfigurableProperty>();
			s_propertiesByNameByComponentType.put(componentType, propertiesByName);
		}

		// Duplicate names within one component type are rejected so lookups by name stay unique.
		if (propertiesByName.containsKey(property.getName()))
			throw new RMRuntimeException();

		propertiesByName.put(property.getName(), property);
		List<ConfigurableProperty> properties = s_propertiesByComponentType.get(componentType);

		if (properties == null)
		{
			properties = new ArrayList<ConfigurableProperty>();
			s_propertiesByComponentType.put(componentType, properties);
		}

		properties.add(property);
		// Sorting on every add keeps getProperties ordered by label.
		Collections.sort(properties);

		return property;
	}

	public static ConfigurableProperty getProperty(String componentType, String name) throws RMException
	{
		// The "preferences" component type never uses the registry; it always goes to
		// UserPreferences.
		if (componentType.equals("preferences"))
		{
			return UserPreferences.getInstance().getPreference(name);
		}
		HashMap<String, ConfigurableProperty> propertiesByName = s_propertiesByNameByComponentType.get(componentType);

		if (propertiesByName == null)
			throw new RMException(Message.UNRECOGNIZED_CONFIGURABLE_COMPONENT_TYPE_NAME.args(componentType));
		ConfigurableProperty configProp = propertiesByName.get(name);

		if (configProp == null)
			throw new RMException(Message.PROPERTY_NAME_NOT_DEFINED_FOR_COMPONENTTYPE.args(name, componentType));
		return configProp;
	}

	public static List<? extends ConfigurableProperty> getProperties(String componentType)
	{
		List<ConfigurableProperty> properties = s_propertiesByComponentType.get(componentType);

		if (properties == null)
			throw new RMRuntimeException("Unrecognized configurable component type: " + componentType + "!");

		// The returned list is the registry's own list, so changes by a caller affect every later
		// lookup.
		return properties;
	}

	public static List<String> getComponentTypes()
	{
		List<String> componentTypes = new ArrayList<String>();

		for (String componentType : s_propertiesByComponentType.keySet())
			componentTypes.add(componentType);

		Collections.sort(componentTypes);

		return componentTypes;
	}

	/**
	 * Creates a configured property from the attribute of the given element that
	 * carries this property's name, or returns null if there is no such attribute.
	 */

	public AdfConfiguredProperty createConfiguredProperty(Element root, BusinessObjectDefinition<? extends Persistent> bod)
	{
		AdfConfiguredProperty configProp = null;

		if (root.hasAttribute(getName()))
		{
			configProp = (AdfConfiguredProperty) AdfConfiguredProperty.DEFINITION.newInstance();
			configProp.setInsert();
			configProp.setComponentType(_componentType);
			configProp.setName(getName());
			configProp.setValue(root.getAttribute(getName()).getValue());
			configProp.setBusinessObjectDefinition(bod);
		}
		else if (root.hasChild(getName()))
		{
			// Properties stored as child elements must override this method; the default only
			// reads attributes.
			throw new RMRuntimeException(_componentType + "." + getName() + " should override createConfigurableProperty "
					+ "in order to convert exportable XML child element into an AdfConfiguredProperty...");
		}
		
		return configProp;
	}

	/**
	 * Serialized as component type and name only, so on read it maps back to the single registered
	 * instance.
	 */
	public Object writeReplace() throws ObjectStreamException
	{
		return new ConfigurablePropertyProxy(_componentType, _name);
	}

	private static class ConfigurablePropertyProxy implements Serializable
	{
		private String _componentType;
		private String _name;

		private ConfigurablePropertyProxy(String componentType, String propertyName)
		{
			_componentType = componentType;
			_name = propertyName;
		}

		private Object readResolve() throws ObjectStreamException
		{
			try
			{
				// Any failure, such as an unregistered name, is swallowed and the property
				// deserializes as null.
				return getProperty(_componentType, _name);
			}
			catch (Throwable t)
			{
			}
			return null;
		}
	}
}
