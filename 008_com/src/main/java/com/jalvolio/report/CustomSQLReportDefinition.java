package com.jalvolio.report;

public class CustomSQLReportDefinition extends SQLReportDefinition
{
	/**
	 * New definition
	 */
	public CustomSQLReportDefinition()
	{
		super();
		// use the system time for the ref... this isn't guaranteed to be unique but its a good effort
		setRef(Long.toString(System.currentTimeMillis()));
	}

	/**
	 * Create based on another definition
	 */
	public CustomSQLReportDefinition(SQLReportDefinition report)
	{
		super(report);
	}
}
