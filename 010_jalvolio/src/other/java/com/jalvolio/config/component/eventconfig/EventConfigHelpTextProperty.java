/*
 * An event-config property for help text. An action adds the text to a collapsable group or
 * replaces it on a form control. Conditions on help text may use any of the listed operators. The
 * action and condition lists hold the same eleven control types, and the operator list holds
 * sixteen entries, all fixed in the static block.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.ArrayList;
import java.util.List;

public class EventConfigHelpTextProperty extends AbstractEventConfigProperty {

  /**
   * Filled with the same entries as s_conditionControlTypes, so a change to one must be repeated
   * in the other to keep actions and conditions matched.
   */
  private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
  private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();
  /**
   * getOperators returns the operators in the order they are added here, and nothing in this class
   * sorts them.
   */
  private static List<Operator> s_operators = new ArrayList<Operator>();

  static {
    s_actionControlTypes.add(ControlType.SELECT);
    s_actionControlTypes.add(ControlType.POPUP_LIST);
    s_actionControlTypes.add(ControlType.TEXT_FIELD);
    s_actionControlTypes.add(ControlType.CURRENCY);
    s_actionControlTypes.add(ControlType.NUMBER);
    s_actionControlTypes.add(ControlType.TEXT_AREA);
    s_actionControlTypes.add(ControlType.DATE_CHOOSER);
    s_actionControlTypes.add(ControlType.CHECKBOX);
    s_actionControlTypes.add(ControlType.ATTACHMENT);
    s_actionControlTypes.add(ControlType.HYPERLINK);
    s_actionControlTypes.add(ControlType.IMAGE);

    s_conditionControlTypes.add(ControlType.SELECT);
    s_conditionControlTypes.add(ControlType.POPUP_LIST);
    s_conditionControlTypes.add(ControlType.TEXT_FIELD);
    s_conditionControlTypes.add(ControlType.CURRENCY);
    s_conditionControlTypes.add(ControlType.NUMBER);
    s_conditionControlTypes.add(ControlType.TEXT_AREA);
    s_conditionControlTypes.add(ControlType.DATE_CHOOSER);
    s_conditionControlTypes.add(ControlType.CHECKBOX);
    s_conditionControlTypes.add(ControlType.ATTACHMENT);
    s_conditionControlTypes.add(ControlType.HYPERLINK);
    s_conditionControlTypes.add(ControlType.IMAGE);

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
  public List<ControlType> getActionFormControls() {
    return s_actionControlTypes;
  }

  @Override
  public List<ControlType> getConditionFormControls() {
    return s_conditionControlTypes;
  }

  /**
   * Returns the shared static list itself, so a caller that modifies it changes the operators for
   * every instance.
   */
  @Override
  protected List<Operator> getOperators() {
    return s_operators;
  }

  @Override
  protected ConfigurableProperty getConfigurableProperty() {
    return FormControl.HELP_TEXT;
  }

  @Override
  public void executeAction(BaseForm baseForm, EventConfigActionData action) {

    Configurable configurable = action.getGroupOrField(baseForm);
    String value = action.getValue();

    // Only null is rejected, so an empty string still sets an empty help text.
    if ((configurable != null) && (value != null)) {
      // Collapsable groups receive the text through addHelpText, and form controls have theirs
      // replaced by setHelpText. Any other target reaches the FormControl cast and fails with
      // ClassCastException.
      if (configurable instanceof CollapsableControlGroup) {
        ((CollapsableControlGroup) configurable).addHelpText(new Message(value));
      } else {
        ((FormControl) configurable).setHelpText(new Message(value));
      }
    }
  }
}
