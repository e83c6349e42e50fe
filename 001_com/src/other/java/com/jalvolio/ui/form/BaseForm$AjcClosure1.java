/*
 * An AroundClosure whose run casts args[0] to BaseForm, passes it to
 * BaseForm.commitChanges_aroundBody0, then returns null.
 */
package com.jalvolio.ui.form;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$AjcClosure1 extends AroundClosure {
    public BaseForm$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.commitChanges_aroundBody0((BaseForm) args[0]);
        return null;
    }
}
