package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * A dialog that consists of an {@link ExpressionEditor ExpressionEditor}.
 */
public class ExpressionDialog extends BaseDialog {
    private ExpressionEditor _expressionEditor;

    /**
     * Create a new ExpressionDialog.
     * @param title A title can be passed in.
     * @param bod The business object definition to use.
     * @param expr The expression to be used in initially populating the expression editor.
     */
    public ExpressionDialog(Message title, BusinessObjectDefinition<? extends Persistent> bod, Expression expr) {
        this(title, bod, expr, AttributeSelectionMode.DEFAULT, RuntimeParameter.getRuntimeParameters());
    }

    /**
     * Create a new ExpressionDialog.
     * @param title A title can be passed in.
     * @param bod The business object definition to use.
     * @param expr The expression to be used in initially populating the expression editor.
     * @param mode Which attributes to show to the user.
     * @param runtimeParameters The runtime parameters available to the expression.
     */
    public ExpressionDialog(Message title, BusinessObjectDefinition<? extends Persistent> bod, Expression expr, AttributeSelectionMode mode, List<RuntimeParameter> runtimeParameters) {
        this(title, bod, expr, mode, runtimeParameters, null);
    }

    /**
     * Create a new ExpressionDialog with extra text in the dialog
     * @param title A title can be passed in.
     * @param bod The business object definition to use.
     * @param expr The expression to be used in initially populating the expression editor.
     * @param mode Which attributes to show to the user.
     * @param runtimeParameters The runtime parameters available to the expression.
     * @param extraText extra text to precede the expression editor
     */
    public ExpressionDialog(Message title, BusinessObjectDefinition<? extends Persistent> bod, Expression expr, AttributeSelectionMode mode, List<RuntimeParameter> runtimeParameters, Message extraText) {
        // Fixed at 800 by 200 here; the height is raised below only when a runtime parameter list
        // is shown.
        super(title, 800, 200, true, Buttons.OK_CANCEL);
        // The factory result is cast to DefaultAttributeTreeNodeChildFactory, so a
        // ComponentFactory that returns any other implementation for this mode fails here with a
        // ClassCastException.
        _expressionEditor = new ExpressionEditor(bod, (DefaultAttributeTreeNodeChildFactory) ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(mode), runtimeParameters);
        Component content = _expressionEditor;
        // The parameter header, the name list and the optional extra text are built only when a
        // list is passed; with null the editor is the whole content and extraText is never shown.
        if (runtimeParameters != null) {
            Column col = new Column();
            BaseLabel l = new BaseLabel(Message.THE_FOLLOWING_RUNTIME_PARAMETERS_ARE_AVAILABLE_TO_USE_IN_THIS_EXPRESSION);
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.NORTHWEST);
            l.setLayoutData(cld);
            col.add(l);
            // Names are joined with ", " and no trailing separator, e.g. parameters named @A and
            // @B give "@A, @B"; an empty list still shows the header over a blank line.
            StringBuffer parameterNames = new StringBuffer();
            for (RuntimeParameter parameter : runtimeParameters) {
                if (parameterNames.length() > 0) {
                    parameterNames.append(", ");
                }
                parameterNames.append(parameter.getName());
            }
            l = new BaseLabel(new Message(parameterNames.toString()));
            l.setLineWrap(true);
            cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.NORTHWEST);
            cld.setInsets(new Insets(20, 0, 0, 0));
            l.setLayoutData(cld);
            col.add(l);
            // Taller than the 200 passed to super so the label rows fit above the editor; raised
            // again to 350 when the bold extra text is added.
            int height = 250;
            if (extraText != null) {
                l = new BaseLabel(extraText);
                l.setLineWrap(true);
                l.setFont(BaseFont.DEFAULT_BOLD);
                cld = new ColumnLayoutData();
                cld.setAlignment(BaseAlignment.NORTHWEST);
                cld.setInsets(new Insets(20, 10, 0, 0));
                l.setLayoutData(cld);
                col.add(l);
                height = 350;
            }

            cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.NORTHWEST);
            cld.setInsets(new Insets(0, 10, 0, 0));
            // The editor is placed last, under the labels and any extra text, so it gets its own
            // left inset while the labels get top insets.
            _expressionEditor.setLayoutData(cld);
            col.add(_expressionEditor);
            content = col;
            setHeight(height);
        }
        // A missing expression starts as one blank EQUAL_TO row marked modified; a given one is
        // loaded unmodified.
        if (expr != null) {
            _expressionEditor.setExpression(expr, false);
        } else {
            _expressionEditor.setExpression(new Expression(null, Operator.EQUAL_TO, null), true);
        }
        // Set after setExpression so the content added already holds its rows.
        setContent(content);
    }

    /**
     * Create a new ExpressionDialog.
     * @param title A title can be passed in.
     * @param width The width of the dialog.
     * @param height The height of the dialog.
     * @param modal Whether or not the dialog is modal.
     * @param buttons Which buttons to make available to the user.
     * @param expressionEditor The expression editor to use.
     */
    public ExpressionDialog(Message title, int width, int height, boolean modal, Buttons buttons, ExpressionEditor expressionEditor) {
        super(title, width, height, modal, buttons);
        _expressionEditor = expressionEditor;
    }

    /**
     * Get the expression given the current values in the expression editor.
     * @return Expression
     * @throws ValidationException If the user input is invalid.
     */
    public Expression getExpression() throws ValidationException {
        return _expressionEditor.getExpression();
    }

    /**
     * Get the expression editor.
     * @return ExpressionEditor
     */
    protected ExpressionEditor getExpressionEditor() {
        return _expressionEditor;
    }

    /**
     * Handle the ok button pressed accordingly.
     * If the input is valid, the OK is passed on.
     * If the input is invalid, an error dialog is shown
     * and the OK does not go through.
     */
    @Override
    public void doOK() {
        // Only validates; the built expression is thrown away, and the caller fetches it again
        // with getExpression after OK.
        try {
            getExpression();
        } catch (ValidationException e) {
            new ErrorDialog(e).setVisible(true);
            // Returning skips super.doOK, so the dialog stays open for the user to correct the
            // input.
            return;
        }
        super.doOK();
    }
}
