/*
 * An AroundClosure that calls BaseForm.commitChanges_aroundBody2 with args[0] as the BaseForm and
 * a Persistent taken from state[1], the array given to the constructor.
 */
package com.jalvolio.ui.form;

import com.jalvolio.or.Persistent;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$AjcClosure3 extends AroundClosure {
    public BaseForm$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.commitChanges_aroundBody2((BaseForm) args[0], (Persistent) state[1]);
        return null;
    }
}
