package com.jalvolio.ui.report.table;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.Country;
import com.jalvolio.report.CustomTabularReportDefinition;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.table.BaseTable;

import java.util.Arrays;

/**
 * A country is made from a report's result (Reports › Create a New Report, Country, Test Report,
 * Create...): saved, its window closes and the result lists it after its rows.
 */
public class ReportResultCreateTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        closeAllWindows();
    }

    public void testCountryMadeInTheResultIsListedWhenItsWindowCloses() throws Exception {
        CustomTabularReportDefinition report = new CustomTabularReportDefinition(Country.DEFINITION);
        report.setColumns(Arrays.asList(Country.COUNTRY_CODE, Country.NAME));
        BaseTable table = ReportTableFactory.getInstance().createReportTable(report, null, 0, Size.MAXIMIZED, true);
        int rows = table.getTotalRowCount();
        String code = "R" + System.currentTimeMillis();

        BaseForm form = table.doInsert();
        form.getControl(Country.COUNTRY_CODE).setValue(code);
        form.getControl(Country.NAME).setValue("Report land");
        form.saveChanges();
        // the window's close box
        ((FormDialog) Application.getInstance().getMostRecentlyOpenedWindow()).close();

        assertEquals(rows + 1, table.getTotalRowCount());
        assertEquals(code, ((Country) table.getObject(table.getRowCount() - 1)).getCountryCode());
    }
}
