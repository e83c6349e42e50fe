package com.jalvolio.app.pm;

import java.util.Date;

/**
 * Works out the end date of a set of dated records, such as the tasks of a project: the end date is
 * the latest of the dates evaluated. Null dates are skipped; when no date was given the end date is
 * null.
 */
public class EndDateEvaluator
{
	private Date _date;

	public EndDateEvaluator()
	{
	}

	/**
	 * Takes one date into account.
	 *
	 * @param date a record's end date, or null when the record has none
	 */
	public void evaluate(Date date)
	{
		if (date == null)
		{
			return;
		}
		// Only a strictly later date replaces the one kept; for example null, 1 Mar, 1 Feb gives 1
		// Mar.
		if (_date == null || date.after(_date))
		{
			_date = date;
		}
	}

	/**
	 * @return the latest date evaluated so far, or null
	 */
	public Date getDate()
	{
		return _date;
	}
}
