/*
 * An event action that sets the minimum length of a text field from the action's text value. The
 * value is edited in a plain NumberControl seeded with the stored value.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;

import java.util.ArrayList;
import java.util.List;

public class EventConfigMinLengthProperty extends AbstractEventConfigProperty {

  private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
  /**
   * Nothing in this class fills this list, so no condition can test this property.
   */
  private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

  static {

    s_actionControlTypes.add(ControlType.TEXT_FIELD);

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
  protected ConfigurableProperty getConfigurableProperty() {
    return FormControl.MIN_LENGTH;
  }

  @Override
  protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode) {
    // The stored value is handed to the control as it is, with no parsing.
    FormControl control = new NumberControl();
    control.setValue(currentValue);
    return control;
  }

  @Override
  public void executeAction(BaseForm baseForm, EventConfigActionData action) {

    Configurable configurable = action.getGroupOrField(baseForm);
    String value = action.getValue();

    // Blank values are skipped. The blank check trims, but Integer.parseInt gets the untrimmed
    // text, so " 5", "2.5" or a value beyond int range throws NumberFormatException.
    if ((configurable != null) && (value != null) && (!value.trim().isEmpty())) {
      ((FormControl) configurable).setMinLength(Integer.parseInt(value));
    }
  }
}
