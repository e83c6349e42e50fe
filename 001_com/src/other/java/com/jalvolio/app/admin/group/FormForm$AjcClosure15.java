/*
 * Wraps FormForm.deleteFormControlWithEventConfigurations_aroundBody14 in an AspectJ AroundClosure
 * so around advice can proceed into it; run returns null.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.ui.form.control.FormControl;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$AjcClosure15 extends AroundClosure
{
    public FormForm$AjcClosure15(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        // The FormForm target comes from args[0], while the FormControl and String come from the
        // closure's stored state slots 1 and 2.
        FormForm.deleteFormControlWithEventConfigurations_aroundBody14((FormForm)args[0], (FormControl)state[1], (String)state[2]);
        return null;
    }
}
