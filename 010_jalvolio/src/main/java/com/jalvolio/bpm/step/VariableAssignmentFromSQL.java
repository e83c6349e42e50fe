/*
 * Holds an SQL string for a variable assignment, next to the variable name and operation that the
 * VariableAssignment constructor receives. The string sits in one field that the constructor fills
 * and that getSQL and setSQL read and replace.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.xml.Element;

public class VariableAssignmentFromSQL extends VariableAssignment
{
	private String _sql;

	VariableAssignmentFromSQL(String variable, VariableAssignment.Operation operation, String sql)
	{
		super(variable, operation);
		_sql = sql;
	}

	public String getSQL()
	{
		return _sql;
	}

	public void setSQL(String sql)
	{
		_sql = sql;
	}

	@Override
	public void executeAssignment(BusinessProcess process) throws RMException
	{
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
