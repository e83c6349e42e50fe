/*
 * Turns a configured column's stored properties into a BaseTableColumn bound to an attribute. When
 * label, searchable or sortable are unset, it falls back to the attribute's own label, searchable
 * and sortable settings. A missing attribute raises RMRuntimeException, and the column is marked
 * as not base.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;

public class ColumnFactory extends ConfigurableFactory
{
  ColumnFactory(String ref)
  {
    super("column", ref);
  }

  public Configurable createInstance(Object parent)
  {
    Attribute attribute = (Attribute) getValue(BaseTableColumn.ATTRIBUTE);
    if (attribute == null)
    {
      // No column can be built without an attribute; the configured label, which may be null, is
      // used only to name the column in the message.
      throw new RMRuntimeException("Attribute not found for customer-added column [" + getValue(BaseTableColumn.LABEL) + "]");
    }

    Message label = (Message) getValue(BaseTableColumn.LABEL);
    if (label == null)
    {
      label = attribute.getColumnLabel();
    }
    // Allowed and hyperlink fall back to false when unset, while searchable and sortable take the
    // attribute's own settings instead.
    boolean allowed = false;
    if ((Boolean) getValue(BaseTableColumn.ALLOWED) != null)
    {
      allowed = ((Boolean) getValue(BaseTableColumn.ALLOWED)).booleanValue();
    }
    boolean searchable = false;
    if ((Boolean) getValue(BaseTableColumn.SEARCHABLE) == null)
    {
      searchable = attribute.isSearchable();
    } else
    {
      searchable = ((Boolean) getValue(BaseTableColumn.SEARCHABLE)).booleanValue();
    }
    boolean sortable = false;
    if ((Boolean) getValue(BaseTableColumn.SORTABLE) == null)
    {
      sortable = attribute.isSortable();
    } else
    {
      sortable = ((Boolean) getValue(BaseTableColumn.SORTABLE)).booleanValue();
    }
    boolean hyperlink = false;
    if ((Boolean) getValue(BaseTableColumn.HYPERLINK) != null)
    {
      hyperlink = ((Boolean) getValue(BaseTableColumn.HYPERLINK)).booleanValue();
    }
    BaseTable table = null;
    String ref = getRef();
    // The table stays null unless the parent is a BaseTable, so a column created under any other
    // parent has no owning table.
    if (parent instanceof BaseTable)
    {
      table = (BaseTable) parent;
    }

    // Alignment and value class come from the attribute and its type rather than from
    // configuration.
    BaseTableColumn column = new BaseTableColumn(table,
                                                 attribute,
                                                 label,
                                                 -1,
                                                 attribute.getPreferredAlignment(),
                                                 hyperlink,
                                                 attribute.getType().getJavaClass(),
                                                 ref);
    column.setAllowed(allowed);
    column.setSearchable(searchable);
    column.setSortable(sortable);
    // newInstance in ConfigurableFactory sets this to false again after createInstance returns.
    column.setBase(false);					
    return column;
  }
}
