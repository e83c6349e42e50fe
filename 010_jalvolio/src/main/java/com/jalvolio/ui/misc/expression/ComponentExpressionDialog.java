/*
 * Dialog that hosts a ComponentExpressionEditor for the given form and group and loads the
 * expression to edit into it. The editor is created inside the superclass call, so it is fetched
 * back through getExpressionEditor. It is then aligned west, filled with the expression and placed
 * in a column that becomes the dialog content.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * A custom dialog for use in editing component condition expressions.
 */
public class ComponentExpressionDialog extends ExpressionDialog {

    /**
     * Creates a new ComponentExpressionDialog
     */
    public ComponentExpressionDialog(BaseForm baseForm,Group group, ComponentExpression expr) {
        super(MessageAdministration.CONDITION_EDITOR, 900, 200, true, Buttons.OK_CANCEL, new ComponentExpressionEditor(baseForm,group));

        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.WEST);
        
        ComponentExpressionEditor componentExpressionEditor = (ComponentExpressionEditor) getExpressionEditor();
        componentExpressionEditor.setLayoutData(cld);
        componentExpressionEditor.setExpression(expr, false);        
        col.add(componentExpressionEditor);        
        setContent(col);
        // Opens at the size requested above rather than maximized.
        setMaximized(false);
    }    
}
