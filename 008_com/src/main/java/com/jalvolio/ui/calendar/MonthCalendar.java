/*
 * Shows one month as a seven-column grid under a title row and lets callers place items on its
 * days. The constructor, doPrevious, doNext and setSize call initUI, which rebuilds the month and
 * year selects and the title row. initUI then calls refreshCalendar, which reads the month back
 * from those selects and replaces everything below the title with a new grid. Each day cell is
 * also stored in _days under a key built from its date, and setCalendarItems uses that key to find
 * the cell for an item's date.
 */
package com.jalvolio.ui.calendar;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class MonthCalendar extends Column implements BaseActionListener   {

	/**
	 * Always component 0 of this column; refreshCalendar relies on that when it clears the old
	 * grid.
	 */
	private Row _titleRow;
	private Size _size;
	/**
	 * Hold the shown month (0-11, as Calendar counts) and year as option value strings; every
	 * method that needs the current month parses them back, even in narrow mode where they are
	 * never added to the layout.
	 */
	private SelectControl _month;
	private SelectControl _year;
	/**
	 * Key is year, zero-based month and day of month joined by commas with no padding;
	 * setCalendarItems must build the identical string to find a cell.
	 */
	private HashMap<String, MonthDay> _days = new HashMap<String,MonthDay>();
	/**
	 * Outside listeners, kept because initUI creates new selects and must attach them again, and
	 * because doPrevious and doNext notify them directly.
	 */
	private ArrayList<BaseActionListener> _listeners = new ArrayList<BaseActionListener>();
	/**
	 * Last items passed to setCalendarItems, kept so setSize can reapply them; reset sets it to
	 * null.
	 */
	private ArrayList<CalendarItem> _calendarItems;


	/**
	 * Only the year and month of the given date are used; day and time are ignored.
	 */
	public MonthCalendar(Date date, Size size) {

		_size = size;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);

		initUI(year, month);

	}

	private void initUI(int year, int month) {

		// Drops the old title row and grid; new selects are built below, so listeners have to be
		// attached again, which the loops over _listeners do in wide mode.
		removeAll();

		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);

		_month = new SelectControl();
		for (int i=0; i<=11; i++) {
			_month.addOption(""+i, DateUtil.getMonthName(i));
		}
		_month.setValue(""+month);

		_year = new SelectControl();
		// The year list covers 1990 to 2020, widened to include the shown year. doPrevious/doNext
		// rebuild the UI, so a year they step to is always an option.
		for (int i=Math.min(1990, year); i<=Math.max(2020, year); i++) {
			_year.addOption(""+i, new Message(""+i));
		}
		_year.setValue(""+year);

		_titleRow = new Row();

		// Wide layout is previous icon, month select, year select, next icon; narrow layout shows
		// only a month and year label, so the month cannot be changed from the title there.
		if (!_size.isNarrow()) {
			Icon previous = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "cal-previous"));
			previous.setWidth(new Extent(24));
			previous.setHeight(new Extent(24));
			previous.addActionListener(new BaseActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					doPrevious();
				}
			});

			RowLayoutData rld = new RowLayoutData();
			rld.setInsets(new Insets(0,0,10,0));
			previous.setLayoutData(rld);
			_titleRow.add(previous);

			// This calendar is attached before the stored listeners so that a select change
			// redraws the grid; outside listeners receive the select's own event as well.
			_month.addActionListener(this);
			for (BaseActionListener l : _listeners) {
				_month.addActionListener(l);
			}
			_titleRow.add(_month);

			_year.addActionListener(this);
			for (BaseActionListener l : _listeners) {
				_year.addActionListener(l);
			}
			_titleRow.add(_year);

			Icon next = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "cal-next"));
			next.setWidth(new Extent(24));
			next.setHeight(new Extent(24));
			next.addActionListener(new BaseActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					doNext();
				}
			});
			rld = new RowLayoutData();
			rld.setInsets(new Insets(10,0,0,0));
			next.setLayoutData(rld);
			_titleRow.add(next);

			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.CENTERED);
			_titleRow.setLayoutData(cld);
		}
		else {

			BaseLabel l = new BaseLabel(DateUtil.getMonthName(month).append(" "+year));
			l.setFont(BaseFont.DEFAULT_BOLD);
			l.setForeground(BaseColor.GRAY);


			RowLayoutData rld = new RowLayoutData();
			rld.setAlignment(BaseAlignment.CENTERED);
			l.setLayoutData(rld);

			_titleRow.add(l);
		}
		add(_titleRow);

		refreshCalendar();


	}

	protected void doPrevious() {

		// Steps back one month, wrapping month 0 to month 11 of the year before. initUI rather
		// than refreshCalendar is called so the year select is rebuilt around the new year, and
		// listeners are told only after the new grid exists.
		int year = Integer.parseInt(_year.getValue().toString());
		int month = Integer.parseInt(_month.getValue().toString());

		month--;
		if (month<0) {
			year--;
			month=11;
		}
		initUI(year, month);
		fireActionPerformed();

	}

	protected void doNext() {

		// Same as doPrevious in the other direction: month 11 wraps to month 0 of the next year.
		int year = Integer.parseInt(_year.getValue().toString());
		int month = Integer.parseInt(_month.getValue().toString());

		month++;
		if (month>11) {
			year++;
			month=0;
		}
		initUI(year, month);
		fireActionPerformed();
	}

	private void fireActionPerformed() {
		// Source is this calendar, not a select, so listeners can tell a step from a select
		// change.
		ActionEvent e = new ActionEvent(this, "actionPerformed");
		for (BaseActionListener l : _listeners) {
			l.actionPerformed(e);
		}
	}

	private void refreshCalendar() {

		// Component 0 is the title row, which refreshCalendar keeps; everything after it is the
		// previous grid.
		while (getComponentCount()>1) {
			remove(1);
		}

		int year = Integer.parseInt(_year.getValue().toString());
		int month = Integer.parseInt(_month.getValue().toString());
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);


		// The code relies on cells flowing in the order they are added: weekday headers, leading
		// fillers, days, then trailing fillers, so each day lands under its weekday.
		BaseGrid grid = new BaseGrid(7);
		grid.setWidth(new Extent(100, Extent.PERCENT));

		if (!_size.isNarrow()) {
			grid.setBorder(new Border(1, BaseColor.GRAY3, Border.STYLE_SOLID));
			// Row 0 is the header; rows 1 to 6 get a fixed height, enough for any month, which
			// spans at most six weeks.
			for (int i = 1; i < 7; i++) {
				grid.setRowHeight(i, new Extent(50));
			}
		}
		for (int i = 0; i < 7; i++) {
			// Seven columns at 14% each fill 98% of the grid width.
			grid.setColumnWidth(i, new Extent(14, Extent.PERCENT));
		}



		for (int i=1; i<=7; i++) {

			Message dayOfWeekText = null;
			if (_size.isNarrow()) {
				// Narrow mode shows only the first character of the translated weekday name.
				dayOfWeekText = new Message(DateUtil.getDayOfWeekName(i).getTranslatedText().substring(0,1));	
			}
			else {
				dayOfWeekText = DateUtil.getDayOfWeekName(i);
			}

			BaseLabel l = new BaseLabel(dayOfWeekText); 
			l.setFont(BaseFont.DEFAULT_BOLD);
			l.setForeground(BaseColor.DEFAULT_WHITE);

			GridLayoutData gld = new GridLayoutData();
			gld.setAlignment(BaseAlignment.CENTERED);
			gld.setBackground(BaseColor.GRAY);
			l.setLayoutData(gld);
			grid.add(l);
		}

		if (!_size.isNarrow()) {
			grid.setRowHeight(0, new Extent(32));
		}


		int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

		Calendar temp = Calendar.getInstance();
		temp.clear();
		temp.set(year, month, 1);

		// empty cells before the weekday of the 1st
		int firstDayOfMonthFallsOn = cal.get(Calendar.DAY_OF_WEEK);
		// Adds DAY_OF_WEEK minus one fillers: a month starting on Sunday (1) gets none, one
		// starting on Wednesday (4) gets three, putting day 1 in the fourth column.
		for (int i=1; i<=7 && i!=firstDayOfMonthFallsOn; i++) {

			Column filler = new Column();

			if (!_size.isNarrow()) {
				GridLayoutData gld = new GridLayoutData();
				gld.setBackground(BaseColor.LIGHTGRAY3);
				filler.setLayoutData(gld);
			}

			grid.add(filler);
		}

		BaseAlignment alignment = BaseAlignment.NORTHEAST;
		if (_size.isNarrow()) {
			alignment = BaseAlignment.CENTERED;
		}

		for (int i=1; i<=daysInMonth; i++) {

			MonthDay day = new MonthDay(year, month, i, _size);
			// Same key format that setCalendarItems builds from an item's date.
			String code = new StringBuilder(""+year).append(",").append(month).append(",").append(i).toString();

			GridLayoutData gld = new GridLayoutData();
			gld.setAlignment(alignment);

			day.setLayoutData(gld);
			grid.add(day);

			_days.put(code, day);
		}


		// Pads the last row to a full seven cells. Example: 7 headers, 3 fillers and 31 days make
		// 41 cells; 41 % 7 = 6, so one spacer brings it to 42. The outer % 7 gives 0 instead of 7
		// when the row is already full.
		int numSpacersNeeded = (7 - (grid.getComponentCount() % 7)) % 7;

		for (int i=0; i<numSpacersNeeded; i++) {

			Column filler = new Column();

			if (!_size.isNarrow()) {
				GridLayoutData gld = new GridLayoutData();
				gld.setBackground(BaseColor.LIGHTGRAY3);
				filler.setLayoutData(gld);
			}

			grid.add(filler);

		}


		// In narrow mode the border goes on a wrapping column instead of on the grid.
		if (_size.isNarrow()) {
			Column col = new Column();
			col.setBorder(new Border(1, BaseColor.GRAY3, Border.STYLE_SOLID));
			col.add(grid);

			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.CENTERED);
			col.setLayoutData(cld);

			add(col);
		}
		else {

			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.CENTERED);
			cld.setInsets(new Insets(0,10,0,0));
			grid.setLayoutData(cld);
			add(grid);
		}

	}

	/**
	 * Clears every day first, then finds each item's cell from its date in the default time zone;
	 * items whose key has no cell in _days are skipped.
	 */
	public void setCalendarItems(ArrayList<CalendarItem> items) {


		reset();

		Calendar cal = Calendar.getInstance();
		int maxItemsPerDay = 3;

		for (CalendarItem item : items) {

			cal.setTime(item.getDate());

			String code = new StringBuilder(""+cal.get(Calendar.YEAR)).append(",").append(cal.get(Calendar.MONTH)).append(",").append(cal.get(Calendar.DAY_OF_MONTH)).toString();
			MonthDay day = _days.get(code); 

			if (day!=null) {


				// A day holds at most three entries: the fourth item adds a "More..." link, making
				// four, and every later item for that day finds four and is dropped.
				if (day.getContentCount()>=maxItemsPerDay) {

					if (day.getContentCount()==maxItemsPerDay) {
						Hyperlink more = new Hyperlink(Message.MORE.append("..."));
						more.setForeground(BaseColor.GRAY);
						day.addContent(more);
					}
					continue;
				}


				// First entry for the day swaps the cell's layout data for a highlighted one;
				// reset puts plain layout data back. In narrow mode getContentCount stays 0, so
				// this runs for every item.
				if (day.getContentCount()==0) {

					GridLayoutData gld = new GridLayoutData();

					if (_size.isNarrow()) {
						gld.setAlignment(BaseAlignment.CENTERED);
						gld.setBackground(BaseColor.ROLLOVER_SELECTION);
					}
					else {
						gld.setAlignment(BaseAlignment.NORTHEAST);
						gld.setBackground(BaseColor.ROLLOVER_SELECTION);
					}

					day.setLayoutData(gld);
				}

				Hyperlink link = item.getLink();
				if (link!=null) {
					link.setLineWrap(true);
					day.addContent(link);
				}
				else {
					day.addContent(new BaseLabel(item.getText()));
				}

			}

		}

		// Stored after the reset call above has cleared the field, so setSize can replay these
		// items.
		_calendarItems = items;
	}

	/**
	 * Replaces each day's layout data with the default alignment, which removes any highlight from
	 * setCalendarItems, and clears each day's content.
	 */
	public void reset() {

		BaseAlignment alignment = BaseAlignment.NORTHEAST;
		if (_size.isNarrow()) {
			alignment = BaseAlignment.CENTERED;
		}

		for (MonthDay day : _days.values()) {

			GridLayoutData gld = new GridLayoutData();
			gld.setAlignment(alignment);

			day.setLayoutData(gld);
			day.reset();
		}

		_calendarItems=null;

	}

	/**
	 * First day of the shown month at midnight in the default time zone; clear() zeroes the time
	 * fields before set.
	 */
	public Date getFromDate() {
		int year = Integer.parseInt(_year.getValue().toString());
		int month = Integer.parseInt(_month.getValue().toString());
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);
		return cal.getTime();
	}

	
	public Date getEndDate() {
		int year = Integer.parseInt(_year.getValue().toString());
		int month = Integer.parseInt(_month.getValue().toString());
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// Month 12 is accepted because Calendar is lenient by default and rolls it into month 0 of
		// the next year, so month 11 yields the first day of the following January.
		cal.set(year, month+1, 1);
		return cal.getTime();
	}

	/**
	 * Attaches to the current selects now; initUI reattaches listeners from _listeners to later
	 * selects.
	 */
	public void addActionListener(BaseActionListener l) {
		_month.addActionListener(l);
		_year.addActionListener(l);
		if (!_listeners.contains(l)) {
			_listeners.add(l);
		}
	}
	public void removeActionListener(BaseActionListener l) {
		_month.removeActionListener(l);
		_year.removeActionListener(l);
		_listeners.remove(l);
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		// Called on a month or year select change; redraws only the grid and keeps the title row
		// and selects.
		refreshCalendar();
	}


	/**
	 * Rebuilds with the new size while keeping the shown month, then reapplies stored items
	 * because the rebuilt day cells start empty.
	 */
	public void setSize(Size size) {

		_size = size;

		int year = Integer.parseInt(_year.getValue().toString());
		int month = Integer.parseInt(_month.getValue().toString());
		initUI(year, month);

		if (_calendarItems!=null) {
			setCalendarItems(_calendarItems);
		}

	}

	public void setTitleVisible(boolean titleVisible) {
		// Hiding the title does not change the shown month, which the hidden selects still hold.
		_titleRow.setVisible(titleVisible);
	}
}
