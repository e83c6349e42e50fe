/*
 * Form control that shows a component condition and edits it in a ComponentExpressionDialog.
 * doPopup seeds the dialog with the control's current value and with the form and group given at
 * construction. When the dialog closes with OK, the expression read back from it is passed to
 * notifyPopupClosed; a validation failure is shown in an error dialog instead.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.ComponentExpression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.PopupControl;

public class ComponentExpressionControl extends PopupControl {

    private BaseForm _baseForm;
    private Group _group;
    
    public ComponentExpressionControl(BaseForm baseForm, Group group) {
        super(ControlType.POPUP_LIST, MessageAdministration.CONDITION_EDITOR, false);
        _baseForm = baseForm;
        _group = group;
        setLabel(MessageAdministration.CONDITION);
    }
    
    @Override
    public void doPopup() {   
        // The current value must be a ComponentExpression or null, or this cast throws.
        ComponentExpression expr = (ComponentExpression) getValue();
        ComponentExpressionDialog dialog = new ComponentExpressionDialog(_baseForm, _group,expr);
        dialog.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog dialog) {
                // Cancel leaves the value unchanged, and a ValidationException from getExpression
                // also skips notifyPopupClosed, so the old value stays.
                if (!dialog.isCanceled()) {
                    try {
                        ComponentExpressionControl.this.notifyPopupClosed(((ComponentExpressionDialog) dialog).getExpression());
                        
                    } catch (ValidationException e) {
                        new ErrorDialog(e).setVisible(true);
                    }
                }
            }
        });
        dialog.setVisible(true);
    }
}
