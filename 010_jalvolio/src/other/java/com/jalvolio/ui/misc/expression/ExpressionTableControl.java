/*
 * Adapts an ExpressionEditor table into a form TableControl whose value is an Expression. The
 * constructor builds the editor for the given definition and selection mode and starts it with one
 * blank equal-to row marked modified. setControlValue and getControlValue map form values to
 * setExpression and getExpression, and validateValue reports editor errors and the required check
 * through the control's error message.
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
        // Set default expression
        ExpressionEditor ee = (ExpressionEditor) getTable();
        ee.setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
    }

    @Override
    protected void setControlValue(Object value) {
        ExpressionEditor ee = (ExpressionEditor) getTable();
        // Null resets the editor to a single blank row; any value that is not an Expression is
        // rejected with a runtime exception.
        if (value == null) {
            ee.setExpression(null, false);
        }
        else {
            if (! (value instanceof Expression)) {
                throw new RMRuntimeException("Expecting an Expression, got a " + value.getClass().getName() + ", instead!");
            }
            ee.setExpression((Expression) value, false);
        }
    }

    @Override
    protected Object getControlValue() {
        ExpressionEditor ee = (ExpressionEditor) getTable();
        try {
            return ee.getExpression();
        } catch (ValidationException e) {
            return null; // the real validation is done in validateValue
        }
    }

    @Override
    public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
        ExpressionEditor ee = (ExpressionEditor) getTable();
        Expression value = null;
        try {
            // The editor's error is shown on the control and then rethrown.
            value = ee.getExpression();
        } catch (ValidationException e) {
            setErrorMessage(e.getReason());
            throw e;
        }

        // A null expression, which an empty editor returns, fails only when the control is
        // required and required checks are not skipped; otherwise any earlier error message is
        // cleared.
        if (value == null) {
            if (isRequired() && (!skipRequiredFieldsValidation)) {
                setErrorMessage(Message.VALUE_IS_REQUIRED);
                throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
            }
        }
        clearErrorMessage();
    }

    public ExpressionEditor getExpressionEditor() {
    	return (ExpressionEditor) getTable();
    }
}
