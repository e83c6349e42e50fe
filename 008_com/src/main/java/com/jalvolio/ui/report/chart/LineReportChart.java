/*
 * Builds a plain line chart for a report whose category is missing or is not a date;
 * ReportChartFactory sends LINE_CHART reports with a date category to DateTrendReportChart
 * instead. createChart chooses the number format and axis titles, marking the y axis with the
 * currency symbol when the amount is a currency. It then passes the rows and the results currency
 * code to LineChart.
 */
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

class LineReportChart
extends AbstractReportChart {

    LineReportChart(ChartReportDefinition report, Expression where, int topResults, ReportStyle style,
            Size size, Color backgroundColor, boolean ignoreCacheSettings)
    throws ReportException {
        super(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
    }

    @Override
    protected BaseChart createChart(ChartReportDefinition report, ReportStyle style, Size size,
            Color backgroundColor, List<KeyValue> keyValues) {
        Format format = Format.NONE;
        // A missing amount counts as non-currency, so the chart keeps Format.NONE and an unchanged
        // y title.
        boolean currency = report.getAmount() != null && report.getAmount().isCurrency();
        if (currency) {
            format = Format.CURRENCY;
        }
        Message xTitle = report.getCategoryLabel();
        Message yTitle = report.getAmountLabel();
        if (currency) {
            String currencySymbol = null;
            if (report.getResultsCurrencyCode() != null) {
                currencySymbol = Currency.getInstance(report.getResultsCurrencyCode()).getSymbol();
            } else {
                currencySymbol = Currency.getInstance().getSymbol();
            }
            // There is no label fallback here, so a missing amount label leaves the bare currency
            // symbol as the y title; without currency, a null y title is passed on as it is.
            if (yTitle != null) {
                yTitle = yTitle.append(" (" + currencySymbol + ")");
            } else {
                yTitle = new Message(currencySymbol);
            }
        }
        return new LineChart(keyValues, size, xTitle, yTitle, format, backgroundColor,
                report.getResultsCurrencyCode());
    }
}
