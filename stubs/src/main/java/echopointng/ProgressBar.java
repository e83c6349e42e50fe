/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): how far a task has come between a least and a greatest value. An Echo2 Label
 * drawn by Echo2's label renderer; with the progress string painted it shows the share done, as
 * "42%", or the progress string set.
 */
package echopointng;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Label;

public class ProgressBar extends Label {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_VALUE = "value";
	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_HEIGHT = "height";

	private final int _minimum;
	private final int _maximum;
	private boolean _stringPainted;
	private String _progressString;

	public ProgressBar(int minimum, int maximum) {
		_minimum = minimum;
		_maximum = maximum;
		setValue(minimum);
	}

	public int getValue() {
		return ((Integer) getProperty(PROPERTY_VALUE)).intValue();
	}

	/**
	 * @param value kept between the least and the greatest value
	 */
	public void setValue(int value) {
		setProperty(PROPERTY_VALUE, Integer.valueOf(Math.max(_minimum, Math.min(_maximum, value))));
		showProgress();
	}

	public void setProgressStringPainted(boolean painted) {
		_stringPainted = painted;
		showProgress();
	}

	/**
	 * @param text the text shown while the progress string is painted, or null for the share done
	 */
	public void setProgressString(String text) {
		_progressString = text;
		showProgress();
	}

	/**
	 * @param color the colour of the share done, here the text's colour
	 */
	public void setCompletedColor(Color color) {
		setForeground(color);
	}

	public void setWidth(Extent width) {
		setProperty(PROPERTY_WIDTH, width);
	}

	public void setHeight(Extent height) {
		setProperty(PROPERTY_HEIGHT, height);
	}

	private void showProgress() {
		int range = _maximum - _minimum;
		int percent = range <= 0 ? 100 : (getValue() - _minimum) * 100 / range;
		setText(!_stringPainted ? null : _progressString != null ? _progressString : percent + "%");
	}
}
