/*
 * Builds a date trend chart for a chart report whose category is a date, choosing the axis titles,
 * the currency flag and the date resolution that are passed to the chart.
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

public class DateTrendReportChart extends AbstractReportChart {
    
    DateTrendReportChart(ChartReportDefinition report, Expression where, int topResults,
            ReportStyle style, Size size, Color backgroundColor, boolean ignoreCacheSettings) throws ReportException {
        super(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
    }

    @Override
    protected BaseChart createChart(ChartReportDefinition report,
            ReportStyle style, Size size, Color backgroundColor,
            List<KeyValue> keyValues) {
        Message xTitle = report.getCategoryLabel();
        Message yTitle = report.getAmountLabel();
        // Falls back to the amount's form label, or to UNDEFINED when there is no amount, so
        // yTitle is never null when the currency suffix is appended.
        if (yTitle == null) {
            if ( report.getAmount() != null ) {
                yTitle = report.getAmount().getFormLabel();
            } else {
                yTitle = Message.UNDEFINED;
            }
        }
        boolean amountIsCurrency = false;
        // A currency amount adds the symbol of the results currency, or of the default currency,
        // to the y title and marks the chart values as currency.
        if ((report.getAmount() != null && report.getAmount().isCurrency())) {
            String currencySymbol = null;
            if (report.getResultsCurrencyCode() != null) {
                currencySymbol = Currency.getInstance(report.getResultsCurrencyCode()).getSymbol();
            } else {
                currencySymbol = Currency.getInstance().getSymbol();
            }
            yTitle = yTitle.append(" (" + currencySymbol + ")");
            amountIsCurrency = true;
        } 
        Attribute category = report.getCategory();
        // Requires the report to have a category; without a date resolution on the category, daily
        // points are used.
        DateResolution dateResolution = category.getDateResolution();
        if ( dateResolution == null ) {
            dateResolution = DateResolution.DAY;
        }
        // A DateResolutionAttribute category supplies the resolution directly and replaces the
        // value chosen above, including the daily default.
        if ( category instanceof DateResolutionAttribute ) {
            dateResolution = ((DateResolutionAttribute)category).getDateResolution();
        }
        return new DateTrendChart(keyValues, size, xTitle, yTitle,
                backgroundColor, style, dateResolution, amountIsCurrency, report.getResultsCurrencyCode());
    }

}
