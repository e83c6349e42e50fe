/*
 * Draws a KPI report as a date trend line over the report's category. createChart derives the axis
 * titles from the report and adds the currency symbol to the y title for currency amounts. It
 * takes the date resolution from the category when the category carries one, then hands the
 * key/value rows to DateTrendChart. ReportChartFactory picks this class for a KPI_CHART whose KPI
 * type is LINE_CHART, or that has no KPI type but does have a category.
 */
package com.jalvolio.ui.report.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.DateResolutionAttribute;
import com.jalvolio.model.Currency;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.DateResolution;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.chart.BaseChart;
import com.jalvolio.ui.chart.DateTrendChart;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.misc.Size;

import java.util.List;

import nextapp.echo2.app.Color;

class KPILineReportChart
extends AbstractReportChart {

    KPILineReportChart(ChartReportDefinition report, Expression where, int topResults, ReportStyle style,
            Size size, Color backgroundColor, boolean ignoreCacheSettings)
    throws ReportException {
        super(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
    }

    @Override
    protected BaseChart createChart(ChartReportDefinition report, ReportStyle style, Size size,
            Color backgroundColor, List<KeyValue> keyValues) {
        Message xTitle = report.getCategoryLabel();
        Message yTitle = report.getAmountLabel();
        // The y title falls back first to the amount's form label and then to the UNDEFINED
        // message, so it has a value before the currency suffix is appended below.
        if (yTitle == null) {
            if (report.getAmount() != null) {
                yTitle = report.getAmount().getFormLabel();
            } else {
                yTitle = Message.UNDEFINED;
            }
        }
        boolean amountIsCurrency = false;
        if (report.getAmount() != null && report.getAmount().isCurrency()) {
            String currencySymbol = null;
            // Uses the symbol of the currency the results were reported in when that code is
            // known, and otherwise the symbol from Currency.getInstance() with no code; a title
            // Revenue becomes "Revenue (" + symbol + ")".
            if (report.getResultsCurrencyCode() != null) {
                currencySymbol = Currency.getInstance(report.getResultsCurrencyCode()).getSymbol();
            } else {
                currencySymbol = Currency.getInstance().getSymbol();
            }
            yTitle = yTitle.append(" (" + currencySymbol + ")");
            amountIsCurrency = true;
        }
        // DAY is used whenever the category is not a DateResolutionAttribute, including a null
        // category, since instanceof is false for null.
        DateResolution dateResolution = DateResolution.DAY;
        Attribute category = report.getCategory();
        if (category instanceof DateResolutionAttribute) {
            DateResolutionAttribute dateAttribute = (DateResolutionAttribute)category;
            dateResolution = dateAttribute.getDateResolution();
        }
        return new DateTrendChart(
                keyValues, size, xTitle, yTitle,
                backgroundColor, style, dateResolution,
                amountIsCurrency, report.getResultsCurrencyCode());
    }
}
