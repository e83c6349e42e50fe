/*
 * Lets event configuration change the title of a collapsible control group. It is offered only
 * through isGroupProperty, because both its action and its condition control-type lists are empty.
 * For conditions it supplies a fixed set of string comparison operators. executeAction sets the
 * group's title to the action value wrapped in a new Message.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

public class EventConfigTitleProperty extends AbstractEventConfigProperty {
	/**
	 * Both lists stay empty, so the factory never matches this property against a form control's
	 * type; it reaches groups only because isGroupProperty returns true.
	 */
	private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
	private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();
	/**
	 * Holds sixteen operators, covering equality, contains, starts-with and ends-with checks with
	 * their negated and ignore-case forms, plus null checks and IN/NOT_IN; they are kept in
	 * insertion order, not sorted.
	 */
	private static List<Operator> s_operators = new ArrayList<Operator>();
	
	static {
		s_operators.add(Operator.EQUAL_TO);
		s_operators.add(Operator.CONTAINS);
		s_operators.add(Operator.CONTAINS_IGNORE_CASE);
		s_operators.add(Operator.NOT_CONTAINS);
		s_operators.add(Operator.NOT_CONTAINS_IGNORE_CASE);
		s_operators.add(Operator.NOT_ENDS_WITH);
		s_operators.add(Operator.NOT_STARTS_WITH);
		s_operators.add(Operator.ENDS_WITH);
		s_operators.add(Operator.IS_NOT_NULL);
		s_operators.add(Operator.EQUAL_TO_IGNORE_CASE);
		s_operators.add(Operator.NOT_EQUAL_TO);
		s_operators.add(Operator.NOT_EQUAL_TO_IGNORE_CASE);
		s_operators.add(Operator.IS_NULL);
		s_operators.add(Operator.STARTS_WITH);
		s_operators.add(Operator.IN);
		s_operators.add(Operator.NOT_IN);
	}
	
	@Override
	protected ConfigurableProperty getConfigurableProperty() {
		return CollapsableControlGroup.TITLE;
	}
	
	@Override
	public List<ControlType> getActionFormControls() {
		return s_actionControlTypes;
	}
	@Override
	public List<ControlType> getConditionFormControls() {
		return s_conditionControlTypes;
	}
	
	@Override
	protected List<Operator> getOperators() {
		return s_operators;
	}

	@Override
	public boolean isGroupProperty() {
		return true;
	}

	@Override
	public void executeAction(BaseForm baseForm, EventConfigActionData action) {
		// A missing target or a null value leaves the title unchanged; otherwise the target is
		// treated as a CollapsableControlGroup.
		final Configurable configurable = action.getGroupOrField(baseForm);
		final String value = action.getValue();
		if ((configurable == null) ||
		    (value == null)) return;
		
		((CollapsableControlGroup)configurable).setTitle(new Message(value));
	}
}
