package com.jalvolio.ui.chart;

import java.io.Serializable;

/**
 * One value of a chart: the value for a key (a category, e.g. a month), in a series when the chart
 * has several. The key is shown as its display (the key itself unless set); the series carries
 * its display and, for drilling down, the value it was made from.
 */
public class KeyValue implements Serializable
{
	private Comparable _key;
	private Comparable _keyDisplay;
	private Number _value;
	private Comparable _series;
	private Object _seriesValue;

	public KeyValue(Comparable key, Number value)
	{
		this(key, value, null, null);
	}

	public KeyValue(Comparable key, Number value, Comparable series)
	{
		// The series itself serves as the series value when none is given.
		this(key, value, series, series);
	}

	public KeyValue(Comparable key, Number value, Comparable series, Object seriesValue)
	{
		_key = key;
		_value = value;
		_series = series;
		_seriesValue = seriesValue;
	}

	public Comparable getKey()
	{
		return _key;
	}

	public Comparable getKeyDisplay()
	{
		// Falls back to the key when no display is set.
		return _keyDisplay != null ? _keyDisplay : _key;
	}

	public void setKeyDisplay(Comparable keyDisplay)
	{
		_keyDisplay = keyDisplay;
	}

	public Number getValue()
	{
		return _value;
	}

	public void setValue(Number value)
	{
		_value = value;
	}

	public Comparable getSeries()
	{
		return _series;
	}

	public Object getSeriesValue()
	{
		return _seriesValue;
	}

	public String toString()
	{
		// E.g. "North, Q1=5" with a series, "Q1=5" without.
		return _series == null ? getKeyDisplay() + "=" + _value : _series + ", " + getKeyDisplay() + "=" + _value;
	}
}
