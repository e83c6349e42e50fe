package com.jalvolio.ui.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.CurrencyFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.labels.CategoryToolTipGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.urls.CategoryURLGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Represents a 3D bar chart, with or without a series.
 * <p>
 * In the event that the chart is wide or maximized and the data has a
 * series, the chart will include a legend detailing the series.
 * <p>
 * In the case of currency formatted charts, the tooltips will include the
 * currency symbol.
 */
public class BarChart extends BaseChart {

    /**
     * Create a bar chart with a default currency.
     * 
     * @param data  The data to render on the chart.
     * @param size  The space the chart will take up.
     * @param categoryLabel The description of the x-axis.
     * @param amountLabel The description of the y-axis.
     * @param format  The format the y-axis values should be rendered in.
     * @param backgroundColor  The background color of the chart.
     */
    public BarChart(List<KeyValue> data, Size size, Message categoryLabel,
            Message amountLabel, Format format, Color backgroundColor) {
        this(data, size, categoryLabel, amountLabel, format, backgroundColor, null);
    }

    /**
     * Create a bar chart.
     * 
     * @param data
     *            The data to render on the chart.
     * @param size
     *            The space the chart will take up.
     * @param categoryLabel
     *            The description of the x-axis.
     * @param amountLabel
     *            The description of the y-axis.
     * @param format
     *            The format the y-axis values should be rendered in.
     * @param backgroundColor
     *            The background color of the chart.
     * @param currencyCode
     *            The currency to represent the values in.
     */
    public BarChart(List<KeyValue> data, Size size, Message categoryLabel,
            Message amountLabel, Format format, Color backgroundColor, String currencyCode) {
        super(createChart(preProcessKeyValues(data), size, 
                categoryLabel, amountLabel, 
                format, backgroundColor, currencyCode), data, 
                size, Message.BAR_CHART);
    }

    private static JFreeChart createChart(List<KeyValue> data, Size size, 
            Message categoryLabel, Message amountLabel, Format format, 
            Color backgroundColor, String currencyCode) {

        boolean legend = false;
        boolean tooltips = true;
        boolean urls = true;
        // A legend appears only on wide or maximized charts whose data has a series. Series
        // presence is judged from the first element alone.
        if ((size.isWide() || size.isMaximized()) && (data != null) && 
                !data.isEmpty() && data.get(0).getSeries() != null) {
            
            legend = true;
        }
        
        String catLabel = null;
        String amtLabel = null;
        if (categoryLabel != null) {
            catLabel = categoryLabel.getTranslatedText();
        }
        if (amountLabel != null) {
            amtLabel = amountLabel.getTranslatedText();
        }
        
        MyDataset dataset = new MyDataset(data);
        // Narrow charts use 8-point labels and all others 11-point; the theme must be set before
        // the chart is created so that it takes effect.
        int labelFontSize = 8;
        if (!size.isNarrow()) {
            labelFontSize = 11;
        }
        setStandardChartTheme(labelFontSize);

        
        // A stacked chart is used so that values sharing a category but differing in series stack
        // in one bar. Without a series every value falls in the single "" series.
        JFreeChart chart = ChartFactory.createStackedBarChart3D(
                null, catLabel,
                amtLabel, dataset, PlotOrientation.VERTICAL,
                legend, tooltips, urls);

        // The alpha of the Echo2 colour is not carried over; only RGB is copied into the AWT
        // colour.
        java.awt.Color bg = new java.awt.Color(backgroundColor.getRed(),
                backgroundColor.getGreen(), backgroundColor.getBlue());
        chart.setBackgroundPaint(bg);
        chart.setAntiAlias(true);
        chart.setBorderVisible(false);

        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setForegroundAlpha(1.0f);
        // tooltipFormat is built but never passed to the renderer; the generator below uses
        // labelFormat.
        StringBuffer tooltipFormat = new StringBuffer();
        tooltipFormat.append("{0}");
        
        String currencySymbol = null;
        if (currencyCode == null) {
            // Without a currency code, the default currency's symbol is used.
            currencySymbol = Currency.getInstance().getSymbol();
        }
        else {
            currencySymbol = Currency.getInstance(currencyCode).getSymbol();
        }
        
        if (size.isWide()) {
            if (format instanceof CurrencyFormat) {
                tooltipFormat.append(": " + currencySymbol + "{1}");
            } else {
                tooltipFormat.append(" ({1})");
            }
        }
        
        BarRenderer3D renderer = (BarRenderer3D) plot.getRenderer();
        plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.UP_45);
        
