/*
 * Wraps FormForm.doAddControlProcessing_aroundBody8 in an AspectJ AroundClosure; run casts args[0]
 * to FormForm and hands back that method's result unchanged.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure9 extends AroundClosure
{
    public FormForm$AjcClosure9(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        return FormForm.doAddControlProcessing_aroundBody8((FormForm)args[0]);
    }
}
