/*
 * Wraps FormForm.commitAndRefresh_aroundBody10 in an AspectJ AroundClosure so around advice can
 * proceed into it; run casts args[0] to FormForm and returns null.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure11 extends AroundClosure
{
    public FormForm$AjcClosure11(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        FormForm.commitAndRefresh_aroundBody10((FormForm)args[0]);
        return null;
    }
}
