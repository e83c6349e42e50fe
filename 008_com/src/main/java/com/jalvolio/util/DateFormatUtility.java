package com.jalvolio.util;

import com.jalvolio.log.Logger;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 *DateFormatUtility class for several date functions
 *These functions return date and time strings formatted in different
 *styles, e.g. SQL style yyyy-mm-dd and user style MM/dd/yyyy
 */
public class DateFormatUtility 
{
	private static final Logger	s_log = Logger.getLogger( DateFormatUtility.class.getName() );
	/**
	 * The one calendar that nearly every method reads, sets or moves, so call order matters: a
	 * parsing or date-shifting call changes what later getters return.
	 */
	private Calendar	c;
	private Calendar	temp=null;

	public DateFormatUtility()
	{
		setCurrent();
	}
	
	/**
	* Sets the current date and time
	*/
	public void setCurrent()
	{
		c = Calendar.getInstance(TimeZone.getDefault());
	}
	
	/**
	* Sets the current date and time to a given 
	* date and time defined by dateIn in string format yyyy-mm-dd hh:mm:ss.xx
	*/
	public void setCurrent(String dateIn)
	{
		setCurrent(dateIn,null);
	}
	
	/**
	* Sets the given calendar instance (or the current one when none is given) to the given date and time
	* @param dateIn Format: yyyy-mm-dd hh:mm:ss.xx
	* @param a_C Second Calendar instance
	*/
	public void setCurrent(String dateIn, Calendar a_C)
	{
		int yy		= 0;
		int mm		= 0;
		int dd		= 0;
		int hh		= 0;
		int mi		= 0;
		int ss		= 0;
		String date_values	= null;
		String time_values	= null;
		
		try
		{
			// Only logs; a string without '-' still goes on and fails at the tokenizer, and the
			// catch below handles it.
			if (dateIn.indexOf("-")<0)
			{
				s_log.error( " - Bad Date Format - " + dateIn );
			}
		 		
			// Splits on the first space: the date is before it and the time is after it.
			if (dateIn.indexOf(" ")>-1)
			{
				date_values = dateIn.substring(0,dateIn.indexOf(" "));
				time_values = dateIn.substring(dateIn.indexOf(" ")+1);
			}
			else
			{
				date_values = dateIn;
			}	
			if (date_values!=null)
			{
				StringTokenizer split_date = new StringTokenizer(date_values,"-");
				yy = Utility.parseInt((String)split_date.nextElement());
				mm = Utility.parseInt((String)split_date.nextElement());
				dd = Utility.parseInt((String)split_date.nextElement());
			}	
			// Calendar months are zero-based, so "2020-03-05" becomes month 2.
			mm=mm-1; // Minus one for Calendar class.
			if (time_values!=null)
			{
				// If miliseconds exist - this will remove the miliseconds.
				if (time_values.indexOf(".")>-1)
				{
					// Drops the fraction, so "10:20:30.5" is read as 10:20:30; milliseconds are
					// never set from input.
					time_values = time_values.substring(0,time_values.indexOf("."));  		  
				}
				StringTokenizer split_date = new StringTokenizer(time_values,":");
				hh = Utility.parseInt((String)split_date.nextElement());
				mi = Utility.parseInt((String)split_date.nextElement());
				ss = Utility.parseInt((String)split_date.nextElement());
			}
			// The set happens only after every field parsed, so on any exception the target
			// calendar keeps its previous value. Calendar.set leaves MILLISECOND as it was.
			if (a_C==null)
				c.set(yy,mm,dd,hh,mi,ss);
			else
				a_C.set(yy,mm,dd,hh,mi,ss);
		}
		catch (Exception e)
		{
			// Errors are logged and swallowed; callers get no signal that the date was not
			// applied.
			s_log.error( " " + e.getMessage() );
			s_log.error( e );
		}
	}
		
	/**
	* Gets the current Timestamp in string format yyyy-m-d h:m:s
	*/
	public String getCurrentTimestamp()
	{
		String ts =  new String(getCurrentDate() + " " + getCurrentTime());		
		return ts;
	}
	
	/**
	* Gets the current Date with no time added to time in string
	* format yyyy-m-d 00:00:00.0
	*/
	public String getCurrentDateNoTS()
	{
		String ts =  new String(getCurrentDate() + " 00:00:00.0");		
		return ts;
	}

	/**
	* Gets the current Timestamp in string format yyyy-mm-dd hh:mm:ss.0
	*/
	public String getCurrentTimestampSQL()
	{
		String ts =  new String(getCurrentDateSQL() + " " + getCurrentTimeSQL());		
		return ts;
	}

	/**
	* Gets the prior day Timestamp in string format yyyy-m-d h:m:s
	*/
	public String getPriorDayTimestamp()
	{
		String ts =  new String(getYesterdayDate() + " " + getCurrentTime());		
		return ts;
	}
	
	/**
	* Subtracts number of days for modified date keeping time the same.  Adds when numDays is positive.
	*/
	public String getDayModifiedDate(int no_Days)
	{
		c.add(Calendar.DATE,no_Days);
		// temp refers to the same Calendar object as c, so this swap restores nothing: c stays
		// shifted by no_Days after the call, and repeated calls add up.
		temp = c;
		
		String date =  new String ((c.get(Calendar.YEAR)) 
								+ "-" + (c.get(Calendar.MONTH)+1) + "-" 
								+ (c.get(Calendar.DATE)));
		
		c=temp;
		temp=null;	
		return date;
	}
	
	/**
	* Subtracts number of days for modified date keeping same time.
	*/
	public String getDayModifiedTimestamp(int no_Days)
	{
		String ts =  new String(getDayModifiedDate(no_Days) + " " + getCurrentTime());		
		return ts;
	}

	/**
	* Gets the forward date in hours from the given milestone date.  Only forwards are accepted
	* currently, getting the previous date is not supported.  These values are used for duration
	* of milestones.
	*/
	public int cur_fwd_InHours(int duration, String current_milestone_date)
	{
		setCurrent(current_milestone_date);
		long cur_msec= c.getTime().getTime();
		
		// checkDaysToSkip moves c past a Saturday or Sunday start and returns the number of days
		// moved, and that count is also added to amount.
		int amount = duration + checkDaysToSkip();
		c.add(Calendar.DATE, amount);
		// This five-argument set keeps the current seconds, so SECOND and MILLISECOND are zeroed
		// on the next lines and the end point lands on a whole minute.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 
					c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		long forward_msec= c.getTime().getTime();
		
		double time_diff = forward_msec-cur_msec;
		// time_diff*24 divided by milliseconds per day is the number of hours, truncated; for
		// example, two days later gives 172800000*24/86400000 = 48.
		int hours = (int)(time_diff*24/(1000 * 60 * 60 * 24));
		return hours;
		
	}
	
