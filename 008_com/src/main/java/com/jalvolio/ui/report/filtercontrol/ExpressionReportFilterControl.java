package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.filter.ExpressionReportFilter;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.expression.ExpressionControl;

import nextapp.echo2.app.Column;

/**
 * Control for a filter whose value is a whole condition, built in the expression editor on the
 * filter's business object.
 */
public class ExpressionReportFilterControl extends ReportFilterControl
{
	private ExpressionControl _ctrl;

	public ExpressionReportFilterControl(ExpressionReportFilter filter)
	{
		super(filter, new Column());
		// Conditions are built on the filter's getFrom business object.
		_ctrl = new ExpressionControl(filter.getLabel(), filter.isRequired(), filter.getFrom());
		_ctrl.setMode(FormMode.EDIT);
		((Column)getControl()).add(_ctrl.getControl());
	}

	public Expression getExpression(Attribute attribute)
	{
		// The built condition is returned as is, whatever attribute is passed.
		return (Expression)_ctrl.getValue();
	}

	protected void setExpression(Expression expr)
	{
		_ctrl.setValue(expr);
	}
}
