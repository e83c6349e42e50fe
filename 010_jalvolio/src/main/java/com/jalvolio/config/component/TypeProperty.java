/*
 * Describes a property whose value is a metadata Type, stored in configuration as the type's class
 * name. toValue and toString convert between the two through the metadata manager's type lookup.
 * The control offers the metadata manager's types except java.util.List.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ObjectUtil;

/**
 * A property representing a data type.
 *
 */
public class TypeProperty extends ConfigurableProperty
{
	/**
	 * Instantiates a new data type property.
	 */
	public TypeProperty()
	{
		// Defaults to the type property of attribute components.
		this("attribute", "type");
	}

	/**
	 * Instantiates a new type property.
	 *
	 * @param componentType the component type
	 * @param name the name
	 */
	public TypeProperty(String componentType, String name)
	{
		super(componentType, name);
	}

	/** {@inheritDoc} */
	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl(Message.TYPE, false, null);
		for(Type type : MetadataManager.getInstance().getTypes()) {
			if(!type.getClassName().equalsIgnoreCase("java.util.List"))
				ctrl.addOption(type, type.getName());
		}
		return ctrl;
	}

	/** {@inheritDoc} */
	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		String value = configured.getValue();
		if(value == null) {
			// An unset type means String for attribute components and no type for any other
			// component.
			if(ObjectUtil.equals(configured.getComponentType(), "attribute"))
				return SimpleType.STRING;
			else
				return null;
		} else
			return MetadataManager.getInstance().getType(value);
	}

	/** {@inheritDoc} */
	@Override
	public String toString(Object value)
	{
		if(value == null)
			return null;
		// Writes the class name, which the metadata manager lookup in toValue resolves back to the
		// Type.
		return ((Type) value).getClassName();
	}
}
