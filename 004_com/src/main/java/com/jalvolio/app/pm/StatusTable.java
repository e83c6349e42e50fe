package com.jalvolio.app.pm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.Color;

/**
 * Base table for program management records that carry a status (programs, projects, milestones
 * and tasks). Rows of running records are tinted by their status: green when on track, yellow when
 * off track and red when in jeopardy. Other statuses keep the default row colour.
 */
public class StatusTable extends BaseTable
{
	/**
	 * Pale green, pale yellow and pale red, given as RGB.
	 */
	private static final Color ON_TRACK_COLOR = new BaseColor(223, 240, 216);
	private static final Color OFF_TRACK_COLOR = new BaseColor(252, 248, 227);
	private static final Color IN_JEOPARDY_COLOR = new BaseColor(242, 222, 222);

	private final Attribute _statusAttribute;

	/**
	 * @param bod the definition the table lists
	 * @param statusAttribute the status attribute of that definition
	 */
	public StatusTable(BusinessObjectDefinition<? extends Persistent> bod, Attribute statusAttribute)
	{
		super(bod);
		_statusAttribute = statusAttribute;
	}

	public Attribute getStatusAttribute()
	{
		return _statusAttribute;
	}

	/**
	 * The status is read from the status column, so a table whose status column was removed shows
	 * no colours.
	 */
	@Override
	public Color getRowColor(int row)
	{
		// A missing status attribute or a removed status column gives the default colour, instead
		// of reading a value from a column that is not there.
		if (_statusAttribute == null || !getAttributes().contains(_statusAttribute))
		{
			return super.getRowColor(row);
		}
		// Null or any status other than the three running ones falls through to the default
		// colour.
		Object status = getValueAt(row, _statusAttribute);
		if (Status.ON_TRACK.equals(status))
		{
			return ON_TRACK_COLOR;
		}
		if (Status.OFF_TRACK.equals(status))
		{
			return OFF_TRACK_COLOR;
		}
		if (Status.IN_JEOPARDY.equals(status))
		{
			return IN_JEOPARDY_COLOR;
		}
		return super.getRowColor(row);
	}
}
