/*
 * Builds a bar chart for a chart report. A currency amount selects currency formatting and adds
 * the currency symbol to the y-axis title, and missing axis labels fall back to the attributes'
 * own text.
 */
package com.jalvolio.ui.report.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.chart.BarChart;
import com.jalvolio.ui.chart.BaseChart;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.misc.Size;

import java.util.List;

import nextapp.echo2.app.Color;

class BarReportChart extends AbstractReportChart {
		    
    BarReportChart(ChartReportDefinition report, Expression where, int topResults,
            ReportStyle style, Size size, Color backgroundColor, boolean ignoreCacheSettings) throws ReportException {
        super(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
    }

    protected BaseChart createChart(ChartReportDefinition report, ReportStyle style,
            Size size, Color backgroundColor, List<KeyValue> keyValues) {
        // Values use no format unless the amount is a currency.
        Format format = Format.NONE;
        boolean currency = (report.getAmount() != null && report.getAmount()
                .isCurrency());
        if (currency) {
            format = Format.CURRENCY;
        }
        Message xTitle = report.getCategoryLabel();
        Message yTitle = report.getAmountLabel();
        // Falls back to the category's string form, so a report without a category label must have
        // a category here.
        if (xTitle == null) {
            xTitle = new Message(report.getCategory().toString());
        }
        // The y title stays null when there is neither an amount label nor an amount, and then no
        // currency suffix is added.
        if ( yTitle == null && report.getAmount() != null) {
            yTitle = new Message(report.getAmount().toString());
        }
        if ( currency && yTitle != null ) {
            String currencySymbol = null;
            // The symbol comes from the currency code recorded for the results, or from the
            // default currency when none was recorded; for example "Revenue" with symbol "$"
            // becomes "Revenue ($)".
            if (report.getResultsCurrencyCode() != null) {
                currencySymbol = Currency.getInstance(report.getResultsCurrencyCode()).getSymbol();
            } else {
                currencySymbol = Currency.getInstance().getSymbol();
            }
            yTitle = yTitle.append(" (" + currencySymbol + ")");
        } 

        return new BarChart(keyValues, size, xTitle, yTitle, format,
                backgroundColor, report.getResultsCurrencyCode()); 
    }
	
}
