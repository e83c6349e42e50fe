/*
 * Wraps an ExpressionEditor in a one-group form so a caller can edit a filter expression over the
 * given business object definition and read it back. The constructor seeds the editor with the
 * passed expression, unmodified, or with a blank equal-to expression marked modified.
 * getExpression passes straight to the editor and so throws its ValidationException.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.BaseForm;

public class ExpressionForm extends BaseForm {
    private ExpressionEditor _expressionEditor;

    public ExpressionForm(BusinessObjectDefinition<? extends Persistent> bod) {
        this(bod, null);
    }

    public ExpressionForm(BusinessObjectDefinition<? extends Persistent> bod, Expression expr) {
        _expressionEditor = new ExpressionEditor(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.DEFAULT));
        if (expr != null) {
            _expressionEditor.setExpression(expr, false);
        }
        else {
            _expressionEditor.setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
        }
        addGroup(Message.EXPRESSION, 1);
        addControl(_expressionEditor);
    }

    public Expression getExpression() throws ValidationException {
        return _expressionEditor.getExpression();
    }
}
