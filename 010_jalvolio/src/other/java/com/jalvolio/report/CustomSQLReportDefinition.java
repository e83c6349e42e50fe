/*
 * SQL report that is either copied from another or new, with a ref taken from the current time in
 * milliseconds.
 */
package com.jalvolio.report;

public class CustomSQLReportDefinition extends SQLReportDefinition {
    public CustomSQLReportDefinition() {
        setRef("" + System.currentTimeMillis());
    }

    public CustomSQLReportDefinition(SQLReportDefinition report) {
        super(report);
    }
}
