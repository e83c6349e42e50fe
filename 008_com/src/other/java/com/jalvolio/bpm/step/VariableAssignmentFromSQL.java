package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.xml.Element;

/**
 * VariableAssignmentFromSQL assigns the value returned by a SQL query to a variable.
 *
 */
public class VariableAssignmentFromSQL extends VariableAssignment
{
	private static final long serialVersionUID = 173135051362486634L;

	// Properties
	private String _sql;


	/**
	 * The SQL text is stored as given; nothing here checks or runs it.
	 */
	VariableAssignmentFromSQL(String variableSpec, Operation operation, String sql)
	{
		super(variableSpec, operation);
		_sql = sql;
	}


	public String getSQL()
	{
		return _sql;
	}


	/**
	 * Allows the SQL that will return the value to be assigned.
	 *
	 * @param sql The sql.
	 */
	public void setSQL(String sql)
	{
		_sql = sql;
	}


	@Override
	public void executeAssignment(BusinessProcess process) throws RMException
	{
		// Execution, XML output and description all throw, so this assignment cannot be run or
		// saved.
		throw new UnsupportedOperationException();
	}


	@Override
	Element createElement()
	{
		throw new UnsupportedOperationException();
	}


	@Override
	public String createDescription(BusinessProcess businessProcess,
	                                BusinessObjectDefinition<? extends Persistent> bod)
	{
		throw new UnsupportedOperationException();
	}
}
