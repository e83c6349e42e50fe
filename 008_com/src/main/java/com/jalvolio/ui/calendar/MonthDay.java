/*
 * One day cell of the month grid: a row holding the day number label and, in the wide size, a
 * column of entries placed to the label's left. In the wide size addContent fills that column; in
 * the narrow size it only makes the label bold on a highlighted background. getContentCount counts
 * the column's children, so it stays 0 in the narrow size.
 */
package com.jalvolio.ui.calendar;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Size;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.RowLayoutData;

class MonthDay extends Row {

	
	private Column _contentCol;
	private int _year;
	private int _month;
	private int _day;
	private Size _size;
	private BaseLabel _dayLabel;

	MonthDay(int year, int month, int day, Size size) {
		
		_year = year;
		_month = month;
		_day = day;
		_size = size;
		
		_dayLabel = new BaseLabel(new Message(""+day));

		if (size.isNarrow()) {
			_dayLabel.setFont(BaseFont.DEFAULT);
		}
		else {
			_dayLabel.setFont(BaseFont.DEFAULT_BOLD);
		}
		
		_dayLabel.setForeground(BaseColor.GRAY);
		
		RowLayoutData rld = new RowLayoutData();

		if (_size.isNarrow()) {
			rld.setAlignment(BaseAlignment.CENTERED);
		}
		else {
			rld.setAlignment(BaseAlignment.NORTHEAST);
		}
		
		_dayLabel.setLayoutData(rld);

		add(_dayLabel);
	}

	int getYear() {
		return _year;
	}
	
	int getMonth() {
		return _month;
	}
	
	int getDay() {
		return _day;
	}
	
	/**
	 * Replaces whatever the day showed with a single component.
	 */
	void setContent(Component content) {

		reset();
		addContent(content);
	}

	/**
	 * Removes the content column if one exists, so the next addContent starts a new one.
	 */
	public void reset() {
		if (_contentCol!=null) {
			remove(_contentCol);
			_contentCol = null;
			
			if (_size.isNarrow()) {
				
				_dayLabel.setFont(BaseFont.DEFAULT);

				RowLayoutData rld = new RowLayoutData();
				rld.setAlignment(BaseAlignment.CENTERED);
				_dayLabel.setLayoutData(rld);
			}
			
		}
		
	}

	public void addContent(Component content) {
		
		if (!_size.isNarrow()) {

			if (_contentCol==null) {
				_contentCol = new Column();
				
				RowLayoutData rld = new RowLayoutData();
				rld.setAlignment(BaseAlignment.NORTHWEST);
				rld.setWidth(new Extent(100, Extent.PERCENT));
				
				_contentCol.setLayoutData(rld);
	
				// Index 0 puts the entries before the day label, leaving the number at the right
				// edge.
				add(_contentCol, 0);
			}
			_contentCol.add(content); 
		}
		
		if (_size.isNarrow()) {
			_dayLabel.setFont(BaseFont.DEFAULT_BOLD);

			RowLayoutData rld = new RowLayoutData();
			rld.setAlignment(BaseAlignment.CENTERED);
			rld.setBackground(BaseColor.ROLLOVER_SELECTION);
			_dayLabel.setLayoutData(rld);
		}
		
	}
	
	/**
	 * Counts everything in the column, including a "More..." link added by MonthCalendar.
	 */
	int getContentCount() {
		
		if (_contentCol!=null) {
			return _contentCol.getComponentCount();
		}
		else {
			return 0;
		}
	}
	
	
}
