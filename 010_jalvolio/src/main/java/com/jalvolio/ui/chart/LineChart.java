/*
 * Builds a 3D vertical line chart with JFreeChart from a list of KeyValue items and hands it to
 * BaseChart, together with the same list and size. The static createChart sets the theme and
 * creates the chart over a MyDataset. It then styles the plot, tooltips and item URLs according to
 * the Size flags and the Format. MyDataset stores each item under its series and display key.
 * MyURLGenerator reads those keys back so that each plotted point gets a URL string built from its
 * item's identity hash code.
 */
package com.jalvolio.ui.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.CurrencyFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.misc.Size;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineRenderer3D;
import org.jfree.chart.urls.CategoryURLGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class LineChart
extends BaseChart {

    /**
     * Constructor.  This uses the system default currency symbol.
     */
    public LineChart(
            List<KeyValue> data,
            Size size,
            Message categoryLabel,
            Message amountLabel,
            Format format,
            Color backgroundColor) {
        // Passes a null currency code, so createChart takes the symbol from Currency.getInstance()
        // rather than from a specific code.
        this(
                data,
                size,
                categoryLabel,
                amountLabel,
                format,
                backgroundColor,
                null);
    }

    /**
     * Constructor.
     */
    public LineChart(
            List<KeyValue> data,
            Size size,
            Message categoryLabel,
            Message amountLabel,
            Format format,
            Color backgroundColor,
            String currencyCode) {
        // The chart is built by a static method inside the super call because no instance state
        // can be used before the base constructor runs. Data and size are also passed to the base
        // class separately.
        super(
                createChart(
                        data,
                        size,
                        categoryLabel,
                        amountLabel,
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
            Message categoryLabel,
            Message amountLabel,
            Format format,
            Color backgroundColor,
            String currencyCode) {

        /**
         * Legend.
         * 
         * Show if wide or maximized and there are series for data.
         */
        boolean legend = false;
        boolean tooltips = true;
        boolean urls = true;
        // The legend needs a wide or maximized size and a first item with a series. Only
        // data.get(0) is checked, so a list whose first item has no series gets no legend even if
        // later items have one.
        if ((size.isWide()
                || size.isMaximized())
                && (data != null)
                && !data.isEmpty()
                && (data.get(0).getSeries() != null)) {
            legend = true;
        }

        /**
         * Format labels.
         */
        String catLabel = null;
        String amtLabel = null;
        // Null labels stay null, which gives an axis with no label text.
        if (categoryLabel != null) {
            catLabel = categoryLabel.getTranslatedText();
        }
        if (amountLabel != null) {
            amtLabel = amountLabel.getTranslatedText();
        }

        /**
         * Font size.
         */
        int labelFontSize = 8;
        // Wide charts get 11-point labels; all other sizes get 8-point labels.
        if (size.isWide()) {
            labelFontSize = 11;
        }
        // The theme is set before the factory call so that the chart created next picks up the
        // chosen font size.
        setStandardChartTheme(labelFontSize);

        /**
         * Create chart.
         */
        JFreeChart chart = ChartFactory.createLineChart3D(
                null,
                catLabel,
                amtLabel,
                new MyDataset(data),
                PlotOrientation.VERTICAL,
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
        // The Echo2 colour is copied channel by channel into an AWT colour with no alpha, giving
        // an opaque background.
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
         * Plot.
         */
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setForegroundAlpha(1.0f);

        /**
         * Tool tips.
         */
        StringBuffer tooltipFormat = new StringBuffer();
        tooltipFormat.append("{0}");
        String currencySymbol = null;
        // A null code falls back to the default Currency instance; otherwise the instance for the
        // given code supplies the symbol.
        if (currencyCode == null) {
            currencySymbol = Currency.getInstance().getSymbol();
        } else {
            currencySymbol = Currency.getInstance(currencyCode).getSymbol();
        }
        if (size.isWide()) {
            /**
             * Use currency if the format is currency type
             */
            if (format instanceof CurrencyFormat) {
                tooltipFormat.append(": " + currencySymbol + "{1}");
            } else {
                tooltipFormat.append(" ({1})");
            }
        }
        // The cast holds because createLineChart3D installs a LineRenderer3D on the plot.
        LineRenderer3D renderer = (LineRenderer3D) plot.getRenderer();
        // Currency values are shown as whole units with grouping, so 1234.6 becomes 1,235; other
        // formats use the locale's default number format.
        NumberFormat numberFormat = (format instanceof CurrencyFormat)
                ? new DecimalFormat("#,##0")
                : NumberFormat.getNumberInstance();
        // Pattern "{1}: {2}" gives the category key and the value, with the currency symbol and
        // grouped with no decimals for a currency format, e.g. "Q1: $1,234" for 1234.4.
        CategoryToolTipGenerator ttg = new StandardCategoryToolTipGenerator(
                ("{1}: "
                        + ((format instanceof CurrencyFormat) ? currencySymbol : "")
                        + "{2}"),
                        numberFormat);
        renderer.setBaseToolTipGenerator(ttg);
        // Every point gets its URL from MyURLGenerator, which only answers for a MyDataset.
        renderer.setBaseItemURLGenerator(new MyURLGenerator());

        /**
         * Hide the category tick labels on narrow charts.
         */
        if (size.isNarrow()) {
            // Narrow charts drop the category tick labels but keep the axis and its label.
            plot.getDomainAxis().setTickLabelsVisible(false);
        }

        return chart;
    }

    /**
     * JFreeChart DefaultCategoryDataset which also maps
     * the KeyValues to series keys.
     */
    private static final class MyDataset
    extends DefaultCategoryDataset
    implements Serializable {

        /**
         * Maps series key to display key to KeyValue, mirroring the row and column keys given to
         * the JFreeChart dataset, so that any cell can be traced back to its item.
         */
        private Map<Comparable, Map<Comparable, KeyValue>> _keyValuesByKeyBySeries = new HashMap<Comparable, Map<Comparable, KeyValue>>();

        private MyDataset(List<KeyValue> data) {
            for (KeyValue keyValue : data) {
                Comparable series = keyValue.getSeries();
                // A null series becomes the empty string, so these items share one row whose key
                // is the same in the map and in the dataset.
                if (series == null) {
                    series = "";
                }
                Map<Comparable, KeyValue> keyValuesByKey = _keyValuesByKeyBySeries.get(series);
                if (keyValuesByKey == null) {
                    keyValuesByKey = new HashMap<Comparable, KeyValue>();
                    _keyValuesByKeyBySeries.put(series, keyValuesByKey);
                }
                // Items with the same series and display key overwrite each other here and in
                // addValue, so only the last one is plotted and found.
                keyValuesByKey.put(keyValue.getKeyDisplay(), keyValue);
                addValue(keyValue.getValue(), series, keyValue.getKeyDisplay());
            }
        }

        /**
         * Returns null when the series or the key was never added.
         */
        private KeyValue getKeyValue(Comparable series, Comparable key) {
            Map<Comparable, KeyValue> keyValuesByKey = _keyValuesByKeyBySeries.get(series);
            if (keyValuesByKey != null) {
                return keyValuesByKey.get(key);
            }
            return null;
        }
    }

    /**
     * JFreeChart CategoryURLGenerator.  Maps the KeyValues to
     * item URLs for the category chart.
     */
    private static final class MyURLGenerator
    implements CategoryURLGenerator, Serializable {

        public String generateURL(
                CategoryDataset dataset,
                int series,
                int category) {
            if (dataset instanceof MyDataset) {
                // Row and column indices are turned back into the same keys the constructor used,
                // which are the lookup keys of the map.
                Comparable comparableSeries = dataset.getRowKey(series);
                Comparable comparableKey = dataset.getColumnKey(category);
                KeyValue keyValue = ((MyDataset) dataset).getKeyValue(
                        comparableSeries,
                        comparableKey);
                // The URL is the decimal identity hash code of the matched KeyValue; if no item
                // matches, identityHashCode(null) is 0 and the URL is "0".
                return "" + System.identityHashCode(keyValue);
            } else {
                return null;
            }
        }
    }
}
