package com.jalvolio.app.currency.action;

import com.jalvolio.model.Currency;
import com.jalvolio.ui.action.DeleteAction;

/**
 * This Action will be used for deleting Currencies.
 */
public class DeleteCurrencyAction extends DeleteAction
{
    /** constructor for DeleteCurrencyAction
     */
    public DeleteCurrencyAction()
    {
       // Currencies are never deleted through this action; resetState keeps it disabled after
       // every input change.
       super(Currency.DEFINITION); 
       // This action is always kept disabled.
       setEnabled(false);
    }

    /**
      * Called when the Action needs to be reset to its default state for the
      * current input.
      */
    @Override
    public void resetState()
    {
       setEnabled(false);
    }
}
