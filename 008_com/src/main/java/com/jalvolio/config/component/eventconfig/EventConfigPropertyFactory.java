/*
 * Keeps one registry of event-config property handlers and answers three lookups over it. It finds
 * which operators a configurable property allows, which handlers may be offered for a form control
 * or group in action or condition mode, and which handler serves a given configurable property.
 * Every lookup walks the same static list in registration order. getOperators and getProperty stop
 * at the first handler whose configurable property is the requested one, while getProperties
 * collects all matches and sorts them. Callers reach it through the instance from getInstance.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventConfigPropertyFactory 
{
	/**
	 * Created eagerly; the private constructor keeps other code from making further instances.
	 */
	private static EventConfigPropertyFactory s_instance = new EventConfigPropertyFactory();
	
	/**
	 * Filled once by the static block below and shared by all lookups; its order decides which
	 * handler wins when two map to the same configurable property.
	 */
	private static List<EventConfigProperty> s_registeredProperties = new ArrayList<EventConfigProperty>();
	
	private static final EventConfigProperty EVENT_CONFIG_ALLOWED_PROPERTY = new EventConfigAllowedProperty();
	private static final EventConfigProperty EVENT_CONFIG_COLLAPSED_PROPERTY = new EventConfigCollapsedProperty();
	private static final EventConfigProperty EVENT_CONFIG_EXPRESSION_PROPERTY = new EventConfigExpressionProperty();
	private static final EventConfigProperty EVENT_CONFIG_HELPTEXT_PROPERTY = new EventConfigHelpTextProperty();
	private static final EventConfigProperty EVENT_CONFIG_HYPERLINK_PROPERTY = new EventConfigHyperlinkProperty();
	private static final EventConfigProperty EVENT_CONFIG_LABEL_PROPERTY = new EventConfigLabelProperty();
	private static final EventConfigProperty EVENT_CONFIG_MAXRANGE_PROPERTY = new EventConfigMaxRangeProperty();
	private static final EventConfigProperty EVENT_CONFIG_MINLENGTH_PROPERTY = new EventConfigMinLengthProperty();
	private static final EventConfigProperty EVENT_CONFIG_MINRANGE_PROPERTY = new EventConfigMinRangeProperty();
	private static final EventConfigProperty EVENT_CONFIG_READONLY_PROPERTY = new EventConfigReadOnlyProperty();
	private static final EventConfigProperty EVENT_CONFIG_REFERENCEVALUE_PROPERTY = new EventConfigReferenceValueProperty();
	private static final EventConfigProperty EVENT_CONFIG_REQUIRED_PROPERTY = new EventConfigRequiredProperty();
	private static final EventConfigProperty EVENT_CONFIG_TITLE_PROPERTY = new EventConfigTitleProperty();
	private static final EventConfigProperty EVENT_CONFIG_UPPERCASE_PROPERTY = new EventConfigUpperCaseProperty();
	private static final EventConfigProperty EVENT_CONFIG_VALIDVALUES_PROPERTY = new EventConfigValidationValuesProperty();
	private static final EventConfigProperty EVENT_CONFIG_VALUELENGTH_PROPERTY = new EventConfigValueLengthProperty();
	private static final EventConfigProperty EVENT_CONFIG_VALUE_PROPERTY = new EventConfigValueProperty();
	
	/**
	 * Must stay after the constant declarations: static initializers run in textual order, so
	 * moving this block above them would add null entries.
	 */
	static
	{
		s_registeredProperties.add(EVENT_CONFIG_ALLOWED_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_COLLAPSED_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_EXPRESSION_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_HELPTEXT_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_HYPERLINK_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_LABEL_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_MAXRANGE_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_MINLENGTH_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_MINRANGE_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_READONLY_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_REFERENCEVALUE_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_REQUIRED_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_TITLE_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_UPPERCASE_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_VALIDVALUES_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_VALUELENGTH_PROPERTY);
		s_registeredProperties.add(EVENT_CONFIG_VALUE_PROPERTY);
	}
	private EventConfigPropertyFactory() 
	{
		//prevent
	}
	
	public static EventConfigPropertyFactory getInstance()
	{
		return s_instance;
	}
	
	private List<EventConfigProperty> getRegisteredProperties()
	{
		return s_registeredProperties;
	}
	
	/**
	 * Returns a new list, empty when no handler matches or the matching handler returns null;
	 * because of the break, only the first matching handler is consulted.
	 */
	public List<Operator> getOperators(ConfigurableProperty configurableProperty, Configurable object)
	{
		List<Operator> allowedOperators = new ArrayList<Operator>();
		List<EventConfigProperty> properties = getRegisteredProperties();
		
		for (EventConfigProperty property : properties) 
		{
			// Comparison is by identity, so the caller must pass the same constant the handler
			// returns.
			if(property.getConfigurableProperty(object) != configurableProperty)
			{
				continue;
			}
			
			List<Operator> operators = property.getOperators(configurableProperty, object);
			if(operators != null)
			{
				allowedOperators.addAll(operators);
			}
			break;
		}
		return allowedOperators;
	}
	
	/**
	 * A CollapsableControlGroup gets every handler flagged as a group property, whatever the mode.
	 * A FormControl gets handlers whose action or condition list contains its resolved control
	 * type, so a CurrencyControl in ACTION mode matches any handler whose action list holds
	 * CURRENCY. Any other object, or a null mode for a form control, adds nothing.
	 */
	public List<EventConfigProperty> getProperties(EventConfigPropertySelectionMode selectionMode, Configurable object)
	{
		List<EventConfigProperty> allowedProperties = new ArrayList<EventConfigProperty>();
		List<EventConfigProperty> properties = getRegisteredProperties();
		
		for (EventConfigProperty property : properties) 
		{
			if(object instanceof CollapsableControlGroup && property.isGroupProperty())
			{
				allowedProperties.add(property);
				continue;
			}
			if(object instanceof FormControl) 
			{
				FormControl control = (FormControl) object;
				ControlType controlType = getControlType(control);
				if(selectionMode == EventConfigPropertySelectionMode.ACTION) 
				{
					if(property.getActionFormControls().contains(controlType)) 
					{
					    allowedProperties.add(property);
						continue;
					}
				}
				else if(selectionMode == EventConfigPropertySelectionMode.CONDITION) 
				{
					if(property.getConditionFormControls().contains(controlType)) 
					{
						allowedProperties.add(property);
						continue;
					}
				}
			}
		}		
		// Sorted with EventConfigPropertyComparator, so the result does not follow registration
		// order.
		Collections.sort(allowedProperties, new EventConfigPropertyComparator());
		return allowedProperties;
	}
	
	/**
	 * Throws RMRuntimeException when no registered handler matches, so callers receive a handler
	 * or an exception, never null.
	 */
	public EventConfigProperty getProperty(Configurable configurable, ConfigurableProperty configurableProperty)
	{
		ConfigurableProperty actualProperty = configurableProperty;
		// The validation-values handler serves all three alternative validation sources, so they
		// are redirected to VALIDATION_VALUES before matching; that handler tells them apart again
		// in executeAction.
		if(actualProperty == FormControl.VALIDATION_REFERENCE_CATEGORY ||
		   actualProperty == FormControl.VALIDATION_SQL ||
		   actualProperty == FormControl.VALIDATION_QUERY
		)
		{
			
			actualProperty = FormControl.VALIDATION_VALUES;
		}
		for (EventConfigProperty property : s_registeredProperties) 
		{
			if(property.getConfigurableProperty(configurable) == actualProperty)
			{
				try 
				{
					// Hands out a clone instead of the registered instance, which every lookup
					// shares.
					return (EventConfigProperty)property.clone();
				} 
				catch (CloneNotSupportedException e) 
				{
					throw new RMRuntimeException(e);
				}
			}
		}			
		throw new RMRuntimeException(MessageAdministration.NO_PROPERTY_FOUND_FOR_GIVEN_CONFIGURABLE_PROPERTY.getTranslatedText());
	}
	
	/**
	 * Resolves the type checked against the action and condition lists: the configured type first,
	 * otherwise the control's own type, with DEFAULT replaced by the attribute's default type. The
	 * control class then overrides all of this, so a CurrencyControl configured as TEXT_FIELD
	 * still yields CURRENCY.
	 */
	private ControlType getControlType(FormControl control)
	{
		ControlType controlType = control.getConfiguredControlType();
		if(controlType == null)
		{
			controlType = control.getControlType();
		}
		// Checked after the fallback, so a DEFAULT from either source is resolved through the
		// control's attribute.
		if(controlType == ControlType.DEFAULT)
		{
			controlType = control.getAttribute().getDefaultControlType();
		}
		if(control instanceof CurrencyControl)
		{
			controlType = ControlType.CURRENCY;
		}
		else if(control instanceof NumberControl)
		{
			controlType = ControlType.NUMBER;
		}
		return controlType;
	}
}
