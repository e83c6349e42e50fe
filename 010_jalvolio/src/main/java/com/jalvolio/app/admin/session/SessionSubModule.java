/*
 * Shows user sessions as a table sub-module labelled as the session monitor; createTable supplies
 * the SessionTable, bound to the same UserSession definition.
 */
package com.jalvolio.app.admin.session;

import com.jalvolio.i18n.Message;
import com.jalvolio.system.UserSession;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class SessionSubModule extends TableSubModule
{
   public SessionSubModule(ModuleWithSubModules module)
   {
      super(module, UserSession.DEFINITION);
      setLabel(Message.SESSION_MONITOR);
   }

   @Override
   protected BaseTable createTable()
   {
      return new SessionTable();
   }
}
