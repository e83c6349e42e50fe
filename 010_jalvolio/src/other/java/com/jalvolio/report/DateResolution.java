/*
 * Turns a date into a day, month, calendar-quarter or year period for reports, using the default
 * Calendar's time zone and locale. Each constant gives several views of one date: the period's
 * start date, a string grouping key, a half-open range expression on an attribute, a translated
 * label, and a DateFormat. Every method reads year, zero-based month and day-of-month from a new
 * Calendar and then switches on this constant, so a new constant needs a case in each switch or
 * the default throws. The two nested formats route formatting back through getFormattedValue.
 */
package com.jalvolio.report;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.DateUtil;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Enumeration of the available date resolutions.
 */
public enum DateResolution {
    DAY(MessageReport.DAY),
    MONTH(Message.MONTH),
    QUARTER(MessageReport.QUARTER),
    YEAR(MessageReport.YEAR);

    // Local reference to name (used for translation).
    private Message _name;

    /**
     * Constructor.
     */
    private DateResolution(Message name) {
        // Holds the label that toString translates on each call.
        _name = name;
    }

    /**
     * Creates a date according to the given input with the appropriate date resolution.
     * Example: Given the date Feb 18, 2009 00:00:00.000 and the DAY resolution, the
     *          resulting date would be Feb 18, 2009 00:00:00.000
     *          Given the date April 1, 2009 00:00:00.000 and the QUARTER resolution, the
     *          resulting date would be April 1, 2009 00:00:00.000
     * @param date Date to split.
     * @return New date that represents the date given at the DateResolution level. 
     */
    public Date createDateWithAppropriateResolution(Date date) {
        // A new Calendar is made per call, so no Calendar is shared between calls or constants.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // clear() drops hour, minute, second and millisecond, so the set below yields midnight at
        // the start of the period; without it the input's time of day would survive.
        cal.clear();
        switch (this) {
            case DAY:
                cal.set(year, month, day);
                break;
            case MONTH:
                cal.set(year, month, 1);
                break;
            case QUARTER:
                // Quarter starts come from comparing the zero-based month with October, July and
                // April in descending order; August (7) is below October (9) but at least July
                // (6), so it maps to July 1.
                if (month >= Calendar.OCTOBER) {
                    cal.set(year, Calendar.OCTOBER, 1);
                } else if (month >= Calendar.JULY) {
                    cal.set(year, Calendar.JULY, 1);
                } else if (month >= Calendar.APRIL) {
                    cal.set(year, Calendar.APRIL, 1);
                } else {
                    cal.set(year, Calendar.JANUARY, 1);
                }
                break;
            case YEAR:
                cal.set(year, Calendar.JANUARY, 1);
                break;
            default:
                // Not reached by the four constants; only a constant added without a case gets
                // here.
                throw new RMRuntimeException();
        }

        return cal.getTime();
    }
    
