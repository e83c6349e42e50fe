/*
 * A report property that holds one AttributeOperator (average, count, max, min or sum), edited
 * through a radio button group and stored as text. toValue maps the stored text to the constant
 * without regard to case. toString writes the operator's own toString.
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

  public AttributeOperatorProperty(String propName) {
    super("report", propName);
  }

  public FormControl createControl(Group group, Configurable configurable) {
    ButtonGroupControl ctrl = new ButtonGroupControl(getLabel(),
            false, AttributeOperator.class, ButtonGroupControl.Style.RADIO);
    ctrl.addChoice(AttributeOperator.AVERAGE, MessageReport.AVG_OPERATOR);
    ctrl.addChoice(AttributeOperator.COUNT, MessageReport.COUNT_OPERATOR);
    ctrl.addChoice(AttributeOperator.MAX, MessageReport.MAX_OPERATOR);
    ctrl.addChoice(AttributeOperator.MIN, MessageReport.MIN_OPERATOR);
    ctrl.addChoice(AttributeOperator.SUM, MessageReport.SUM_OPERATOR);
    ctrl.setHorizontalOrientation(1);
    return ctrl;
  }

  public String toString(Object value) {
    if (value == null) {
      return null;
    }
    else if (value instanceof AttributeOperator) {
      // This text round-trips only if the operator's toString yields count, avg, sum, max or min,
      // because those are the only spellings toValue accepts.
      return value.toString();
    }
    else {
      throw new RMRuntimeException("Unrecognized attribute operator: "
              + value.getClass().getName());
    }
  }
  
  public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
    String operator = configured.getValue();
    if (operator == null) {
      return null;
    }
    else if (operator.equalsIgnoreCase("count")) {
      return AttributeOperator.COUNT;
    }
    else if (operator.equalsIgnoreCase("avg")) {
      return AttributeOperator.AVERAGE;
    }
    else if (operator.equalsIgnoreCase("sum")) {
      return AttributeOperator.SUM;
    }
    else if (operator.equalsIgnoreCase("max")) {
      return AttributeOperator.MAX;
    }
    else if (operator.equalsIgnoreCase("min")) {
      return AttributeOperator.MIN;
    }
    else {
      throw new RMRuntimeException("Unrecognized attribute operator: " + operator);
    }
  }
}
