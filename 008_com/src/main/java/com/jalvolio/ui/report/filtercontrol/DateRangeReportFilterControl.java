/*
 * Builds a report filter condition from two date controls shown in a row with a dash between them.
 * getExpression turns the first date into a ">=" bound and the last into a "<=" bound, joining
 * them with AND when both are set. setExpression reads such a condition back: it takes a single
 * bound or the two sides of an AND, so what getExpression builds can be shown again.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.filter.DateRangeReportFilter;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.Date;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;

/**
 * Control for a date range filter: a first and a last date, both included; either may be left
 * empty for a range open on that side.
 */
public class DateRangeReportFilterControl extends ReportFilterControl
{
	private DateControl _from;
	private DateControl _to;

	public DateRangeReportFilterControl(DateRangeReportFilter filter)
	{
		super(filter, new Row());
		Row row = (Row)getControl();
		row.setInsets(new Insets(0, 0, 5, 0));

		// Neither date is required, so either side may stay empty and leave the range open.
		_from = new DateControl(filter.getLabel(), false);
		_from.setMode(FormMode.EDIT);
		row.add(_from.getControl());

		row.add(new BaseLabel("-"));

		_to = new DateControl(filter.getLabel(), false);
		_to.setMode(FormMode.EDIT);
		row.add(_to.getControl());
	}

	public Expression getExpression(Attribute attribute)
	{
		Object from = _from.getValue();
		Object to = _to.getValue();
		// Stays null when both dates are empty, so the filter adds no condition.
		Expression expr = null;
		if (from != null)
		{
			expr = new Expression(attribute, Operator.GREATER_THAN_OR_EQUAL_TO, from);
		}
		if (to != null)
		{
			Expression toExpr = new Expression(attribute, Operator.LESS_THAN_OR_EQUAL_TO, to);
			// With only a first date, the condition is "attr >= from". With only a last date, it
			// is "attr <= to". With both, it is "(attr >= from) AND (attr <= to)".
			expr = expr == null ? toExpr : expr.and(toExpr);
		}
		return expr;
	}

	/**
	 * Takes the bounds of a condition as getExpression builds it; other conditions clear the
	 * dates.
	 */
	protected void setExpression(Expression expr)
	{
		// Both dates are cleared first, so a bound missing from the new condition does not keep
		// its old value.
		_from.setValue(null);
		_to.setValue(null);
		if (expr != null)
		{
			if (expr.getOperator() == Operator.AND)
			{
				// The casts rely on both sides of the AND being comparisons, as getExpression
				// builds them.
				setBound((Expression)expr.getLeft());
				setBound((Expression)expr.getRight());
			}
			else
			{
				setBound(expr);
			}
		}
	}

	private void setBound(Expression bound)
	{
		// A bound whose right side is not a Date, or whose operator is neither of the two bounds,
		// leaves its date empty.
		if (!(bound.getRight() instanceof Date))
		{
			return;
		}
		if (bound.getOperator() == Operator.GREATER_THAN_OR_EQUAL_TO)
		{
			_from.setValue(bound.getRight());
		}
		else if (bound.getOperator() == Operator.LESS_THAN_OR_EQUAL_TO)
		{
			_to.setValue(bound.getRight());
		}
	}
}
