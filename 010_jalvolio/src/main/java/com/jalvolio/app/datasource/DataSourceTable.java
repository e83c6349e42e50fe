/*
 * Data source table showing name and internal-flag columns, added in addColumns, which the
 * constructor calls once the base table is set up.
 */
package com.jalvolio.app.datasource;

import com.jalvolio.model.DataSource;
import com.jalvolio.ui.table.BaseTable;

public class DataSourceTable extends BaseTable
{
   // Constructors
   /**
    * Constructor for <code>DataSourceTable</code>.
    */
   public DataSourceTable()
   {
      super(DataSource.DEFINITION);      
      addColumns();
   }
   
   protected void addColumns()
   {
      addColumn(DataSource.NAME, true);
      addColumn(DataSource.IS_INTERNAL);
   }
}
