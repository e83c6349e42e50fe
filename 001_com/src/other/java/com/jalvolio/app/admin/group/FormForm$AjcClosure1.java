/*
 * Wraps FormForm.doReorderFields_aroundBody0 in an AspectJ AroundClosure so around advice can
 * proceed into it; run casts args[0] to FormForm and returns null.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure1 extends AroundClosure
{
    public FormForm$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        FormForm.doReorderFields_aroundBody0((FormForm)args[0]);
        return null;
    }
}
