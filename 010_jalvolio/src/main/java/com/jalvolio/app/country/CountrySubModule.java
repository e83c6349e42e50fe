package com.jalvolio.app.country;

import com.jalvolio.model.Country;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * This class contains the sub module for Country.
 */
public class CountrySubModule extends TableSubModule
{
   /**
    * Create the submodule.
    * @param module the parent module
    */
   public CountrySubModule(ModuleWithSubModules module)
   {
      super(module, Country.DEFINITION);
   }
   
   /**
    * @see TableSubModule#createTable()
    */
   @Override
   protected BaseTable createTable()
   {
      // Uses the definition's default table rather than CountryTable.
      return Country.DEFINITION.createDefaultTable();
   }
}
