/*
 * An event action that sets the lower range bound of a currency or number control from the
 * action's text value. The value is edited in a plain NumberControl seeded with the stored value.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EventConfigMinRangeProperty extends AbstractEventConfigProperty {

  private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
  /**
   * Nothing in this class fills this list, so no condition can test this property.
   */
  private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

  static {

    s_actionControlTypes.add(ControlType.CURRENCY);
    s_actionControlTypes.add(ControlType.NUMBER);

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
    return FormControl.RANGE_MIN;
  }

  @Override
  protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode) {
    // The editor is not built from RANGE_MIN, unlike the property returned above, and the stored
    // value goes to setValue without conversion.
    FormControl control = new NumberControl();
    control.setValue(currentValue);
    return control;
  }

  @Override
  public void executeAction(BaseForm baseForm, EventConfigActionData action) {

    Configurable configurable = action.getGroupOrField(baseForm);
    // Text that is not a decimal number makes the BigDecimal constructor throw
    // NumberFormatException. A value beyond int range wraps, because intValue keeps only the
    // low-order 32 bits.
    String value = action.getValue();

    // Blank values are skipped. The value is parsed trimmed, and a decimal fraction such as "0.5"
    // is truncated, because the range bound is an integer.
    if ((configurable != null) && (value != null) && (!value.trim().isEmpty())) {
      ((FormControl) configurable).setRangeMin(new BigDecimal(value.trim()).intValue());
    }
  }
}