    /**
     * Creates a date key based upon supplied date.
     * 
     * @param date Date
     * @return String
     */
    public String createDateKey(Date date) {
        // Keys use Calendar's zero-based, unpadded month, so Feb 18 2009 gives "2009-1-18" at DAY
        // and "2009-1" at MONTH; text order of keys does not follow date order, as "2009-10" sorts
        // before "2009-2".
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        switch (this) {
            case DAY :
                return year + "-" + month + "-" + day;
            case MONTH :
                return year + "-" + month;
            case QUARTER :
                if (month >= Calendar.OCTOBER) {
                    // Any date in November 2009 gives "2009-q4".
                    return year + "-q4";
                } else if (month >= Calendar.JULY) {
                    return year + "-q3";
                } else if (month >= Calendar.APRIL) {
                    return year + "-q2";
                } else {
                    return year + "-q1";
                }
            case YEAR :
                return "" + year;
            default :
                throw new RMRuntimeException();
        }
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString() {
        return _name.getTranslatedText();
    }


    /**
     * Creates an expression, which contains the appropriate dates for the given
     * DateResolution and date selected.
     * @param date Selected date.
     * @return Expression
     */
    public Expression createExpression(Attribute attribute, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Clearing the time of day puts both bounds at midnight.
        cal.clear();

        Date fromDate = null;
        Date toDate = null;
        switch (this) {
            case DAY:
                cal.set(year, month, day);
                fromDate = cal.getTime();
                // The upper bound is the start of the next period, so the range is from inclusive
                // to to exclusive; MONTH on Feb 18 2009 gives Feb 1 2009 up to Mar 1 2009,
                // covering all of February without knowing its length.
                cal.add(Calendar.DAY_OF_MONTH, 1);
                toDate = cal.getTime();
                break;
            case MONTH:
                cal.set(year, month, 1);
                fromDate = cal.getTime();
                cal.add(Calendar.MONTH, 1);
                toDate = cal.getTime();
                break;
            case QUARTER:
                if (month >= Calendar.OCTOBER) {
                    cal.set(year, Calendar.OCTOBER, 1);
                } else if (month >= Calendar.JULY) {
                    cal.set(year, Calendar.JULY, 1);
                } else if (month >= Calendar.APRIL) {
                    cal.set(year, Calendar.APRIL, 1);
                } else {
                    cal.set(year, Calendar.JANUARY, 1);
                }
                fromDate = cal.getTime();
                // For the fourth quarter this rolls into the next year: Oct 1 2009 becomes Jan 1
                // 2010.
                cal.add(Calendar.MONTH, 3);
                toDate = cal.getTime();
                break;
            case YEAR:
                cal.set(year, Calendar.JANUARY, 1);
                fromDate = cal.getTime();
                cal.add(Calendar.YEAR, 1);
                toDate = cal.getTime();
                break;
            default:
                throw new RMRuntimeException();
        }
        // Matches attribute values at or after fromDate and strictly before toDate.
        return attribute.isGreaterThanOrEqualTo(fromDate).and(attribute.isLessThan(toDate));
    }
    
    /**
     * Returns the formatted date for a particular resolution.
     * Example: Q1 2007
     * @param d Date.
     * @return Message
     */
    public Message getFormattedValue(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        switch (this) {
            case DAY:
                // The label starts with DateUtil's month abbreviation, so Feb 18 2009 gives that
                // abbreviation followed by " 18 2009".
                return DateUtil.getMonthAbbreviation(month).append(" " + day + " " + year);
            case MONTH:
                return DateUtil.getMonthAbbreviation(month).append(" " + year);
            case QUARTER:
                if (month >= Calendar.OCTOBER) {
                    // Quarter labels are the quarter message followed by a space and the year.
                    return MessageReport.Q4.append(" " + year);
                } else if (month >= Calendar.JULY) {
                    return MessageReport.Q3.append(" " + year);
                } else if (month >= Calendar.APRIL) {
                    return MessageReport.Q2.append(" " + year);
                } else {
                    return MessageReport.Q1.append(" " + year);
                }
            case YEAR:
                // The year alone is wrapped in a new Message.
                return new Message("" + year);
            default:
                throw new RMRuntimeException();
        }
    }

    /**
     * Accessor <code>getFormat</code> returns the DateFormat for this DateResolution.
     *
     */
    public DateFormat getFormat() {
        // A new DateFormat is built per call; DAY and YEAR use SimpleDateFormat patterns, while
        // MONTH and QUARTER use the nested formats so their output matches getFormattedValue.
        switch (this) {
            case DAY:
                return new SimpleDateFormat("MMM dd yyyy");
            case MONTH:
                return new MonthDateFormat();
            case QUARTER:
                return new QuarterDateFormat();
            case YEAR:
                return new SimpleDateFormat("yyyy");
            default:
                throw new RMRuntimeException();
        }
    }

    /**
     * Format-only DateFormat for quarter labels; parse throws.
     */
    private static final class QuarterDateFormat extends DateFormat {
        /**
         * @see DateFormat#format(Date, StringBuffer, FieldPosition)
         */
        @Override
		public StringBuffer format(Date date, StringBuffer toAppendTo,
        FieldPosition fieldPosition) {
            // The label is returned in a new buffer and toAppendTo is left untouched, with
            // fieldPosition not used.
            StringBuffer sb = new StringBuffer();
            sb.append(DateResolution.QUARTER.getFormattedValue(date));
            return sb;
        }

        /**
         * @see DateFormat#parse(String, ParsePosition)
         */
        @Override
		public Date parse(String source, ParsePosition pos) {
            throw new UnsupportedOperationException();
        }
    }

    private static final class MonthDateFormat extends DateFormat {
        /**
         * @see DateFormat#format(Date, StringBuffer, FieldPosition)
         */
        @Override
		public StringBuffer format(Date date, StringBuffer toAppendTo,
        FieldPosition fieldPosition) {
            StringBuffer sb = new StringBuffer();
            // The month label is translated with getTranslatedText before being appended.
            sb.append(DateResolution.MONTH.getFormattedValue(date).getTranslatedText());
            return sb;
        }

        /**
         * @see DateFormat#parse(String, ParsePosition)
         */
        @Override
		public Date parse(String source, ParsePosition pos) {
            throw new UnsupportedOperationException();
        }
    }
}
