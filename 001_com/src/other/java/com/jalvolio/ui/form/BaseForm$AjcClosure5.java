/*
 * An AroundClosure whose run passes args[0], cast to BaseForm, to BaseForm.doDelete_aroundBody4
 * and returns null.
 */
package com.jalvolio.ui.form;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$AjcClosure5 extends AroundClosure {
    public BaseForm$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.doDelete_aroundBody4((BaseForm) args[0]);
        return null;
    }
}
