/*
 * The contract for one property in event configuration. It states which control types the property
 * applies to as an action or a condition, which operators a condition may use, how the value
 * editor is built and how an action applies a stored value to a form.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

import java.util.List;

public interface EventConfigProperty {

  public Message getDisplayName();

  public List<ControlType> getActionFormControls();

  public List<ControlType> getConditionFormControls();

  public List<Operator> getOperators(ConfigurableProperty property, Configurable fieldOrGroup);

  public boolean isGroupProperty();

  /**
   * Each implementation here resolves its target through action.getGroupOrField and does nothing
   * when the target or the value is null.
   */
  public void executeAction(BaseForm baseForm, EventConfigActionData action);

  public FormControl createControl(ConfigurableProperty property, Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode);

  public ConfigurableProperty getConfigurableProperty(Configurable fieldOrGroup);

  /**
   * Redeclared so that callers holding the interface type can call clone, which Object declares
   * protected.
   */
  Object clone() throws CloneNotSupportedException;
}
