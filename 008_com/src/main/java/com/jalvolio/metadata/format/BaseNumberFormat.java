/*
 * Shared parsing and validation for number formats. The grouping and decimal separators come from
 * the current pattern, which is the override pattern if one is set and otherwise the global number
 * preference. getUnformattedText removes grouping marks and turns the decimal mark into '.', and
 * getValue parses the result as a Double. createFormat builds a DecimalFormat from the same
 * separator getters, so formatting and parsing agree while the pattern stays unchanged.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.Utility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public abstract class BaseNumberFormat extends Format {
	/**
	 * When this is null or empty, getPattern falls back to the number preference default.
	 */
	private String _overridePattern;

	protected BaseNumberFormat(int id, String name){
		super(id,name);
	}

	/**
	 * Returns a new DecimalFormat on each call; only its symbols are set here, not a pattern
	 * string.
	 */
	protected DecimalFormat createFormat() {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDigit('#');
		symbols.setGroupingSeparator(getGroupingSeparator());
		symbols.setDecimalSeparator(getDecimalSeparator());
		DecimalFormat format = new DecimalFormat();
		format.setDecimalFormatSymbols(symbols);
		return format;
	}

	@Override
	public Object getValue(String text) {
        text = getUnformattedText(text);
        if (text == null) {
            return null;
        }
		// Example with the pattern '#.###,##': the text '1.234,5' becomes '1234.5' and parses to
		// 1234.5. Any leftover non-numeric character makes parseDouble throw
		// NumberFormatException.
		return Double.parseDouble(text);
	}

    protected String getUnformattedText(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        text = text.trim();

        // The length from before the removal shows whether any grouping separator was actually
        // found.
        int originalLength = text.length();
        text = Utility.replaceString(text, String.valueOf( getGroupingSeparator() ), "");
        // if group separator is a space, also support non-breaking space
        if (ObjectUtil.equals(' ', getGroupingSeparator()) && originalLength == text.length()) {
            text = Utility.replaceString(text, "\u00A0" /*160*/, "");
            text = Utility.replaceString(text, "\u202F" /*8239*/, "");
            text = Utility.replaceString(text, "\u2009" /*8201*/, "");
        }
        // This runs after grouping removal, so a '.' used for grouping is already gone before ','
        // is mapped to '.'.
        text = Utility.replaceString(text, String.valueOf( getDecimalSeparator() ), ".");

        return text;
    }

	@Override
	public void validateText(String text) throws ValidationException {
		try {
			// The parsed value is discarded; validation only checks whether parsing throws. Blank
			// text yields null and passes.
			getValue(text);
		} catch (RuntimeException e) { // parsing throws NumberFormatException if text is invalid
			throw new ValidationException(Message.NOT_A_VALID_NUMBER);
		}
	}

	public String getPattern(){
		return (StringUtil.isEmptyString(_overridePattern))? (String)NumberFormat.NUMBER_FORMAT_PREFERENCE_DEFAULT.getValue() : _overridePattern;
	}

	protected char getGroupingSeparator() {
		final String preference = getPattern();
		if (preference == null) {
			// Default to US
			return ',';
		}
		// Only the start of the pattern is checked: '#.###' gives '.', '# ###' gives a space, and
		// anything else gives ','.
		if (preference.startsWith("#.###")) {
			return '.';
		}
		if (preference.startsWith("# ###")) {
			return ' ';
		}
		return ',';
	}

	protected char getDecimalSeparator() {
		final String preference = getPattern();
		if (preference == null) {
			return '.';
		}
		// Only the end of the pattern is checked, so '#.###,##' yields '.' grouping with ','
		// decimal.
		if (preference.endsWith(",##")) {
			return ',';
		}
		return '.';
	}

	public void setOverridePattern(String overridePattern) {
		_overridePattern = overridePattern;
	}

}
