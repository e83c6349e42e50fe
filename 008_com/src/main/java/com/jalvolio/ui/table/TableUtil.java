/*
 * Locates BaseTable components in the application window so they can react to a changed Persistent
 * object. getTables walks the component tree depth first and collects every BaseTable it meets.
 * updateTables refreshes each table bound to the object's definition, and getTable returns the
 * first such table that shows the object on its current page, or null.
 */
package com.jalvolio.ui.table;

import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

public class TableUtil
{
  private TableUtil()
  {
  }

  public static void updateTables(Persistent object)
  {
    List<BaseTable> tables = getTables(Application.getInstance().getWindow());
    for (BaseTable table : tables) {

      // Definitions are compared by reference, so only tables built on the very same definition
      // instance are affected.
      if (table.getBusinessObjectDefinition() != object.getDefinition()) {
        continue;
      }

      int index = table.indexOfOnCurrentPage(object);

      // Redraws just the one row when the object is visible on the current page and still present.
      // Otherwise, for example when it is deleted or on another page, the whole table refreshes.
      if ((index != -1) && (!(object.isDeleted())) && (!(object.isDeleting())))
        table.refreshRow(index);
      else
        table.refresh();
    }
  }

  public static BaseTable getTable(Persistent object)
  {
    List<BaseTable> tables = getTables(Application.getInstance().getWindow());
    for (BaseTable table : tables) {

      if (table.getBusinessObjectDefinition() != object.getDefinition()) {
        continue;
      }

      int index = table.indexOfOnCurrentPage(object);

      if (index != -1) {
        return table;
      }
    }
    return null;
  }

  private static List<BaseTable> getTables(Component parent)
  {
    List<BaseTable> tables = new ArrayList<>();
    // Recursion stops at a BaseTable, so components nested inside a table are not searched.
    if (!(parent instanceof BaseTable)) {
      for (Component child : parent.getComponents()) {
        tables.addAll(getTables(child));
      }
      return tables;
    }

    tables.add((BaseTable)parent);

    return tables;
  }
}
