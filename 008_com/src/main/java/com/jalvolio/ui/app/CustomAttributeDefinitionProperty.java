package com.jalvolio.ui.app;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;

import java.util.Map;

/**
 * A property an AttributePropertyManager adds to custom attributes. The attribute editor tells it
 * of the attribute's changes, so it can check its value and adjust the editor's controls; each
 * hook does nothing unless the property overrides it.
 */
public abstract class CustomAttributeDefinitionProperty extends ConfigurableProperty
{
	protected CustomAttributeDefinitionProperty(String name, Message label)
	{
		// Always created with the attribute definition component type, so the property belongs to
		// attribute configuration.
		super(AttributeDefinition.COMPONENT_TYPE, name, label);
	}

	/**
	 * Checks the property's value among the attribute's values before the attribute is saved.
	 * 
	 * @throws ValidationException when the value is not acceptable.
	 */
	public void validate(BusinessObjectDefinition<? extends Persistent> declaredBy, AttributeDefinition attribute,
	                     Map<ConfigurableProperty, Object> valuesByProperty)
		throws ValidationException
	{
	}

	/**
	 * Called with the property's value (as text) once the attribute is saved or imported.
	 */
	public void notifyAttributeSavedOrImported(String value)
	{
	}

	/**
	 * Called when the attribute editor sets which of its controls may be edited.
	 */
	public void setEditableOnRelatedControls(BaseForm form, ConfigurableProperty property)
	{
	}

	/**
	 * Called when the attribute's type is changed in the editor.
	 */
	public void notifyTypeChanged(BaseForm form, ConfigurableProperty property)
	{
	}

	/**
	 * Called when the attribute's control type is changed in the editor.
	 */
	public void notifyControlTypeChanged(BaseForm form, ConfigurableProperty property)
	{
	}

	/**
	 * Called when the attribute's format is changed in the editor.
	 */
	public void notifyFormatChanged(BaseForm form, ConfigurableProperty property)
	{
	}
}
