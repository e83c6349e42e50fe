/*
 * An AroundClosure that calls BaseForm.insertTracking_aroundBody6 with args[0] as the BaseForm and
 * a flag that Conversions.booleanValue unboxes from state[1], the constructor's array.
 */
package com.jalvolio.ui.form;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseForm$AjcClosure7 extends AroundClosure {
    public BaseForm$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.insertTracking_aroundBody6((BaseForm) args[0], Conversions.booleanValue(state[1]));
        return null;
    }
}
