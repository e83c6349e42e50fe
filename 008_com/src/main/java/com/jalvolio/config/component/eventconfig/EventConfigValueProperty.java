/*
 * Supplies the event-configuration handling for a form control's value. It decides which control
 * types actions and conditions may target and which comparison operators a condition may use for a
 * given target. It also builds an editor control in which the value is entered, and applies a
 * configured value to a live form. The static lists are filled once in the static block and shared
 * by every instance. The two form-control getters return them directly, while getOperators copies
 * them into a fresh list. createControl and executeAction both pass stored strings through
 * EventConfigUtil.resolveValue, the former with false and the latter with true as the last
 * argument.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HyperlinkControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the value of a form control.
 */
public class EventConfigValueProperty extends AbstractEventConfigProperty
{
	/**
	 * Control types offered as action targets; the condition list below holds the same nine plus
	 * HYPERLINK.
	 */
	private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
	private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();
	/**
	 * Base operators that getOperators starts from for every target, until a multi-select target
	 * replaces them.
	 */
	private static List<Operator> s_operators = new ArrayList<Operator>();
	private static List<Operator> s_stringoperators = new ArrayList<Operator>();
	private static List<Operator> s_numoperators = new ArrayList<Operator>();
	private static List<Operator> s_multioperators = new ArrayList<Operator>();

	static
	{
		s_actionControlTypes.add(ControlType.SELECT);
		s_actionControlTypes.add(ControlType.MULTI_SELECT);
		s_actionControlTypes.add(ControlType.POPUP_LIST);
		s_actionControlTypes.add(ControlType.TEXT_FIELD);
		s_actionControlTypes.add(ControlType.CURRENCY);
		s_actionControlTypes.add(ControlType.NUMBER);
		s_actionControlTypes.add(ControlType.TEXT_AREA);
		s_actionControlTypes.add(ControlType.DATE_CHOOSER);
		s_actionControlTypes.add(ControlType.CHECKBOX);

		s_conditionControlTypes.add(ControlType.SELECT);
		s_conditionControlTypes.add(ControlType.MULTI_SELECT);
		s_conditionControlTypes.add(ControlType.POPUP_LIST);
		s_conditionControlTypes.add(ControlType.TEXT_FIELD);
		s_conditionControlTypes.add(ControlType.CURRENCY);
		s_conditionControlTypes.add(ControlType.NUMBER);
		s_conditionControlTypes.add(ControlType.TEXT_AREA);
		s_conditionControlTypes.add(ControlType.DATE_CHOOSER);
		s_conditionControlTypes.add(ControlType.CHECKBOX);
		s_conditionControlTypes.add(ControlType.HYPERLINK);

		s_operators.add(Operator.EQUAL_TO);
		s_operators.add(Operator.NOT_EQUAL_TO);
		s_operators.add(Operator.IS_NOT_NULL);
		s_operators.add(Operator.IS_NULL);

		s_stringoperators.add(Operator.CONTAINS);
		s_stringoperators.add(Operator.CONTAINS_IGNORE_CASE);
		s_stringoperators.add(Operator.NOT_CONTAINS);
		s_stringoperators.add(Operator.NOT_CONTAINS_IGNORE_CASE);
		s_stringoperators.add(Operator.NOT_ENDS_WITH);
		s_stringoperators.add(Operator.NOT_STARTS_WITH);
		s_stringoperators.add(Operator.ENDS_WITH);
		s_stringoperators.add(Operator.EQUAL_TO_IGNORE_CASE);
		s_stringoperators.add(Operator.NOT_EQUAL_TO_IGNORE_CASE);
		s_stringoperators.add(Operator.STARTS_WITH);
		s_stringoperators.add(Operator.IN);
		s_stringoperators.add(Operator.NOT_IN);

		s_numoperators.add(Operator.GREATER_THAN);
		s_numoperators.add(Operator.GREATER_THAN_OR_EQUAL_TO);
		s_numoperators.add(Operator.LESS_THAN);
		s_numoperators.add(Operator.LESS_THAN_OR_EQUAL_TO);
		s_numoperators.add(Operator.NOT_GREATER_THAN);
		s_numoperators.add(Operator.NOT_LESS_THAN);

		s_multioperators.add(Operator.IS_NOT_NULL);
		s_multioperators.add(Operator.IS_NULL);
		s_multioperators.add(Operator.CONTAINS_SET);
		s_multioperators.add(Operator.NOT_CONTAINS_SET);
		s_multioperators.add(Operator.IN_SET);
		s_multioperators.add(Operator.NOT_IN_SET);
		s_multioperators.add(Operator.ANY_IN_SET);
		s_multioperators.add(Operator.NOT_ANY_IN_SET);
		s_multioperators.add(Operator.EQUAL_TO_SET);
		s_multioperators.add(Operator.NOT_EQUAL_TO_SET);
	}


	@Override
	public List<ControlType> getActionFormControls()
	{
		// The shared static list itself is returned, so a caller that modifies it changes it for
		// every instance.
		return s_actionControlTypes;
	}

	@Override
	public List<ControlType> getConditionFormControls()
	{
		return s_conditionControlTypes;
	}

