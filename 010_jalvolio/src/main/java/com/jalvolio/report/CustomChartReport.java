/*
 * Concrete chart report that either copies an existing chart definition or starts a blank one for
 * a business object with only a style set.
 */
package com.jalvolio.report;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class CustomChartReport extends ChartReportDefinition {
    public CustomChartReport(ChartReportDefinition report) {
        super(report);
    }

    public CustomChartReport(BusinessObjectDefinition<? extends Persistent> from, ReportStyle style) {
        super(from, null, null, style, null, null);
    }
}
