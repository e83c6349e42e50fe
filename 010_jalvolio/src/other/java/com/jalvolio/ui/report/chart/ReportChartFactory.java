package com.jalvolio.ui.report.chart;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.misc.Size;

import nextapp.echo2.app.Color;

/**
 * Picks the chart class from the report style and its category attribute; one shared instance is
 * used through getInstance().
 */
public class ReportChartFactory {
    
    /**
     * Returns the ReportChartFactory instance;
     * @return The ReportChartFactory instance;
     */
    public static ReportChartFactory getInstance() {
        return s_instance;
    }
    
    /**
     * Private so that the static instance is the only one.
     */
    private ReportChartFactory() {
        super();
    }
    
    
    /**
     * Creates a new chart.
     * @param report The report to chart.
     * @param where The report criteria.
     * @param topResults The cap on the number of results displayed.
     * @param style The desired ReportStyle.
     * @param size The maximum display size of the report.
     * @param backgroundColor The background color.
     * @param ignoreCacheSettings A flag indicating whether cache settings should be ignored
     *        for this report.  If cache settings are disabled, this report will effectively
     *        be run "live". 
     * @throws ReportException
     */
    public AbstractReportChart createChart(ChartReportDefinition report, Expression where, int topResults, 
    ReportStyle style, Size size, Color backgroundColor, boolean ignoreCacheSettings) throws ReportException {
        // A null style fails with a NullPointerException at this switch before any case runs.
        switch (style) {
        case BAR_CHART:
            // Date categories become a trend chart, so BAR_CHART and LINE_CHART give the same
            // class for them.
            if (report.getCategory() != null && report.getCategory().isDate()) {
                return new DateTrendReportChart(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
            } else {
                return new BarReportChart(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
            }
        case KPI_CHART:
            // A KPI with a category is drawn as a line over the categories; without one it is a
            // single value shown on a dial.
            if (report.getCategory() != null) {
                return new KPILineReportChart(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
            } else {
                return new DialReportChart(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
            }
        case LINE_CHART:
            if (report.getCategory() != null && report.getCategory().isDate()) {
                return new DateTrendReportChart(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
            } else {
                return new LineReportChart(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
            }
        case PIE_CHART:
            return new PieReportChart(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
        // Any other style, such as TABULAR, cannot be charted and fails with an unchecked
        // exception.
        default:
            throw new RMRuntimeException();
        }
    }
    
    /**
     * Built when the class loads, so getInstance() never returns null.
     */
    private static final ReportChartFactory s_instance = new ReportChartFactory();
}