	@Override
	public List<Operator> getOperators(ConfigurableProperty property, Configurable fieldOrGroup)
	{
		// A new list is built on each call so the additions below never alter the shared static
		// lists. Example: a NumberControl target yields the 4 base operators followed by the 6
		// ordering ones, 10 in all, while a control matching none of the listed types yields 4 +
		// 12 = 16.
		List<Operator> allowedOperators = new ArrayList<Operator>();
		allowedOperators.addAll(s_operators);
		// Hyperlink targets, and any target that is not a FormControl, keep only the four base
		// operators.
		if (fieldOrGroup instanceof HyperlinkControl)
		{
			// do nothing
		}
		else
		{
			if (fieldOrGroup instanceof FormControl)
			{
				FormControl control = (FormControl) fieldOrGroup;
				// Choice-style controls are compared only by equality or nullness.
				if (control instanceof PopupListControl || control instanceof SelectControl || control instanceof CheckBoxControl)
				{
					//do nothing
				}
				else if (control instanceof NumberControl || control instanceof DateControl)
				{
					// Dates share the ordering operators with numbers.
					allowedOperators.addAll(s_numoperators);
				}
				else if (control instanceof MultiSelectControl)
				{
					// The scalar EQUAL_TO and NOT_EQUAL_TO are dropped here, and IS_NULL and
					// IS_NOT_NULL come back through the multi-select list.
					allowedOperators.clear();
					allowedOperators.addAll(s_multioperators);
				}
				else
				{
					// Any other FormControl is treated as text and gains the string-matching
					// operators.
					allowedOperators.addAll(s_stringoperators);
				}
			}
		}
		return allowedOperators;
	}

	@Override
	protected ConfigurableProperty getConfigurableProperty()
	{
		return FormControl.VALUE;
	}

	@Override
	protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode)
	{
		FormControl control = null;
		if (fieldOrGroup instanceof HyperlinkControl)
		{
			// Hyperlink targets return early, so the ACTION-only resolution at the end is
			// bypassed, and a non-null stored value is resolved here whatever the selection mode.
			control = FormControl.HYPERLINK_ACTION.createControl(group, fieldOrGroup);
			if (currentValue != null)
			{
				currentValue = EventConfigUtil.resolveValue(fieldOrGroup, (String) currentValue, false);
			}
			control.setValue(currentValue);
			return control;
		}
		else if (fieldOrGroup instanceof FormControl)
		{
			FormControl targetCtrl = (FormControl) fieldOrGroup;
			// A control bound to no attribute has no type to mirror, so a plain text field is
			// used.
			if (targetCtrl.getAttribute() == null)
			{
				control = new TextFieldControl();
			}
			else if (targetCtrl instanceof SelectControl)
			{
				control = new SelectControl(Message.VALUE);
				// The first validation source found is copied onto the new select so that it
				// offers the same choices as the target, checked in the order list values,
				// reference category, SQL, query. With none of them, the attribute's default
				// control is used instead.
				if (getValue(group, targetCtrl, FormControl.VALIDATION_VALUES) != null)
				{
					control.setValidationValues((List) getValue(group, targetCtrl, FormControl.VALIDATION_VALUES));
				}
				else if (getValue(group, targetCtrl, FormControl.VALIDATION_REFERENCE_CATEGORY) != null)
				{
					((SelectControl) control).setReferenceCategory((String) getValue(group, targetCtrl, FormControl.VALIDATION_REFERENCE_CATEGORY));
				}
				else if (getValue(group, targetCtrl, FormControl.VALIDATION_SQL) != null)
				{
					((SelectControl) control).setQuery((String) getValue(group, targetCtrl, FormControl.VALIDATION_SQL));
				}
				else if (getValue(group, targetCtrl, FormControl.VALIDATION_QUERY) != null)
				{
					ObjectQuery q = (ObjectQuery) getValue(group, targetCtrl, FormControl.VALIDATION_QUERY);
					((SelectControl) control).setQuery(q);
				}
				else
				{
					control = targetCtrl.getAttribute().createDefaultControl();
				}
			}
			else
			{
				control = targetCtrl.getAttribute().createDefaultControl();
				control.setHelpText(MessageAdministration.CONVENTIONS_USE_EMPTY_NULL_HELP_TEXT);
			}
		}
		else
		{
			control = new TextFieldControl();
		}
		// Stored values are resolved only in ACTION mode, and in any other mode the raw value is
		// set unchanged; the cast requires the stored value to be a String.
		if (currentValue != null && selectionMode == EventConfigPropertySelectionMode.ACTION)
		{
			currentValue = EventConfigUtil.resolveValue(fieldOrGroup, (String) currentValue, false);
		}
		control.setValue(currentValue);
		return control;
	}

	@Override
	public void executeAction(BaseForm baseForm, EventConfigActionData action)
	{
		Configurable configurable = action.getGroupOrField(baseForm);
		// Only form controls carry a value, so any other configurable is ignored.
		if (!(configurable instanceof FormControl))
		{
			return;
		}
		FormControl ctrl = (FormControl) configurable;
		String stringValue = action.getValue();
		// An empty or null configured string clears the control. Anything else is resolved with
		// true as the last argument, unlike the false used when building the editor.
		Object object = StringUtil.isEmptyString(stringValue) ? null : EventConfigUtil.resolveValue(configurable, stringValue, true);
		ctrl.setValue(object);
	}
}
