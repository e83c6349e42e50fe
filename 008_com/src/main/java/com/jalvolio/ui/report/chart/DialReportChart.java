/*
 * Builds a dial chart for a KPI report from a single aggregated number. getKeyValues runs one
 * aggregate AttributeQuery over the report's source, records result metadata on the report, and
 * wraps the number in a one-entry KeyValue list. createChart reads the first entry of the list it
 * is given and places it on a dial bounded by the report's KPI minimum, maximum and red and green
 * thresholds. ReportChartFactory picks this class for a KPI_CHART whose KPI type is not
 * LINE_CHART, or that has neither a KPI type nor a category.
 */
package com.jalvolio.ui.report.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ChartReportDefinition;
import com.jalvolio.report.ReportCurrencyException;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.chart.BaseChart;
import com.jalvolio.ui.chart.DialChart;
import com.jalvolio.ui.chart.KeyValue;
import com.jalvolio.ui.misc.Size;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Color;

class DialReportChart
extends AbstractReportChart {

    DialReportChart(ChartReportDefinition report, Expression where, int topResults, ReportStyle style,
            Size size, Color backgroundColor, boolean ignoreCacheSettings)
    throws ReportException {
        super(report, where, topResults, style, size, backgroundColor, ignoreCacheSettings);
    }

    /**
     * Always returns exactly one entry; topResults plays no part, because the query yields one
     * aggregate rather than ranked rows.
     */
    @Override
    protected List<KeyValue> getKeyValues(ChartReportDefinition report, Expression where, int topResults)
    throws ReportException {
        List<KeyValue> keyValues = new ArrayList<KeyValue>();
        AttributeQuery query =
            new AttributeQuery(report.getFrom(), report.getAmount(), report.getOperator());
        if (where != null) {
            query.setWhere(where);
        }
        // Amounts are converted to a single currency, or to the one the report forces, so that
        // values in different currencies are combined in one unit.
        query.setConvertToBaseCurrencyIfNecessary(true);
        query.setForceCurrencyConversionTo(report.getForceCurrencyConversionTo());
        AttributeList list = null;
        try {
            list = query.executeMaybe();
        } catch (PersistenceCurrencyException e) {
            throw new ReportCurrencyException(e.getFromCurrencyCode(), e.getToCurrencyCode());
        } catch (PersistenceException e) {
            throw new ReportException(e);
        }
        report.updateResultMetadata(list);
        Message  key = null;
        // A COUNT has no amount label of its own, so the key is the generic count message; every
        // other operator uses the amount attribute's form label.
        if (report.getOperator() == AttributeOperator.COUNT) {
            key  = Message.COUNT;
        } else {
            key  = report.getAmount().getFormLabel();
        }
        // The aggregate is the first element of the result list; a null result becomes 0, so the
        // dial shows zero and later calls to doubleValue work.
        Number value = (Number)list.get(0);
        if (value == null) {
            value = 0;
        }
        keyValues.add(new KeyValue(key, value));
        return keyValues;
    }

    @Override
    protected BaseChart createChart(ChartReportDefinition report, ReportStyle style, Size size,
            Color backgroundColor, List<KeyValue> keyValues) {
        // These KPI settings are passed unchanged to DialChart as the dial's range and colour
        // thresholds.
        double min = report.getKPIMin();
        double max = report.getKPIMax();
        double redThreshold   = report.getKPIRedThreshold();
        double greenThreshold = report.getKPIGreenThreshold();
        Message label = report.getAmountLabel();
        // A COUNT is a plain number, so it gets no unit label and no currency formatting, even
        // when the report has an amount attribute that is a currency.
        if (report.getOperator() == AttributeOperator.COUNT) {
            label = null;
        }
        boolean currency = false;
        if (report.getOperator() != AttributeOperator.COUNT &&
               report.getAmount() != null               &&
               report.getAmount().isCurrency()) {
            currency = true;
        }
        Number value = keyValues.get(0).getValue();
        // The caption is the DAIL_CHART message filled with the value, followed by a space and the
        // unit label when there is one; for example, value 42 with label Revenue gives that
        // message for 42 plus " Revenue".
        Message chartTypeWithUnit = MessageReport.DAIL_CHART.args(value);
        if (label != null) {
            chartTypeWithUnit = chartTypeWithUnit.append(" " + label);
        }
        return new DialChart(
                min, max, value.doubleValue(), redThreshold, greenThreshold, label, size,
                backgroundColor, currency, report.getResultsCurrencyCode(), chartTypeWithUnit);
    }
}