        String labelFormat = null;
        if (format instanceof CurrencyFormat) {
            // In StandardCategoryToolTipGenerator, {1} is the category and {2} the value, so a
            // currency chart gives, for example, "Q1: $1,234".
            labelFormat = "{1}: " + currencySymbol + "{2}";
        } else {
            labelFormat = "{1}: {2}";
        }
        // Values are rounded to whole numbers with grouping, so 1234.56 shows as 1,235.
        DecimalFormat numberFormat = new DecimalFormat("#,##0");
        CategoryToolTipGenerator ttg = new StandardCategoryToolTipGenerator(labelFormat, numberFormat);
        renderer.setBaseToolTipGenerator(ttg);
        
        renderer.setBaseItemURLGenerator(new MyURLGenerator());
        
        if (size.isNarrow()) {
            // Narrow charts hide category labels, which would otherwise not fit.
            plot.getDomainAxis().setTickLabelsVisible(false);
        } 
        
        return chart;
    }

    /**
     * Dataset for this chart, useful for retaining our data for tooltips and URLs.
     */
    private static final class MyDataset extends DefaultCategoryDataset implements Serializable {

        /**
         * Maps series, then category display value, to its KeyValue so the URL generator can find
         * the source item. A null series is stored under "".
         */
        private Map<Comparable, Map<Comparable, KeyValue>> _keyValuesByKeyBySeries =
            new HashMap<Comparable, Map<Comparable, KeyValue>>();

        
        private MyDataset(List<KeyValue> data) {
            List<Comparable> keyDisplayValues = new ArrayList<Comparable>();
            for (KeyValue keyValue : data) {
                Comparable keyDisplayValue = keyValue.getKeyDisplay();
                if (!keyDisplayValues.contains(keyDisplayValue)) {
                    keyDisplayValues.add(keyDisplayValue);
                }
            }
            // Categories are added in sorted order so the x-axis is ordered by display value
            // rather than by input order. The display values must therefore be mutually comparable
            // and non-null.
            Collections.sort(keyDisplayValues);
            
            for (Comparable keyDisplayValue : keyDisplayValues) {
                for (KeyValue keyValue : data) {
                    if (!ObjectUtil.equals(keyValue.getKeyDisplay(), keyDisplayValue)) {
                        continue;
                    }
                    
                    Comparable series = keyValue.getSeries();
                    if (series == null) {
                        series = "";
                    }
                    
                    Map<Comparable, KeyValue> keyValuesByKey = 
                        _keyValuesByKeyBySeries.get(series);
                    if (keyValuesByKey == null) {
                        keyValuesByKey = new HashMap<Comparable, KeyValue>();
                        _keyValuesByKeyBySeries.put(series, keyValuesByKey);
                    }
                    // A duplicate series/category pair overwrites the earlier KeyValue here, and
                    // addValue likewise replaces the earlier value.
                    keyValuesByKey.put(keyValue.getKeyDisplay(), keyValue);
                    
                    addValue(keyValue.getValue(), series, keyDisplayValue);
                }
            }
        }

        private KeyValue getKeyValue(Comparable series, Comparable key) {
            Map<Comparable, KeyValue> keyValuesByKey = 
                _keyValuesByKeyBySeries.get(series);
            if (keyValuesByKey != null) {
                return keyValuesByKey.get(key);
            }
            return null;
        }
    }

    /**
     * Generates item URLs holding the identity hash code of the clicked key value.
     */
    private static final class MyURLGenerator implements CategoryURLGenerator, Serializable {

        /**
         * {@inheritDoc}
         */
        public String generateURL(CategoryDataset dataset, int series, int category) {
            if (dataset instanceof MyDataset) {
                Comparable comparableSeries = dataset.getRowKey(series);
                Comparable comparableKey = dataset.getColumnKey(category);
                KeyValue keyValue = ((MyDataset) dataset).getKeyValue(comparableSeries, comparableKey);
                // The URL is the identity hash code of the matching KeyValue, for matching against
                // the chart's data list. When no entry matches, the null argument yields "0".
                return "" + System.identityHashCode(keyValue);
            }
            return null;
        }
    }
}
