/*
 * Lets the AnnotationTransactionAspect around advice in GroupFormDialog.doOK proceed into
 * doOK_aroundBody0 inside the transaction; run casts args[0], the dialog doOK stored there, and
 * returns null.
 */
package com.jalvolio.app.admin.group;

import org.aspectj.runtime.internal.AroundClosure;

public class GroupTable$GroupFormDialog$AjcClosure1 extends AroundClosure
{
    public GroupTable$GroupFormDialog$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object state[] = (Object[])super.state;
        GroupTable.GroupFormDialog.doOK_aroundBody0((GroupTable.GroupFormDialog)args[0]);
        return null;
    }
}
