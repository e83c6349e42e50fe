package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.dialect.DatabaseDialect;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: display texts of dates, names of days and months (as messages, so they are
 * translated), parsing dates in given formats, and date values written into SQL for the current
 * database.
 */
public class DateUtil
{
    /** The format dates are exchanged in with the job server */
    private static final String JOB_SERVER_DATE_FORMAT = "MM/dd/yyyy";

    /** The format of a date and time handed to the database */
    private static final String SQL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * English names whatever the default locale, so a given day or month always gives the same
     * message, which is then translated.
     */
    private static final DateFormatSymbols ENGLISH_SYMBOLS = new DateFormatSymbols(Locale.ENGLISH);

    private DateUtil()
    {
    }

    /**
     * The date, like "Jan 2, 2024".
     */
    public static String formatDate(Date date)
    {
        return formatDate(date, true, false, false);
    }

    /**
     * The date and time, like "Jan 2, 2024 1:05:09 PM", with the time zone when
     * includeTimeZone is set.
     */
    public static String formatDateWithTime(Date date, boolean includeTimeZone)
    {
        return formatDate(date, true, false, true, includeTimeZone);
    }

    public static String formatDate(Date date, boolean includeDate, boolean includeDayOfWeek, boolean includeTime)
    {
        return formatDate(date, includeDate, includeDayOfWeek, includeTime, false);
    }

    /**
     * The parts of a date asked for, in the medium style of the default locale: the day of the
     * week ("Tuesday, "), the date ("Jan 2, 2024"), the time ("1:05:09 PM") and the time zone.
     */
    public static String formatDate(Date date, boolean includeDate, boolean includeDayOfWeek, boolean includeTime, boolean includeTimeZone)
    {
        // Formats are made per call, since SimpleDateFormat and DateFormat instances are not
        // thread-safe.
        StringBuilder sb = new StringBuilder();
        if (includeDayOfWeek) {
            sb.append(new SimpleDateFormat("EEEE").format(date)).append(", ");
        }
        if (includeDate) {
            sb.append(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
        }
        if (includeTime) {
            if (includeDate) {
                sb.append(' ');
            }
            sb.append(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(date));
        }
        if (includeTimeZone) {
            sb.append(' ').append(new SimpleDateFormat("z").format(date));
        }
        // trim drops the leading space the time zone gets when nothing comes before it.
        return sb.toString().trim();
    }

    /**
     * The date in the format dates are exchanged in with the job server, "MM/dd/yyyy".
     */
    public static String getDateInJobServerFormat(Date date)
    {
        return new SimpleDateFormat(JOB_SERVER_DATE_FORMAT).format(date);
    }

    /**
     * The date the text holds in the given format. The whole text must match the format.
     */
    public static Date getUserDateFromFormat(String text, String format) throws ParseException
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Not lenient: "2024-02-30" is rejected instead of rolling into March.
        dateFormat.setLenient(false);
        return dateFormat.parse(text.trim());
    }

    /**
     * The date of a text written "yyyy-MM-dd", with or without a time "HH:mm:ss" after it.
     */
    public static Date convertStringToDate(String text)
    {
        String trimmed = text.trim();
        try {
            // "yyyy-MM-dd" is exactly 10 characters; a longer text must carry the full time, so
            // "2024-01-02 13:05:09" parses and "2024-01-02 13:05" fails.
            if (trimmed.length() > 10) {
                return getUserDateFromFormat(trimmed, SQL_DATE_FORMAT);
            }
            return getUserDateFromFormat(trimmed, "yyyy-MM-dd");
        }
        catch (ParseException e) {
            // A text that does not parse ends as an RMRuntimeException.
            throw new RMRuntimeException(e);
        }
    }

    /**
     * The date the given number of days later (earlier for a negative number).
     */
    public static Date addDayToDate(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Months and years roll over: Jan 31 plus 1 day is Feb 1.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    /**
     * The start of the day of the date: its time set to midnight.
     */
    public static Date normalizeDate(Date date)
    {
        // Midnight in the default time zone, so one instant can fall on different days in
        // different zones.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date getTodayDateWithOutTime()
    {
        return normalizeDate(new Date());
    }

    /**
     * True when both dates fall on the same day; two nulls are the same day.
     */
    public static boolean isSameDate(Date date1, Date date2)
    {
        if (date1 == null || date2 == null) {
            // A null and a date are never the same day.
            return date1 == date2;
        }
        return normalizeDate(date1).equals(normalizeDate(date2));
    }

    /**
     * The name of a day of the week, numbered as Calendar numbers them (1 is Sunday).
     */
    public static Message getDayOfWeekName(int dayOfWeek)
    {
        // Only 1 (Sunday) to 7 (Saturday) name a day; an index past the array throws.
        return new Message(ENGLISH_SYMBOLS.getWeekdays()[dayOfWeek]);
    }

    /**
     * The name of a month, numbered as Calendar numbers them (0 is January).
     */
    public static Message getMonthName(int month)
    {
        // 0 (January) to 11 (December) name a month.
        return new Message(ENGLISH_SYMBOLS.getMonths()[month]);
    }

    /**
     * The short name of a month, numbered as Calendar numbers them (0 is Jan).
     */
    public static Message getMonthAbbreviation(int month)
    {
        return new Message(ENGLISH_SYMBOLS.getShortMonths()[month]);
    }

    /**
     * The date and time as handed to the database as the parameter of
     * {@link #getParameterizedOracleToDateFunction()}: "yyyy-MM-dd HH:mm:ss".
     */
    public static String getOracleFormattedDate(Date date)
    {
        // The 24-hour HH matches the HH24, %H and style 120 patterns of toDateFunction; the text
        // is in the default time zone.
        return new SimpleDateFormat(SQL_DATE_FORMAT).format(date);
    }

    /**
     * An SQL expression of the current database for the date and time, for example
     * TO_DATE('2024-01-02 13:05:09', 'YYYY-MM-DD HH24:MI:SS') on Oracle.
     */
    public static String getOracleToDate(Date date)
    {
        return toDateFunction("'" + getOracleFormattedDate(date) + "'");
    }

    /**
     * The SQL expression of {@link #getOracleToDate(Date)} with a parameter ("?") in place of the
     * date, which is to be set to the text of {@link #getOracleFormattedDate(Date)}.
     */
    public static String getParameterizedOracleToDateFunction()
    {
        return toDateFunction("?");
    }

    /**
     * Each pattern reads the "yyyy-MM-dd HH:mm:ss" text of SQL_DATE_FORMAT, which is also the
     * layout of SQL Server's style 120. Any dialect but MySQL and SQL Server gets Oracle's
     * TO_DATE.
     */
    private static String toDateFunction(String value)
    {
        DatabaseDialect dialect = DatabaseDialect.getDialect();
        if (dialect == DatabaseDialect.MYSQL) {
            return "STR_TO_DATE(" + value + ", '%Y-%m-%d %H:%i:%s')";
        }
        if (dialect == DatabaseDialect.SQLSERVER) {
            return "CONVERT(DATETIME, " + value + ", 120)";
        }
        return "TO_DATE(" + value + ", 'YYYY-MM-DD HH24:MI:SS')";
    }
}
