/*
 * Shows data-source process data records in a table with columns for id, business object, business
 * object id, data source and status.
 */
package com.jalvolio.app.mdm.datarule;

import com.jalvolio.model.mdm.DataSourceProcessData;
import com.jalvolio.ui.table.BaseTable;

public class DataSourceProcessDataTable extends BaseTable
{
    public DataSourceProcessDataTable()
    {
        super(DataSourceProcessData.DEFINITION);
        // ID and DATA_SOURCE pass explicit flags to addColumn, while the other columns use its
        // default form.
        addColumn(DataSourceProcessData.ID, true);
        addColumn(DataSourceProcessData.BUSINESS_OBJECT);
        addColumn(DataSourceProcessData.BUSINESS_OBJECT_ID);
        addColumn(DataSourceProcessData.DATA_SOURCE, false);
        addColumn(DataSourceProcessData.STATUS);
    }
}
