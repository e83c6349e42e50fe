package com.jalvolio.app.currency;

import com.jalvolio.model.CurrencyDisplayFormat;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * This class contains the sub module for Currency Display Format
 */
public class CurrencyDisplayFormatSubModule extends TableSubModule 
{
 
   /**
    * Create the submodule.
    * @param module the parent module
    */
   public CurrencyDisplayFormatSubModule(ModuleWithSubModules module)
   {
      super(module, CurrencyDisplayFormat.DEFINITION);
   }
   
   /**
    * @see TableSubModule#createTable()
    */
   @Override
   protected BaseTable createTable()
   {
      // Columns come from CurrencyDisplayFormatTable, not from the definition's default table.
      return new CurrencyDisplayFormatTable();
   }

}
