/*
 * Shows a table definition's columns as rows of name, DDL type, nullability and key membership, in
 * the definition's column order. Clicking a row selects the child node at the same index under the
 * table's tree node. When SQL access is enabled, an add button opens a dialog, and closing it
 * refreshes that node.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A table listing the columns of a table definition, with an action to add
 * a column.
 */

final class ColumnTable extends BaseTable 
{
   /**
    * Tree node whose children are indexed like the rows; used for selection and refresh.
    */
   private TableNode _tableNode;
   private TableDefinition _table;

   ColumnTable(TableNode tableNode, TableDefinition table) 
   {
      super();
      _tableNode = tableNode;
      _table = table;
      setActionBarVisible(true);

      BaseButton add = new BaseButton(Message.ADD_COLUMN.args("..."));
      add.setIconName("new");
      add.addActionListener(new BaseActionListener() {
         public void actionPerformed(ActionEvent e) {
            doAddColumn();
         }
      });
      
      // Without SQL access the button is built but never attached, so no column can be added.
      if (SystemProperties.SQL_ACCESS_ENABLED) addDataAction(add);
      
      addColumn("Name");
      addColumn("Type");
      addColumn("Allows Null?");
      addColumn("Primary Key?");

      int numColumns = table.getColumnCount();
      List<TableRow> rows = new ArrayList<TableRow>();
      // One row per column in index order; a table with no columns gives an empty list.
      for (int i = 0; i < numColumns; i++)
      {
         ColumnDefinition column = table.getColumn(i);
         BaseTableRow row = new BaseTableRow(this);
         row.addValue(column.getName());

         // The buffer only ever holds the DDL type string.
         StringBuffer type = new StringBuffer();
         type.append(column.getDdlType());
         row.addValue(type.toString());

         // Both flags are shown as "Yes" or "No" rather than as booleans.
         if (column.isNullable()) {
            row.addValue("Yes");
         } else {
            row.addValue("No");
         }

         if (column.isPartOfKey()) {
            row.addValue("Yes");
         } else {
            row.addValue("No");
         }

         rows.add(row);       
      }  
      setRows(rows);
   }

   /**
    * A click on a column's row selects that column's node under the table's node, which shows the
    * column's form.
    */
   protected BaseForm showForm(final int row)
   {
      ((AbstractTreeNode) _tableNode.getChildAt(row)).setSelected();
      return null;
   }

   protected void doAddColumn() 
   {
      AddColumnDialog dialog = new AddColumnDialog(_table);
      dialog.addListener(new DialogListener() {
         public void dialogClosed(BaseDialog d) 
         {
            // Refreshes on every close, whether or not a column was added, so the tree reloads the
            // columns.
            _tableNode.refresh();
         }
      });
      dialog.setVisible(true);
   }
}
