package com.jalvolio.report;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

/**
 * A custom report defintion
 */
public class CustomReportDefinition extends ReportDefinition
{
	/**
	 * Create based on the given definition
	 */
	public CustomReportDefinition(ReportDefinition report)
	{
		super(report);
	}

	/**
	 * New instance
	 */
	public CustomReportDefinition(BusinessObjectDefinition<? extends Persistent> bod)
	{
		super(bod, null, null, ReportStyle.CUSTOM);
		// use the system time for the ref... this isn't guaranteed to be unique but its a good effort
		setRef(Long.toString(System.currentTimeMillis()));
	}

	/**
	 * @see ReportDefinition#clone()
	 */
	@Override
	public Object clone()
	{
		return new CustomReportDefinition(this);
	}

	/**
	 * @see ReportDefinition#isAllowed()
	 */
	@Override
	public boolean isAllowed()
	{
		// When the base rules deny access, administrators are still allowed.
		boolean allowed = super.isAllowed();

		// ensure administrators have access
		if (!allowed)
			if (Application.getInstance().isAdministrator())
				allowed = true;
		return allowed;
	}
}
