/*
 * Wraps FormForm.doAddGoupProcessing_aroundBody4 in an AspectJ AroundClosure; run takes the
 * FormForm from args[0] and the String from stored state slot 1, and returns that method's result.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure5 extends AroundClosure
{
    public FormForm$AjcClosure5(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        return FormForm.doAddGoupProcessing_aroundBody4((FormForm)args[0], (String)state[1]);
    }
}
