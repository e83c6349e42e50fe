/*
 * Holds a cron-like schedule as sets of minutes, hours, days of month, zero-based months and
 * Calendar days of week, renders it as readable text and computes the next firing time. toString
 * turns each set into an "every" flag through createStringFromIntArray, then joins the time,
 * weekday, date and month phrases in that order. getNextExecutionAfter walks forward month by
 * month and day by day from a given instant and returns the first matching hour and minute
 * strictly after it. The arrays are kept by reference, so changing a passed or returned array
 * changes the schedule.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RepeatingSchedule {

  /**
   * new int[1] holds a single 0, so the default fires at minute 0 of hour 0; with every date,
   * every month and no weekdays, that is midnight each day.
   */
  private int[] _minutes = new int[1];
  private int[] _hours = new int[1];
  private int[] _daysOfMonth = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
      20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31};
  /**
   * Months use Calendar numbering, 0 for January through 11 for December, the values set into
   * Calendar.MONTH in getNextExecutionAfter.
   */
  private int[] _months = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
  /**
   * Empty means weekdays are ignored; entries are compared with Calendar.DAY_OF_WEEK, 1 for Sunday
   * through 7 for Saturday.
   */
  private int[] _daysOfWeek = new int[0];

  /**
   * Default Daily Repeating Schedule
   */
  public RepeatingSchedule() {};

  /**
   * The arrays are stored as given, neither copied nor sorted; getNextExecutionAfter returns the
   * earliest time only when months, hours and minutes are ascending.
   */
  public RepeatingSchedule(int[] minutes, int[] hours, int[] daysOfWeek, int[] daysOfMonth,
      int[] months) {
    _minutes = minutes;
    _hours = hours;
    _daysOfMonth = daysOfMonth;
    _months = months;
    _daysOfWeek = daysOfWeek;
  }

  public void setMinutes(int[] __minutes) {
    _minutes = __minutes;
  }

  public int[] getMinutes() {
    return _minutes;
  }

  public void setHours(int[] __hours) {
    _hours = __hours;
  }

  public int[] getHours() {
    return _hours;
  }

  public void setDaysOfMonth(int[] __daysOfMonth) {
    _daysOfMonth = __daysOfMonth;
  }

  public int[] getDaysOfMonth() {
    return _daysOfMonth;
  }

  public void setMonths(int[] __months) {
    _months = __months;
  }

  public int[] getMonths() {
    return _months;
  }

  public void setDaysOfWeek(int[] __daysOfWeek) {
    _daysOfWeek = __daysOfWeek;
  }

  public int[] getDaysOfWeek() {
    return _daysOfWeek;
  }

  /**
   * Returns "*" when the array covers every value from startingElement to endingElement, otherwise
   * the values joined by commas; an empty array gives "0". For example, hours 0 to 23 give "*"
   * while minutes {0, 30} give "0,30". Out-of-range values are listed but never count toward
   * coverage.
   */
  private static String createStringFromIntArray(int[] array, int startingElement,
      int endingElement) {

    if (array.length == 0)
      return "0";

    ArrayList<Integer> everyElement = new ArrayList<Integer>();
    for (int i = startingElement; i <= endingElement; i++)
      everyElement.add(new Integer(i));

    MessageBuffer mb = new MessageBuffer();

    for (int i = 0; i < array.length; i++) {
      int value = array[i];
      if (i > 0)
        mb.append(",");

      mb.append(value);
      everyElement.remove(new Integer(value));
    }
    if (everyElement.isEmpty())
      return "*";
    else
      return mb.toString();
  }

  /**
   * The hour is appended unchanged in 24-hour form; only the suffix switches, from the AM text
   * below 12 to the PM text from 12 on.
   */
  private static String getAmPm(int hour) {
    if (hour < 12)
      return hour + MessageAdministration.AM_LOWERCASE.getTranslatedText();
    else
      return hour + MessageAdministration.PM_LOWERCASE.getTranslatedText();
  }

  /**
   * Days 4 through 20 all take "th", which covers 11, 12 and 13; other days go by the last digit,
   * so 1 gives "1st", 22 "22nd", 23 "23rd" and 30 "30th".
   */
  private static String getDayOfMonthName(int day) {
    if (day >= 4 && day <= 20)
      return day + "th";

    int endsWith = day % 10;
    switch (endsWith) {
      case 1:
        return day + "st";
      case 2:
        return day + "nd";
      case 3:
        return day + "rd";
      default:
        return day + "th";
    }
  }

  @Override
  public String toString() {

    MessageBuffer mb = new MessageBuffer();

    mb.append(MessageAdministration.RECURRING);
    mb.append(" ");

    // Only an exact "*" counts as every; an empty array yields "0", so an empty weekday list
    // leaves everyDayOfWeek false.
    boolean everyHour = createStringFromIntArray(_hours, 0, 23).equals("*");
    boolean everyMinute = createStringFromIntArray(_minutes, 0, 59).equals("*");

    boolean everyMonth = createStringFromIntArray(_months, 0, 11).equals("*");
    boolean everyDayOfMonth = createStringFromIntArray(_daysOfMonth, 1, 31).equals("*");
    boolean everyDayOfWeek = createStringFromIntArray(_daysOfWeek, 1, 7).equals("*");

    boolean justOneHour = _hours.length == 1;
    boolean justOneMinute = _minutes.length == 1;

    if (everyMinute) {
      if (everyHour) {
        mb.append(MessageAdministration.EVERY_MINUTE_OF_EVERY_HOUR);
      }
      else {
        if (!justOneHour) {
          mb.append(MessageAdministration.EVERY_MINUTE_DURING_THE_FOLLOWING_HOURS);
          mb.append(": ");
          for (int i = 0; i < _hours.length; i++) {
            if (i > 0)
              mb.append(", ");
            mb.append(getAmPm(_hours[i]));

          }
        }
        else {
          mb.append(MessageAdministration.EVERY_MINUTE_AT);
          mb.append(" ");
          mb.append(getAmPm(_hours[0]));
        }
      }
    }
    else {
      if (everyHour) {
        if (!justOneMinute) {
          mb.append(MessageAdministration.AT_THE_FOLLOWING_MINUTES_PAST_THE_HOUR_EVERY_HOUR);
          mb.append(": ");
          for (int i = 0; i < _minutes.length; i++) {
            if (i > 0)
              mb.append(", ");

            if (_minutes[i] < 10)
              mb.append("0");

            mb.append(_minutes[i]);
          }
        }
        else {
          mb.append(MessageAdministration.AT);
          mb.append(" ");
          mb.append(_minutes[0]);
          mb.append(" ");
          mb.append(MessageAdministration.MINUTES_PAST_THE_HOUR_EVERY_HOUR);
        }
      }
      else {
        // Lists each hour and minute pair in 12-hour form: hour 0 shows as 12, hours above 12 drop
        // by 12, and 12 and above get the PM text. Hours {0, 13} with minutes {5} give 12:05 with
        // the AM text, then 1:05 with the PM text.
        mb.append(MessageAdministration.AT);
        mb.append(" ");
        for (int i = 0; i < _hours.length; i++) {
          for (int j = 0; j < _minutes.length; j++) {
            if (i > 0 || j > 0)
              mb.append(", ");

            if (_hours[i] == 0)
              mb.append("12");
            else if (_hours[i] > 12)
              mb.append(_hours[i] - 12);
            else
              mb.append(_hours[i]);

            mb.append(":");

            int minute = _minutes[j];

            if (minute < 10)
              mb.append("0");
            mb.append(minute);
            if (_hours[i] >= 12) {
              mb.append(" ");
              mb.append(MessageAdministration.PM_LOWERCASE);
            }
            else {
              mb.append(" ");
              mb.append(MessageAdministration.AM_LOWERCASE);
            }
          }
        }
      }
    }

    if (everyDayOfWeek) {
      mb.append(" every day of the week");
    }
    else if (_daysOfWeek.length != 0) {
      mb.append(" ");
      mb.append(MessageAdministration.ON_THE_DAYS);
      mb.append(": ");
      for (int i = 0; i < _daysOfWeek.length; i++) {
        if (i > 0)
          mb.append(", ");
        mb.append(DateUtil.getDayOfWeekName(_daysOfWeek[i]));
      }
    }

    // No weekdays and all dates says every day; any missing date lists the dates; weekdays set
    // with all dates appends EVERY_DAY after the weekday phrase.
    if (_daysOfWeek.length == 0 && everyDayOfMonth) {
      mb.append(" every day");
    }
    else if (!everyDayOfMonth) {
      mb.append(", ");
      mb.append(MessageAdministration.ON_THE_DATES);
      mb.append(": ");
      for (int i = 0; i < _daysOfMonth.length; i++) {
        if (i > 0)
          mb.append(", ");
        mb.append(_daysOfMonth[i]);
      }
    }
    else {
      mb.append(", ");
      mb.append(MessageAdministration.EVERY_DAY);
    }

    if (everyMonth) {
      mb.append(" ");
      mb.append(MessageAdministration.OF_EVERY_MONTH);
    }
    else {

      // The word before the month list is OF when all seven weekdays are set and IN_MONTH
      // otherwise.
      if (everyDayOfWeek) {
        mb.append(" ");
        mb.append(MessageAdministration.OF);
        mb.append(" ");
      }
      else {
        mb.append(" ");
        mb.append(MessageAdministration.IN_MONTH);
        mb.append(" ");
      }

      for (int i = 0; i < _months.length; i++) {
        if (i > 0)
          mb.append(", ");
        mb.append(DateUtil.getMonthAbbreviation(_months[i]));
      }
    }

    return mb.toString();
  }

  /**
   * Calculate the next execution time that occurs after <code>nextExecution</code>
   * 
   * @param nextExecution
   * @return Date
   */
  public Date getNextExecutionAfter(Date nextExecution) {

    long nextExecutionMs = nextExecution.getTime();

    Calendar cal = Calendar.getInstance();
    cal.setTime(nextExecution);

    int nextExecutionsYear = cal.get(Calendar.YEAR);
    int nextExecutionsMonth = cal.get(Calendar.MONTH);
    int nextExectionsDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

    int year = nextExecutionsYear;

    // After clear, seconds and milliseconds stay unset and count as 0, so every candidate falls on
    // a whole minute.
    cal.clear();
    cal.set(Calendar.YEAR, year);

    /*
     * Find the first month in _months not before nextExecutionsMonth; if none exists wrap
     * around to the first month of the next year (all times will then be in the future)
     */
    int monthIndex = 0;
    boolean inTheFuture = false;
    while (monthIndex < _months.length) {
      // Takes the first entry not before the current month, which is the nearest one only when
      // _months is ascending.
      if (_months[monthIndex] >= nextExecutionsMonth) {
        // found the next month to execute
        if (_months[monthIndex] > nextExecutionsMonth) {
          // a later month, so every time in it is in the future
          inTheFuture = true;
        }
        break;
      }
      else {
        // not there yet. find the next one in sequence
        // wrap if neccessary
        monthIndex++;
        if (monthIndex == _months.length) {
          /*
           * No month left this year: start over with the first month of the next year
           */
          year++;

          cal.clear();
          cal.set(Calendar.YEAR, year);

          monthIndex = 0;
          inTheFuture = true;
          break;
        }
      }
    }

    // Weekdays decide the matching days only when the date list has 31 entries or none and at
    // least one weekday is set; otherwise the date list decides. If both lists are empty nothing
    // ever matches and the search runs to the 400-year limit.
    boolean daysOfWeekMatch = (_daysOfMonth.length == 31 || _daysOfMonth.length == 0)
        && _daysOfWeek.length != 0;
    /*
     * Project the next month into the current year until a time is found that is in the future
     */
    while (monthIndex < _months.length) {
      cal.set(Calendar.MONTH, _months[monthIndex]);
      /* Remember the 0 based nature of Calendar month indices */
      int maxDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

      int dayOfMonth = 1;
      // Only in the starting month does the scan begin at the given day, so earlier days are
      // skipped; later months begin at day 1.
      if (!inTheFuture) {
        // no need to start with the first day of the month
        dayOfMonth = nextExectionsDayOfMonth;
      }
      for (; dayOfMonth <= maxDaysInMonth; dayOfMonth++) {
        // set the day
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        boolean isSpecified = false;
        if (daysOfWeekMatch) {
          isSpecified = isDayOfWeekSpecified(cal.get(Calendar.DAY_OF_WEEK));
        }
        else {
          isSpecified = isDayOfMonthSpecified(cal.get(Calendar.DAY_OF_MONTH));
        }

        if (isSpecified) {
          // the day is specified
          for (int i = 0; i < _hours.length; i++) {
            cal.set(Calendar.HOUR_OF_DAY, _hours[i]);
            for (int j = 0; j < _minutes.length; j++) {
              cal.set(Calendar.MINUTE, _minutes[j]);
              // Strictly greater, so passing the last run time yields the next distinct run. For
              // the default midnight schedule and a start of 10:15 on the 5th, 00:00 on the 5th is
              // not later, so 00:00 on the 6th is returned.
              if (cal.getTimeInMillis() > nextExecutionMs) {
                // we can return
                return cal.getTime();
              }
            }
          }
        }
      }

      // if we find nothing in the month we must reproject into the next month
      // otherwise jump out
      cal.clear();
      // The year is set again because the preceding clear also unsets it, along with the day, hour
      // and minute of the month just scanned.
      cal.set(Calendar.YEAR, year);

      monthIndex++;
      inTheFuture = true;

      // After the last listed month, wrap to the first listed month of the following year; the
      // Gregorian calendar repeats every 400 years, so the search stops after that span.
      if (monthIndex == _months.length) {
        year++;
        // With empty hours, empty minutes or no day that ever matches, the scan would never end,
        // so it stops more than 400 years past the start year.
        if (year - nextExecutionsYear > 400)
          throw new RMRuntimeException();

        cal.clear();
        cal.set(Calendar.YEAR, year);

        monthIndex = 0;
      }
    }

    // Only reached if the month list is empty or no time can ever match.
    throw new RMRuntimeException();

  }

  /**
   * Linear scan; order and duplicates in _daysOfWeek do not change the answer.
   */
  private boolean isDayOfWeekSpecified(int dayOfWeek) {
    for (int i = 0; i < _daysOfWeek.length; i++) {
      if (_daysOfWeek[i] == dayOfWeek)
        return true;
    }
    return false;
  }

  /**
   * A date beyond the month's length, such as 31 in April, is never asked for, because the day
   * loop stops at the actual maximum.
   */
  private boolean isDayOfMonthSpecified(int dayOfMonth) {
    for (int i = 0; i < _daysOfMonth.length; i++) {
      if (_daysOfMonth[i] == dayOfMonth)
        return true;
    }
    return false;
  }
}
