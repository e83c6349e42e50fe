/*
 * Table sub-module for application accounts, bound to the account definition, whose table comes
 * from createTable.
 */
package com.jalvolio.app.applicationaccount;

import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationAccountSubModule extends TableSubModule {

  public ApplicationAccountSubModule(ModuleWithSubModules module) {
    super(module, ApplicationAccount.DEFINITION);
  }

  @Override
  protected BaseTable createTable() {
    // Builds the table with a fresh ApplicationAccountTable on each call, so no table instance is
    // shared between calls.
    return new ApplicationAccountTable();
  }
}
