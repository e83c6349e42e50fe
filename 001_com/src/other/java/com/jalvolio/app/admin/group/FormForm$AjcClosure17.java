/*
 * Wraps FormForm.deleteGroup_aroundBody16 in an AspectJ AroundClosure so around advice can proceed
 * into it; run casts args[0] to FormForm and returns null.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure17 extends AroundClosure
{
    public FormForm$AjcClosure17(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        FormForm.deleteGroup_aroundBody16((FormForm)args[0]);
        return null;
    }
}
