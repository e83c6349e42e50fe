package com.jalvolio.ui.report.chart;

import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.chart.BaseChart;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.chart.PieChart;
import com.jalvolio.ui.misc.Size;

import java.util.List;

import nextapp.echo2.app.Color;

/**
 * Pie chart for any report; the factory does not branch on category for this style.
 */
public class PieReportChart extends AbstractReportChart {

    /**
     * Creates a new pie report chart.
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
    PieReportChart(ChartReportDefinition report, Expression where, int topResults, ReportStyle style,
            Size size, Color backgroundColor, boolean ignoreCacheSettings) 
    throws ReportException {
        super(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
    }

    /**
     * @see com.jalvolio.ui.report.chart.AbstractReportChart#createChart(
     * com.jalvolio.report.ChartReportDefinition, com.jalvolio.report.ReportStyle,
     * com.jalvolio.ui.misc.Size, nextapp.echo2.app.Color, java.util.List)
     */
    @Override
    protected BaseChart createChart(ChartReportDefinition report, ReportStyle style, 
    Size size, Color backgroundColor, List<KeyValue> keyValues) {
        Format format = Format.NONE;
        // A COUNT result is a plain number, so it never gets the currency format even if the
        // amount attribute is a currency.
        if (report.getOperator() != AttributeOperator.COUNT) {
            // Unlike the line chart, there is no null check on the amount, so a non-COUNT report
            // must have one.
            if (report.getAmount().isCurrency()) 
                format = Format.CURRENCY;
        }

        // The currency code is passed through unchanged and may be null.
        return new PieChart(keyValues, size, format, backgroundColor, report.getResultsCurrencyCode());
    }
}
