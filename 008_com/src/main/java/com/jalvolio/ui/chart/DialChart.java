/*
 * Builds a key-performance-indicator dial as a JFreeChart meter plot and hands it to BaseChart,
 * which draws it at the given size. The static helpers run inside the super call, before the
 * instance exists. createChart colours three bands from the thresholds and labels the value with
 * currency and label. createData wraps the value as a single KeyValue, so BaseChart shows no
 * drill-down links under the dial.
 */
package com.jalvolio.ui.chart;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.Size;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Color;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.MeterInterval;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.data.Range;
import org.jfree.data.general.DefaultValueDataset;

/**
 * Dial of a key performance indicator: a needle on a scale from min to max, the scale red below
 * the red threshold, green above the green threshold and yellow between (reversed when the red
 * threshold is the higher one).
 */
public class DialChart extends BaseChart
{
	public DialChart(double min, double max, double value, double redThreshold, double greenThreshold, Message label,
	                 Size size, Color backgroundColor, boolean currency, String currencyCode, Message description)
	{
		// One value is never more than one, so BaseChart's link grid, which needs at least two
		// values, stays empty.
		super(createChart(min, max, value, redThreshold, greenThreshold, label, size, backgroundColor, currency, currencyCode),
		      createData(label, value), size, description);
	}

	private static List<KeyValue> createData(Message label, double value)
	{
		List<KeyValue> data = new ArrayList<KeyValue>();
		// With no label the value is keyed as a count.
		data.add(new KeyValue(label != null ? label : Message.COUNT, Double.valueOf(value)));
		return data;
	}

	private static JFreeChart createChart(double min, double max, double value, double redThreshold, double greenThreshold,
	                                      Message label, Size size, Color backgroundColor, boolean currency, String currencyCode)
	{
		int labelFontSize = size.isNarrow() ? 8 : 11;
		setStandardChartTheme(labelFontSize);

		MeterPlot plot = new MeterPlot(new DefaultValueDataset(value));
		// If max is below min, the scale collapses to min..min instead of being reversed; e.g. min
		// 10, max 5 gives 10..10.
		plot.setRange(new Range(min, Math.max(max, min)));
		double low = Math.min(redThreshold, greenThreshold);
		double high = Math.max(redThreshold, greenThreshold);
		// Example: red 80, green 50 gives low 50, high 80 and redIsLow false, so the bands are
		// green 0–50, yellow 50–80 and red from 80 up.
		boolean redIsLow = redThreshold <= greenThreshold;
		// Every band bound is clamped into the scale; e.g. min 0 with a low threshold of -10 gives
		// a low band of 0..0.
		plot.addInterval(new MeterInterval("low", new Range(min, Math.max(min, low)), null, null,
			redIsLow ? java.awt.Color.RED : java.awt.Color.GREEN));
		plot.addInterval(new MeterInterval("middle", new Range(Math.max(min, low), Math.max(min, high)), null, null,
			java.awt.Color.YELLOW));
		// The start of the high band is also capped at the scale's top; e.g. high 150 on a 0–100
		// scale gives 100..100.
		plot.addInterval(new MeterInterval("high", new Range(Math.min(Math.max(min, high), Math.max(max, min)), Math.max(max, min)), null, null,
			redIsLow ? java.awt.Color.GREEN : java.awt.Color.RED));
		plot.setNeedlePaint(java.awt.Color.DARK_GRAY);
		plot.setTickLabelsVisible(!size.isNarrow());
		plot.setValueFont(new Font(Font.SANS_SERIF, Font.BOLD, labelFontSize + 1));
		plot.setValuePaint(java.awt.Color.BLACK);

		// Units read as currency code, then the translated label, joined by a space, e.g. "EUR
		// Sales".
		StringBuilder units = new StringBuilder();
		if (currency)
		{
			if (currencyCode == null)
			{
				currencyCode = ApplicationProperties.getBaseCurrency();
			}
			units.append(currencyCode);
		}
		if (label != null)
		{
			if (units.length() > 0)
			{
				units.append(" ");
			}
			units.append(label.getTranslatedText());
		}
		plot.setUnits(units.toString());

		// The Echo2 colour is rebuilt from its red, green and blue parts as an AWT colour, which
		// the plot and chart can paint with.
		java.awt.Color bg = new java.awt.Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
		plot.setBackgroundPaint(bg);
		plot.setOutlineVisible(false);

		// Builds the chart with no title and, through the final false, no legend.
		JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
		chart.setBackgroundPaint(bg);
		chart.setAntiAlias(true);
		chart.setBorderVisible(false);
		return chart;
	}
}
