/*
 * Form control that edits an attribute-value expression through an embedded AttributeValueEditor
 * table. Values go in and out as Expression objects: setControlValue loads one into the editor and
 * getControlValue reads the editor's current expression. validateValue checks that the expression
 * can be built and, when the control is required, that it is present, and it updates the control's
 * error message either way.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.form.control.TableControl;

public class AttributeValueTableControl extends TableControl {

    /**
     * Creates a new AttributeValueTableControl
     *
     * @param bod      Required.
     * @param required
     */
    public AttributeValueTableControl(BusinessObjectDefinition<? extends Persistent> bod, boolean required) {
        super(new AttributeValueEditor(bod), Message.ATTRIBUTE_VALUE, required);
    }

    @Override
    protected void setControlValue(Object value) {
        AttributeValueEditor ee = (AttributeValueEditor) getTable();
        if (value == null) {
            ee.setExpression(null, false);
        } else {
            if (!(value instanceof Expression)) {
                // Any non-null value other than an Expression is rejected with a runtime exception
                // rather than ignored.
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
            // An expression that fails to build reads as null here; validateValue reports the
            // actual reason.
            return null;
        }
    }

    @Override
    public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
        ExpressionEditor ee = (ExpressionEditor) getTable();
        Expression value = null;
        try {
            value = ee.getExpression();
        } catch (ValidationException e) {
            // Shows the editor's reason on the control before passing the exception on.
            setErrorMessage(e.getReason());
            throw e;
        }
        // An empty expression fails only when the control is required and the caller is not
        // skipping required-field checks; otherwise any earlier error message is cleared.
        if (value == null && isRequired() && !skipRequiredFieldsValidation) {
            setErrorMessage(Message.VALUE_IS_REQUIRED);
            throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(getLabel()));
        } else {
            clearErrorMessage();
        }
    }

}
