package com.jalvolio.ui.chart;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.Size;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nextapp.echo2.app.AwtImageReference;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;

/**
 * Shows a JFreeChart drawn at the given size, and under it a link for each of its values: clicking
 * one makes it the last value clicked and tells the action listeners (to drill down on it).
 */
public abstract class BaseChart extends Column
{
	/**
	 * Charts drawing one slice or bar a key show at most this many; further keys are summed into
	 * an "Other" value.
	 */
	static final int MAX_KEYS = 10;

	/**
	 * Number of links in each row of the grid under the chart.
	 */
	private static final int LINK_COLUMNS = 4;

	private List<KeyValue> _keyValues;
	private KeyValue _lastKeyValueClicked;
	private List<BaseActionListener> _listeners = new ArrayList<BaseActionListener>();

	protected BaseChart(JFreeChart chart, List<KeyValue> data, Size size)
	{
		this(chart, data, size, null);
	}

	/**
	 * @param description read out for the chart image, e.g. "Bar chart".
	 */
	protected BaseChart(JFreeChart chart, List<KeyValue> data, Size size, Message description)
	{
		_keyValues = data;

		// The chart is drawn once, here, into an image of the given size; a later change of size
		// needs a new chart.
		Label image = new Label(new AwtImageReference(chart.createBufferedImage(size.getWidth(), size.getHeight())));
		if (description != null)
		{
			image.setToolTipText(description.getTranslatedText());
		}
		add(image);

		// Links are left out for narrow sizes, and for a single value, where there is nothing to
		// choose between.
		if (!size.isNarrow() && data.size() > 1)
		{
			BaseGrid links = new BaseGrid(LINK_COLUMNS);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(0, 5, 0, 0));
			links.setLayoutData(cld);
			for (final KeyValue keyValue : data)
			{
				// With a series a link reads "series: key", so that equal keys in different series
				// still give different links.
				String text = keyValue.getSeries() == null ? String.valueOf(keyValue.getKeyDisplay())
					: keyValue.getSeries() + ": " + keyValue.getKeyDisplay();
				Hyperlink link = new Hyperlink(new Message(text));
				link.setFont(BaseFont.DEFAULT_SMALLER);
				link.addActionListener(new BaseActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						doKeyValueClicked(keyValue);
					}
				});
				links.add(link);
			}
			add(links);
		}
	}

	private void doKeyValueClicked(KeyValue keyValue)
	{
		_lastKeyValueClicked = keyValue;
		ActionEvent e = new ActionEvent(this, "actionPerformed");
		// Iterates a copy, so a listener may add or remove listeners while being told.
		for (BaseActionListener l : new ArrayList<BaseActionListener>(_listeners))
		{
			l.actionPerformed(e);
		}
	}

	public void addActionListener(BaseActionListener l)
	{
		// Adding the same listener again has no effect, so each click tells it only once.
		if (!_listeners.contains(l))
		{
			_listeners.add(l);
		}
	}

	public void removeActionListener(BaseActionListener l)
	{
		_listeners.remove(l);
	}

	public Collection<KeyValue> getKeyValues()
	{
		return _keyValues;
	}

	/**
	 * @return the value whose link was clicked last, or null.
	 */
	public KeyValue getLastKeyValueClicked()
	{
		return _lastKeyValueClicked;
	}

	/**
	 * Makes the charts built next use fonts of the given size for their labels.
	 */
	protected static void setStandardChartTheme(int labelFontSize)
	{
		StandardChartTheme theme = (StandardChartTheme)StandardChartTheme.createJFreeTheme();
		String name = BaseFont.TYPEFACE_DEFAULT.getName();
		// E.g. labelFontSize 11 gives 14 bold, 12 bold, 11 plain and 10 plain.
		theme.setExtraLargeFont(new Font(name, Font.BOLD, labelFontSize + 3));
		theme.setLargeFont(new Font(name, Font.BOLD, labelFontSize + 1));
		theme.setRegularFont(new Font(name, Font.PLAIN, labelFontSize));
		theme.setSmallFont(new Font(name, Font.PLAIN, labelFontSize - 1));
		ChartFactory.setChartTheme(theme);
	}

	/**
	 * Keeps the MAX_KEYS - 1 largest values and sums the others into one "Other" value, so a chart
	 * of one slice or bar a key stays readable. Values in series are left as they are.
	 */
	protected static List<KeyValue> preProcessKeyValues(List<KeyValue> data)
	{
		// Null, and lists of at most MAX_KEYS values, are returned as given, not copied.
		if (data == null || data.size() <= MAX_KEYS)
		{
			return data;
		}
		for (KeyValue keyValue : data)
		{
			// One value with a series leaves the whole list untouched, since one Other value would
			// sum across series.
			if (keyValue.getSeries() != null)
			{
				return data;
			}
		}
		List<KeyValue> sorted = new ArrayList<KeyValue>(data);
		Collections.sort(sorted, new Comparator<KeyValue>()
		{
			public int compare(KeyValue kv1, KeyValue kv2)
			{
				// Largest value first; a null value counts as 0, so it sorts towards Other.
				return Double.compare(value(kv2), value(kv1));
			}
		});
		// E.g. 14 values: the 9 largest are kept and the other 5 are summed into a tenth, Other.
		List<KeyValue> result = new ArrayList<KeyValue>(sorted.subList(0, MAX_KEYS - 1));
		OtherKeyValue other = new OtherKeyValue();
		for (KeyValue keyValue : sorted.subList(MAX_KEYS - 1, sorted.size()))
		{
			other.add(keyValue);
		}
		result.add(other);
		return result;
	}

	private static double value(KeyValue keyValue)
	{
		// Null value is read as 0 for sorting only; the KeyValue itself keeps its null.
		return keyValue.getValue() == null ? 0d : keyValue.getValue().doubleValue();
	}
}
