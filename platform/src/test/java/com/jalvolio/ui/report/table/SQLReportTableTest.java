/*
 * Runs SQL report definitions through ReportTableFactory and checks the resulting BaseTable, with
 * no form or dialog around it. The checks are the row count against an attribute count query,
 * sorting on two columns when the first holds nulls, and a columns control that follows its SQL
 * control. Each test names its report "Country.SQLReportTableTest", and none commits a report.
 */
package com.jalvolio.ui.report.table;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.config.component.QueryColumnsControl;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Country;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.SortDirection;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.table.BaseTable;

import java.util.Arrays;
import java.util.List;

/**
 * The administrator creates a SQL report (Reports › Create a New Report, Advanced, SQL) and runs
 * it: the report's SELECT fills its table, under the name every query not named has.
 */
public class SQLReportTableTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testSQLReportRuns() throws Exception {
        SQLReportDefinition report = new SQLReportDefinition("Country.SQLReportTableTest");
        report.setSQL("SELECT COUNTRY_CODE, NAME FROM COUNTRY");

        BaseTable table = ReportTableFactory.getInstance().createReportTable(report, null, 0, Size.MAXIMIZED, true);

        // The COUNT query returns one row whose value is the count; parsing its string form gives
        // an int to compare with the table.
        int countries = Integer.parseInt(new AttributeQuery(Country.DEFINITION, null, AttributeOperator.COUNT).execute().get(0).toString());
        // Guards against an empty COUNTRY table, where both counts would be 0 and the next
        // assertion would prove nothing.
        assertTrue(countries > 0);
        assertEquals(countries, table.getTotalRowCount());
        // The table's query was given no name, so it carries Message.UNDEFINED.
        assertEquals(Message.UNDEFINED, table.getCurrentQuery().getName());
    }

    /** Sorted by two columns, rows with no value in the first column are ordered by the second. */
    public void testSortByTwoColumnsOrdersEmptyFirstValuesByTheSecond() throws Exception {
        SQLReportDefinition report = new SQLReportDefinition("Country.SQLReportTableTest");
        // Two rows, both null in the first column and selected in the order b then a, so any
        // a-before-b order must come from the second sort key.
        report.setSQL("SELECT NULL AS REGION_NAME, 'b' AS CODE UNION ALL SELECT NULL, 'a'");

        BaseTable table = ReportTableFactory.getInstance().createReportTable(report, null, 0, Size.MAXIMIZED, true);
        // The table is validated before its attributes are read, since the sort below takes its
        // columns from them.
        table.validate();
        List<Attribute> columns = table.getAttributes();
        // Ascending on REGION_NAME ties both rows, so CODE decides: "a" lands at row 0 and "b" at
        // row 1.
        table.sort(Arrays.asList(new OrderBy(columns.get(0), SortDirection.ASCENDING), new OrderBy(columns.get(1), SortDirection.ASCENDING)));

        assertEquals("a", table.getValueAt(0, columns.get(1)));
        assertEquals("b", table.getValueAt(1, columns.get(1)));
    }

    /** The report form's columns follow its SQL once the SQL is edited to select other columns. */
    public void testColumnsFollowTheEditedSQL() throws Exception {
        SQLReportDefinition report = new SQLReportDefinition("Country.SQLReportTableTest");
        FormControl sql = ReportDefinition.SQL.createControl(SystemGroup.getInstance(), report);
        sql.setMode(FormMode.EDIT);
        sql.setValue("SELECT COUNTRY_CODE, NAME FROM COUNTRY");
        QueryColumnsControl columns = (QueryColumnsControl) ReportDefinition.COLUMN_CONFIG.createControl(SystemGroup.getInstance(), report);
        columns.setMode(FormMode.EDIT);
        // The columns control reads its columns from the SQL control; updateColumns first takes
        // them from the two-column SELECT.
        columns.setColumnSourceControl(sql);
        columns.updateColumns();

        // The SQL is changed to one column with no further updateColumns call, and the control
        // must follow it down to one column.
        sql.setValue("SELECT NAME FROM COUNTRY");
        assertEquals(1, ((List<?>) columns.getValue()).size());
    }
}
