package com.jalvolio.app.datasource;

import com.jalvolio.model.DataSource;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * This SubModule represents a DataSource Table.
 */
public class DataSourceSubModule extends TableSubModule
{
   // Constructors
   /**
    * Constructs an instance of <code>DataSourceSubModule</code>.
    * @param parent the parent module.
    */
   public DataSourceSubModule(ModuleWithSubModules parent)
   {
      super(parent, DataSource.DEFINITION);
   }

   /**
    * Builds the definition's default table, not DataSourceTable, so its name and internal columns
    * are not used here.
    */
   @Override
   protected BaseTable createTable()
   {
      // The default table comes from the DataSource definition.
      return DataSource.DEFINITION.createDefaultTable();
   }
}
