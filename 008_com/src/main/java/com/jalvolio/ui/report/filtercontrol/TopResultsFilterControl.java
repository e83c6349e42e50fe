/*
 * Holds the row limit of a report in a number control and gives it as a "count equal to n"
 * condition, or null when no number is entered. setExpression shows the right side of such a
 * condition again by parsing its text.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.filter.TopResultsReportFilter;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.NumberControl;

import nextapp.echo2.app.Column;

/**
 * Control for the number of rows a report shows: its condition is "count equal to n".
 */
public class TopResultsFilterControl extends ReportFilterControl
{
	private NumberControl _ctrl;

	public TopResultsFilterControl(TopResultsReportFilter filter, int topResults)
	{
		super(filter, new Column());
		_ctrl = new NumberControl();
		_ctrl.setMode(FormMode.EDIT);
		// Starts with the limit passed in, so the control shows the current row count before any
		// edit.
		_ctrl.setValue(Integer.valueOf(topResults));
		((Column)getControl()).add(_ctrl.getControl());
	}

	public Expression getExpression(Attribute attribute)
	{
		Object value = _ctrl.getValue();
		if (!(value instanceof Number))
		{
			return null;
		}
		// intValue drops any fraction, so 10.7 becomes 10.
		return AttributeOperator.COUNT.isEqualTo(Integer.valueOf(((Number)value).intValue()));
	}

	protected void setExpression(Expression expr)
	{
		Object value = null;
		if (expr != null && expr.getRight() != null)
		{
			// A right side of 25 is read as "25" and parsed to 25; text that is not a whole number
			// makes Integer.valueOf throw NumberFormatException.
			value = Integer.valueOf(expr.getRight().toString());
		}
		_ctrl.setValue(value);
	}
}
