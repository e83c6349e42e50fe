package com.jalvolio.metadata.format;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.general.DefaultNumberFormatPreference;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A number shown without grouping, with the decimal separator of the user's number format
 * preference: 1234.5 is "1234.5", or "1234,5" under "#.###,##".
 */
public class NumberFormat extends BaseNumberFormat {

	/**
	 * One default preference instance is shared by all users of this class.
	 */
	public static final DefaultNumberFormatPreference NUMBER_FORMAT_PREFERENCE_DEFAULT = new DefaultNumberFormatPreference();

	/**
	 * The number format patterns a user can choose: the grouping separator comes from the first
	 * characters and the decimal separator from the last ones.
	 */
	private static final List<String> s_validValues = Collections.unmodifiableList(Arrays.asList("#,###.##", "#.###,##", "# ###,##", "# ###.##"));

	NumberFormat() {
		super(50, "Number");
	}

	@Override
	public String getFormattedValue(Persistent object, Attribute attribute) {
		return getFormattedValue(object.getValue(attribute));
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
		// Grouping is off, so 1234567 is shown as "1234567", never "1,234,567".
		format.setGroupingUsed(false);
		// Up to 15 decimals are kept, so a value like 1.23456 is not cut short. No minimum is set
		// here.
		format.setMaximumFractionDigits(15);
		return format.format(value);
	}

	/**
	 * Turns text in the user's number format into a plain number string: "1234,5" under
	 * "#.###,##" becomes "1234.5".
	 */
	@Override
	public String getUnformattedText(String text) {
		// This only delegates. The separators come from the user's preference, as worked out in
		// the superclass.
		return super.getUnformattedText(text);
	}

	public static List<String> getValidValues() {
		return s_validValues;
	}
}
