/*
 * Makes a condition from one date control: "attribute operator date", using the filter's own
 * operator. It gives null when the date is empty. setExpression shows the right side of a
 * condition when it is a Date and otherwise clears the control.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.filter.DateRangeReportFilter;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;

import java.util.Date;

import nextapp.echo2.app.Column;

/**
 * Control for a date filter of an SQL report: one date, compared with the filter's operator.
 */
public class DateReportFilterControl extends ReportFilterControl
{
	private DateControl _date;

	public DateReportFilterControl(DateRangeReportFilter filter)
	{
		super(filter, new Column());
		// Unlike the range control, this control takes its required flag from the filter.
		_date = new DateControl(filter.getLabel(), filter.isRequired());
		_date.setMode(FormMode.EDIT);
		((Column)getControl()).add(_date.getControl());
	}

	public Expression getExpression(Attribute attribute)
	{
		Object value = _date.getValue();
		if (value == null)
		{
			return null;
		}
		// The comparison is not fixed here but comes from the filter.
		return new Expression(attribute, getFilter().getOperator(), value);
	}

	protected void setExpression(Expression expr)
	{
		Object value = null;
		if (expr != null && expr.getRight() instanceof Date)
		{
			value = expr.getRight();
		}
		_date.setValue(value);
	}
}
