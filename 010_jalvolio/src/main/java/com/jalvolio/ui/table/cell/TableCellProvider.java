/*
 * Contract for the factory a table uses to build its header cells, data cells and per-column
 * search controls. It extends Serializable, so every implementation must be serializable.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;

import java.io.Serializable;

import nextapp.echo2.app.Component;

public interface TableCellProvider extends Serializable {
   Component createHeaderCell(BaseTable table, Attribute attribute);
   Component createTableCell(BaseTable table, int row, Attribute attribute);
   FormControl createSearchControl(BaseTable table, Attribute attribute);
   void reset();
}
