/*
 * Maps a report property holding an aggregate AttributeOperator between its stored text and its
 * value, and supplies the radio-button control used to choose it. createControl offers five
 * choices: average, count, max, min and sum. toString writes the operator's own toString. toValue
 * parses the stored text case-insensitively, accepting "count", "avg", "sum", "max" or "min". A
 * null maps to null in both directions, and anything unrecognised throws an RMRuntimeException.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.FormControl;

public class AttributeOperatorProperty extends ConfigurableProperty {

	/**
	 * @param propName The name of the property
	 */
	public AttributeOperatorProperty(String propName) {
		super("report", propName);
	}

	/**
	 * Creates a radio button group control
	 */
	public FormControl createControl(Group group, Configurable configurable) {
		// Each addChoice pairs an operator value with the message shown beside its radio button.
		ButtonGroupControl ctrl = new ButtonGroupControl(getLabel(), false, AttributeOperator.class, ButtonGroupControl.Style.RADIO);
		ctrl.addChoice(AttributeOperator.AVERAGE, MessageReport.AVG_OPERATOR);
		ctrl.addChoice(AttributeOperator.COUNT, MessageReport.COUNT_OPERATOR);
		ctrl.addChoice(AttributeOperator.MAX, MessageReport.MAX_OPERATOR);
		ctrl.addChoice(AttributeOperator.MIN, MessageReport.MIN_OPERATOR);
		ctrl.addChoice(AttributeOperator.SUM, MessageReport.SUM_OPERATOR);
		ctrl.setHorizontalOrientation(1);
		return ctrl;
	}

	/**
	 * @see com.jalvolio.config.Property#toString(java.lang.Object)
	 */
	public String toString(Object value) {
		if(value == null) return null;
		if(value instanceof AttributeOperator) {
			// The text written here can only be read back by toValue if it is one of the five
			// names that toValue matches.
			return value.toString();
		}
		else {
			throw new RMRuntimeException("Unrecognized attribute operator: "+value.getClass().getName());
		}
	}

	/**
	 * @see com.jalvolio.config.Property#toValue(com.jalvolio.model.metadata.AdfConfiguredProperty, java.lang.Object)
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		String operator = configured.getValue();

		// A property with no stored value has no operator, so null passes through instead of
		// throwing.
		if(operator == null) {
			return null;			
		}
		
		// Matching ignores case, so "AVG" and "avg" both give AVERAGE, while the full word
		// "average" falls through to the exception.
		if(operator.equalsIgnoreCase("count")) {
			return AttributeOperator.COUNT;
		}
		else if(operator.equalsIgnoreCase("avg")) {
			return AttributeOperator.AVERAGE;
		}
		else if(operator.equalsIgnoreCase("sum")) {
			return AttributeOperator.SUM;
		}
		else if(operator.equalsIgnoreCase("max")) {
			return AttributeOperator.MAX;
		}
		else if(operator.equalsIgnoreCase("min")) {
			return AttributeOperator.MIN;
		}
		else {
			throw new RMRuntimeException("Unrecognized attribute operator: "+operator);
		}
	}

}
