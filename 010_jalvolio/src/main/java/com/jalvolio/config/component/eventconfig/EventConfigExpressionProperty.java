/*
 * Builds and applies event actions that narrow a popup list's selectable objects with a query
 * expression. createControl gives the editor an expression control and sets its runtime
 * parameters: the global ones plus one for each control on the target's form. For popup-list
 * targets it also parses a stored XML value back into an Expression. executeAction parses the
 * action's XML value against the same parameter set and sets it on the popup list, combined by AND
 * with the business object's default row level security. Both paths call getRuntimeParameters, so
 * an expression saved in the editor is parsed against the same names when the action runs.
 */
package com.jalvolio.config.component.eventconfig;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.misc.expression.ExpressionControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventConfigExpressionProperty extends AbstractEventConfigProperty {

  /**
   * Only POPUP_LIST is added, in the static block, so popup lists are the only control type
   * offered as an action target.
   */
  private static List<ControlType> s_actionControlTypes = new ArrayList<ControlType>();
  /**
   * Nothing in this class adds to this list, so no control type is offered for conditions on this
   * property.
   */
  private static List<ControlType> s_conditionControlTypes = new ArrayList<ControlType>();

  /**
   * Exposes the current value of a form control as a runtime parameter named "@label.value".
   */
  private class FormControlRuntimeParameter extends RuntimeParameter {
    private FormControl _control;

    private FormControlRuntimeParameter(FormControl control) {
      // The parameter name and its message are both "@" + untranslated label + ".value", so a
      // control labelled Country gives "@Country.value". Two controls with the same label give two
      // parameters with the same name. The type is STRING whatever the control holds.
      super("@" + control.getLabel().getUnTranslatedText() + ".value", new Message("@" + control.getLabel().getUnTranslatedText() + ".value"), SimpleType.STRING);

      _control = control;
    }

    @Override
    public Object resolve() {
      // The value is read when the parameter is resolved, not when it is built, so the expression
      // sees what the control holds at evaluation time.
      Object value = _control.getValue();

      // A Persistent value is reduced to its identifier, so the expression compares an id and not
      // the object; other values pass through unchanged.
      if (value instanceof Persistent) {
        return ((Persistent) value).getIdentifier();
      } else {
        return value;
      }
    }
  }

  static {
    s_actionControlTypes.add(ControlType.POPUP_LIST);
  }

  @Override
  protected ConfigurableProperty getConfigurableProperty() {
    return FormControl.ROW_LEVEL_SECURITY_QUERY;
  }

  @Override
  public Message getDisplayName() {
    return Message.EXPRESSION;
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
  protected FormControl createControl(Configurable fieldOrGroup, Group group, Object currentValue, EventConfigPropertySelectionMode selectionMode) {

    // The target must be a FormControl, because its form supplies the runtime parameters and its
    // attribute type supplies the expression's business object.
    if (!(fieldOrGroup instanceof FormControl)) {
      throw new RMRuntimeException(MessageAdministration.UNSUPPORTED_TARGET.getTranslatedText());
    }

    FormControl target = (FormControl) fieldOrGroup;

    // The created control is cast to ExpressionControl here and below, so ROW_LEVEL_SECURITY_QUERY
    // must create one.
    FormControl control = FormControl.ROW_LEVEL_SECURITY_QUERY.createControl(group, target);
    ((ExpressionControl) control).setAdditionalText(MessageAdministration.EVENT_CONFIG_EXPRESSION_ADDITIONAL_RUNTIME_PARAMS);

    List<RuntimeParameter> runtimeParameters = getRuntimeParameters(target);

    ((ExpressionControl) control).setRuntimeParameters(runtimeParameters);

    if (currentValue != null) {

      // Stored values are XML text, and they are parsed into an Expression only for popup-list
      // targets; other targets receive currentValue unchanged. The cast below does not check that
      // the attribute type is a BusinessObjectDefinition.
      if (target instanceof PopupListControl) {
        BusinessObjectDefinition bod = (BusinessObjectDefinition) ((PopupListControl) target).getAttribute().getType();
        try {
          currentValue = Expression.fromXML(bod, currentValue.toString(), runtimeParameters);
        } catch (InvalidExpressionException e) {
          // The parse failure is replaced by a translated message, and the original exception is
          // not attached.
          throw new RMRuntimeException(MessageAdministration.INVALID_EXPRESSION.getTranslatedText());
        }
      }
    }

    control.setValue(currentValue);

    return control;
  }

  @Override
  public void executeAction(BaseForm baseForm, EventConfigActionData action) {

    Configurable configurable = action.getGroupOrField(baseForm);

    String value = action.getValue();

    // A missing target or a null value leaves the form unchanged, and so does any target that is
    // not a popup list.
    if ((configurable != null) && (value != null)) {
      if (configurable instanceof PopupListControl) {

        Type attributeType = ((FormControl) configurable).getAttribute().getType();
        // Unlike in createControl, the type is checked here, so a popup list over an attribute
        // that is not a business object reports that type in the message instead of failing a
        // cast.
        if (attributeType instanceof BusinessObjectDefinition) {
          BusinessObjectDefinition bod = (BusinessObjectDefinition) attributeType;

          Expression expr = null;
          try {
            expr = Expression.fromXML(bod, value, getRuntimeParameters((FormControl) configurable));
          } catch (InvalidExpressionException e) {
            throw new RMRuntimeException(e);
          }

          // Narrow the popup list by combining the default row level security with the expression
          ObjectQuery<? extends com.jalvolio.or.Persistent> rls = bod.getRowLevelSecurity().and(expr);
          ((PopupListControl) configurable).setRowLevelSecurity(rls);

        } else {
          throw new RMRuntimeException(MessageAdministration.EXECUTE_ACTION_CALL_EXPRESSION_PROPERTY.args(attributeType).getTranslatedText());
        }
      }
    }
  }

  private List<RuntimeParameter> getFormControlsAsRuntimeParams(FormControl targetControl) {
    List<RuntimeParameter> runtimeParams = new ArrayList<RuntimeParameter>();

    // Each control on the target's form becomes one parameter, and the target itself is included.
    for (FormControl control : targetControl.getForm().getControls()) {
      runtimeParams.add(new FormControlRuntimeParameter(control));
    }
    return runtimeParams;
  }

  private List<RuntimeParameter> getRuntimeParameters(FormControl targetControl) {
    ArrayList<RuntimeParameter> runtimeParameters = new ArrayList<RuntimeParameter>();
    // The global parameters are added first and the form controls second, and the combined list is
    // then sorted by RuntimeParameter's natural ordering.
    runtimeParameters.addAll(RuntimeParameter.getRuntimeParameters());
    runtimeParameters.addAll(getFormControlsAsRuntimeParams(targetControl));
    Collections.sort(runtimeParameters);
    return runtimeParameters;
  }
}
