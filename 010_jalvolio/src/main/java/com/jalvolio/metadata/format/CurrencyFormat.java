/*
 * Formats currency attribute values. A CurrencyAmount read from the object is shown through its
 * own toString, null becomes the translated NONE message, and any other value falls back to
 * number-with-separator formatting.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

/**
 * Represents formatting for an {@link Attribute} of {@link CurrencyAmount}.
 * 
 *
 */
public class CurrencyFormat extends NumberWithSeparatorFormat
{
 	public CurrencyFormat()
	{
		// Registers under id 10 with two decimals; Format.decode never swaps this id for a
		// precision-specific number format.
		super(10, "Currency", 2); //$NON-NLS-1$
	}
	
	public String getFormattedValue(Persistent object, Attribute attribute)
	{
		return getFormattedValue(object.getCurrencyAmount(attribute), attribute);
	}

	public String getFormattedValue(Object value, Attribute attribute)
	{
		if (value == null)
		{
			return Message.NONE.getTranslatedText();
		}
		
		if (value instanceof CurrencyAmount)
		{
			return value.toString();
		}
		return super.getFormattedValue(value, attribute);
	}	
}
