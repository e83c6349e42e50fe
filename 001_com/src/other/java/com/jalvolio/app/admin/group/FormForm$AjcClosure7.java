/*
 * Wraps FormForm.doAddGroup_aroundBody6 in an AspectJ AroundClosure so around advice can proceed
 * into it; run returns null.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.ui.form.group.CollapsableControlGroup;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure7 extends AroundClosure
{
    public FormForm$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        // The FormForm target comes from args[0], while the CollapsableControlGroup and String
        // come from the closure's stored state slots 1 and 2.
        FormForm.doAddGroup_aroundBody6((FormForm)args[0], (CollapsableControlGroup)state[1], (String)state[2]);
        return null;
    }
}
