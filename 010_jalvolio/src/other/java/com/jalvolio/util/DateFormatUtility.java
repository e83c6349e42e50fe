package com.jalvolio.util;

import com.jalvolio.log.Logger;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Holds one mutable Calendar, c, that most methods both read and move. Calls on one instance
 * therefore depend on their order, and an instance must not be shared across threads.
 */
public class DateFormatUtility {
	
	private static final Logger s_log = Logger.getLogger(DateFormatUtility.class.getName());
	private Calendar c;
	private Calendar temp = null;
	
	/** public Constructor */
	public DateFormatUtility() {
		
		setCurrent();
	}
	
	/*
	*  Set the Calendar c with the current date and time
	*/
	public void setCurrent() {
		
		// Resets c to the current moment in the default time zone.
		c = Calendar.getInstance(TimeZone.getDefault());

	}
	
	/*
	*  Set the Calendar c with yyyy-mm-dd hh:mm:ss from a String
	*/
	public void setCurrent(String dateIn) {
		
		setCurrent(dateIn, null);
	}
	
	/*
	*  Set the Calendar c (or a_C when given) with yyyy-mm-dd hh:mm:ss from a String
	*/
	public void setCurrent(String dateIn, Calendar a_C) {
		
		// All fields default to 0, so a date without a time part is set to midnight.
		int yy = 0;
		int mm = 0;
		int dd = 0;
		int hh = 0;
		int mi = 0;
		int ss = 0;
		String date_values = null;
		String time_values = null;
		
		try
		{
			// A string with no dash is only logged; parsing still goes ahead and the tokenizer
			// below throws.
			if (dateIn.indexOf("-") < 0)
				s_log.error(" - Bad Date Format - " + dateIn);
				
			if (dateIn.indexOf(" ") > -1)
			{
				date_values = dateIn.substring(0, dateIn.indexOf(" "));
				time_values = dateIn.substring(dateIn.indexOf(" ")+1);
			}
			else
				date_values = dateIn;

			if (date_values != null)
			{
				StringTokenizer split_date = new StringTokenizer(date_values, "-");
				yy = Utility.parseInt((String) split_date.nextElement());
				mm = Utility.parseInt((String) split_date.nextElement());
				dd = Utility.parseInt((String) split_date.nextElement());
			}
			// Calendar months run from 0, so the parsed month 1 through 12 is shifted down by one.
			mm--;

			if (time_values != null)
			{
				// Fractional seconds after a dot, as in "10:05:30.0", are dropped before splitting
				// on colons.
				if (time_values.indexOf(".") > -1)
					time_values = time_values.substring(0, time_values.indexOf("."));
					
				StringTokenizer split_date = new StringTokenizer(time_values, ":");
				hh = Utility.parseInt((String) split_date.nextElement());
				mi = Utility.parseInt((String) split_date.nextElement());
				ss = Utility.parseInt((String) split_date.nextElement());
			}
	
			// When a_C is given, only a_C is changed and c keeps its earlier value.
			if (a_C == null)
				c.set(yy, mm, dd, hh, mi, ss);
			else
				a_C.set(yy, mm, dd, hh, mi, ss);
		}
		catch (Exception e)
		{
			s_log.error(" " + e.getMessage());
			s_log.error(e);
		}
		
	}
	
	/*
	*  Return the current timestamp yyyy-mm-dd hh:mm:ss
	*/
	public String getCurrentTimestamp() {	
		
		// Fields are not zero-padded; the SQL variants below pad them.
		String ts = new String(getCurrentDate() + " " + getCurrentTime());
		
		return ts;
	}
	
	/*
	 * Return the Date for with the time set to 00:00:00.0
	 */
	public String getCurrentDateNoTS(){
		String ts = new String(getCurrentDate() + " 00:00:00.0");
		return ts; 
	}

	
	/*
	*  Return the current timestamp yyyy-mm-dd hh:mm:ss
	*/
	public String getCurrentTimestampSQL() {	
		
		String ts = new String(getCurrentDateSQL() + " " + getCurrentTimeSQL());
		
		return ts;
	}
	
	/*
	*
	*  Return the Current timestamp of the prior calendar day yyyy-mm-ddd hh:mm:ss
	*  
	**/
	public String getPriorDayTimestamp() {
		
		String ts = new String(getYesterdayDate() + " " + getCurrentTime());
		
		return ts;
	}
	
