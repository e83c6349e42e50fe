/*
 * Delete action for Property records, with a base rule on property names not containing
 * LOTS.invoicereader.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.model.Property;
import com.jalvolio.ui.action.DeleteAction;

public class DeletePropertyDataAction extends DeleteAction
{
    public DeletePropertyDataAction()
    {
        super(Property.DEFINITION);
        setBaseRule(Property.PROP_NAME.isNotContains("LOTS.invoicereader"));
    }
}
