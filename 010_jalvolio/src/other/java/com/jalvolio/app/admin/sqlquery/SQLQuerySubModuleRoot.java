/*
 * Root tree node of the SQL queries sub-module. Its children are one SQLQueryNode per query of its
 * group, the system group, built each time createChildren runs. Its content is an SQLQueryTable
 * listing the same queries, prepared through initConfigurableTable before it is returned.
 * isChildProperty is false for every property, so children come only from the query list.
 */
package com.jalvolio.app.admin.sqlquery;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;

public class SQLQuerySubModuleRoot extends ConfigurableTreeNode
{
   SQLQuerySubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule)
   {
      super(tree, parent, subModule, MessageAdministration.SQL_QUERIES, SystemGroup.getInstance());
   }

   @Override
   protected Collection<? extends AbstractTreeNode> createChildren()
   {
      ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
      // Iterates the same query collection that SQLQueryTable copies its rows from, so the tree
      // children and table rows come from one source.
      for (ObjectQuery<? extends Persistent> query : getGroup().getQueries())
      {
         children.add(new SQLQueryNode(getTree(), this, getSubModule(), query));
      }
      return children;
   }

   @Override
   protected boolean isChildProperty(AdfConfiguredProperty property)
   {
      return false;
   }

   @Override
   protected Component createContent()
   {
      // The table gets this node as its root, and its NewQueryAction is bound to this node.
      SQLQueryTable table = new SQLQueryTable(this);
      initConfigurableTable(table);
      return table;
   }

   @Override
   public void tableChanged(BaseTableEvent e)
   {
      // Table events are handled entirely by the base class.
      super.tableChanged(e);
      if (e.getType() != 2)
      {
      }
   }
}
