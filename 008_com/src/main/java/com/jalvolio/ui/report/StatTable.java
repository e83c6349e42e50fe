/*
 * Lists report run statistics (execution date, execution time, records retrieved and user) in a
 * read-only table with no row selection column or action bar, paged by the default page size
 * preference.
 */
package com.jalvolio.ui.report;

import com.jalvolio.model.ReportStats;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table that lists report statistics.
 *
 */
public class StatTable extends BaseTable {

    public StatTable() {
        super(ReportStats.DEFINITION);
        addColumn(ReportStats.EXECUTION_DATE);
        addColumn(ReportStats.EXECUTION_TIME);
        addColumn(ReportStats.RECORDS_RETRIEVED);
        addColumn(ReportStats.USER);
        setRowSelectionColumnVisible(false);
        setActionBarVisible(false);
        setPageSize(PREFERENCE_DEFAULT_PAGE_SIZE.getInt()); 
     }

}
