/*
 * Holds a recurring schedule as arrays of minutes, hours, days of week, days of month and months.
 * toString renders it as English text, using createStringFromIntArray to detect fields that cover
 * their whole range. getNextExecutionAfter walks forward month by month and day by day from a
 * given date, trying each hour and minute pair in array order. It returns the first time later
 * than that date. toString reads the length of all five arrays, so each must be non-null before it
 * is called; getNextExecutionAfter reads days of week only when they decide.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RepeatingSchedule
{
	/**
	 * The default time is 00:00; the three null fields have no default.
	 */
	private int _minutes[] = { 0 };
	private int _hours[] = { 0 };
	private int _daysOfMonth[] = null;
	private int _months[] = null;
	private int _daysOfWeek[] = null;

	public RepeatingSchedule()
	{
	}

	/**
	 * Note the argument order: days of week come before days of month. The arrays are stored by
	 * reference, as are those passed to the setters and returned by the getters.
	 */
	public RepeatingSchedule(int minutes[], int hours[], int daysOfWeek[], int daysOfMonth[], int months[])
	{
		_minutes = minutes;
		_hours = hours;
		_daysOfMonth = daysOfMonth;
		_months = months;
		_daysOfWeek = daysOfWeek;
	}

	public void setMinutes(int minutes[])
	{
		_minutes = minutes;
	}

	public int[] getMinutes()
	{
		return _minutes;
	}

	public void setHours(int hours[])
	{
		_hours = hours;
	}

	public int[] getHours()
	{
		return _hours;
	}

	public void setDaysOfMonth(int daysOfMonth[])
	{
		_daysOfMonth = daysOfMonth;
	}

	public int[] getDaysOfMonth()
	{
		return _daysOfMonth;
	}

	public void setMonths(int months[])
	{
		_months = months;
	}

	public int[] getMonths()
	{
		return _months;
	}

	public void setDaysOfWeek(int daysOfWeek[])
	{
		_daysOfWeek = daysOfWeek;
	}

	public int[] getDaysOfWeek()
	{
		return _daysOfWeek;
	}

	/**
	 * Builds a comma separated list of the array's values, or "*" when the
	 * array covers every value from startingElement to endingElement.
	 */
	private static String createStringFromIntArray(
		int array[],
		int startingElement,
		int endingElement)
	{
		// An empty array yields "0", which never equals "*", so an empty field counts as not
		// covering its range.
		if (array.length == 0)
		{
			return "0";
		}
		
		ArrayList<Integer> everyElement = new ArrayList<Integer>();
		for (int i = startingElement; i <= endingElement; i++)
		{
			everyElement.add(Integer.valueOf(i));
		}
		
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++)
		{
			int value = array[i];
			if (i > 0)
			{
				sb.append(",");
			}
			sb.append(value);
			// Each listed value is struck from the full range. For hours {0..23} nothing remains
			// and "*" is returned, while {9,17} leaves 22 values and gives "9,17". Duplicates and
			// out-of-range values remove nothing.
			everyElement.remove(Integer.valueOf(value));
		}
		
		if (everyElement.isEmpty())
		{
			return "*";
		}
		return sb.toString();
	}

	private static String getAmPm(int hour)
	{
		// Example: 0 gives 12am, 12 gives 12pm and 13 gives 1pm.
		int displayHour = hour % 12;
		if (displayHour == 0)
		{
			displayHour = 12;
		}
		if (hour < 12)
		{
			return displayHour + "am";
		}
		return displayHour + "pm";
	}

	private static String getDayOfMonthName(int day)
	{
		// The range 4 to 20 covers the teens, so 11, 12 and 13 get th; outside it the last digit
		// decides, for example 21st, 22nd, 23rd and 31st.
		if ((day >= 4) && (day <= 20))
		{
			return day + "th";
		}
		
		int endsWith = day % 10;
		switch (endsWith)
		{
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
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Recurring ");
		
		// The ranges follow Calendar: months run from 0 to 11 and days of week from 1 to 7.
		boolean everyHour = createStringFromIntArray(_hours,0,23).equals("*");
		boolean everyMinute = createStringFromIntArray(_minutes,0,59).equals("*");
		boolean everyMonth = createStringFromIntArray(_months,0,11).equals("*");
		boolean everyDayOfMonth = createStringFromIntArray(_daysOfMonth,1,31).equals("*");
		boolean everyDayOfWeek = createStringFromIntArray(_daysOfWeek,1,7).equals("*");
		boolean justOneHour = (_hours.length == 1);
		boolean justOneMinute = (_minutes.length == 1);
		
		if (everyMinute)
		{
			if (everyHour)
			{
				sb.append("every minute of every hour");
			}
			else if (justOneHour)
			{
				sb.append("every minute at ");
				sb.append(getAmPm(_hours[0]));
			}
			else
			{
				sb.append("every minute during the following hours: ");
				for (int i = 0; i < _hours.length; i++)
				{
					if (i > 0)
					{
						sb.append(", ");
					}
					sb.append(getAmPm(_hours[i]));
				}
			}
		}
		else if (everyHour)
		{
			if (justOneMinute)
			{
				sb.append("at ");
				sb.append(_minutes[0]);
				sb.append(" minutes past the hour, every hour");
			}
			else
			{
				sb.append("at the following minutes past the hour, every hour: ");
				for (int i = 0; i < _minutes.length; i++)
				{
					if (i > 0)
					{
						sb.append(", ");
					}
					if (_minutes[i] < 10)
					{
						sb.append("0");
					}
					sb.append(_minutes[i]);
				}
			}
		}
		else
		{
			// Lists every hour and minute pair; hours {9,14} with minutes {0,30} give at 9:00 am,
			// 9:30 am, 2:00 pm, 2:30 pm.
			sb.append("at ");
			for (int i = 0; i < _hours.length; i++)
			{
				for (int j = 0; j < _minutes.length; j++)
				{
					if ((i > 0) || (j > 0))
					{
						sb.append(", ");
					}
					
					if (_hours[i] == 0)
					{
						sb.append("12");
					}
					else if (_hours[i] > 12)
					{
						sb.append(_hours[i] - 12);
					}
					else
					{
						sb.append(_hours[i]);
					}
					
					sb.append(":");
					int minute = _minutes[j];
					if (minute < 10)
					{
						sb.append("0");
					}
					sb.append(minute);
					
					if (_hours[i] >= 12)
					{
						sb.append(" pm");
					}
					else
					{
						sb.append(" am");
					}
				}
			}
		}
		
		if (!everyDayOfWeek)
		{
			sb.append(" on ");
			for (int i = 0; i < _daysOfWeek.length; i++)
			{
				if (i > 0)
				{
					sb.append(", ");
				}
				// Day names come from DateUtil with an s appended to make the plural.
				sb.append(DateUtil.getDayOfWeekName(_daysOfWeek[i]) + "s");
			}
		}
		
		// The day-of-month clause appears when all days of week are chosen or days of month are
		// restricted, so a schedule restricted to Mondays reads on Mondays of every month.
		if (everyDayOfWeek || !everyDayOfMonth)
		{
			if (everyDayOfMonth)
			{
				sb.append(", every day");
			}
			else
			{
				sb.append(", on the ");
				for (int i = 0; i < _daysOfMonth.length; i++)
				{
					if (i > 0)
					{
						sb.append(", ");
					}
					sb.append(getDayOfMonthName(_daysOfMonth[i]));
				}
			}
		}
		
		if (everyMonth)
		{
			sb.append(" of every month");
		}
		else
		{
			if (!everyDayOfWeek)
			{
				sb.append(" in ");
			}
			else
			{
				sb.append(" of ");
			}
			for (int i = 0; i < _months.length; i++)
			{
				if (i > 0)
				{
					sb.append(", ");
				}
				sb.append(DateUtil.getMonthAbbreviation(_months[i]));
			}
		}
		
		return sb.toString();
	}

	/**
	 * Returns the first scheduled time strictly after the given date.
	 */
	public Date getNextExecutionAfter(Date nextExecution)
	{
		long nextExecutionMs = nextExecution.getTime();
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(nextExecution);
		int nextExecutionsYear = cal.get(Calendar.YEAR);
		int nextExecutionsMonth = cal.get(Calendar.MONTH);
		int nextExectionsDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		
		int year = nextExecutionsYear;
		cal.clear();
		cal.set(Calendar.YEAR,year);
		
		// Find the first scheduled month at or after the current one,
		// rolling over to next year if there is none.
		int monthIndex = 0;
		boolean inTheFuture = false;
		while (monthIndex < _months.length)
		{
			if (_months[monthIndex] >= nextExecutionsMonth)
			{
				if (_months[monthIndex] > nextExecutionsMonth)
				{
					inTheFuture = true;
				}
				break;
			}
			
			monthIndex++;
			if (monthIndex != _months.length)
			{
				continue;
			}
			
			year++;
			cal.clear();
			cal.set(Calendar.YEAR,year);
			monthIndex = 0;
			inTheFuture = true;
			break;
		}
		
		// When every day of the month is selected, the days of week decide.
		boolean dayOfWeekBased = (_daysOfMonth.length == 31);
		while (monthIndex < _months.length)
		{
			cal.set(Calendar.MONTH,_months[monthIndex]);
			int maxDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			
			int dayOfMonth = 1;
			// Within the starting month the scan begins at the given day; earlier times on that
			// day are skipped by the comparison below.
			if (!inTheFuture)
			{
				dayOfMonth = nextExectionsDayOfMonth;
			}
			
			for (; dayOfMonth <= maxDaysInMonth; dayOfMonth++)
			{
				cal.set(Calendar.DAY_OF_MONTH,dayOfMonth);
				
				boolean isSpecified = false;
				if (dayOfWeekBased)
				{
					isSpecified = isDayOfWeekSpecified(cal.get(Calendar.DAY_OF_WEEK));
				}
				else
				{
					isSpecified = isDayOfMonthSpecified(cal.get(Calendar.DAY_OF_MONTH));
				}
				
				if (isSpecified)
				{
					for (int i = 0; i < _hours.length; i++)
					{
						cal.set(Calendar.HOUR_OF_DAY,_hours[i]);
						for (int j = 0; j < _minutes.length; j++)
						{
							cal.set(Calendar.MINUTE,_minutes[j]);
							// The strict comparison keeps a time equal to the given date from
							// being returned, so passing the last execution yields the next one.
							if (cal.getTimeInMillis() > nextExecutionMs)
							{
								return cal.getTime();
							}
						}
					}
				}
			}
			
			// Clearing resets day, hour and minute before the next month; the year is set again
			// because clear drops it too.
			cal.clear();
			cal.set(Calendar.YEAR,year);
			monthIndex++;
			inTheFuture = true;
			// Past the last listed month the search wraps into the next year; the loop ends by
			// returning, at once if _months is empty, or after one full 400-year Gregorian cycle
			// with no match, the last two of which throw below.
			if (monthIndex == _months.length)
			{
				year++;
				if (year > nextExecutionsYear + 400)
				{
					break;
				}
				cal.clear();
				cal.set(Calendar.YEAR,year);
				monthIndex = 0;
			}
		}
		
		throw new RMRuntimeException();
	}

	/**
	 * A linear scan; the values are compared against Calendar's DAY_OF_WEEK numbers, as
	 * isDayOfMonthSpecified does with DAY_OF_MONTH.
	 */
	private boolean isDayOfWeekSpecified(int dayOfWeek)
	{
		for (int i = 0; i < _daysOfWeek.length; i++)
		{
			if (_daysOfWeek[i] == dayOfWeek)
			{
				return true;
			}
		}
		return false;
	}

	private boolean isDayOfMonthSpecified(int dayOfMonth)
	{
		for (int i = 0; i < _daysOfMonth.length; i++)
		{
			if (_daysOfMonth[i] == dayOfMonth)
			{
				return true;
			}
		}
		return false;
	}
}
