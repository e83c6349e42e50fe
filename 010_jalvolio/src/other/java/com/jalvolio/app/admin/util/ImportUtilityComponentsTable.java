/*
 * Multi-select table listing component descriptions with their name, type, new-or-update status
 * and a dependencies column. Search, query and action bars are hidden, so row selection is the
 * only interaction. setContent replaces all rows with one ComponentsTableRow per description, and
 * getComponentDescription maps a row index back to its description.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.config.importexport.Importable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;

import java.util.ArrayList;
import java.util.List;

class ImportUtilityComponentsTable extends BaseTable
{
  private static final class ComponentsTableRow extends BaseTableRow
  {
    private ComponentDescription _componentDesc;

    private ComponentsTableRow(BaseTable table, ComponentDescription componentDesc)
    {
      super(table);
      
      _componentDesc = componentDesc;
      addValue(_componentDesc.getName());
      // Capitalises only the first character, so the type must be non-empty; for example "process"
      // is shown as "Process".
      StringBuffer type = new StringBuffer(_componentDesc.getType());
      type.setCharAt(0, Character.toUpperCase(type.charAt(0)));
      addValue(type.toString());
      Message status = Message.NEW;
      if (!_componentDesc.isNew())
      {
        status = MessageCommon.UPDATE;
      }
      addValue(status);
      
      // Descriptions implementing Importable supply their own dependencies. For the others, the
      // column shows the disabled-import message when isImplPropFound is true and N/A otherwise.
      if( componentDesc instanceof Importable )
      {
        addValue(((Importable)componentDesc).getDependencies());
      }
      else
      {
        if( componentDesc.isImplPropFound() )
        {
          addValue(MessageAdministration.IMPORT_OF_COMPONENTS_WITH_BEANSHELL_IS_DISABLED);
        }
        else
        {
          addValue(Message.N_A);
        }
      }
    }

    public ComponentDescription getComponentDesc()
    {
      return _componentDesc;
    }

  }

  ImportUtilityComponentsTable()
  {
    addColumn(MessageReport.COMPONENT);
    addColumn(Message.TYPE);
    addColumn(Message.STATUS);
    addColumn(MessageReport.DEPENDENCIES);
    
    setActionBarVisible(false);
    setQueriesVisible(false);
    setQuickSearchVisible(false);
    setAdvanceSearchLinkVisible(false);
    setSearchVisible(false);
    
    setRowSelectionColumnVisible(true);
    setMultiSelectMode(true);
  }

  void setContent(List<ComponentDescription> content)
  {
    ArrayList<ComponentsTableRow> rows = new ArrayList<ComponentsTableRow>();
    for (ComponentDescription componentDesc : content)
    {
      rows.add(new ComponentsTableRow(this, componentDesc));
    }
    setRows(rows);
  }

  ComponentDescription getComponentDescription(int rowNumber)
  {
    // rowNumber indexes the rows installed by setContent, which adds only ComponentsTableRow
    // objects, so the cast matches those rows.
    ComponentsTableRow row = (ComponentsTableRow)(ComponentsTableRow) getRow(rowNumber);

    return row.getComponentDesc();
  }

}
