/*
 * Handles validation-value sources as one event-config property. Besides VALIDATION_VALUES it
 * serves the reference category, SQL and query properties, which
 * EventConfigPropertyFactory.getProperty redirects here. createControl builds a
 * ValidationValuesControl preloaded with the sources for editing an action. executeAction applies
 * a configured value through the matching FormControl setter.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.app.admin.group.ValidationValuesControl;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ValidationValuesProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.List;

public class EventConfigValidationValuesProperty extends AbstractEventConfigProperty 
{
	private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
	/**
	 * Left empty, so getProperties never offers this handler for a form control in condition mode.
	 */
	private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();
	
	static
	{
		s_actionControlTypes.add(ControlType.SELECT);
	}
	
	@Override
	protected ConfigurableProperty getConfigurableProperty() 
	{
		return FormControl.VALIDATION_VALUES;
	}
	
	@Override
	public Message getDisplayName()
	{
		return Message.VALIDATION_VALUES;
	}
	
	@Override
	public List<ControlType> getActionFormControls() 
	{
		return s_actionControlTypes;
	}

	@Override
	public List<ControlType> getConditionFormControls() 
	{
		return s_conditionControlTypes;
	}
	
	/**
	 * Rejects targets that are not form controls. With no current value, all four sources are read
	 * from the stored values for the group. Otherwise only the source named by
	 * configurableProperty is filled from currentValue and the rest stay null, so a value for
	 * VALIDATION_SQL yields a control with only sql set.
	 */
	@Override
	public FormControl createControl(ConfigurableProperty configurableProperty, Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode) 
	{
		if(!(fieldOrGroup instanceof FormControl))
		{
			throw new RMRuntimeException(MessageAdministration.UNSUPPORTED_TARGET.getTranslatedText());
		}
		FormControl targetControl = (FormControl) fieldOrGroup;
		String query =  null;
		List<ValidationValue> values = null;
		String referenceCategory = null;
		String sql = null;
		if(currentValue == null)
		{
			query =  (String)getValue(group, fieldOrGroup, FormControl.VALIDATION_QUERY);
			referenceCategory =  (String)getValue(group, fieldOrGroup, FormControl.VALIDATION_REFERENCE_CATEGORY);
			sql =  (String)getValue(group, fieldOrGroup, FormControl.VALIDATION_SQL);
			values =  (List<ValidationValue>)getValue(group, fieldOrGroup, FormControl.VALIDATION_VALUES);
		}
		else
		{
			if(configurableProperty == FormControl.VALIDATION_QUERY) 
			{
				query =  currentValue.toString();
			}
			else if(configurableProperty == FormControl.VALIDATION_REFERENCE_CATEGORY)
			{
				referenceCategory =  currentValue.toString();
			}
			else if(configurableProperty == FormControl.VALIDATION_SQL)
			{
				sql =  currentValue.toString();
			}
			else if(configurableProperty == FormControl.VALIDATION_VALUES)
			{
				// The cast relies on FormControl.VALIDATION_VALUES being a
				// ValidationValuesProperty, whose toValue parses the stored text into a list.
				values =  (List<ValidationValue>)((ValidationValuesProperty)configurableProperty).toValue(currentValue.toString());
			}
		} 
		return new ValidationValuesControl(group, targetControl, targetControl.getAttribute(), query, referenceCategory, sql, values);
	}
	
	/**
	 * Does nothing without a target or with blank text. The action's configurable property picks
	 * the setter. An empty parsed list clears the validation values by passing null, the query
	 * goes through the generic setValue, and any other property raises RMRuntimeException naming
	 * it.
	 */
	@Override
	public void executeAction(BaseForm baseForm, EventConfigActionData action)
	{
		Configurable configurable = action.getGroupOrField(baseForm);
		String value = action.getValue();
		if(configurable == null || value == null || value.trim().length() <= 0) 
		{
			return;
		}
		ConfigurableProperty actualProperty = action.getConfigurableProperty(configurable);
		
		if(actualProperty == FormControl.VALIDATION_VALUES)
		{
			List<ValidationValue> list = (List<ValidationValue>) ((ValidationValuesProperty) actualProperty).toValue(value);
			if(list.isEmpty()) 
			{
				((FormControl)configurable).setValidationValues(null);
			}
			else 
			{
				((FormControl)configurable).setValidationValues(list);
			}		
		}
		else if(actualProperty == FormControl.VALIDATION_REFERENCE_CATEGORY)
		{
			((FormControl)configurable).setValidationReferenceCategory(value);
		}
		else if(actualProperty == FormControl.VALIDATION_SQL)
		{
			((FormControl)configurable).setValidationSQL(value);
		}
		else if(actualProperty == FormControl.VALIDATION_QUERY)
		{
			((FormControl)configurable).setValue(FormControl.VALIDATION_QUERY,value);
		}
		else
		{
			throw new RMRuntimeException(MessageAdministration.INVALID_PROPERTY.getTranslatedText()+": "+actualProperty);
		}
	}
}
