/*
 * An AroundClosure whose run invokes BaseForm.saveChanges_aroundBody14 with args[0] as the
 * BaseForm and yields null as its result.
 */
package com.jalvolio.ui.form;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$AjcClosure15 extends AroundClosure {
    public BaseForm$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.saveChanges_aroundBody14((BaseForm) args[0]);
        return null;
    }
}