	/**
	* Hours elapsed from the given milestone date until now.
	*/
	public int cur_today_InHours(String current_milestone_date)
	{
		boolean skip = false;
		setCurrent(current_milestone_date);
		long cur_msec= c.getTime().getTime();
		
		// DAY_OF_WEEK 6 is Calendar.FRIDAY; a Friday milestone has 48 hours taken off its elapsed
		// time.
		if (c.get(Calendar.DAY_OF_WEEK) == 6) skip = true;
		
		Date today = new Date();
		long today_msec = today.getTime();
		
		double time_diff = today_msec-cur_msec;
		
		// 24*60*60*1000*2 = 172800000 ms, which fits in an int.
		if (skip) time_diff = time_diff - (24*60*60*1000*2); //subtract weekend hours.
		int hours = (int)(time_diff*24/(1000 * 60 * 60 * 24));
		return hours;
		
	}
	
		/**
	* Forwards today's date by the given duration and compares it
	* with the other date.
	* @param other_date the receive date usually
	* @param duration in days 
	* @return Hours Difference between Other date and today + duration
	*/
	public int diffInDateWithDuration(String other_date, int duration)
	{
		return diffInDateWithDuration(null,other_date,duration);
	}
	
	/**
	* Forwards the current date by the given duration and compares it
	* with the other date.
	* @param current_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @param other_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @return Hours Difference between other date and current date + duration
	*/
	public int diffInDateWithDuration(String current_date, String other_date, int duration)
	{
		setCurrent(other_date);
		// The comparison point is now unless current_date is given, in which case it replaces
		// today's fields.
		Calendar today = Calendar.getInstance(TimeZone.getDefault());
		if (current_date!=null)
			setCurrent(current_date,today);
			
		// add carries into the next month when needed; for example, Jan 30 plus 5 days becomes
		// Feb 4.
		today.add(Calendar.DATE,duration);
		// Positive when the forwarded date lies after other_date. The result is truncated to whole
		// hours.
		double time_diff = today.getTime().getTime()-c.getTime().getTime();
		int hours = (int)((time_diff*24)/(1000 * 60 * 60 * 24));
		return hours;
	}
		
	public int getCurrentDayOfYear()
	{
		return c.get(Calendar.DAY_OF_YEAR);
	}

	public String getCurrentYear()
	{
		return c.get(Calendar.YEAR)+"";
	}

	public String getCurrentMonth()
	{
		return (c.get(Calendar.MONTH)+1)+"";
	}
	
	public String getCurrentDay()
	{
		return c.get(Calendar.DATE)+"";
	}

	public String getCurrentHour()
	{
		return c.get(Calendar.HOUR_OF_DAY)+"";
	}
	public String getCurrentMinute()
	{
		return c.get(Calendar.MINUTE)+"";
	}
	public String getCurrentSecond()
	{
		return c.get(Calendar.SECOND)+"";
	}
		
	public String getCurrentDayOfWeek()
	{
		return c.get(Calendar.DAY_OF_WEEK)+"";
	}
	/**
	* Gets the current date in string format, not sql, yyyy-m-d
	*/
	public String getCurrentDate()
	{
		// Unpadded fields, e.g. "2020-3-5"; use getCurrentDateSQL for zero-padded output.
		String date =  new String ((c.get(Calendar.YEAR)) 
								+ "-" + (c.get(Calendar.MONTH)+1) + "-" 
								+ (c.get(Calendar.DATE)));
		
		return date;
	}
	/**
	* Gets the current date in oracle time format, yyyy-mm-dd
	*/
	public String getCurrentDateSQL()
	{	
		int month = c.get(Calendar.MONTH)+1;
		int day = c.get(Calendar.DATE);

		// Pads month and day to two digits, e.g. "2020-03-05".
		String date =  new String ((c.get(Calendar.YEAR)) 
						+ "-" + (month < 10 ? "0" + month: ""+month)
						+ "-" + (day < 10 ? "0" + day: ""+day)); 
		return date;
	}
	/**
	* Gets the current date in string format, user (month/day/year), m/d/yyyy
	*/
	public String getCurrentUserDate()
	{
		
		String date =  new String ((c.get(Calendar.MONTH)+1) 
						+ "/" + (c.get(Calendar.DATE)) + "/" + 
						(c.get(Calendar.YEAR)));
		return date;
	}
	/**
	* Gets the current date in string format, user (month/day/year) in
	* standard US date format mm/dd/yyyy
	*/
	public String getCurrentUserProperDate()
	{
		String day = new String(c.get(Calendar.DATE) + "");
		String month = new String((c.get(Calendar.MONTH)+1) + "");
		String year = new String(c.get(Calendar.YEAR) + "");
		
		if (c.get(Calendar.DATE)<10)
		{
			day = "0"+day;
		}
		if (c.get(Calendar.MONTH)+1<10)
		{
			month = "0"+month;
		}
		String date =  new String (month + "/" + day + "/" + year);
		
		return date;
	}
	/**
	* Subtracts one day from the current date. Returns date in string format yyyy-m-d
	*/
	public String getYesterdayDate()
	{
		c.add(Calendar.DATE,-1);
		// Same shared reference: every call moves c back one more day, and getPriorDayTimestamp
		// inherits that shift.
		temp = c;

		String date =  new String ((c.get(Calendar.YEAR)) 
								+ "-" + (c.get(Calendar.MONTH)+1) + "-" 
								+ (c.get(Calendar.DATE)));
		
		c=temp;
		temp=null;	
		return date;
	}
	
	/**
	* Returns the day of month that lies the given number of days after the current date.
	*/
	public int getForwardDay( int increment)
	{
		// Works on a clone, so this is the one forward-day helper that leaves c unchanged.
		temp = (Calendar)c.clone();

		temp.add(Calendar.DATE,increment);
		int forwardDay = temp.get(Calendar.DATE);
		temp=null;	
		return forwardDay;
	}

