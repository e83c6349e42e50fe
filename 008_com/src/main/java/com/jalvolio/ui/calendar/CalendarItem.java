package com.jalvolio.ui.calendar;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.Hyperlink;

import java.io.Serializable;
import java.util.Date;

/**
 * An entry shown on a day of a month calendar: a link (e.g. opening the object the date belongs
 * to), or else a text.
 */
public class CalendarItem implements Serializable
{
	private Date _date;
	private Message _text;
	private Hyperlink _link;

	public CalendarItem(Date date, Message text)
	{
		this(date, text, null);
	}

	public CalendarItem(Date date, Hyperlink link)
	{
		this(date, null, link);
	}

	/**
	 * Text or link may be null, and the shorter constructors leave the other null; nothing checks
	 * that either is set.
	 */
	public CalendarItem(Date date, Message text, Hyperlink link)
	{
		_date = date;
		_text = text;
		_link = link;
	}

	public Date getDate()
	{
		return _date;
	}

	public Message getText()
	{
		return _text;
	}

	/**
	 * @return the link to show in place of the text, or null.
	 */
	public Hyperlink getLink()
	{
		return _link;
	}
}
