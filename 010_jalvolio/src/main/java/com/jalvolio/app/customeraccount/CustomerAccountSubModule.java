/*
 * Customer account sub-module attached to a parent module; its createTable override supplies a
 * CustomerAccountTable, so that table's columns and hidden insert action apply here.
 */
package com.jalvolio.app.customeraccount;

import com.jalvolio.model.CustomerAccount;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class CustomerAccountSubModule extends TableSubModule
{
   public CustomerAccountSubModule(ModuleWithSubModules parent)
   {
      super(parent, CustomerAccount.DEFINITION);
   }
   @Override
   protected BaseTable createTable()
   {
      return new CustomerAccountTable();
   }
}
