/*
 * An AroundClosure that calls BaseForm.RequiredFieldsDialogListener.dialogClosed_aroundBody0 with
 * args[0] as the listener and a BaseDialog read from state[1], the array given to the constructor.
 */
package com.jalvolio.ui.form;

import com.jalvolio.ui.dialog.BaseDialog;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$RequiredFieldsDialogListener$AjcClosure1 extends AroundClosure {
    public BaseForm$RequiredFieldsDialogListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.RequiredFieldsDialogListener.dialogClosed_aroundBody0(
                (BaseForm.RequiredFieldsDialogListener) args[0], (BaseDialog) state[1]);
        return null;
    }
}
