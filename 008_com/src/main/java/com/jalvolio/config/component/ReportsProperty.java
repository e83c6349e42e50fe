package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;

/**
 * String property "reports" of report components: the comma-separated refs of the reports a
 * composite report or dashboard is made of (see {@link ReportDefinition#getReports()}). Its
 * control picks the reports themselves, so the control's value is a list of
 * {@link ReportDefinition}s that {@link ReportDefinition#setReports(java.util.List)} stores.
 */
public class ReportsProperty extends StringProperty
{
	public ReportsProperty()
	{
		super("report", "reports");
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		// The cast assumes this property is only offered on report definitions; any other
		// Configurable throws ClassCastException here.
		return new ReportsControl((ReportDefinition)configurable);
	}
}
