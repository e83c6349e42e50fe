package com.jalvolio.ui.report.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.chart.BaseChart;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.chart.LineChart;
import com.jalvolio.ui.misc.Size;

import java.util.List;

import nextapp.echo2.app.Color;

/**
 * Line chart for reports whose category is not a date; the factory sends date categories to
 * DateTrendReportChart.
 */
class LineReportChart extends AbstractReportChart {

    /**
     * Creates a new line report chart.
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
    LineReportChart(ChartReportDefinition report, Expression where, int topResults, ReportStyle style,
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
        // The amount may be null here, so the null check comes first; a report without an amount
        // is plotted with no number format.
        boolean currency = report.getAmount() != null && report.getAmount().isCurrency();
        if (currency) {
            format = Format.CURRENCY;
        }

        Message xTitle = report.getCategoryLabel();
        Message yTitle = report.getAmountLabel();
        
        // The currency symbol is added to the y-axis title, for example "Total" becomes "Total
        // ($)" when the symbol is "$".
        if (currency) {
            String currencySymbol = null;
            // Uses the results' own currency code when the report has one, otherwise the default
            // currency from Currency.getInstance().
            if (report.getResultsCurrencyCode() != null) {
                currencySymbol = Currency.getInstance(report.getResultsCurrencyCode()).getSymbol();
            } else {
                currencySymbol = Currency.getInstance().getSymbol();
            }
            
            if (yTitle != null) {
                yTitle = yTitle.append(" (" + currencySymbol + ")");
            } else {
                // With no amount label, the bare symbol becomes the whole y-axis title.
                yTitle = new Message(currencySymbol);
            }
        }
        
        
        // The currency code is passed on even when the format is NONE; it may be null.
        return new LineChart(keyValues, size, xTitle, yTitle, format, backgroundColor,
                report.getResultsCurrencyCode());
    }
}
