package com.jalvolio.app.mdm.supplier.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.action.DataAction;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Exists only as a permission token controlling the creation of data source suppliers (data
 * requestors); it cannot be run.
 */
@SuppressWarnings("serial")
public class CreateSupplierAction extends DataAction
{
    public CreateSupplierAction()
    {
        // The same text is used as name and description, with no image; the action only matters as
        // a permission check.
        super(Supplier.DEFINITION, Message.CREATE_A_NEW_OBJECTS.args(Supplier.DEFINITION.getName()),
              Message.CREATE_A_NEW_OBJECTS.args(Supplier.DEFINITION.getName()), null, false, false);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Always throws, so this action must never be wired to a button.
        throw new UnsupportedOperationException("This action is intended just as a security token, " +
                                                "to control creation of suppliers.");
    }
}
