/*
 * Registers the SQL queries area of the administration module under the SQL_QUERIES message and
 * the name "query2". Its tree root is an SQLQuerySubModuleRoot, which lists the queries. The
 * sub-module itself returns null as content.
 */
package com.jalvolio.app.admin.sqlquery;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

public class SQLQuerySubModule extends SubModule
{

   public SQLQuerySubModule(ModuleWithSubModules module)
   {
      super(module, MessageAdministration.SQL_QUERIES, "query2");
   }

   @Override
   protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent)
   {
      return new SQLQuerySubModuleRoot(tree, parent, this);
   }

   @Override
   protected Component createContent()
   {
      return null;
   }
}
