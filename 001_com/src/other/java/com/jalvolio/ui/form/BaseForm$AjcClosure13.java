/*
 * An AroundClosure that hands args[0], cast to BaseForm, to
 * BaseForm.processRequiredFieldsWarningInput_aroundBody12 and always returns null from run.
 */
package com.jalvolio.ui.form;

import org.aspectj.runtime.internal.AroundClosure;

public class BaseForm$AjcClosure13 extends AroundClosure {
    public BaseForm$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BaseForm.processRequiredFieldsWarningInput_aroundBody12((BaseForm) args[0]);
        return null;
    }
}
