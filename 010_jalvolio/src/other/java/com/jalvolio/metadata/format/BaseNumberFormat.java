package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.Utility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * The {@link BaseNumberFormat} provides a way for NumberFormat and CurrencyFormat to allow for
 * specific UIs for their values. The BaseNumberFormat represents the value to the user with
 * grouping separators (for ex. comma). The grouping separator and the decimal separator are
 * determined by the user's preferences.
 * 
 *
 */
public abstract class BaseNumberFormat extends Format
{
	protected BaseNumberFormat(int id, String name)
	{
		super(id, name);
	}

	/**
	 * Creates the user's format for the number
	 * 
	 * @return a localized representation of the number using the user's preferences
	 */
	protected DecimalFormat createFormat()
	{
		// The separators come from the user's number preference, not from the JVM locale.
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setDigit('#');
		symbols.setGroupingSeparator(getGroupingSeparator());
		symbols.setDecimalSeparator(getDecimalSeparator());

		DecimalFormat format = new DecimalFormat();
		format.setDecimalFormatSymbols(symbols);
		return format;
	}

	public Object getValue(String text)
	{
		text = getUnformattedText(text);
		if (text == null)
		{
			return null;
		}
		return Double.parseDouble(text);
	}
	
	/**
	 * With '.' grouping and ',' decimal, "1.234,5" becomes "1234.5". Grouping is removed before
	 * the decimal is replaced, so the two must differ or decimals would be lost.
	 */
	protected String getUnformattedText(String text)
	{
		if (text == null || text.trim().length() == 0) return null;
        text = text.trim();
		
		text = Utility.replaceString(text, getGroupingSeparator() + "" , ""); //$NON-NLS-1$ //$NON-NLS-2$
		text = Utility.replaceString(text, getDecimalSeparator() + "", "."); //$NON-NLS-1$ //$NON-NLS-2$
		return text;
	}

	/**
	 * @exception ValidationException if the text is not a valid number
	 */
	public void validateText(String text) throws ValidationException
	{
		try
		{
			getValue(text);
		} catch (RuntimeException e)
		{
			throw new ValidationException(Message.NOT_A_VALID_NUMBER);
		}
	}

	/**
	 * A preference starting "#.###" gives '.', one starting "# ###" gives a space, and anything
	 * else, or no preference, gives ','.
	 */
	protected char getGroupingSeparator()
	{
		String preference = (String) NumberFormat.NUMBER_FORMAT_PREFERENCE_DEFAULT.getValue();
		if (preference == null)
		{
			return ','; //$NON-NLS-1$
		}
		
		if (preference.startsWith("#.###"))  //$NON-NLS-1$
		{
			return '.'; //$NON-NLS-1$
		}
		if (preference.startsWith("# ###"))  //$NON-NLS-1$
		{
			return ' '; //$NON-NLS-1$
		}
		return ','; //$NON-NLS-1$
	}

	/**
	 * Only a preference ending ",##" gives a ',' decimal separator; otherwise '.'.
	 */
	protected char getDecimalSeparator()
	{
		String preference = (String) NumberFormat.NUMBER_FORMAT_PREFERENCE_DEFAULT.getValue();
		if (preference == null)
		{
			return '.';
		}
		
		if (preference.endsWith(",##"))  //$NON-NLS-1$
		{
			return ',';  //$NON-NLS-1$
		}
		
		return '.';
	}
}