	/*
	*
	*  Return the modified date
	*  
	*  <0 subtract that many days
	*  >0 add that many days
	*  0 is the current date
	**/
	public String getDayModifiedDate(int no_Days) {
		
		// Side effect: c stays moved by no_Days, so later getters and calls on this instance see
		// the shifted date.
		c.add(Calendar.DAY_OF_MONTH, no_Days);
		
		temp = c;
		
		String date = new String(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
		
		c = temp;
		
		temp = null;
		
		return date;
	}
	
	/*
	*
	*  Return the Current timestamp of the day modified calendar day yyyy-mm-ddd hh:mm:ss
	*  
	*  <0 subtract that many days
	*  >0 add that many days
	*  0 is the current date
	**/
	public String getDayModifiedTimestamp(int no_Days) {
		
		String ts = new String(getDayModifiedDate(no_Days) + " " + getCurrentTime());
		
		return ts;
	}	
	
	/*
	*
	*  Return the hours between the milestone date and that date moved
	*  forward by duration days
	*
	*  duration current_milestone_date (yyyy-mm-dd)
	*/
	public int cur_fwd_InHours(int duration, String current_milestone_date) {
	setCurrent(current_milestone_date);		
	
	long cur_msec = c.getTime().getTime();
	
	// Landing on a weekend adds the skipped days to the span. checkDaysToSkip has already moved c
	// by those days before the add below.
	int amount = duration + checkDaysToSkip();
	c.add(Calendar.DATE,amount);
	
	// Setting the fields again, without seconds, and then clearing seconds and milliseconds
	// truncates the target to the minute. The start instant is not truncated, so the difference
	// can lose part of an hour.
	c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	c.set(Calendar.SECOND,0);
	c.set(Calendar.MILLISECOND,0);
	
	long forward_msec = c.getTime().getTime();
	double time_diff = forward_msec - cur_msec;
	// Multiplying by 24 and then dividing by the milliseconds in a day equals dividing by
	// 3,600,000, giving whole hours truncated toward zero. For example, 90 minutes gives 1.
	int hours = (int)((time_diff * 24) / (1000*60*60*24));
	
	
	return hours;
	}
	
	
	/*
	*
	*  Return the hours between the milestone date and now
	*/	
	
	public int cur_today_InHours(String current_milestone_date) {
		boolean skip = false;
		setCurrent(current_milestone_date);
		long cur_msec = c.getTime().getTime();
		
		// DAY_OF_WEEK 6 is Friday, so a Friday milestone drops 48 hours for the following weekend.
		if (c.get(Calendar.DAY_OF_WEEK) == 6 )
			skip = true;		
		
		Date today = new Date();
		long today_msec = today.getTime();
		double time_diff = today_msec - cur_msec;
		
		
		if (skip)
			time_diff = time_diff - (1000 * 60 * 60 * 48);
			
		
		int hours = (int)((time_diff * 24) / (1000 * 60 * 60 * 24));
		
		return hours;
		
	}
	
	
	/*
	*
	*  Return the difference in hours between 2 dates yyyy-mm-dd
	*
	*  duration current_milestone_date (yyyy-mm-dd)
	*/
	public int diffInDateWithDuration(String other_date, int duration)  {
		
		return diffInDateWithDuration(null, other_date, duration);
	}
	
	public int diffInDateWithDuration(String current_date, String other_date, int duration)  {
		
		setCurrent(other_date);
		
		// today keeps the current clock time unless current_date is given, in which case
		// setCurrent overwrites its fields while it keeps its current milliseconds.
		Calendar today = Calendar.getInstance(TimeZone.getDefault());
		
		if (current_date != null)
			setCurrent(current_date, today);
		
		
		// add moves the date by duration days and carries into the next month when needed.
		// Adding 5 days to the 30th of a 31-day month gives the 4th of the next month.
		today.add(Calendar.DATE, duration);
		
		long cur_msec = today.getTime().getTime();
		long other_msec = c.getTime().getTime();
		double time_diff = cur_msec - other_msec;
		int hours = (int)((time_diff * 24) / (1000 * 60 * 60 * 24));
		
		return hours;
	}
	
	/*
	*
	*  Return the Calendar Day of the Year
	*
	*/
	public int getCurrentDayOfYear() {
		
		return c.get(Calendar.DAY_OF_YEAR);
	}
	
	/*
	*  Getters for all the calendar values as a String
	*/
	
	public String getCurrentYear() {
		
		return c.get(Calendar.YEAR) + "";
	}
	public String getCurrentMonth() {
		
		return (c.get(Calendar.MONTH) + 1) + "";
	}
	public String getCurrentDay() {
		
		return c.get(Calendar.DAY_OF_MONTH) + "";
	}
	public String getCurrentHour() {
		
		return c.get(Calendar.HOUR_OF_DAY) + "";
	}
	public String getCurrentMinute() {
		
		return c.get(Calendar.MINUTE) + "";
	}
	public String getCurrentSecond() {
		
		return c.get(Calendar.SECOND) + "";
	}
	
	public String getCurrentDayOfWeek() {
		
		return c.get(Calendar.DAY_OF_WEEK) + "";
	}
	/*
	*  returns the Current Date string formatted yyyy-mm-dd
	*/
	public String getCurrentDate() {
		
		String date = new String(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
		
		return date;
	}
	
	/*
	 *  Appends leading 0's to Month and Date.
	 *  Used while comparing Date. Call this function to get SQL Date for Gregorian days.
	 *  returns the Current Date string formatted yyyy-mm-dd
	 */
	public String getCurrentDateSQL() {
		
		int month=c.get(Calendar.MONTH) + 1;
		int day=c.get(Calendar.DAY_OF_MONTH);
		
		// Month and day are zero-padded, so March 7 gives "...-03-07", which sorts and compares as
		// text. getCurrentDate gives "...-3-7".
		String date = new String(c.get(Calendar.YEAR) + "-" + (month<10?"0" + month:""+month) + "-" + (day<10?"0" + day:""+day));
		return date;
	}
	
	public String getCurrentUserDate() {
		
		String date = new String((c.get(Calendar.MONTH) +1)+"/"+ c.get(Calendar.DAY_OF_MONTH) +"/"+ c.get(Calendar.YEAR));
		
		return date;
	}
	
	public String getCurrentUserProperDate() {
		
		
		String day = c.get(Calendar.DAY_OF_MONTH)+"";
		String month = (c.get(Calendar.MONTH) +1)+"";
		String year = c.get(Calendar.YEAR)+"";
		
		if (c.get(Calendar.DAY_OF_MONTH)< 10)
			day = "0"+day;
		
		if (c.get(Calendar.MONTH) + 1 < 10)
			month = "0"+month;
		
		String date = month+"/"+day+"/"+year;
		
		return date;
	}
	
	public String getYesterdayDate() {
		
		// Side effect: c stays one day earlier after this call.
		c.add(Calendar.DAY_OF_MONTH, -1);
		
		temp =c;
		
		String date = new String(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
		
		c = temp;
		
		temp = null;
		
		return date;
	}
	
	/**
	 * Gets forward day of month based on calendar
	 * @param increment
	 * @return
	 */
	public int getForwardDay(int increment) {
		// This works on a clone, so c is left unchanged here, unlike the forward-date methods.
		temp = (Calendar)c.clone();
		temp.add(Calendar.DAY_OF_MONTH, increment);
		int forwardDay = temp.get(Calendar.DAY_OF_MONTH);
		temp = null;
		return forwardDay;
	}
	
	/*
	*  Function Name   : getForwardDate()
	*
	* To Get The Forward Date By Adding increment days
	*/
	public String getForwardDate(int increment) {	
		// Side effect: c stays moved by increment days after this call returns.
		temp =c;
		
		c.add(Calendar.DAY_OF_MONTH,increment);
		
		String date = new String(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));

		c = temp;
		temp=null;
		return date;
	}
	
	/*
	*  Function Name   : getForwardMonth()
	*
	* To Get The Forward Date By Adding Month
	*/
	public String getForwardMonth(String date_in, int increment) {

	setCurrent(date_in);
	temp = c;
	
	// Calendar.add clamps the day to the end of a shorter month. For example, January 31 plus 1
	// month gives February 28 or 29.
	c.add(Calendar.MONTH,increment);//Increment to current month
	String date = new String(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));

	c = temp;
	temp = null;

	return date;
	
	}
	
	
	//isFuture date is used to test if the day passed is a future date
	//increment = total months to add to date_in
	//if (date_in + increment months) is before now,
	//return false, else true
	public boolean isFutureDate( String date_in, int increment )
	{
		Calendar today = Calendar.getInstance();
		setCurrent(date_in);
		// Zero or negative increments are ignored. An instant equal to now counts as future.
		if (increment > 0)
		{
			c.add(Calendar.MONTH, increment);
		}
		
		if (c.before(today))
			return false;
		
		return true;		
	}

	/**
	 * 
	 * @param date_in, starting datetime in yyyy-mm-dd hh:mm:ss
	 * @param dayIncrement, how many days forward
	 * @return
	 */
	public String OldgetForwardDateTime(String date_in, int dayIncrement, boolean weekdaysonly) {
		setCurrent(date_in);
		
		int trueIncrement = dayIncrement;
		for( int i=0; i<dayIncrement; i++ ) {
			c.add(Calendar.DAY_OF_MONTH, 1);
			if( weekdaysonly )
				trueIncrement = dayIncrement + checkDaysToSkip();
		}		
		
		String date = new String(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + ".0");
		
		// reset the calendar to the original date
		for( int i=0; i<trueIncrement; i++ )
			c.add(Calendar.DAY_OF_MONTH, -1);
		return date;
	}
	
	
	
	/**
	 * 
	 * @param date_in yyyy-mm-dd h:m:s
	 * @param dayIncrement
	 * @param weekdaysonly
	 * @return
	 */	
	public String getForwardDateTime(String date_in, int dayIncrement, boolean weekdaysonly) {
		setCurrent(date_in);
		
		// trueIncrement starts as the plain day count. When weekdaysonly is set, it is replaced by
		// dayIncrement plus the skip found on the latest step, and the rewind below uses that
		// value.
		int trueIncrement = dayIncrement;
		for( int i=0; i<dayIncrement; i++ ) {
			c.add(Calendar.DAY_OF_MONTH, 1);
			if( weekdaysonly )
				trueIncrement = dayIncrement + checkDaysToSkip();
		}		
		
		String date = new String(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + ".0");
		
		// reset the calendar to the original date
		for( int i=0; i<trueIncrement; i++ )
			c.add(Calendar.DAY_OF_MONTH, -1);
		return date;
	}
	
	/*
	 * check to see if the calendar date falls on the weekend
	 */
	public int checkDaysToSkip() {
		// Side effect: this moves c forward past the weekend as well as counting it. A Saturday
		// adds 2 days, landing on Monday, and a Sunday adds 1 day. Callers that count days must
		// allow for the shift already applied to c.
		int daysToSkip =0;
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			//this is a SAT, skip it and the next day as well
			c.add(Calendar.DAY_OF_MONTH, 1);
			daysToSkip += 1;
		}
		// This test runs after the Saturday step on purpose, so a Saturday that became Sunday is
		// pushed on to Monday.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			//this is a SUN, skip it
			c.add(Calendar.DAY_OF_MONTH, 1);
			daysToSkip += 1;
		}		
		return daysToSkip;
	}
	/*
	* Returns the time h:m:s
	*/
	public String getCurrentTime() {
		
		String time = new String(c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
		
		return time;
	}
	
	/*
	 * Appends leading 0's to Hour/minute/second.
	 * Used while comparing Date. Call this function to get SQL Time for Gregorian.
	 * Returns the timestamp hh:mm:ss.0
	 */
	public String getCurrentTimeSQL() {	
		int hour=c.get(Calendar.HOUR_OF_DAY);
		int minute=c.get(Calendar.MINUTE);
		int second=c.get(Calendar.SECOND);
		
		// Each field is padded to two digits and ".0" is appended, matching the SQL timestamp text
		// form.
		String time = new String((hour <10?"0"+hour : hour+"") + ":" + (minute<10?"0"+minute : minute+"") + ":" + 
				(second<10?"0"+second : second+"")+".0");
		
		return time;
	}
	
	/*
	 * Function to send the current date in yyyymmdd format
	 */
	public String getCondensed() {
		
		// This resets c to now, so any date set earlier on this instance is lost.
		setCurrent();
		
		String month = String.valueOf(c.get(Calendar.MONTH) + 1);
		
		if (month.length() == 1)
		{
			month = "0" + month;
		}
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		
		if (day.length() == 1)
		{
			day = "0" + day;
		}
		
		// Year, month and day are written without separators. For example, 2004-03-07 gives
		// "20040307".
		String date = new String(c.get(Calendar.YEAR) + month + day);
		
		return date;
	}	
	
	/*
	 * Return timestamp to use on reports
	 */
	public String getReportTimestamp() {		
		Date dt = c.getTime();
		// Format and locale come from the JVM default.
		DateFormat defdate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM); 
		return defdate.format(dt);
	}

	public boolean validateSqlDate(String date_in) {
		try {
			// This accepts only the yyyy-[m]m-[d]d form that java.sql.Date.valueOf parses.
			java.sql.Date.valueOf(date_in);
			return true;
		}
		catch (IllegalArgumentException ex) {
			return false;
		}
	}
	
	// assumes date input string is 8 digits YYYYMMDD 
	public String EightDigitsToMonthDayYear( String date )
	{
		// Input shorter than 8 characters returns "". Longer input uses only its first eight
		// characters.
		if (date.length() < 8)
			return "";
		
		String s_year = date.substring(0, 4);
		String s_month = date.substring(4, 6);
		String day = date.substring(6, 8);
	
		s_month = getMonthNameLongByIndex(Integer.parseInt(s_month));
		return (s_month + " " + day + ", " + s_year);
	}

	/*
	 * Method name		: public String convertToMonthYear(String date)
	 * Description		: This method converts the "yyyy-mm-dd" or "yyyy-m-dd hh:mm:ss.0" to above format.
	 * 					  Example - July, 2002
	 * 					
	 * Params			:	String date
	 * Return			:	String str
	 * Exceptions		:	
	 */

	public String convertToMonthYear(String date){
		String s_year, s_month;
		int i_month;
		StringTokenizer token = new StringTokenizer(date, " ");
		String str = token.nextToken();
		
		token = new StringTokenizer(str, "-");
		s_year = token.nextToken();
		s_month = token.nextToken();
		i_month = Integer.parseInt(s_month);
		
		s_month = getMonthNameLongByIndex(i_month);
		str = s_month + ", " + s_year;

		return str;
	}

	public String convertToSQLMonthYear(String date)
	{
		String s_year, s_month, s_day;
		int i_month;
		StringTokenizer token = new StringTokenizer(date, " ");
		String str = token.nextToken();
		
		token = new StringTokenizer(str, "-");
		s_year = token.nextToken();
		s_month = token.nextToken();
		s_day = token.nextToken();	
		i_month = Integer.parseInt(s_month);
		
		s_month = getMonthNameLongByIndex(i_month);
		str = s_day + "-" + s_month + "-" + s_year;

		return str;
	}

	/*
	 * @param yyyy-mm-dd h:m:s.dddddd
	 * returns mm/dd
	 */
	public String convertToShortDate( String date )
	{
		int counter = 0;
		String day = null;
		String month = null;
		
		StringTokenizer token = new StringTokenizer(date, "-");
		
		while(token.hasMoreTokens()){
			String str = token.nextToken();
	
			++counter;
			
			if(counter == 2)
				month = str;
			if(counter == 3)
				day = str.substring(0,2);
		}
		
		return month + "/" + day;
	}
	
	
	/*
	 * This method converts the sql date to the
	 * user date format mm/dd/yyyy
	 */
	
	/*
	 *@param yyyy-mm-dd
	 */

	public String sqlToUserDate(String date){
		int counter = 0;
		String day = null, year = null, month = null, result = null; 
		String trimmedMonth, trimmedDay, trimmedyear;
		try{
			
			// An empty input still falls through to the tokenizer. With no tokens the fields stay
			// null, and the method returns null rather than "".
			if ( date.trim().length() == 0 )
				result = "";
			
		StringTokenizer token = new StringTokenizer(date, "-");
		
		while(token.hasMoreTokens()){
			String str = token.nextToken();
	
			++counter;
			if(counter == 1)
				year= str.trim();
			if(counter == 2)
				month= str.trim();
			if(counter == 3){
				// Only the first two characters of the third token are kept, which drops any time
				// part that follows the day.
				if (str.length() > 2)
					day= str.substring(0,2).trim();
				else
					day= str.trim();
			}		
		}
		
		if ( month == null || day == null || year == null )
			return null;
		
		
		trimmedMonth =  month.length() == 1 ? "0" + month : month;
		trimmedDay =  day.length() == 1 ? "0" + day : day;
		trimmedyear = year.trim();
		
		result = trimmedMonth  + "/" + trimmedDay + "/" + trimmedyear;
		}
		
		catch(Exception e){
			s_log.error(" - " + e + ", " + date);
		}
		
		
		
		return result;
	}

	public String sqlToUserShortDate(String date){
		int counter = 0;
		String day = null, year = null, month = null, result = null; 
		String trimmedMonth, trimmedDay, trimmedyear;
		
		try{			
			StringTokenizer token = new StringTokenizer(date, "-");
			while(token.hasMoreTokens()){
				String str = token.nextToken();
				
				++counter;
				if(counter == 1){
					// A year of four or more characters keeps only its third and fourth digits, so
					// "2023" becomes "23".
					if( str.length() >= 4 )
						year= str.substring(2,4).trim();
					else
						year= str.trim();
				}
				if(counter == 2)
					month= str.trim();
				if(counter == 3){
					if (str.length() > 2)
						day= str.substring(0,2).trim();
					else
						day= str.trim();
				}		
			}
		
			if ( month == null || day == null || year == null )
				return null;
		
		
			trimmedMonth =  month.length() == 1 ? "0" + month : month;
			trimmedDay =  day.length() == 1 ? "0" + day : day;
			trimmedyear = year.trim();
		
			result = trimmedMonth  + "/" + trimmedDay + "/" + trimmedyear;
		}
		
		catch(Exception e){
			s_log.error(" - " + e + ", " + date);
		}
		
		
		
		return result;
	}
	/*
	 *@param yyyy-mm-dd
	 */

	public String sqlToUserDateTime(String date)
	{
		int counter = 0;
		String day = null, year = null, month = null, hour=null, minute=null; 
		String result = null ;
		
		try
		{		
			StringTokenizer token = new StringTokenizer(date, "-");
		
			while(token.hasMoreTokens())
			{
				String str = token.nextToken();
				++counter;
				if(counter == 1)
					year= str;
				if(counter == 2)
					month= str;
				if(counter == 3)
				{
					if (str.length() > 2)
						day= str.substring(0,2).trim();
					else
						day= str;
				}		
			}
		
			StringTokenizer st=new StringTokenizer(date," ");
			if(st.countTokens()==2)
			{
				// The second token is the time part; the date part is skipped.
				String line=st.nextToken();
				line=st.nextToken();
			
				hour=line.substring(0,2).trim();
				// This assumes a two-digit hour at positions 0 to 2 and minutes at positions 3 to
				// 5 of the time part. Anything other than exactly one space in the input returns
				// "".
				minute=line.substring(3,5).trim();
			}
		
			if ( month == null || day == null || year == null ||hour== null || minute==null )
				return "";
		
		
			result = month  + "/" + day + "/" + year + " " + hour + ":" + minute;
		}
		
		catch(Exception e)
		{
			s_log.error(" - " + e + ", " + date);
		}
		
		
		return result;
	}
	

	public String GetOracleDate(){	   	
		int counter = 0;
		String day = null, year = null, month = null; 
		Date today = new Date();
		
		// This splits Date.toString(), which has the form "EEE MMM dd HH:mm:ss zzz yyyy". Tokens
		// 2, 3 and 6 are the month name, the day and the year.
		StringTokenizer token = new StringTokenizer(""+today, " ");
		while(token.hasMoreTokens()){
		String str = token.nextToken();
		++counter;
		if(counter == 2)
		month= str;
		if(counter == 3)
		day= str;
		if(counter == 6)
		year= str;
		}
		return day + "-" + month + "-" + year;
	}

	public String userToSQLDate(String a_Date)
	{
		return(convertUserStringToOracleDate(a_Date));
	}

	/**
	 * This method accepts date as a string parameter in one of the
	 * following formats and returns date as yyyy-mm-dd after
	 * validating the date.
	 *
	 * e.g:-
	 * a. 03-may-1993	 b. may 3, 1993    c. mm/dd/yyyy
	 * d. yyyy-mm-dd	 e. mm-dd-yyyy
	 * ex. input : "may 3, 1993" => output : "1993-05-03"
	 *	   input : "03-may-1993" => output : "1993-05-03"
	 *
	 * @param	String	Date string to be parsed and validated
	 * @return	String	Date String as yyyy-mm-dd,
	 *			"" for an empty input, null if invalid date
	 */
	public String convertUserStringToOracleDate(String candiDate)
	{			
		int	    midx  = -1, cmaidx = -1, fdidx = -1, ldidx = -1;
		

		String  day   = null, 
				year  = null,
				month = null, frststr = null;
        
		String wrkstr = candiDate.toUpperCase().trim();	
		// An empty input returns "". Input made only of blanks has trimmed length 0, so it returns
		// null instead.
		if (candiDate.length() == 0)
			return "";

		try
		{										
			// Eight characters is the shortest accepted form, as in "1/1/1999" or "may 3, 1993".
			if (wrkstr.length() < 8)	return null;
			
			// Month names are matched as three-letter substrings anywhere in the upper-cased text.
			// When several match, the last one checked wins, because each later test overwrites
			// month and midx.
			if (wrkstr.indexOf("JAN") > -1
					|| wrkstr.indexOf("FEB") > -1
					|| wrkstr.indexOf("MAR") > -1
					|| wrkstr.indexOf("APR") > -1  
					|| wrkstr.indexOf("MAY") > -1 
					|| wrkstr.indexOf("JUN") > -1 
					|| wrkstr.indexOf("JUL") > -1 
					|| wrkstr.indexOf("AUG") > -1 
					|| wrkstr.indexOf("SEP") > -1 
					|| wrkstr.indexOf("OCT") > -1 
					|| wrkstr.indexOf("NOV") > -1 
					|| wrkstr.indexOf("DEC") > -1 )
			{  
				//Determine where month is located and set the month
			    //variable accordingly.
										
				if (wrkstr.indexOf("JAN") > -1)
				{
					month = "01";
					midx  = wrkstr.indexOf("JAN");
				}
				if (wrkstr.indexOf("FEB") > -1)
				{
					month = "02";
					midx  = wrkstr.indexOf("FEB");
				}
				if (wrkstr.indexOf("MAR") > -1)
				{
					month = "03";
					midx  = wrkstr.indexOf("MAR");
				}
				if (wrkstr.indexOf("APR") > -1)
				{
					month = "04";
					midx  = wrkstr.indexOf("APR");
				}
				if (wrkstr.indexOf("MAY") > -1)
				{
					month = "05";
					midx  = wrkstr.indexOf("MAY");
				}
				if (wrkstr.indexOf("JUN") > -1)
				{
					month = "06";
					midx  = wrkstr.indexOf("JUN");
				}
				if (wrkstr.indexOf("JUL") > -1)
				{
					month = "07";
					midx  = wrkstr.indexOf("JUL");
				}
				if (wrkstr.indexOf("AUG") > -1)
				{
					month = "08";
					midx  = wrkstr.indexOf("AUG");
				}
				if (wrkstr.indexOf("SEP") > -1)
				{
					month = "09";
					midx  = wrkstr.indexOf("SEP");
				}
				if (wrkstr.indexOf("OCT") > -1)
				{
					month = "10";
					midx  = wrkstr.indexOf("OCT");
				}
				if (wrkstr.indexOf("NOV") > -1) 
				{
					month = "11";
					midx  = wrkstr.indexOf("NOV");
				}
				if (wrkstr.indexOf("DEC") > -1) 
				{
					month = "12";
					midx  = wrkstr.indexOf("DEC");
				}		
				

				//Set the year. It is last four characters in the string
				//validate the year. It should not contain any alphabets or
				//non numeric characters.
				
				year = wrkstr.substring(wrkstr.length()-4,wrkstr.length()).trim();
				if (year.indexOf(" ") > -1 
	                || year.indexOf(",") > -1
					|| year.indexOf("-") > -1 
	                || Utility.parseInt(year) < 0)
					return null;
					
				// day comes before the month name, e.g. <day>-month-year
				if (midx != -1 && midx > 1)
				{
					// The day is the text before the month name, minus the single separator
					// character, so "03-MAY-1993" gives "03".
					day = wrkstr.substring(0, midx-1);
					
					if (day.indexOf("-") < -1)
						day = day.substring(0,day.length());
								
				}
				// month name comes first, e.g. month day, year
				else if (midx == 0)
				{
						
					if (wrkstr.indexOf(",") > -1)
						cmaidx   = wrkstr.indexOf(",");
					else
						cmaidx = wrkstr.lastIndexOf(" ");
											
					// For the "MAY 3, 1993" form, the day lies between the first space and the
					// comma, or the last space when there is no comma.
					day = wrkstr.substring (wrkstr.indexOf(" ") + 1, cmaidx);
						}
				else
					return null;
                
				day = day.trim();
				if (day.length() == 1)
					day = "0" + day;
				
				if (day.length() != 2)
					return null;
			}
			else if (wrkstr.indexOf("/") > -1)
			{
				StringTokenizer st = new StringTokenizer(wrkstr, "/");
				if (st.countTokens() != 3)
						return null;
				else
				{					
						month = st.nextToken();
						day = st.nextToken();
						year = st.nextToken();
				}

				if ( ( Utility.parseInt( month.toString() ) < 0 ) || 
					 ( Utility.parseInt( month.toString() ) > 12 ) )
					return null;
				
				if ( month.length() == 1 )
					month = "0" + month;
				
				if ( ( Utility.parseInt( day.toString() ) < 0 ) || 
						 ( Utility.parseInt( day.toString() ) > 31 ) )
					return null;

				if ( day.length() == 1 )
						day = "0" + day;
					
				if ( ( Utility.parseInt( year.toString() ) < 1000 ) || 
						 ( Utility.parseInt( year.toString() ) > 9999 ) )
					return null;
				
				if ( month.length() != 2 || day.length() != 2 || year.length() != 4)
					return null;					
			}
			else if ( wrkstr.indexOf("-") > -1 )
			{
				fdidx = wrkstr.indexOf("-");
				ldidx = wrkstr.lastIndexOf("-");
				if ( fdidx == ldidx )
					return null;
								
				/*year is present as first word*/
				frststr = (wrkstr.substring(0, fdidx)).trim();
				// A first field longer than two characters is read as yyyy-mm-dd; otherwise the
				// input is read as mm-dd-yyyy.
				if ( frststr.length() > 2 )
				{
					year = (wrkstr.substring(0, fdidx)).trim();
					month = (wrkstr.substring(fdidx+1, ldidx)).trim();

							if ( ( Utility.parseInt( month.toString() ) < 0 ) || 
							(Utility.parseInt( month.toString() ) > 12 )  )
							return null;
						
						if ( month.length() == 1 )
							month = "0" + month;
						
						day = (wrkstr.substring(ldidx + 1, wrkstr.length())).trim();
						if ( ( Utility.parseInt( day.toString() ) < 0 ) || 
								 ( Utility.parseInt( day.toString() ) > 31 ) )
							return null;
						
						if ( day.length() == 1 )
							day = "0" + day;
						
						if (  month.length() != 2 || day.length() != 2 || year.length() != 4)
							return null;
					
				}
				
				//else we will assume that first word is month
				else
				{
					month = (wrkstr.substring(0, fdidx)).trim();
					if ( ( Utility.parseInt( month.toString() ) < 0 ) || 
						 ( Utility.parseInt( month.toString() ) > 12 ) )
							return null;
					
					if ( month.length() == 1 )
						month = "0" + month;
					
					day = (wrkstr.substring(fdidx + 1, ldidx)).trim();
					if ( ( Utility.parseInt( day.toString() ) < 0 ) || 
						 ( Utility.parseInt( day.toString() ) > 31 ) )
						return null;

					if ( day.length() == 1 )
						day = "0" + day;
					
					year = (wrkstr.substring(ldidx + 1, wrkstr.length())).trim();
					
					if (  month.length() != 2 || day.length() != 2 || year.length() != 4)
							return null;					
				}
			}
			else
				return null;


			//make a couple of validations common to all formats.

			if ( (Utility.parseInt( month ) < 1) ||  ( Utility.parseInt( month ) > 12 ) )
				return null;

			if ( ( Utility.parseInt( day ) < 1) || ( Utility.parseInt( day ) > 31 ) )
				return null;

			//check for leap year
			if ( ( ( Utility.parseInt( year ) % 100 != 0 ) && (Utility.parseInt( year ) % 4 == 0) ) ||
				 ( ( Utility.parseInt( year ) % 400 == 0) ) )
			{
				if ( ( Utility.parseInt( day ) > 29) && (Utility.parseInt( month ) == 2 ) )
					return null;
			}
			else
				if ( ( Utility.parseInt( day ) > 28 ) && (Utility.parseInt( month ) == 2 ) )
					return null;

			// The 30-day months are April, June, September and November.
			if ( (Utility.parseInt( day ) > 30) && ((Utility.parseInt( month ) == 9) || (Utility.parseInt( month ) ==4) ||
				(Utility.parseInt( month ) == 6) || (Utility.parseInt( month ) == 11)) )
				return null;
			
			return year + "-" + month + "-" + day;
		}
		catch(Exception e)
		{
			return null;
		}
	}

    public int getDaysByYearMonth(int a_Year, int a_Month) {

        // Months are numbered 1 through 12. Any other value returns 0.
        switch (a_Month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            return 31;
        case 2:
            // Check for Leap Year
            if ( ( a_Year % 4 == 0 ) && (a_Year % 100 != 0 ) || (a_Year % 400 == 0))
                return 29;
            else
                return 28;
        case 4:
        case 6:
        case 9:
        case 11:
            return 30;
        }

        return 0;
    }

    /*
     * Method name          : public String getMonthNameShortByIndex(int a_Index)
     * Description          : This method gives the month name based on the month index
     *                        Index should not be 0
     * 
     * Params               : int a_Index
     * Return               : String
     * Exceptions           : 
     */
    
	public String getMonthNameShortByIndex(int a_Index) {
		// Index 0 holds an empty entry, so the index maps directly to months 1 through 12. An
		// index outside 0 to 12 throws ArrayIndexOutOfBoundsException.
		String[] f_Months = {"", "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

		return f_Months[a_Index];
	}

    /*
     * Method name          : public String getMonthNameLongByIndex(int a_Index)
     * Description          : This method gives month name from the month index
     *                        Month Index should not be 0
     * 
     * Params               : int a_Index
     * Return               : String
     * Exceptions           : 
     */
    
	public String getMonthNameLongByIndex(int a_Index) {
		String[] f_Months = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

		return f_Months[a_Index];
	}
	
	//Data expected in the long date format January
	public String getIndexByLongMonth(String a_LongMonth) {
		if (a_LongMonth.equalsIgnoreCase("January"))
			return "01";
		else if (a_LongMonth.equalsIgnoreCase("February"))
			return "02";
		else if (a_LongMonth.equalsIgnoreCase("March"))
			return "03";
		else if (a_LongMonth.equalsIgnoreCase("April"))
			return "04";
		else if (a_LongMonth.equalsIgnoreCase("May"))
			return "05";
		else if (a_LongMonth.equalsIgnoreCase("June"))
			return "06";
		else if (a_LongMonth.equalsIgnoreCase("July"))
			return "07";
		else if (a_LongMonth.equalsIgnoreCase("August"))
			return "08";
		else if (a_LongMonth.equalsIgnoreCase("September"))
			return "09";
		else if (a_LongMonth.equalsIgnoreCase("October"))
			return "10";
		else if (a_LongMonth.equalsIgnoreCase("November"))
			return "11";
		else if (a_LongMonth.equalsIgnoreCase("December"))
			return "12";
		else 
			return "01";
	}
	/*
	 *@description: Returns the month index for the corresponding Short month.
	 *Date expected in Short format (Example : Jun) and returns month index
	 */
	public int getIndexByShortMonth(String shortMonth){
		if(shortMonth.equalsIgnoreCase("Jan"))
		    return 1;
		else if(shortMonth.equalsIgnoreCase("Feb"))
		    return 2;
		else if(shortMonth.equalsIgnoreCase("Mar"))
		    return 3;
		else if(shortMonth.equalsIgnoreCase("Apr"))
		    return 4;
		else if(shortMonth.equalsIgnoreCase("May"))
		    return 5;
		else if(shortMonth.equalsIgnoreCase("Jun"))
		    return 6;
		else if(shortMonth.equalsIgnoreCase("Jul"))
		    return 7;
		else if(shortMonth.equalsIgnoreCase("Aug"))
		    return 8;
		else if(shortMonth.equalsIgnoreCase("Sep"))
		    return 9;
		else if(shortMonth.equalsIgnoreCase("Oct"))
		    return 10;
		else if(shortMonth.equalsIgnoreCase("Nov"))
		    return 11;
		else if(shortMonth.equalsIgnoreCase("Dec"))
		   return 12;
		else
		   return 1;
		}
	
	
	
	public String getStringIndexByShortMonth(String shortMonth){
		if(shortMonth.equalsIgnoreCase("Jan"))
		    return "01";
		else if(shortMonth.equalsIgnoreCase("Feb"))
		    return "02";
		else if(shortMonth.equalsIgnoreCase("Mar"))
		    return "03";
		else if(shortMonth.equalsIgnoreCase("Apr"))
		    return "04";
		else if(shortMonth.equalsIgnoreCase("May"))
		    return "05";
		else if(shortMonth.equalsIgnoreCase("Jun"))
		    return "06";
		else if(shortMonth.equalsIgnoreCase("Jul"))
		    return "07";
		else if(shortMonth.equalsIgnoreCase("Aug"))
		    return "08";
		else if(shortMonth.equalsIgnoreCase("Sep"))
		    return "09";
		else if(shortMonth.equalsIgnoreCase("Oct"))
		    return "10";
		else if(shortMonth.equalsIgnoreCase("Nov"))
		    return "11";
		else if(shortMonth.equalsIgnoreCase("Dec"))
		   return "12";
		else
		   return "01";
		}
	
	public String getDayNameLongByIndex(int a_Index) {
		//index should be 1 to 7
		String[] f_Months = {"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

		return f_Months[a_Index];
	}

	public String getDayFromUserDate( String a_UserDate ) {
		try {
			StringTokenizer st = new StringTokenizer(a_UserDate, "/");
			st.nextToken();
			return st.nextToken();
		}
		catch (Exception e) {
			return "";
		}
	}

	public String getMonthFromUserDate( String a_UserDate ) {
		try {
			StringTokenizer st = new StringTokenizer(a_UserDate, "/");
			return st.nextToken();
		}
		catch (Exception e) {
			return "";
		}
	}

	public String getYearFromUserDate( String a_UserDate ) {
		try {
			StringTokenizer st = new StringTokenizer(a_UserDate, "/");
			st.nextToken();
			st.nextToken();
			return st.nextToken();
		}
		catch (Exception e) {
			return "";
		}
	}

    /**
     * Method name      : dateDiff(String begin_date, String end_date, boolean a_IgnoreWeekEnds)
     * Purpose          : This method returns difference between two dates accepting Saturday and Sunday as weekend
     * @param           : String <b>begin_date</b>
     * @param           : String <b>end_date</b>
     * @param           : boolean <b>a_IgnoreWeekEnds</b>
     * @return          : int
     */
    
    public int dateDiff(String begin_date, String end_date, boolean a_IgnoreWeekEnds) {

        int diff = dateDiff(begin_date, end_date); 
        
        // Weekend removal runs only for a positive difference; a zero or negative span comes back
        // unchanged.
        if (diff > 0 && a_IgnoreWeekEnds) {
            
            setCurrent(begin_date);
            
            for (int i=0; i<diff;i++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                // checkDaysToSkip moves c past a Saturday or Sunday, so the loop both walks
                // forward and shrinks diff. Because diff is also the loop bound, each weekend day
                // removed ends the walk one step sooner.
                diff = diff - checkDaysToSkip();
            }

            if (s_log.isDebugEnabled())
            	s_log.debug("dateDiff with a_IgnoreWeekEnds" +  diff);
        }
            
        return diff;
        
    }

	/*@param begin_date
	@param end_date
	@description it returns the difference of the dates in integer value
	*/
	public int dateDiff(String begin_date, String end_date) 
	{				
		// Input containing a slash is first converted from the user form to yyyy-mm-dd.
		if (begin_date.indexOf("/") >= 0 )
			begin_date = userToSQLDate(begin_date);
		
		setCurrent(begin_date);
		long milliseconds_date1 = c.getTime().getTime();
		if (end_date.indexOf("/") >= 0 )
			end_date = userToSQLDate(end_date);

		setCurrent(end_date);
		long milliseconds_date2 = c.getTime().getTime();
		
		// Whole days between the two parsed instants, truncated toward zero, then rounded up only
		// when the fraction is above .95. For example, 23 hours 59 minutes gives 0.9993, so the
		// result is 1, while 22 hours gives 0.9167, so the result is 0. The extra hour across a
		// daylight saving change still counts as one day.
		double f_diff = (milliseconds_date2-milliseconds_date1)/(1000.0*60*60*24);
        
        int diff = (int)f_diff;
        
        //rounding day up if elapsed time is beyond
        //.95 of a day
        
        if ((f_diff - (long) f_diff) > .95)
            diff = ((int) f_diff) + 1;
		
		return diff;
	}

    /*
     * Description       : Overloaded method does the same difference between date as dateDiff,
     * 					  but this function can handle difference > 2^31 - 1
     */
    public long dateDiffLong(String begin_date, String end_date) 
	{				
		if (begin_date.indexOf("/") >= 0 )
			begin_date = userToSQLDate(begin_date);
		
		setCurrent(begin_date);
		long milliseconds_date1 = c.getTime().getTime();
		if (end_date.indexOf("/") >= 0 )
			end_date = userToSQLDate(end_date);

		setCurrent(end_date);
		long milliseconds_date2 = c.getTime().getTime();
		
		// The difference is taken on long values before division, so very large spans keep their
		// precision until this point.
		double f_diff = (milliseconds_date2-milliseconds_date1)/(1000.0*60*60*24);
        
        long diff = (long)f_diff;
        
        //rounding day up if elapsed time is beyond
        //.95 of a day
        
        if ((f_diff - (long) f_diff) > .95)
            diff = ((long) f_diff) + (long) 1;
		
		return diff;
	}
    
    public static long dateDiffLong(long begin_date, long end_date)
	{
		// The order is begin minus end, the reverse of the String overloads, and each step
		// truncates toward zero.
		long diffInMilliSeconds = begin_date-end_date ; 
		long diffInSeconds = diffInMilliSeconds / 1000;
		long diffInMinutes=diffInSeconds / 60;
		long diffInHours= diffInMinutes / 60;
		long diffInDays = diffInHours / 24;
		return diffInDays ;
	}
    
	public int dateDiffInHours(String begin_date, String end_date){
		
		// Whole hours, truncated toward zero. For example, 5,400,000 ms gives 1.
		int diff = (int)(dateDiffInMilliSecs(begin_date, end_date) / (1 * 60 * 60 * 1000));
		
		return diff;
	}
	
	public int dateDiffInMinutes(String begin_date, String end_date){
		
		int diff = (int)(dateDiffInMilliSecs(begin_date, end_date) / (1.0 * 60 * 1000));
		
		return diff;
	}
	
	public double dateDiffInMilliSecs(String begin_date, String end_date){
		
		if (begin_date.indexOf("/") >= 0 )
			begin_date = userToSQLDate(begin_date);
		
		setCurrent(begin_date);
		long milliseconds_date1 = c.getTime().getTime();
		if (end_date.indexOf("/") >= 0 )
			end_date = userToSQLDate(end_date);

		setCurrent(end_date);
		long milliseconds_date2 = c.getTime().getTime();
		
		// Side effect: c is left holding end_date.
		double f_diff = (milliseconds_date2-milliseconds_date1);
		
		return f_diff;
	}
	public long getTimeMilliseconds()
	{
		return c.getTime().getTime();
	}
	
	/*
	 * @param yyyy-mm-dd h:m:s.dddddd
	 * returns yyyy-mm-dd	 
	 */
	public String sqlToXMLDate(String date){
		int counter = 0;
		String day = null, year = null, month = null, result = null; 
		
		try {
		StringTokenizer token = new StringTokenizer(date, "-");
		while(token.hasMoreTokens()){
			String str = token.nextToken();
	
			++counter;
			if(counter == 1)
				year= str;
			if(counter == 2)
				month= str;
			if(counter == 3){
				if (str.length() > 2)
					day= str.substring(0,2).trim();
				else
					day= str;
			}		
		}
		
		if ( month == null || day == null || year == null )
			return null;
		
		result = year  + "-" + month + "-" + day;
		}
		catch(Exception e){
			s_log.error(" - " + e + ", " + date);
		}
		
		return result;
	}

	/**
	 * 
	 * @param s_Date
	 * @return output: yyyy-mm-dd 00:00:00
	 * or empty string if input is invalid
	 * 
	 */
	
	public String userToFullSQLDate(String s_Date) {
		// null or invalid input becomes "" through cleanString, so the result is either a full
		// timestamp or "".
		String f_SQLDateS = Utility.cleanString(userToSQLDate(s_Date));
		if (f_SQLDateS.length() > 0) {
			return f_SQLDateS + " 00:00:00";
		}
		else {
			return "";
		}
	}
	
}
