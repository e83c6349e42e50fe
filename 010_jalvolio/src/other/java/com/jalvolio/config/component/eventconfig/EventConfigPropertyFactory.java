/*
 * Keeps a fixed registry of event-configuration properties and answers three questions about it:
 * which properties a group or control may use in a given mode, which operators belong to a
 * property key, and which property object handles a key. Registration happens once in a static
 * block, and the instance itself holds no state. A form control's effective control type is
 * resolved first, and that type is checked against each property's action or condition list.
 * Lookups by key compare keys by identity and stop at the first registered match.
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

public class EventConfigPropertyFactory {
	/**
	 * Created eagerly and handed out by getInstance.
	 */
	private static EventConfigPropertyFactory s_instance = new EventConfigPropertyFactory();
	/**
	 * The order here matters to getOperators and getProperty, which both stop at the first match;
	 * getProperties sorts its result, so order has no effect there.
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
	
	static {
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

	/**
	 * Private so that getInstance is the only way to reach the factory.
	 */
	private EventConfigPropertyFactory() {
		
	}
	
	public static EventConfigPropertyFactory getInstance() {
		return s_instance;
	}
	
	private List<EventConfigProperty> getRegisteredProperties() {
		return s_registeredProperties;
	}
	

		
	/**
	 * Finds the first registered property whose key is the same object as configurableProperty and
	 * copies its operators into a new list. It stops at that match even if the property returns
	 * null, so the result is empty when nothing matches or the match has no operators; callers
	 * never get null back.
	 */
	public List<Operator> getOperators(ConfigurableProperty configurableProperty, Configurable object) {
		List<Operator> allowedOperators = new ArrayList<Operator>();
		List<EventConfigProperty> properties = getRegisteredProperties();
		for (EventConfigProperty property : properties) {
			if (property.getConfigurableProperty(object) != configurableProperty) {
				continue;
			}
			List<Operator> operators = property.getOperators(configurableProperty,object);
			if (operators != null) {
				allowedOperators.addAll(operators);
			}
			break;
		}
		return allowedOperators;
	}
	
	/**
	 * A collapsible group gets every property that reports isGroupProperty, in either mode. A form
	 * control gets the properties whose action or condition list contains its resolved control
	 * type. Any other Configurable gets an empty list, and so does a null selectionMode.
	 */
	public List<EventConfigProperty> getProperties(EventConfigPropertySelectionMode selectionMode, Configurable object) {
		List<EventConfigProperty> allowedProperties = new ArrayList<EventConfigProperty>();
		List<EventConfigProperty> properties = getRegisteredProperties();
		for (EventConfigProperty property : properties) {
			if (object instanceof CollapsableControlGroup && property.isGroupProperty()) {
				allowedProperties.add(property);
				continue;
			}
			if (object instanceof FormControl) {
				FormControl control = (FormControl) object;
				final ControlType controlType = getControlType(control);
				
				if (selectionMode == EventConfigPropertySelectionMode.ACTION && property.getActionFormControls().contains(controlType)) {
					allowedProperties.add(property); 
					continue;
				} else if (selectionMode == EventConfigPropertySelectionMode.CONDITION && property.getConditionFormControls().contains(controlType)) {
					allowedProperties.add(property);
				}
			}			
		}
		// The result is sorted with EventConfigPropertyComparator, so the caller sees that order
		// rather than registration order.
		Collections.sort(allowedProperties, new EventConfigPropertyComparator());
		return allowedProperties;
	}
	public EventConfigProperty getProperty(Configurable configurable, ConfigurableProperty configurableProperty) {
		
		// The reference-category, SQL and query validation keys are all mapped to
		// VALIDATION_VALUES, so the one registered validation-values property handles every
		// validation source.
		if ((configurableProperty==FormControl.VALIDATION_REFERENCE_CATEGORY)
		||  (configurableProperty==FormControl.VALIDATION_SQL)
		||  (configurableProperty==FormControl.VALIDATION_QUERY)) {
			configurableProperty = FormControl.VALIDATION_VALUES;
		}
		
		for (EventConfigProperty property : s_registeredProperties) {
			if (property.getConfigurableProperty(configurable) == configurableProperty) {
				try {
					// The caller receives the result of clone() instead of the statically shared
					// registered instance; a CloneNotSupportedException is rethrown as an
					// RMRuntimeException.
					return (EventConfigProperty) property.clone();
				} catch (CloneNotSupportedException e) {
					throw new RMRuntimeException(e);
				}
			}
		}
		// If no registered property matches, the method throws rather than returning null.
		throw new RMRuntimeException(MessageAdministration.NO_PROPERTY_FOUND_FOR_GIVEN_CONFIGURABLE_PROPERTY.getTranslatedText());
	}
	
	/**
	 * The configured type wins, and the control's own type is used only when none is configured.
	 * DEFAULT is then resolved through the control's attribute. Currency and number controls are
	 * forced to CURRENCY and NUMBER last, so a NumberControl configured as TEXT_FIELD resolves to
	 * NUMBER. CurrencyControl is tested first, so a control matching both checks yields CURRENCY.
	 */
	private ControlType getControlType(FormControl control) {
		ControlType controlType = control.getConfiguredControlType();
		if (controlType == null) {
			controlType = control.getControlType();
		}
		if (controlType == ControlType.DEFAULT) {
			controlType = control.getAttribute().getDefaultControlType();
		}
		if (control instanceof CurrencyControl) {
			controlType = ControlType.CURRENCY;
		} else if (control instanceof NumberControl) {
			controlType = ControlType.NUMBER;
		}
		return controlType;
	}

}
