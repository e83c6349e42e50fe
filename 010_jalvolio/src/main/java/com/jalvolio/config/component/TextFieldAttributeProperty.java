/*
 * Describes a configurable property that is edited as text and read back as its raw configured
 * value. The editing control depends on the configurable's ref. When a business object definition
 * can be extracted from that ref, the control is an attribute-picking text field scoped to that
 * definition and to the stored selection mode. Otherwise it is a plain text field.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;

/**
 * A property that is representing as a TextFieldAttributeControl.
 *
 */
public class TextFieldAttributeProperty extends ConfigurableProperty
{
	/** The selection mode. */
	private AttributeSelectionMode _selectionMode;

	/**
	 * Uses "Attribute" as the label text when no label is given.
	 */
	public TextFieldAttributeProperty(String componentType, String name, AttributeSelectionMode selectionMode) {
		this(componentType, name, selectionMode, "Attribute");
	}	
	
	/**
	 * Instantiates a new text field attribute property.
	 *
	 * @param componentType the component type
	 * @param name the name
	 */
	public TextFieldAttributeProperty(String componentType, String name, AttributeSelectionMode selectionMode, String label)
	{
		super(componentType, name, new Message(label));
		_selectionMode = selectionMode;
	}

	/** {@inheritDoc} */
	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		return configured.getValue();
	}

	/** {@inheritDoc} */
	@Override
	public String toString(Object value)
	{
		// Null maps to null so an unset value stays unset; any other value is written with its own
		// toString.
		if(value == null)
			return null;
		return value.toString();
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		BusinessObjectDefinition<? extends Persistent> bod = AdfConfiguredProperty.extractBusinessObjectDefinition(configurable.getRef());
		// Without a definition there is no attribute tree to browse, so free text entry is the
		// fallback.
		if(bod == null)
			return new TextFieldControl();
		return new TextFieldAttributeControl(getLabel(), true, bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(_selectionMode));
	}
}
