/*
 * Lists the system group's SQL queries in a configurable table, used as the SQL queries root
 * node's content. The rows are a copy of the group's query collection taken when the constructor
 * runs. The action bar carries a NewQueryAction for the root node and system group. Search, saved
 * queries and the advanced search link are hidden, no properties are editable and both revert
 * prompts are unsupported.
 */
package com.jalvolio.app.admin.sqlquery;

import com.jalvolio.app.admin.group.ConfigurableTable;
import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.NewQueryAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

class SQLQueryTable extends ConfigurableTable
{
   SQLQueryTable(ConfigurableTreeNode root)
   {
      super(root, SystemGroup.getInstance(), Message.NAME, "query2", false);

      SystemGroup group = SystemGroup.getInstance();
      setConfigurableObjects(new ArrayList<>(group.getQueries()));
      setActionBarVisible(true);
      addDataAction(new NewQueryAction(root, group));
      setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "query24"));
      setTitle(MessageAdministration.SQL_QUERIES);
      setSearchVisible(false);
      setQueriesVisible(false);
      setAdvanceSearchLinkVisible(false);
   }

   @Override
   protected List<ConfigurableProperty> getEditableProperties()
   {
      // A fresh empty list on every call, so no property is offered for editing in the table.
      ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();

      return properties;
   }

   @Override
   protected Message getRevertPrompt()
   {
      throw new UnsupportedOperationException();
   }

   @Override
   protected Message getRevertRecursivelyPrompt()
   {
      throw new UnsupportedOperationException();
   }
}
