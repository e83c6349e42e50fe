/*
 * Wraps FormForm.deleteControl_aroundBody12 in an AspectJ AroundClosure so around advice can
 * proceed into it; run returns null.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FormForm$AjcClosure13 extends AroundClosure
{
    public FormForm$AjcClosure13(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        // The FormForm target comes from the run arguments, while the two flags come from the
        // closure's stored state slots 1 and 2, unboxed by Conversions.booleanValue.
        FormForm.deleteControl_aroundBody12((FormForm)args[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]));
        return null;
    }
}
