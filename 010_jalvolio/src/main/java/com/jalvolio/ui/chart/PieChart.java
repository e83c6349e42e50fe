/*
 * Builds a 3D pie chart with JFreeChart that has no legend; each slice is labelled with the same
 * text its tooltip shows. The constructor passes the list through preProcessKeyValues before
 * createChart, while BaseChart receives the original list and the size. MyPieDataset keeps each
 * item under its display key. MyURLGenerator reads that key back so each slice's URL is the
 * identity hash code of its item.
 */
package com.jalvolio.ui.chart;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.metadata.format.CurrencyFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.Size;

import java.awt.BasicStroke;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.labels.PieToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.urls.PieURLGenerator;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.ui.RectangleInsets;

public class PieChart
extends BaseChart {

    /**
     * Constructor.  This uses the application base currency.
     */
    public PieChart(
            List<KeyValue> data,
            Size size,
            Format format,
            Color backgroundColor) {
        // A null currency code makes createChart fall back to
        // ApplicationProperties.getBaseCurrency() when the format is a currency format.
        this(
                data,
                size,
                format,
                backgroundColor,
                null);
    }

    /**
     * Constructor.
     */
    public PieChart(
            List<KeyValue> data,
            Size size,
            Format format,
            Color backgroundColor,
            String currencyCode) {
        super(
                createChart(
                preProcessKeyValues(data),
                size,
                format,
                backgroundColor,
                currencyCode),
                data,
                size);
    }

    /**
     * Create chart.
     */
    private static JFreeChart createChart(
            List<KeyValue> data,
            Size size,
            Format format,
            Color backgroundColor,
            String currencyCode) {

        /**
         * Legend.
         * 
         * No legend; slice labels are shown instead.
         */
        boolean legend = false;
        boolean tooltips = true;
        boolean urls = true;

        /**
         * Font size.
         */
        int labelFontSize = 8;
        // Any size that is not narrow gets 11-point labels; narrow charts get 8-point labels.
        if (!size.isNarrow()) {
            labelFontSize = 11;
        }
        setStandardChartTheme(labelFontSize);

        /**
         * Create chart.
         */
        JFreeChart chart = ChartFactory.createPieChart3D(
                null,
                new MyPieDataset(data),
                legend,
                tooltips,
                urls);

        /**
         * Set background color.
         */
        java.awt.Color bg = new java.awt.Color(
                backgroundColor.getRed(),
                backgroundColor.getGreen(),
                backgroundColor.getBlue());
        chart.setBackgroundPaint(bg);

        /**
         * Set anti-alias.
         */
        chart.setAntiAlias(true);

        /**
         * Chart borders.
         */
        chart.setBorderVisible(false);

        /**
         * Layout.
         * Remove padding.
         */
        chart.setPadding(new RectangleInsets(0d, 0d, 0d, 0d));

        /**
         * Plot.
         */
        PiePlot3D plot = (PiePlot3D) chart.getPlot();
        plot.setForegroundAlpha(1.0f);
        // The plot background matches the chart background, so the pie sits on a single colour.
        plot.setBackgroundPaint(bg);
        plot.setOutlineVisible(false);
        plot.setDarkerSides(true);
        // Non-circular lets the pie stretch into an ellipse to fill a plot that is not square.
        plot.setCircular(false);

        /**
         * Tool tips.
         */
        StringBuffer tooltipFormat = new StringBuffer();
        tooltipFormat.append("{0}");
        // Label text depends on size. Narrow gives just the key "{0}". For key Food, value 120 and
        // code USD, a currency format gives "Food: $120 USD", and any other format gives "Food
        // (120)".
        if (!size.isNarrow()) {
            /**
             * Use currency if the format is currency type
             */
            if (format instanceof CurrencyFormat) {
                if (currencyCode == null) {
                    // Only the local parameter is replaced; the caller's argument is unchanged.
                    currencyCode = ApplicationProperties.getBaseCurrency();
                }
                Currency currency = Currency.getInstance(currencyCode);
                tooltipFormat.append(": ");
                tooltipFormat.append(currency.getSymbol());
                tooltipFormat.append("{1} ");
                tooltipFormat.append(currency.getCurrencyCode());
            } else {
                tooltipFormat.append(" ({1})");
            }
        }
        // The same pattern feeds both the tooltips and the slice labels, so the two always read
        // alike.
        PieToolTipGenerator ttg = new StandardPieToolTipGenerator(tooltipFormat.toString());
        plot.setToolTipGenerator(ttg);
        PieSectionLabelGenerator lg = new StandardPieSectionLabelGenerator(
                tooltipFormat.toString());
        plot.setLabelGenerator(lg);
        // Labels may take up to 20% of the plot width.
        plot.setMaximumLabelWidth(0.2d);
        plot.setLabelBackgroundPaint(BaseColor.LIGHTGRAY3.createColor());
        plot.setLabelOutlinePaint(BaseColor.JALVOLIO_BLUE.createColor());
        plot.setLabelOutlineStroke(new BasicStroke(0f));
        plot.setLabelShadowPaint(new java.awt.Color(255, 255, 255));

        PieURLGenerator urlg = new MyURLGenerator();
        plot.setURLGenerator(urlg);

        return chart;
    }

    /**
     * JFreeChart PieDataset which also maps the KeyValues
     * to series keys.
     */
    private static final class MyPieDataset
    extends DefaultPieDataset
    implements Serializable {

        /**
         * Maps display key to KeyValue, using the same key as the slice, so a slice key leads back
         * to its item.
         */
        private Map<Comparable, KeyValue> _keyValuesByKey = new HashMap<Comparable, KeyValue>();

        private MyPieDataset(List<KeyValue> data) {
            for (KeyValue keyValue : data) {
                // Items sharing a display key collapse into one: the map and the slice both keep
                // the last item's value.
                _keyValuesByKey.put(keyValue.getKeyDisplay(), keyValue);
                setValue(keyValue.getKeyDisplay(), keyValue.getValue());
            }
        }

        private KeyValue getKeyValue(Comparable key) {
            return _keyValuesByKey.get(key);
        } 
    }

    /**
     * JFreeChart PieURLGenerator.  Maps the KeyValues to
     * item URLs for the pie chart.
     */
    private static final class MyURLGenerator
    implements PieURLGenerator, Serializable {

        public String generateURL(
                PieDataset dataset,
                Comparable key,
                int pieIndex) {
            if (dataset instanceof MyPieDataset) {
                MyPieDataset ds = (MyPieDataset) dataset;
                // Uses the identity hash code of the slice's item; an unknown key yields a null
                // item and so the URL "0".
                String url = ""
                        + System.identityHashCode(
                                ds.getKeyValue(key));
                return url;
            } else {
                return null;
            }
        }
    }
}
