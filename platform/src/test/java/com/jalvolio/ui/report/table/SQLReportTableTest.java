package com.jalvolio.ui.report.table;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Country;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.table.BaseTable;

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

        int countries = Integer.parseInt(new AttributeQuery(Country.DEFINITION, null, AttributeOperator.COUNT).execute().get(0).toString());
        assertTrue(countries > 0);
        assertEquals(countries, table.getTotalRowCount());
        assertEquals(Message.UNDEFINED, table.getCurrentQuery().getName());
    }
}
