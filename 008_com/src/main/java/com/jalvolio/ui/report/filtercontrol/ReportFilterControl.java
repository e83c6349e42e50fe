package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * Control in which a report's user enters the value of one filter. Its value is the filter's
 * condition: an Expression on the filter's attribute, or null when nothing is entered.
 */
public abstract class ReportFilterControl extends FormControl
{
	private ReportFilter _filter;

	protected ReportFilterControl(ReportFilter filter, Component control)
	{
		super(ControlType.CUSTOM, control, filter.getLabel(), filter.isRequired());
		_filter = filter;
		// getControlValue builds the condition on this attribute.
		setAttribute(filter.getAttribute());
		setName(filter.getName());
	}

	public ReportFilter getFilter()
	{
		return _filter;
	}

	/**
	 * @param attribute the attribute the condition is on (for a composite report, that of one of
	 *        its reports).
	 * @return the condition the entered value gives, or null when nothing is entered.
	 */
	public abstract Expression getExpression(Attribute attribute);

	/**
	 * Shows the value of the given condition (null clears the control).
	 */
	protected abstract void setExpression(Expression expr);

	protected Object getControlValue()
	{
		// Form code reads the condition on the filter's own attribute; callers needing another
		// attribute call getExpression directly.
		return getExpression(getAttribute());
	}

	protected void setControlValue(Object value)
	{
		// Values set must be Expressions or null; anything else throws ClassCastException.
		setExpression((Expression)value);
	}

	/**
	 * Width is ignored and getWidth is null: the subclasses lay out their own inner controls.
	 */
	public void setWidth(Extent width)
	{
	}

	public Extent getWidth()
	{
		return null;
	}
}
