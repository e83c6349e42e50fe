package com.jalvolio.metadata.format;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

import java.text.DecimalFormat;

/**
 * A number shown with the grouping and decimal separators of the user's number format preference
 * and a fixed number of decimals: 1234.5 with precision 2 is "1,234.50" under "#,###.##".
 */
public class NumberWithSeparatorFormat extends BaseNumberFormat {

	private int _precision;

	/**
	 * A format for one precision, as {@link Format#getNumberFormatter(int)} makes them; it is not
	 * registered by id.
	 */
	NumberWithSeparatorFormat(int precision) {
		// Every precision gets its own instance with the same id, -9999, so the id cannot tell
		// them apart.
		this(-9999, "Number with separator", precision);
	}

	protected NumberWithSeparatorFormat(int id, String name, int precision) {
		super(id, name);
		_precision = precision;
	}

	public int getPrecision() {
		return _precision;
	}

	@Override
	public String getFormattedValue(Persistent object, Attribute attribute) {
		return getFormattedValue(object.getValue(attribute), attribute);
	}

	/**
	 * The attribute is not used here. The value is formatted as by getFormattedValue(Object).
	 */
	public String getFormattedValue(Object value, Attribute attribute) {
		return getFormattedValue(value);
	}

	/**
	 * Null gives "". A value that is not a number is shown as its own text.
	 */
	@Override
	public String getFormattedValue(Object value) {
		if (value == null) {
			return "";
		}
		if (!(value instanceof Number)) {
			return value.toString();
		}
		DecimalFormat format = createFormat();
		format.setGroupingUsed(true);
		// Digits are grouped in threes, using the separator of the user's preference.
		format.setGroupingSize(3);
		// The minimum and maximum are equal, so there are always exactly _precision decimals.
		// Under "#,###.##", 1234.5 with precision 2 is "1,234.50", and 1234.56 with precision 0 is
		// "1,235".
		format.setMinimumFractionDigits(_precision);
		format.setMaximumFractionDigits(_precision);
		return format.format(value);
	}
}