	/**
	* Adds the given number of days to the current date.
	*/
	public String getForwardDate( int increment)
	{
		// temp and c are the same object, so c is still advanced by increment after this method
		// returns.
		temp = c;

		c.add(Calendar.DATE,increment);
		String date =  new String ((c.get(Calendar.YEAR)) 
								+ "-" + (c.get(Calendar.MONTH)+1) + "-" 
								+ (c.get(Calendar.DATE)));
		
		c=temp;
		temp=null;	
		return date;
	}

	/**
	* Adds x months to the year and month.
	*/
	public String getForwardMonth(String date_in, int increment)
	{
		setCurrent( date_in);
		// Same shared reference: c keeps the date_in value moved forward by increment months.
		temp = c;

		c.add(Calendar.MONTH,increment);
		String date =  new String ((c.get(Calendar.YEAR)) 
								+ "-" + (c.get(Calendar.MONTH)+1) + "-" 
								+ (c.get(Calendar.DATE)));
		
		c=temp;
		temp=null;	
		return date;
	}

	/**
	* Checks if the date is in the future
	* with the given increment.
	*/
	public boolean isFutureDate( String date_in, int increment)
	{
		Calendar today = Calendar.getInstance();
		setCurrent( date_in);
		// Zero or negative increments leave date_in unshifted.
		if (increment>0)
		{
			c.add(Calendar.MONTH,increment);
		}
		
		// A date equal to now counts as future; only a strictly earlier date returns false.
		if (c.before(today))  // past date?
		{
			return false;
		}
		else
		{
			return true;  // future
		}
	}
	
	/**
	* Adds the given number of days to the given date.
	*/
	public String OldgetForwardDateTime(String date_in, int dayIncrement, boolean weekdaysonly)
	{
		setCurrent( date_in);
		int trueIncrement = dayIncrement;
		for (int i=0; i<dayIncrement; i++)
		{
			// In weekday mode checkDaysToSkip moves c on past any Saturday or Sunday that this
			// step lands on.
			c.add(Calendar.DATE,1);
			if (weekdaysonly) // skip saturdays & sundays
			{
				// Only the skip count from the latest step is kept, not a running total.
				trueIncrement = dayIncrement + checkDaysToSkip();
			}
		}	
		String date =  new String ((c.get(Calendar.YEAR)) 
					+ "-" + (c.get(Calendar.MONTH)+1) + "-" 
					+ (c.get(Calendar.DATE))
					+ " " + (c.get(Calendar.HOUR_OF_DAY))
					+ ":" + (c.get(Calendar.MINUTE))
					+ ":" + (c.get(Calendar.SECOND))
					+ ".0");

		// Steps c back by trueIncrement days after the string is built, so c does not stay at the
		// formatted date.
		for (int i=0; i<trueIncrement; i++)
		{
			c.add(Calendar.DATE,-1);
		}

		return date;
	}
	
	
	/**
	 * Same steps as OldgetForwardDateTime.
	 */
	public String getForwardDateTime(String date_in, int dayIncrement, boolean weekdaysonly)
	{
		setCurrent( date_in);
		int trueIncrement = dayIncrement;
		for (int i=0; i<dayIncrement; i++)
		{
			c.add(Calendar.DATE,1);
			if (weekdaysonly) // skip saturdays & sundays
			{
				trueIncrement = dayIncrement + checkDaysToSkip();
			}
		}	
		String date =  new String ((c.get(Calendar.YEAR)) 
					+ "-" + (c.get(Calendar.MONTH)+1) + "-" 
					+ (c.get(Calendar.DATE))
					+ " " + (c.get(Calendar.HOUR_OF_DAY))
					+ ":" + (c.get(Calendar.MINUTE))
					+ ":" + (c.get(Calendar.SECOND))
					+ ".0");

		for (int i=0; i<trueIncrement; i++)
		{
			c.add(Calendar.DATE,-1);
		}

		return date;
	}
	

	/**
	* Returns number of days to skip, usually weekends,
	* @return Number of days
	*/
	public int checkDaysToSkip()
	{
		int daysToSkip=0;
		
		// Calendar.SATURDAY is 7. Because the Sunday test follows, a Saturday moves on to Monday
		// and the method returns 2.
		if (c.get(Calendar.DAY_OF_WEEK)==7) // skip saturday
		{
			c.add(Calendar.DATE,1);
			daysToSkip++;
		}
		// Calendar.SUNDAY is 1; a Sunday start moves one day and returns 1.
		if (c.get(Calendar.DAY_OF_WEEK)==1) // skip sunday
		{
			c.add(Calendar.DATE,1);
			daysToSkip++;
		}
		return daysToSkip;
	}

	/**
	* Gets the current time in string format h:m:s
	*/
	public String getCurrentTime()
	{
		String time = new String((c.get(Calendar.HOUR_OF_DAY)) 
								+ ":" + (c.get(Calendar.MINUTE)) + ":" 
								+ (c.get(Calendar.SECOND)));
		
		return time;
	}
	
	/**
	* Gets the current time in string format hh:mm:ss.0
	*/
	public String getCurrentTimeSQL()
	{
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE); 
		int second = c.get(Calendar.SECOND);
		String time = new String((hour < 10 ? "0" + hour: ""+hour) 
								+ ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" 
								+ (second < 10 ? "0" + second: "" + second) + ".0");
		
