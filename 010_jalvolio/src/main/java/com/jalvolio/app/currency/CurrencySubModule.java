package com.jalvolio.app.currency;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * This class contains the sub-module for currency management
 */
public class CurrencySubModule extends TableSubModule
{
   /**
    * @param module the parent module
    */
   public CurrencySubModule(ModuleWithSubModules module)
   {
      super(module, Currency.DEFINITION);
      // Sets the submodule's label to the CURRENCY message.
      setLabel(Message.CURRENCY);
   }

   /**
    * @see com.jalvolio.ui.module.table.TableSubModule#createTable()
    */
   @Override
   protected BaseTable createTable()
   {
      return new CurrencyTable();
   }

}
