/*
 * Wraps FormForm.doReorderGroups_aroundBody2 in an AspectJ AroundClosure so around advice can
 * proceed into it; run casts args[0] to FormForm and returns null.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure3 extends AroundClosure
{
    public FormForm$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        FormForm.doReorderGroups_aroundBody2((FormForm)args[0]);
        return null;
    }
}
