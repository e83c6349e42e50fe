/*
 * Plugs Language records into a module as a table sub-module, supplying the Language definition
 * and a LanguageTable to list them.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.i18n.Language;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class LanguageSubModule extends TableSubModule {

  public LanguageSubModule(ModuleWithSubModules module) {
    super(module, Language.DEFINITION);
  }

  protected BaseTable createTable() {
    return new LanguageTable();
  }

}
