/*
 * Describes a condition that compares the length of a text field's or text area's value with a
 * number, entered in a number control. Its control types and operators are static lists filled
 * once by the static block, shared by every instance and returned without copying.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares the length of the value of a text field or area with a number. It is offered only as a
 * condition.
 */
public class EventConfigValueLengthProperty extends AbstractEventConfigProperty
{
	/**
	 * Never filled, so no control type offers this property as an action.
	 */
	private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
	private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();
	private static List<Operator> s_operators = new ArrayList<Operator>();

	static
	{
		s_conditionControlTypes.add(ControlType.TEXT_FIELD);
		s_conditionControlTypes.add(ControlType.TEXT_AREA);

		s_operators.add(Operator.EQUAL_TO);
		s_operators.add(Operator.NOT_EQUAL_TO);
		s_operators.add(Operator.GREATER_THAN);
		s_operators.add(Operator.GREATER_THAN_OR_EQUAL_TO);
		s_operators.add(Operator.LESS_THAN);
		s_operators.add(Operator.LESS_THAN_OR_EQUAL_TO);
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

	@Override
	protected List<Operator> getOperators()
	{
		return s_operators;
	}

	@Override
	protected ConfigurableProperty getConfigurableProperty()
	{
		// The condition reads the control's value length through this property.
		return FormControl.VALUE_LENGTH;
	}

	@Override
	protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode)
	{
		// Preset with the current value so that an edited condition shows the number saved before.
		FormControl control = new NumberControl();
		control.setValue(currentValue);
		return control;
	}

	@Override
	public void executeAction(BaseForm baseForm, EventConfigActionData action)
	{
		// Always throws, because no action may use this property; the text is translated when the
		// exception is built.
		throw new RMRuntimeException(MessageAdministration.EXECUTE_ACTION_IS_NOT_SUPPORTED_FOR_VALUE_LENGTH.getTranslatedText());
	}
}
