/*
 * Maps a date to the period that contains it at day, month, quarter or year granularity. It turns
 * that period into a start date, a grouping key, an attribute filter, display text or a
 * DateFormat. Each method reads year, zero-based month and day of month from a Calendar in the
 * default time zone, then switches on the constant. Quarters start in January, April, July and
 * October. The MONTH and QUARTER formats call back into getFormattedValue, so the display text for
 * those resolutions comes from one place.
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
import java.util.TimeZone;

public enum DateResolution {
    DAY(MessageReport.DAY),
    MONTH(Message.MONTH),
    QUARTER(MessageReport.QUARTER),
    YEAR(MessageReport.YEAR),
    ;
    /**
     * Message whose translated text toString returns, so each constant shows as a localized label.
     */
    private Message _name;

    private DateResolution(Message name) {
        _name = name;
    }

    /**
     * Truncates the given date to the start of its period at this date resolution.
     */
    public Date createDateWithAppropriateResolution(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // Clearing wipes the hour, minute, second and millisecond fields, so the date set below is
        // midnight in the default time zone.
        cal.clear();
        switch (this) {
            case DAY:
                cal.set(year, month, day);
                break;
            case MONTH:
                cal.set(year, month, 1);
                break;
            case QUARTER:
                // Calendar months count from 0, so OCTOBER is 9. An August date (month 7) fails
                // this test, passes the JULY test and gives July 1 of the same year.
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
                throw new RMRuntimeException();
        }
        return cal.getTime();
    }

    /**
     * Creates a date key for this date resolution.
     */
    public String createDateKey(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        switch (this) {
            case DAY:
                // Month is the zero-based Calendar value, so a March 5 date in year y gives
                // "y-2-5". Keys are only good for equality: sorted as strings, "y-10" comes before
                // "y-2".
                return year + "-" + month + "-" + day;
            case MONTH:
                return year + "-" + month;
            case QUARTER:
                if (month >= Calendar.OCTOBER) {
                    return year + "-" + "q4";
                } else if (month >= Calendar.JULY) {
                    return year + "-" + "q3";
                } else if (month >= Calendar.APRIL) {
                    return year + "-" + "q2";
                } else {
                    return year + "-" + "q1";
                }
            case YEAR:
                // Concatenating the empty string turns the int into its decimal text, so the key
                // is just the year.
                return year + "";
            default:
                throw new RMRuntimeException();
        }
    }

    @Override
    public String toString() {
        return _name.getTranslatedText();
    }

    /**
     * Builds a filter that matches attribute values in the period holding the date. A value
     * matches when it is at or after the period start and strictly before the next period's start,
     * so adjacent periods never overlap.
     */
    public Expression createExpression(Attribute attribute, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        cal.clear();
        Date fromDate = null;
        Date toDate = null;
        switch (this) {
            case DAY:
                cal.set(year, month, day);
                fromDate = cal.getTime();
                // Calendar.add rolls over months and years, so the day after the last day of a
                // month is the first of the next month.
                cal.add(Calendar.DATE, 1);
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
                // Adding three months to a quarter start reaches the next quarter start. From
                // October 1 this rolls to January 1 of the following year.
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
        return attribute.isGreaterThanOrEqualTo(fromDate).and(attribute.isLessThan(toDate));
    }
    /**
     * Passes a null zone, so the Calendar keeps the default time zone.
     */
    public Message getFormattedValue(Date d) {
        return getFormattedValue(d, null);
    }

    /**
     * Unlike the other methods, this one reads the fields in the given zone when one is supplied,
     * and otherwise in the default zone. The DAY text does not pad the day, e.g. the month
     * abbreviation followed by " 5 y", while the DAY format from getFormat pads it to "05".
     */
    public Message getFormattedValue(Date d, TimeZone zone) {
        Calendar cal = Calendar.getInstance();
        if (zone != null) {
            cal.setTimeZone(zone);
        }
        cal.setTime(d);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        switch (this) {
            case DAY:
                return DateUtil.getMonthAbbreviation(month).append(" " + day + " " + year);
            case MONTH:
                return DateUtil.getMonthAbbreviation(month).append(" " + year);
            case QUARTER:
                if (month >= Calendar.OCTOBER) {
                    return MessageReport.Q4.append(" " + year);
                } else if (month >= Calendar.JULY) {
                    return MessageReport.Q3.append(" " + year);
                } else if (month >= Calendar.APRIL) {
                    return MessageReport.Q2.append(" " + year);
                } else {
                    return MessageReport.Q1.append(" " + year);
                }
            case YEAR:
                // YEAR wraps the plain year number in a new Message instead of using a translated
                // constant.
                return new Message(year + "");
            default:
                throw new RMRuntimeException();
        }
    }
    /**
     * Each call builds a new format object, so callers never share one. DAY and YEAR use fixed
     * patterns, and MONTH and QUARTER use the adapters below.
     */
    public DateFormat getFormat() {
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
     * Adapts the MONTH display text to the DateFormat API for formatting only; parse always
     * throws.
     */
    private static final class MonthDateFormat extends DateFormat {
        public MonthDateFormat() {
            super();
        }
        @Override
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
            StringBuffer sb = new StringBuffer();
            sb.append(DateResolution.MONTH.getFormattedValue(date).getTranslatedText());
            return sb;
        }
        @Override
        public Date parse(String source, ParsePosition pos) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Same format-only adapter for QUARTER labels, built from getFormattedValue.
     */
    private static final class QuarterDateFormat extends DateFormat {
        public QuarterDateFormat() {
            super();
        }
        @Override
        public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
            StringBuffer sb = new StringBuffer();
            sb.append(DateResolution.QUARTER.getFormattedValue(date));
            return sb;
        }

        @Override
        public Date parse(String source, ParsePosition pos) {
            throw new UnsupportedOperationException();
        }
    }
}
