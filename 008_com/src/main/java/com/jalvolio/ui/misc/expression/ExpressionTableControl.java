/*
 * Adapts an ExpressionEditor table into a form control that reads and writes an Expression.
 * setControlValue rebuilds the editor's rows from a value, getControlValue reads them back, and
 * validateValue turns editor errors and the required check into the control's error message. Each
 * method casts getTable() to ExpressionEditor.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.control.TableControl;

public class ExpressionTableControl extends TableControl {

  public ExpressionTableControl(BusinessObjectDefinition<? extends Persistent> bod, AttributeSelectionMode mode) {
    super(new ExpressionEditor(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(mode)), Message.EXPRESSION, false);

    ExpressionEditor ee = (ExpressionEditor) (getTable());
    ee.setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
  }

  @Override
  protected void setControlValue(Object value) {
    ExpressionEditor ee = (ExpressionEditor) (getTable());

    if (value == null) {
      // setExpression replaces null with an empty expression and marks its row modified, ignoring
      // the false flag.
      ee.setExpression(null, false);
    }
    else {

      if (!(value instanceof Expression)) {

        throw new RMRuntimeException("Expecting an Expression, got a " + value.getClass().getName() + ", instead!");
      }
      else {

        ee.setExpression((Expression) value, false);
      }
    }
  }

  @Override
  protected Object getControlValue() {
    ExpressionEditor ee = (ExpressionEditor) (getTable());
    Expression exp = null;

    try {
      // getExpression validates and applies row edits first, and returns null when the single row
      // has neither attribute nor value.
      exp = ee.getExpression();
    }
    catch (ValidationException e) {
      // An invalid expression yields no value
    }

    return exp;
  }

  @Override
  public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
    ExpressionEditor ee = (ExpressionEditor) (getTable());
    Expression value = null;

    try {
      value = ee.getExpression();
    }
    catch (ValidationException e) {
      // Shows the reason on the control before rethrowing to the caller.
      setErrorMessage(e.getReason());
      throw e;
    }

    // A null expression fails only if the control is required and required checks aren't skipped.
    if (value == null && isRequired() && !skipRequiredFieldsValidation) {
      setErrorMessage(Message.VALUE_IS_REQUIRED);
      throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
    }
    else {
      clearErrorMessage();
    }
  }

  public ExpressionEditor getExpressionEditor() {
    return (ExpressionEditor) getTable();
  }

}
