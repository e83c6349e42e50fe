/*
 * Wraps FormForm.ReorderGroupsEditor.saveChanges_aroundBody2 in an AspectJ AroundClosure so around
 * advice can proceed into it; run returns null.
 */
package com.jalvolio.app.admin.group;

import java.util.Collection;

import org.aspectj.runtime.internal.AroundClosure;

public class FormForm$ReorderGroupsEditor$AjcClosure3 extends AroundClosure
{
    public FormForm$ReorderGroupsEditor$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        // The editor comes from args[0], while the Collection of changes comes from the closure's
        // stored state slot 1.
        FormForm.ReorderGroupsEditor.saveChanges_aroundBody2((FormForm.ReorderGroupsEditor)args[0], (Collection)state[1]);
        return null;
    }
}
