package com.jalvolio.report;

import com.jalvolio.or.expression.Expression;

import nextapp.echo2.app.Component;

/**
* <code>Report</code> is an interface for implementing the execution of a report.
*/
public interface Report {
	/**
	* Instance method <code>execute</code> executes the report.
	* @param criteria Expression - the report filter criteria
	* @param limit int - the maximum number of results
	*/
	public Component execute(Expression criteria, int limit) throws ReportException;
}
