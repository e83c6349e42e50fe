package com.jalvolio.util;

import com.jalvolio.app.gateway.GatewayProperties;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Business days and hours of program management, as set in the task properties: the days of the
 * week work is done on (Calendar day numbers, Monday to Friday by default) and the minutes after
 * midnight the work day starts and ends at (08:00 and 17:00 by default). The settings are read
 * when the calendar is created.
 */
public class BusinessCalendar
{
	/**
	 * The settings are read once, in the constructor, so changed properties only take effect in a
	 * calendar created later.
	 */
	private final List<Integer> _workDays;
	private final long _workDayStartsAt;
	private final long _workDayEndsAt;

	public BusinessCalendar()
	{
		_workDays = GatewayProperties.getTaskWorkDays();
		_workDayStartsAt = GatewayProperties.getTaskWorkDaysStartAt();
		_workDayEndsAt = GatewayProperties.getTaskWorkDaysEndAt();
	}

	/**
	 * The date itself when it falls on a business day, otherwise the same time on the first
	 * business day after it. With no work days configured the date is returned unchanged.
	 */
	public Date getNextBusinessDate(Date date)
	{
		if (date == null || _workDays.isEmpty())
		{
			return date;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// A week holds every day of the week once, so a work day is found within seven days.
		for (int i = 0; i < 7 && !_workDays.contains(cal.get(Calendar.DAY_OF_WEEK)); i++)
		{
			cal.add(Calendar.DATE, 1);
		}
		// If no configured number is a day of the week, the loop stops after seven steps and
		// returns the date one week later.
		return cal.getTime();
	}

	/**
	 * The time the work day of the date starts, on the day of the date.
	 */
	public Date getStartOfDay(Date date)
	{
		if (date == null)
		{
			return null;
		}
		return atMinuteOfDay(date, _workDayStartsAt);
	}

	/**
	 * The start of the work day that is still open: today's start while today's work day has not
	 * ended, otherwise tomorrow's start.
	 */
	public Date getClosestStartOfDay()
	{
		Date now = new Date();
		// At exactly the end time the work day counts as over. The next day is then used even when
		// it is not a work day.
		if (now.before(atMinuteOfDay(now, _workDayEndsAt)))
		{
			return getStartOfDay(now);
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		cal.add(Calendar.DATE, 1);
		return getStartOfDay(cal.getTime());
	}

	private static Date atMinuteOfDay(Date date, long minuteOfDay)
	{
		// Uses the default time zone. For 510 minutes, hour 510 / 60 = 8 and minute 510 % 60 = 30,
		// giving 08:30:00.000.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, (int) (minuteOfDay / 60));
		cal.set(Calendar.MINUTE, (int) (minuteOfDay % 60));
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
}
