/*
 * User-built tabular report that can be seeded with columns taken from the business object's
 * default table.
 */
package com.jalvolio.report;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;

import java.util.ArrayList;
import java.util.List;

public class CustomTabularReportDefinition extends TabularReportDefinition {
    public CustomTabularReportDefinition(TabularReportDefinition report) {
        super(report);
    }

    /**
     * Default columns are added unless the caller asks otherwise.
     */
    public CustomTabularReportDefinition(BusinessObjectDefinition<? extends Persistent> from) {
        this(from, true);
    }

    public CustomTabularReportDefinition(BusinessObjectDefinition<? extends Persistent> from, boolean addDefaultColumns) {
        super(from, null, null);
        if (addDefaultColumns) {
            List<Attribute> columns = new ArrayList<Attribute>();
            // Any error while reading the default table is swallowed, and the columns gathered
            // before the error are still set.
            try {
                BaseTable table = from.createDefaultTable();
                for (BaseTableColumn column : table.getColumns()) {
                    Attribute attribute = column.getAttribute();
                    // Keeps a mapped attribute that is not a collection, or an unmapped attribute
                    // whose search-by attribute is mapped. Columns with no attribute are dropped.
                    if ((attribute != null) &&
                        ( (!attribute.isMapped()) ? attribute.getSearchByAttribute().isMapped() : !attribute.isCollection() ))
                    {
                        columns.add(attribute);
                    }
                }
            } catch (Throwable t) {
                // default columns are best effort; keep whatever was collected
            }
            setColumns(columns);
        }
    }
}
