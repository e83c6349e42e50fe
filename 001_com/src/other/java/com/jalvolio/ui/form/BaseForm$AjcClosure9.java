/*
 * An AroundClosure whose run casts args[0] to BaseForm, passes it to
 * BaseForm.insertTrackingForInsert_aroundBody8, and returns null.
 */
package com.jalvolio.ui.form;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$AjcClosure9 extends AroundClosure {
    public BaseForm$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.insertTrackingForInsert_aroundBody8((BaseForm) args[0]);
        return null;
    }
}
