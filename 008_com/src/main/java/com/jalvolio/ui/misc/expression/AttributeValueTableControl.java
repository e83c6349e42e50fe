/*
 * Adapts an AttributeValueEditor to the form-control contract of TableControl: values are pushed
 * into the editor as Expression objects and read back from it. Reading swallows editor validation
 * failures and yields null. validateValue instead shows the failure reason on the control and
 * rethrows it, and it also enforces the required flag.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.form.control.TableControl;

/**
 * A table control wrapping an 'AttributeValue' ExpressionEditor.
 */
public class AttributeValueTableControl extends TableControl
{
  public AttributeValueTableControl(BusinessObjectDefinition< ? extends Persistent> bod, boolean required)
  {
    super(new AttributeValueEditor(bod), Message.ATTRIBUTE_VALUE, required);
  }

  /**
   * @see com.jalvolio.ui.form.control.TableControl#setControlValue(java.lang.Object)
   */
  @Override
  protected void setControlValue(Object value)
  {
    AttributeValueEditor ee = (AttributeValueEditor) getTable();
    if (value == null)
    {
      // A null value clears the editor; the same false flag is passed in both branches.
      ee.setExpression(null, false);
    }
    else
    {
      if (!(value instanceof Expression))
      {
        throw new RMRuntimeException("Expecting an " + Expression.class.getSimpleName() + ", got a " + value.getClass().getName() + ", instead!");
      }

      ee.setExpression((Expression) value, false);
    }
  }

  /**
   * @see com.jalvolio.ui.form.control.TableControl#getControlValue()
   */
  @Override
  protected Object getControlValue()
  {
    ExpressionEditor ee = (ExpressionEditor) getTable();
    try
    {
      return ee.getExpression();
    }
    catch (ValidationException e)
    {
      //ignore, just return null.
    }

    // An editor ValidationException ends up here, so an incomplete expression reads as null
    // instead of failing.
    return null;
  }

  /**
   * @see com.jalvolio.ui.form.control.TableControl#validateValue(boolean)
   */
  @Override
  public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException
  {
    ExpressionEditor ee = (ExpressionEditor) getTable();
    Expression value = null;

    try
    {
      value = ee.getExpression();
    }
    catch (ValidationException e)
    {
      setErrorMessage(e.getReason());
      throw e;
    }

    // An empty expression is an error only when the control is required and the caller has not
    // asked to skip required checks; the error message is cleared only after both checks pass.
    if (value == null && isRequired() && !skipRequiredFieldsValidation)
    { //error if no value set.
      setErrorMessage(Message.VALUE_IS_REQUIRED);

      throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
    }

    clearErrorMessage();
  }

}
