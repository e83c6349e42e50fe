package com.jalvolio.ui.report.chart;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.misc.Size;

import nextapp.echo2.app.Color;

/**
 * Singleton that picks the chart implementation for a report from its style, its category and, for
 * KPI reports, its KPI type.
 */
public class ReportChartFactory {

    private static final ReportChartFactory s_instance;

    static {
        s_instance = new ReportChartFactory();
    }

    private ReportChartFactory() {
    }

    public static ReportChartFactory getInstance() {
        return s_instance;
    }

    /**
     * Creates an <code>AbstractReportChart</code> for the specified <code>ChartReportDefinition</code>.
     *
     * @param report the <code>ChartReportDefinition</code>
     * @param where the optional filter expression
     * @param topResults the number of top results
     * @param style the <code>ReportStyle</code>
     * @param size the <code>Size</code>
     * @param backgroundColor the background color
     * @param ignoreCacheSettings whether cache settings are ignored
     * @return the <code>AbstractReportChart</code>
     * @throws ReportException
     */
    public AbstractReportChart createChart(ChartReportDefinition report, Expression where,
            int topResults, ReportStyle style, Size size, Color backgroundColor,
            boolean ignoreCacheSettings)
    throws ReportException {
        // A style not handled below is rejected with a runtime exception instead of returning
        // null.
        switch (style) {
        case BAR_CHART:
            // Bar charts with a date category are shown as a DateTrend chart.
            if (report.getCategory() != null && report.getCategory().isDate()) {
                return new DateTrendReportChart(
                        report, where, topResults, style,
                        size, backgroundColor, ignoreCacheSettings);
            }
            return new BarReportChart(
                    report, where, topResults, style,
                    size, backgroundColor, ignoreCacheSettings);
        case KPI_CHART:
            String kpiType = report.getKPIType();
            // An explicit KPI type decides: only the LINE_CHART name gives a line chart, and any
            // other value gives a dial even when a category is set. With no KPI type set, a
            // category alone selects the line chart.
            boolean isLineChart = kpiType != null ?
                    kpiType.equals(ReportStyle.LINE_CHART.name()) : report.getCategory() != null;
            if (isLineChart) {
                // Without an explicit KPI type, a KPI with a category is drawn as a line chart.
                return new KPILineReportChart(
                        report, where, topResults, style,
                        size, backgroundColor, ignoreCacheSettings);
            }
            // A KPI with no category, or with a non-line KPI type, is shown as a single value on a
            // dial.
            return new DialReportChart(
                    report, where, topResults, style,
                    size, backgroundColor, ignoreCacheSettings);
        case LINE_CHART:
            // Line charts with a date category are shown as a DateTrend chart.
            if (report.getCategory() != null && report.getCategory().isDate()) {
                return new DateTrendReportChart(
                        report, where, topResults, style,
                        size, backgroundColor, ignoreCacheSettings);
            }
            return new LineReportChart(
                    report, where, topResults, style,
                    size, backgroundColor, ignoreCacheSettings);
        case PIE_CHART:
            // Pie charts are used whatever the category type, including date categories.
            return new PieReportChart(
                    report, where, topResults, style,
                    size, backgroundColor, ignoreCacheSettings);
        default:
            throw new RMRuntimeException();
        }
    }
}
