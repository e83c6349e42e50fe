/*
 * Wraps FormForm.ReorderFieldsEditor.applyChanges_aroundBody0 in an AspectJ AroundClosure so
 * around advice can proceed into it; run casts args[0] to the editor and returns null.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$ReorderFieldsEditor$AjcClosure1 extends AroundClosure
{
    public FormForm$ReorderFieldsEditor$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        FormForm.ReorderFieldsEditor.applyChanges_aroundBody0((FormForm.ReorderFieldsEditor)args[0]);
        return null;
    }
}