		return time;
	}
	
	/**
	* Gets the current date in oracle condensed format, yyyymmdd
	*/
	public String getCondensed()
	{
		// Resets c to now, discarding any date set earlier.
		setCurrent();
	
		String month = String.valueOf(c.get(Calendar.MONTH)+1);
		if (month.length()==1)
		{
			month = "0"+month;
		}
		
		String day = String.valueOf(c.get(Calendar.DATE));
		if (day.length()==1)
		{
			day = "0"+day;
		}
		
		String date =  new String ((c.get(Calendar.YEAR)) 
						+ month + day);			
		return date;
	}
	
	/**
	* Gets the current date & time in MEDIUM date, MEDIUM time format
	*/
	public String getReportTimestamp()
	{
		// Uses the default locale and time zone, so the text differs between machines.
		Date dt = c.getTime();
        DateFormat defdate = DateFormat.getDateTimeInstance(
                                               DateFormat.MEDIUM, 
                                               DateFormat.MEDIUM);
        return defdate.format(dt);
	}

	/**
	* Validates a SQL Date String in format yyyy-[m]m-[d]d
	* @param date_in String representing date
	* @return false if date is invalid
	*/
	public boolean validateSqlDate(String date_in)
	{
		try 
        {
			// java.sql.Date.valueOf accepts only yyyy-[m]m-[d]d and throws
			// IllegalArgumentException for anything else.
			java.sql.Date.valueOf(date_in);
			return true;
        }
        catch (IllegalArgumentException e) 
        {
			return false;			
        }
	}
	
	/**
     * Converts an eight digit date (yyyymmdd) to "Month dd, yyyy"
     *
     * @param date
     * @return String
     */
    public String EightDigitsToMonthDayYear( String date )
    {
    	// Input shorter than 8 characters gives ""; a non-numeric month throws
    	// NumberFormatException.
    	if ( date.length() < 8 )
    		return "";

		String s_year  = date.substring( 0, 4 );
		String s_month = date.substring( 4, 6 );
		String day      = date.substring( 6, 8 );
		// A month outside 1..12 throws ArrayIndexOutOfBoundsException.
		s_month        = getMonthNameLongByIndex( Integer.parseInt( s_month ) );
		date = s_month + " " + day + ", " + s_year;
		return date;
    }

    /**
     * convertToMonthYear
     *
     * @param date
     * @return String
     */
    public String convertToMonthYear( String date )
    {
		// Only the part before the first space is used, so any time part is ignored.
		StringTokenizer token = new StringTokenizer( date, " " );
		String          str   = token.nextToken();
		token = new StringTokenizer( str, "-" );

		String s_year  = token.nextToken();
		String s_month = token.nextToken();
		int     i_month = Integer.parseInt( s_month );
		s_month = getMonthNameLongByIndex( i_month );
		date = s_month + ", " + s_year;
		return date;
    }

    /**
     * convertToSQLMonthYear
     *
     * @param date
     * @return String
     */
    public String convertToSQLMonthYear( String date )
    {
		StringTokenizer token = new StringTokenizer( date, " " );
		String          str   = token.nextToken();
		token = new StringTokenizer( str, "-" );

		String s_year  = token.nextToken();
		String s_month = token.nextToken();
		String s_day    = token.nextToken();
		int     i_month = Integer.parseInt( s_month );
		s_month = getMonthNameLongByIndex( i_month );
		date = s_day + "-" + s_month + "-" + s_year;
		return date;
    }

    /**
	* Converts a SQL Date (yyyy-m-d) to month/day
	* @param date SQL format string representing date
	* @return String in month/day
	*/
	public String convertToShortDate(String date)
	{
		int    counter = 0;
		String day   = null;
		String month = null;
		
		StringTokenizer token = new StringTokenizer(date,"-");
		while (token.hasMoreTokens())
		{
			String str = token.nextToken();
			counter++;
			if (counter==2)
			{
				month = str;
			}	
			if (counter==3)
			{
				// Keeps two characters of the third part, so the day survives when only '-' is the
				// delimiter and a time follows, e.g. "05 10:00" gives "05".
				day = str.length()>2 ? str.substring(0,2) : str;	
			}	
		}
		return month+"/"+day;
	}		

	/**
	* Converts a SQL Date (yyyy-m-d) to User Date (mm/dd/yyyy)
	* @param date SQL format string representing date
	* @return String in user format
	*/
	public String sqlToUserDate(String date)
	{
		int    counter  = 0;
		String day    = null;
		String year   = null;
		String month  = null;
		String result = null;
		
		try
		{
			if (date.trim().length()==0)
				result = "";
			StringTokenizer token = new StringTokenizer(date,"-");
			while (token.hasMoreTokens())
			{
				String str = token.nextToken();
				counter++;
				if (counter==1)
					year = str.trim();
				if (counter==2)
					month = str.trim();
				if (counter==3)
					if (str.length()>2)
						day = str.substring(0,2).trim();
					else
						day = str.trim();
			}
			// Fewer than three '-' parts returns null.
			if (month==null || day==null || year==null) // SQL date was null.
			{
				return null;
			}	
			result = (month.length()==1?"0":"")+month+"/"+
		  			 (day.length()==1?"0":"")+day+"/"+year;
				
		}
		catch (Exception e)
		{
			s_log.error( " - "+e+", "+date );
		}
		return result;
	}		

	/**
	* Converts a SQL Date (yyyy-m-d) to short User Date (mm/dd/yy)
	*  where xxxx-xx-xx becomes xx/xx/xx
	* @param date SQL format string representing date
	* @return String in user format
	*/
	public String sqlToUserShortDate(String date)
	{
		int counter = 0;
		String day = null;
		String year = null;
		String month = null;
		
		String result = null;
		
		try
		{
			StringTokenizer token = new StringTokenizer(date,"-");
			while (token.hasMoreTokens())
			{
				String str = token.nextToken();
				counter++;
				if (counter==1)
				{
					// A four-digit year keeps only its last two digits, e.g. 2024 becomes "24".
					if (str.length()>=4)
						year = str.substring(2,4).trim();
					else
						year = str.trim();
				}	
				if (counter==2)
				{
					month = str.trim();
				}	
				if (counter==3)
					if (str.length()>2)
						day = str.substring(0,2).trim();
					else
						day = str.trim();
			}
			if (month==null || day==null || year==null) // SQL date was null.
			{
				return null;
			}	
			
			result = (month.length()==1?"0":"")+month+"/"+
		  			 (day.length()==1?"0":"")+day+"/"+year;
			
		}
		catch (Exception e)
		{
			s_log.error( " - "+e+", "+date );
		}
		return result;
	}		

	/**
	* Converts a SQL Date (yyyy-mm-dd hh:mm:ss) to User Date (m/d/yyyy hh:mm)
	* @param date SQL format string representing date
	* @return String in user format
	*/
	public String sqlToUserDateTime(String date)	
	{
		int counter = 0;
		String day   	= null;
		String year   = null;
		String month 	= null;
		String hour  	= null;
		String minute 	= null;
		String result	= null;

		try
		{
			StringTokenizer token = new StringTokenizer(date,"-");
			while (token.hasMoreTokens())
			{
				String str = token.nextToken();
				counter++;
				if (counter==1)
				{
					year = str;
				}	
				if (counter==2)
				{
					month = str;
				}	
				if (counter==3)
					if (str.length()>2)
						day = str.substring(0,2).trim();
					else
						day = str;
			}
			// A time is taken only when the string has exactly one space. The hour comes from
			// characters 0-1 and the minute from 3-4, so a one-digit hour is read wrongly or
			// throws.
			StringTokenizer st = new StringTokenizer(date, " ");
			String line = "";
			if (st.countTokens() == 2)
			{
				line = st.nextToken();
				line = st.nextToken();
				hour = line.substring(0,2).trim();
				minute = line.substring(3,5).trim();
			}
			// With no time part this returns "", not null as the date-only converters do.
			if (month==null || day==null || year==null || hour == null || minute == null) // SQL date was null.
			{
				return "";
			}	
			result = month+"/"+day+"/"+year+" "+hour+":"+minute;
		}
		catch (Exception e)
		{
			s_log.error( " - "+e+", "+date );
		}
		return result;
	}			

	/**
	* Gets todays date in oracle date format, dd-MMM-yyyy
	*/
	public String GetOracleDate()
	{
		int counter = 0;
		String day = null;
		String year = null;
		String month = null;
		
		Date today = new Date();
		// Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", so tokens 2, 3 and 6 are month, day
		// and year. This depends on the zone name being one word.
		StringTokenizer token = new StringTokenizer(today+"", " ");
		while (token.hasMoreTokens())
		{
			String str = token.nextToken();
			counter++;
			if (counter==2)
			{
				month = str;
			}	
			if (counter==3)
			{
				day = str;
			}	
			if (counter==6)
			{
				year = str;
			}	
		}
		return day+"-"+month+"-"+year;

	}
	
	/**
	* Validate the date input from the user and convert it into a SQL date
	* (yyyy-mm-dd)
	*/
	public String userToSQLDate(String a_Date)
	{
		return convertUserStringToOracleDate(a_Date);
	}

	public String convertUserStringToOracleDate(String candiDate)
	{
		
		int midx   = -1;
		int cmaidx = -1;
		int fdidx = -1;
		int ldidx = -1;
		String day   = null;
		String year  = null;
		String month = null;
		String frststr = null;
		// Upper-cased so the month-name search matches any case. A null argument throws here,
		// before the empty check.
		String wrkstr = candiDate.toUpperCase().trim();

		// Empty input returns "" and other rejected input returns null; callers depend on telling
		// the two apart.
		if (candiDate.length() == 0) 
		{
			return "";
		}
				
		try
		{
			// Anything under 8 characters after trimming is rejected before parsing.
			if (wrkstr.length() < 8) 
			{
				return null;
			}					
			if (wrkstr.indexOf("JAN") > -1 ||
			 	wrkstr.indexOf("FEB") > -1 ||
			 	wrkstr.indexOf("MAR") > -1 ||
			 	wrkstr.indexOf("APR") > -1 ||
			 	wrkstr.indexOf("MAY") > -1 ||
			 	wrkstr.indexOf("JUN") > -1 ||
			 	wrkstr.indexOf("JUL") > -1 ||
			 	wrkstr.indexOf("AUG") > -1 ||
			 	wrkstr.indexOf("SEP") > -1 ||
			 	wrkstr.indexOf("OCT") > -1 ||
			 	wrkstr.indexOf("NOV") > -1 ||
			 	wrkstr.indexOf("DEC") > -1 )
			{
				// The checks run in order and the last matching name wins, so a string with two
				// month names takes the later one in this list.
				if (wrkstr.indexOf("JAN") > -1)
				{
					month = "01";
					midx = wrkstr.indexOf("JAN");
				}	
				
				if (wrkstr.indexOf("FEB") > -1)
				{
					month = "02";
					midx = wrkstr.indexOf("FEB");
				}	
				
				if (wrkstr.indexOf("MAR") > -1)
				{
					month = "03";
					midx = wrkstr.indexOf("MAR");
				}	
					
				if (wrkstr.indexOf("APR") > -1)
				{
					month = "04";
					midx = wrkstr.indexOf("APR");
				}	
					
				if (wrkstr.indexOf("MAY") > -1)
				{
					month = "05";
					midx = wrkstr.indexOf("MAY");
				}	
					
				if (wrkstr.indexOf("JUN") > -1)
				{
					month = "06";
					midx = wrkstr.indexOf("JUN");
				}	
					
				if (wrkstr.indexOf("JUL") > -1)
				{
					month = "07";
					midx = wrkstr.indexOf("JUL");
				}	

				if (wrkstr.indexOf("AUG") > -1)
				{
					month = "08";
					midx = wrkstr.indexOf("AUG");
				}	

				if (wrkstr.indexOf("SEP") > -1)
				{
					month = "09";
					midx = wrkstr.indexOf("SEP");
				}				

				if (wrkstr.indexOf("OCT") > -1)
				{
					month = "10";
					midx = wrkstr.indexOf("OCT");
				}				

				if (wrkstr.indexOf("NOV") > -1)
				{
					month = "11";
					midx = wrkstr.indexOf("NOV");
				}		
				
				if (wrkstr.indexOf("DEC") > -1)
				{
					month = "12";
					midx = wrkstr.indexOf("DEC");
				}	
				
				// The year must be the last four characters, e.g. "15 JAN 2020" or "JAN 15, 2020".
				year = wrkstr.substring(wrkstr.length()-4, wrkstr.length()).trim();
				if (year.indexOf(" ") > -1 ||
					year.indexOf(",") > -1 ||
					year.indexOf("-") > -1 ||
				    Utility.parseInt(year) < 0)
				{
					return null;
				}	

				// Month name after the day ("15 JAN 2020"): the day is the text before the
				// separator in front of the name. A name at index 1 is rejected.
				if (midx != -1 && midx > 1)
				{
					day = wrkstr.substring(0, midx-1); 
					if (day.indexOf("-") < -1)
					{
					day = day.substring(0,day.length()); 
					}	
				}
				else
				{
					// Month name first ("JAN 15, 2020" or "JAN 15 2020"): the day sits between the
					// first space and the comma, or the last space if there is no comma.
					if (midx == 0)
					{
						if (wrkstr.indexOf(",") > -1)
						{
							cmaidx = wrkstr.indexOf(",");
						}
						else
						{
							cmaidx = wrkstr.lastIndexOf(" ");
						}	
						day = wrkstr.substring(wrkstr.indexOf(" ")+1, cmaidx);
					}
					else
					{
						return null;
					}	
				}
				day = day.trim();
				if (day.length() == 1)
				{
					day = "0"+day;
				}
				// After padding, the day must be exactly two characters; "015" is rejected.
				if (day.length() != 2)
				{
					return null;
				}	
			}		
			else
			{		
				if (wrkstr.indexOf("/") > -1)
				{
					StringTokenizer st = new StringTokenizer(wrkstr, "/");
					// A slash date must have exactly three parts, read as month/day/year.
					if (st.countTokens() != 3)
					{
						return null;
					}	
				
					month = st.nextToken();
					day = st.nextToken();
					year = st.nextToken();
					// Month 0 passes here and is rejected by the real-date check further down.
					if (Utility.parseInt(month.toString()) < 0 || 
						Utility.parseInt(month.toString()) > 12)
					{
						return null;
					}	
					if ( month.length()==1)
						month = "0"+month;
					if (Utility.parseInt(day.toString()) < 0 || 
						Utility.parseInt(day.toString()) > 31)
					{
						return null;
					}	
					if (day.length()==1)
						day = "0"+day;
						
					// The year must be four digits, 1000..9999.
					if (Utility.parseInt(year.toString()) < 1000 || 
						Utility.parseInt(year.toString()) > 9999)
					{
						return null;
					}
					if ( month.length()!=2 || day.length()!=2 || year.length()!=4)
					{
						return null;
					}						
				}
				else
				{
					if ( wrkstr.indexOf("-") > -1 )
					{
						fdidx = wrkstr.indexOf("-");
						ldidx = wrkstr.lastIndexOf("-");
						if ( fdidx == ldidx )
						{
							return null;
						}	
						frststr = wrkstr.substring( 0, fdidx).trim();
						// A first part longer than two characters means yyyy-mm-dd; otherwise the
						// input is read as mm-dd-yyyy.
						if ( frststr.length() > 2 )
						{
							year = wrkstr.substring( 0, fdidx).trim();
							month = wrkstr.substring( fdidx+1, ldidx ).trim(); 
							if (Utility.parseInt(month.toString()) < 0 || 
								Utility.parseInt(month.toString()) > 12)
							{
								return null;
							}	
							if ( month.length()==1)
								month = "0"+month;
						
							day = wrkstr.substring( ldidx+1, wrkstr.length()).trim(); 
							
							if (Utility.parseInt(day.toString()) < 0 || 
								Utility.parseInt(day.toString()) > 31)
							{
								return null;
							}	
							if (day.length()==1)
								day = "0"+day;
						
							if ( month.length()!=2 || day.length()!=2 || year.length()!=4)
							{
								return null;
							}						
						}	
						else
						{
							month = wrkstr.substring( 0, fdidx ).trim(); 
							if (Utility.parseInt(month.toString()) < 0 || 
								Utility.parseInt(month.toString()) > 12)
							{
								return null;
							}	
							if ( month.length()==1)
							{
								month = "0"+month;
							}	
							
							day = wrkstr.substring( fdidx+1, ldidx).trim();							
							if (Utility.parseInt(day.toString()) < 0 || 
								Utility.parseInt(day.toString()) > 31)
							{
								return null;
							}	
							
							if (day.length()==1)
							{
								day = "0"+day;
							}	
							
							year = wrkstr.substring( ldidx+1, wrkstr.length()).trim(); 
							if ( month.length()!=2 || day.length()!=2 || year.length()!=4)
							{
								return null;
							}						
						}	
					}
					else
					{
						return null;
					}	
				}	
			}	
			
			// Must be a real date?
			
			if(Utility.parseInt( month ) < 1 || Utility.parseInt( month ) > 12 )
			{
				return null;
			}	
			if(Utility.parseInt( day ) < 1 || Utility.parseInt( day ) > 31 )
			{
				return null;
			}	
			// Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400. So 2000 is
			// a leap year and 1900 is not.
			if((Utility.parseInt( year ) % 100 != 0 
				&& Utility.parseInt( year ) % 4 == 0) 
				|| Utility.parseInt( year ) % 400 == 0)
			{
				if(Utility.parseInt( day ) > 29 
					&& Utility.parseInt( month ) == 2 )
				{					
					return null;
				}	
			}
			else
			{
				if(Utility.parseInt( day ) > 28 
					&& Utility.parseInt( month ) == 2 )
				{
					return null;
				}	
			}
			// April, June, September and November have only 30 days.
			if (Utility.parseInt( day ) > 30 
				&& ( Utility.parseInt( month ) == 9
					 || Utility.parseInt( month ) == 4
					 || Utility.parseInt( month ) == 6 
					 || Utility.parseInt( month ) == 11))
			{
				return null;
			}
				
			// Output is zero-padded, e.g. "3/5/2020" becomes "2020-03-05".
			return year+"-"+month+"-"+day;
		}
		catch (Exception e)
		{
			return null;
		}		
	}

	/**
	* Gets the days in month.
	*/
	public int getDaysByYearMonth(int a_Year,int a_Month)
	{
		// Months 1..12; any other value returns 0.
		switch( a_Month )
		{
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				return 31;
			case 2:
				if (a_Year%4==0 && a_Year%100 !=0 || a_Year%400==0)
				{
					return 29;
				}
				return 28;
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;
			default:
				return 0;
		}	
	}
	
	/**
	* getMonthNameshort
	*
	@param a_Index int January is 1, Febuary is 2, etc
	@return String String short  January is Jan, Febuary is Feb, etc
	*/
	public String getMonthNameShortByIndex(int a_Index)
	{
		// Index 0 is empty so months are 1-based; an index outside 0..12 throws.
		final String [] f_Months = {"","Jan","Feb","Mar","Apr",
						"May","Jun","Jul","Aug","Sep",
						"Oct","Nov","Dec"};

		return f_Months[a_Index];
	}

	/**
	* getMonthNameLong
	*
	@param a_Index int January is 1, Febuary is 2, etc
	@return String String long January is January, Febuary is Febuary, etc
	*/
	public String getMonthNameLongByIndex(int a_Index)
	{
		final String [] f_Months = {"","January","February","March","April",
						"May","June","July","August","September",
						"October","November","December"};

		return f_Months[a_Index];
	}

	/**
	* getIndexByLongMonth
	*
	@param a_LongMonth String long month name, e.g. January
	@return String two digit month index, January is 01, February is 02, etc; 01 when unknown
	*/
	public String getIndexByLongMonth(String a_LongMonth)
	{
		if (a_LongMonth.equalsIgnoreCase("January"))
			return "01";
		if (a_LongMonth.equalsIgnoreCase("February"))
			return "02";			
		if (a_LongMonth.equalsIgnoreCase("March"))
			return "03";
		if (a_LongMonth.equalsIgnoreCase("April"))
			return "04";			
		if (a_LongMonth.equalsIgnoreCase("May"))
			return "05";
		if (a_LongMonth.equalsIgnoreCase("June"))
			return "06";			
		if (a_LongMonth.equalsIgnoreCase("July"))
			return "07";
		if (a_LongMonth.equalsIgnoreCase("August"))
			return "08";			
		if (a_LongMonth.equalsIgnoreCase("September"))
			return "09";
		if (a_LongMonth.equalsIgnoreCase("October"))
			return "10";			
		if (a_LongMonth.equalsIgnoreCase("November"))
			return "11";
		if (a_LongMonth.equalsIgnoreCase("December"))
			return "12";		

		// An unrecognised name returns "01", the same as January.
		return "01";
	}	
	
	public int getIndexByShortMonth(String shortMonth)
	{
		// Unknown abbreviations give 1 (January), so input errors cannot be told from "Jan".
		int iIndex=1;
		
		if (shortMonth.equalsIgnoreCase("Jan"))
			iIndex=1;
		if (shortMonth.equalsIgnoreCase("Feb"))
			iIndex=2;
		if (shortMonth.equalsIgnoreCase("Mar"))
			iIndex=3;
		if (shortMonth.equalsIgnoreCase("Apr"))
			iIndex=4;
		if (shortMonth.equalsIgnoreCase("May"))
			iIndex=5;
		if (shortMonth.equalsIgnoreCase("Jun"))
			iIndex=6;
		if (shortMonth.equalsIgnoreCase("Jul"))
			iIndex=7;
		if (shortMonth.equalsIgnoreCase("Aug"))
			iIndex=8;
		if (shortMonth.equalsIgnoreCase("Sep"))
			iIndex=9;
		if (shortMonth.equalsIgnoreCase("Oct"))
			iIndex=10;
		if (shortMonth.equalsIgnoreCase("Nov"))
			iIndex=11;
		if (shortMonth.equalsIgnoreCase("Dec"))
			iIndex=12;

		return iIndex;
	}		

	public String getStringIndexByShortMonth(String shortMonth)
	{
		String iIndex="01";
		
		if (shortMonth.equalsIgnoreCase("Jan"))
			iIndex="01";
		if (shortMonth.equalsIgnoreCase("Feb"))
			iIndex="02";
		if (shortMonth.equalsIgnoreCase("Mar"))
			iIndex="03";
		if (shortMonth.equalsIgnoreCase("Apr"))
			iIndex="04";
		if (shortMonth.equalsIgnoreCase("May"))
			iIndex="05";
		if (shortMonth.equalsIgnoreCase("Jun"))
			iIndex="06";
		if (shortMonth.equalsIgnoreCase("Jul"))
			iIndex="07";
		if (shortMonth.equalsIgnoreCase("Aug"))
			iIndex="08";
		if (shortMonth.equalsIgnoreCase("Sep"))
			iIndex="09";
		if (shortMonth.equalsIgnoreCase("Oct"))
			iIndex="10";
		if (shortMonth.equalsIgnoreCase("Nov"))
			iIndex="11";
		if (shortMonth.equalsIgnoreCase("Dec"))
			iIndex="12";

		return iIndex;
	}		
	
	/**
	* getDayNameLong
	*
	@param a_Index int Sunday is 1, Monday is 2, etc
	@return String long day name, e.g. Sunday
	*/
	public String getDayNameLongByIndex(int a_Index)
	{
		// Index 1 is Sunday, matching Calendar.DAY_OF_WEEK; an index outside 0..7 throws.
		final String [] f_Months = {"","Sunday","Monday","Tuesday","Wednesday","Thursday",
						"Friday","Saturday"};
		return f_Months[a_Index];
	}
	
	/**
	 * Returns the second '/' part of m/d/yyyy, or "" when it is missing.
	 */
	public String getDayFromUserDate(String a_UserDate)
	{
		try
		{
			StringTokenizer st = new StringTokenizer( a_UserDate, "/" );
			st.nextToken();
			return st.nextToken();
		}
		catch ( Exception e )
		{
			return "";
		}
	}
	
	public String getMonthFromUserDate(String a_UserDate)
	{
		try
		{
			StringTokenizer st = new StringTokenizer( a_UserDate, "/" );
			return st.nextToken();
		}
		catch ( Exception e )
		{
			return "";
		}
	}

	public String getYearFromUserDate(String a_UserDate)
	{
		try
		{
			StringTokenizer st = new StringTokenizer( a_UserDate, "/" );
			st.nextToken();
			st.nextToken();
			return  st.nextToken();
		}
		catch ( Exception e )
		{
			return "";
		}
	}


	/**
	* Returns Days Difference Between first date and second date
	* @param begin_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @param end_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @param a_IgnoreWeekEnds ignore weekends for calculation of days difference between begin date and end date
	* @return Days Difference between begin and end
	*/
	public int dateDiff(String begin_date, String end_date, boolean a_IgnoreWeekEnds)
	{
		int diff =  dateDiff(begin_date,end_date);	
		// Only positive differences are adjusted; zero and negative values are returned as
		// computed.
		if (diff >0 && a_IgnoreWeekEnds)
		{
			setCurrent(begin_date);
			for (int i=0; i<diff; i++)
			{
				// Each step forward lets checkDaysToSkip move c past a weekend and take those days
				// off diff, which also shortens the loop.
				c.add(Calendar.DATE,1);	
				diff = diff - checkDaysToSkip();
			}	
			if ( s_log.isDebugEnabled() )
				s_log.debug( "dateDiff with a_IgnoreWeekEnds" + diff );
			return diff;
		}
		else
			return diff;
	}

	/**
	* Returns Days Difference Between first date and second date
	* @param begin_date Format: SQL date or user date (m/d/yyyy)
	* @param end_date Format: SQL date or user date (m/d/yyyy)
	* @return Days Difference between begin and end
	*/
	public int dateDiff(String begin_date, String end_date)
	{	
		// A slash in the input marks a user date and converts it first. If the conversion fails,
		// setCurrent gets null; the NullPointerException is caught there and c keeps its previous
		// value.
		if (begin_date.indexOf("/")>=0)
		{
			begin_date = userToSQLDate(begin_date);
		}	
		setCurrent(begin_date);
		
		long milliseconds_date1 = c.getTime().getTime();
		if (end_date.indexOf("/")>=0)
		{
			end_date = userToSQLDate(end_date);
		}	
		setCurrent(end_date);
		long milliseconds_date2 = c.getTime().getTime();

		 // Times on the two dates count, so 10:00 to 09:00 the next day gives 0.958 of a day.
		 double f_diff = ((double)(milliseconds_date2-milliseconds_date1) 
		 	/ (1000 * 60 * 60 * 24));

		 int diff = (int)f_diff;
		 
		 // Fractions above .95 round up, so a day shortened to 23 hours (0.958) still counts as 1.
		 if ( f_diff - (long)f_diff > .95 ) // check for rounding issue
		 	diff = (int)f_diff + 1;
		return diff;
	}

	public long dateDiffLong(String begin_date, String end_date)
	{
		if (begin_date.indexOf("/")>=0)
		{
			begin_date = userToSQLDate(begin_date);
		}	
		setCurrent(begin_date);
		long milliseconds_date1 = c.getTime().getTime();
		
		if (end_date.indexOf("/")>=0)
		{
			end_date = userToSQLDate(end_date);
		}	
		setCurrent(end_date);
		long milliseconds_date2 = c.getTime().getTime();

		 double f_diff = ((double)(milliseconds_date2-milliseconds_date1) 
		 	/ (1000 * 60 * 60 * 24));

		 long diff = (long)f_diff;
		 
		 if ( f_diff - (long)f_diff > .95 ) // check for rounding issue
		 	diff = (long)f_diff + 1;
		return diff;
	}

	public static long dateDiffLong( long begin_date, long end_date )
	{
		// Subtracts end from begin, the reverse of the string versions, so it is positive when
		// begin is later. Each division truncates toward zero, e.g. 47 hours gives 1 day.
		long diffInMilliSeconds = begin_date - end_date;
		long diffInSeconds = diffInMilliSeconds / 1000L;
		long diffInMinutes = diffInSeconds / 60L;
		long diffInHours = diffInMinutes / 60L;
		long diffInDays = diffInHours / 24L;
		
	    return diffInDays;
	}   
		
	/**
	* Returns Hours Difference Between first date and second date
	* @param begin_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @param end_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @return Hours Difference between begin and end
	*/
	public int dateDiffInHours(String begin_date, String end_date)
	{
		// Truncated toward zero to whole hours.
		int diff = (int) (dateDiffInMilliSecs(begin_date,end_date)/(1000 * 60 * 60));
		return diff;	
	}

	/**
	* Returns Minutes Difference Between first date and second date
	* @param begin_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @param end_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @return Minutes Difference between begin and end
	*/
	public int dateDiffInMinutes(String begin_date, String end_date)
	{
		int diff = (int) (dateDiffInMilliSecs(begin_date,end_date)/(1000 * 60));
		return diff;	
	}
		
	/**
	* Returns Mill-seconds Difference Between first date and second date
	* @param begin_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @param end_date Format: yyyy-mm-dd hh:mm:ss.xx
	* @return Milliseconds Difference between begin and end
	*/
	public double dateDiffInMilliSecs(String begin_date, String end_date)
	{
		if (begin_date.indexOf("/")>=0)
		{
			begin_date = userToSQLDate(begin_date);
		}	
		setCurrent(begin_date);
		long milliseconds_date1 = c.getTime().getTime();
		
		if (end_date.indexOf("/")>=0)
		{
			end_date = userToSQLDate(end_date);
		}	
		setCurrent(end_date);
		long milliseconds_date2 = c.getTime().getTime();

		// end minus begin; negative when end_date is earlier.
		long f_diff = (milliseconds_date2-milliseconds_date1);
		return f_diff;
	}

	/**
	* Gets the current date and time in milliseconds
	*/
	public long getTimeMilliseconds( )
	{
		return c.getTime( ).getTime( );
	}
		
	/**
	* Converts a SQL Date (yyyy-m-d hh:mm:ss) to XML Date (yyyy-m-d)
	* @param date SQL format string representing date
	* @return String in XML format
	*/
	public String sqlToXMLDate(String date)
	{
		int counter = 0;
		String day = null;
		String year = null;
		String month = null;
		
		String result = null;
		
		try
		{
			StringTokenizer token = new StringTokenizer(date,"-");
			while (token.hasMoreTokens())
			{
				String str = token.nextToken();
				counter++;
				if (counter==1)
				{
					year = str;
				}	
				if (counter==2)
				{
					month = str;
				}	
				if (counter==3)
					if (str.length()>2)
						day = str.substring(0,2).trim();
					else
						day = str;
			}
			// Fewer than three parts returns null. The day is cut to two characters, so any time
			// part is dropped.
			if (month==null || day==null || year==null) // SQL date was null.
			{
				return null;
			}	
			result = year+"-"+month+"-"+day;
		}
		catch (Exception e)
		{
			s_log.error( " - "+e+", "+date );
		}
		return result;
	}	
	
    /**
     * Validate the date input from the user and convert it into a SQL date
	 * with the time 00:00:00 appended, in the format yyyy-MM-dd HH:mi:ss
     *
     * @param  s_Date
     * @return String
     */
    public String userToFullSQLDate( String s_Date )
    {
		// An empty conversion result gives ""; otherwise midnight is appended, e.g. "2020-03-05
		// 00:00:00".
		String f_SQLDateS = Utility.cleanString( userToSQLDate( s_Date ) );
		if (f_SQLDateS.length() > 0)
		{
			return f_SQLDateS + " 00:00:00";
		}
		else
		{
			return "";
		}
	}

}
//end DateFormatUtility Class
