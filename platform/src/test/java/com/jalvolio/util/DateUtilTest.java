/*
 * Checks DateUtil's static helpers against fixed values around a leap day. Inputs are parsed with
 * the local date helper, so expected and actual values share the JVM's time zone. Two tests change
 * process-wide state, the database dialect and the default Locale. Both restore it in finally
 * blocks, so later tests in the same JVM see the settings they expect.
 */
package com.jalvolio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalvolio.jdbc.dialect.DatabaseDialect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * Date helpers: dates written into SQL for each database, exchanged with the job server and read
 * in strict formats, and day arithmetic.
 */
public class DateUtilTest {

    /**
     * Parses in the JVM's default time zone. A new SimpleDateFormat is made on each call, as its
     * instances keep parse state.
     */
    private static Date date(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
    }

    @Test
    public void datesInSqlFollowTheDatabase() throws ParseException {
        Date date = date("2024-02-29 13:05:09");
        try {
            DatabaseDialect.setDialect(DatabaseDialect.MYSQL);
            // Under MYSQL, getOracleToDate inlines the value in STR_TO_DATE. Under ORACLE, the
            // parameterized form leaves a ? for a bound value. Under SQLSERVER, CONVERT style 120
            // is the yyyy-mm-dd hh:mi:ss form.
            assertEquals("STR_TO_DATE('2024-02-29 13:05:09', '%Y-%m-%d %H:%i:%s')", DateUtil.getOracleToDate(date));
            DatabaseDialect.setDialect(DatabaseDialect.ORACLE);
            assertEquals("TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS')", DateUtil.getParameterizedOracleToDateFunction());
            DatabaseDialect.setDialect(DatabaseDialect.SQLSERVER);
            assertEquals("CONVERT(DATETIME, '2024-02-29 13:05:09', 120)", DateUtil.getOracleToDate(date));
        }
        finally {
            // the dialect of the database the other tests in this JVM run on
            DatabaseDialect.setDialect(DatabaseDialect.MYSQL);
        }
        // The plain formatted text matches the literals inlined above and is checked after the
        // dialect is restored.
        assertEquals("2024-02-29 13:05:09", DateUtil.getOracleFormattedDate(date));
    }

    @Test
    public void datesAreReadStrictly() throws ParseException {
        // A date-only pattern yields midnight of that day.
        assertEquals(date("2024-02-29 00:00:00"), DateUtil.getUserDateFromFormat("02/29/2024", "MM/dd/yyyy"));
        assertEquals("02/29/2024", DateUtil.getDateInJobServerFormat(date("2024-02-29 13:05:09")));
        assertEquals(date("2024-02-29 13:05:09"), DateUtil.convertStringToDate("2024-02-29 13:05:09"));
        // convertStringToDate accepts both the full timestamp and a bare date, and reads the bare
        // date as midnight.
        assertEquals(date("2024-02-29 00:00:00"), DateUtil.convertStringToDate("2024-02-29"));
        try {
            // A lenient parse would roll February 30 over into March, so only a strict parse
            // throws the ParseException caught below.
            DateUtil.getUserDateFromFormat("02/30/2024", "MM/dd/yyyy");
            fail("February 30 is no date");
        }
        catch (ParseException expected) {
        }
    }

    @Test
    public void dayArithmeticAndNames() throws ParseException {
        // One day past the leap day moves into March and keeps the time of day.
        assertEquals(date("2024-03-01 13:05:09"), DateUtil.addDayToDate(date("2024-02-29 13:05:09"), 1));
        assertEquals(date("2024-02-29 00:00:00"), DateUtil.normalizeDate(date("2024-02-29 13:05:09")));
        // isSameDate ignores the time: midnight and the day's last second match, while one second
        // across midnight does not.
        assertTrue(DateUtil.isSameDate(date("2024-02-29 00:00:00"), date("2024-02-29 23:59:59")));
        assertFalse(DateUtil.isSameDate(date("2024-02-29 23:59:59"), date("2024-03-01 00:00:00")));
        // Day numbers start at 1 for Sunday, as in Calendar.DAY_OF_WEEK, while month numbers start
        // at 0 for January, as in Calendar.MONTH.
        assertEquals("Sunday", DateUtil.getDayOfWeekName(1).toString());
        assertEquals("Jan", DateUtil.getMonthAbbreviation(0).toString());
        assertEquals("December", DateUtil.getMonthName(11).toString());
    }

    @Test
    public void displayTextsHoldThePartsAskedFor() throws ParseException {
        Locale locale = Locale.getDefault();
        // The expected texts are US English. The previous default Locale is saved and put back, so
        // other tests keep it.
        Locale.setDefault(Locale.US);
        try {
            Date date = date("2024-02-29 13:05:09");
            assertEquals("Feb 29, 2024", DateUtil.formatDate(date));
            // With all three flags true, the text gains the weekday name and the 12-hour time with
            // seconds.
            assertEquals("Thursday, Feb 29, 2024 1:05:09 PM", DateUtil.formatDate(date, true, true, true));
        }
        finally {
            Locale.setDefault(locale);
        }
    }
}
