/*
 * Builds a DecimalFormat from a currency's stored pattern string and wraps it, so amounts can be
 * shown and typed amounts read back. getCurrencyFormat matches the stored string, picks the
 * grouping and decimal characters it implies, and applies a pattern written in plain comma-and-dot
 * notation. format goes straight through the wrapped formatter, while parseDouble uses its
 * separators to turn localized text back into plain notation.
 */
package com.jalvolio.currency;

import com.jalvolio.exception.CurrencyException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.Utility;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Handles the display of currency amounts.  Initialized by reading the string
 * that is stored for a currency.  This string holds the format of the 
 * currency amount.
 */
public class CurrencyFormat implements Serializable {
    /**
     * Stored pattern strings, in which the characters around the digit markers name a currency's
     * grouping and decimal symbols rather than DecimalFormat syntax.
     */
    private static final String COMMA_DOT_THREE_DECIMAL_PRECISION   = "#,##0.000";
    private static final String COMMA_DOT                           = "#,##0.00";
    private static final String QUOTE_DOT                           = "#'##0.00";
    private static final String SPACE_DOT                           = "# ##0.00";
    private static final String DOT_COMMA                           = "#.##0,00";
    private static final String SPACE_COMMA                         = "# ##0,00";
    private static final String COMMA                               = "#,##0";
    private static final String QUOTE                               = "#'##0";
    private static final String SPACE                               = "# ##0";
    private static final String DOT                                 = "#.##0";


    private DecimalFormat _currencyFormat;
    private String        _pattern;


    public CurrencyFormat(DecimalFormat format, String pattern) {
        _currencyFormat = format;
        _pattern        = pattern;
    }

    public String format(double amount) {
        return(_currencyFormat.format(amount));
    }

    /**
     * The text must already be in plain Java notation, such as 1234.5, because it goes through
     * Double.parseDouble and not through this format; other text throws NumberFormatException.
     */
    public String format(String amount) {
        return(format(java.lang.Double.parseDouble(amount)));
    }

    public double parseDouble(String amount) throws CurrencyException {
        //strip out the group separators
        amount = Utility.replaceString(amount, "" + getGroupingSeparator(), "");
        //standardize the decimal symbol
        amount = Utility.replaceString(amount, "" + getDecimalSeparator(), ".");

        //make sure the number doesn't have multiple decimal symbols after stripping
        StringTokenizer tokens = new StringTokenizer(amount, ".");
        // Grouping is stripped before the decimal is swapped. With dot grouping and comma decimal,
        // 1.234,50 becomes 1234,50, then 1234.50, and parses to 1234.5. Text such as 1.2.3 leaves
        // three dot-separated pieces and is rejected.
        if (tokens.countTokens() > 2) {
            throw new CurrencyException(Message.FOUND_INVALID_NUMBER_OF_DECIMAL_SEPARATORS_IN_THE_AMOUNT_FIELD);
        }

        return(java.lang.Double.parseDouble(amount));
    }

    private char getDecimalSeparator() {
        return(_currencyFormat.getDecimalFormatSymbols().getDecimalSeparator());
    }

    private char getGroupingSeparator() {
        return(_currencyFormat.getDecimalFormatSymbols().getGroupingSeparator());
    }

    public static CurrencyFormat getCurrencyFormat(String pattern) {
        DecimalFormat df = null;

        // Each branch applies only a comma-and-dot pattern but sets the matching symbols, so for
        // #.##0,00 the symbols become dot and comma and 1234.5 prints as 1.234,50. An unknown
        // string falls back to comma grouping and a dot decimal with two places, yet toString
        // still returns it. The pattern must not be null.
        if (pattern.equals(COMMA_DOT)) {
            df = getDecimalFormat(',', '.', COMMA_DOT);
        }
        else if (pattern.equals(QUOTE_DOT)) {
            df = getDecimalFormat('\'', '.', COMMA_DOT);
        }
        else if (pattern.equals(SPACE_DOT)) {
            df = getDecimalFormat(' ', '.', COMMA_DOT);
        }
        else if (pattern.equals(DOT_COMMA)) {
            df = getDecimalFormat('.', ',', COMMA_DOT);
        }
        else if (pattern.equals(SPACE_COMMA)) {
            df = getDecimalFormat(' ', ',', COMMA_DOT);
        }
        else if (pattern.equals(COMMA)) {
            df = getDecimalFormat(',', '.', COMMA);
        }
        else if (pattern.equals(QUOTE)) {
            df = getDecimalFormat('\'', '.', COMMA);
        }
        else if (pattern.equals(SPACE)) {
            df = getDecimalFormat(' ', '.', COMMA);
        }
        else if (pattern.equals(DOT)) {
            df = getDecimalFormat('.', '.', COMMA);
        }
        else if (pattern.equals(COMMA_DOT_THREE_DECIMAL_PRECISION)) {
            df = getDecimalFormat(',', '.', pattern);
        }
        else {
            df = getDecimalFormat(',', '.', COMMA_DOT);
        }

        return(new CurrencyFormat(df, pattern));
    }

    private static DecimalFormat getDecimalFormat(
        char groupSeparator, char decimalSeparator, String pattern) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(
            new Locale("en", "US"));

        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(groupSeparator);
        symbols.setDecimalSeparator(decimalSeparator);
        symbols.setMonetaryDecimalSeparator(decimalSeparator);
        // getDecimalFormatSymbols returns a copy, so the edited symbols apply only once they are
        // set back on the format.
        df.setDecimalFormatSymbols(symbols);

        if (pattern != null) {
            // In applyPattern, comma and dot are always read as grouping and decimal placeholders,
            // so the characters set above appear in output whatever the pattern shows.
            df.applyPattern(pattern);
        }

        return(df);
    }

    public String toString() {
        return(_pattern);
    }
}
