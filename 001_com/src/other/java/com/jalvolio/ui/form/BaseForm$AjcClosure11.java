/*
 * An AroundClosure that runs BaseForm.insertTrackingForUpdate_aroundBody10 on args[0] cast to
 * BaseForm; a non-BaseForm argument throws ClassCastException.
 */
package com.jalvolio.ui.form;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$AjcClosure11 extends AroundClosure {
    public BaseForm$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.insertTrackingForUpdate_aroundBody10((BaseForm) args[0]);
        return null;
    }
}
