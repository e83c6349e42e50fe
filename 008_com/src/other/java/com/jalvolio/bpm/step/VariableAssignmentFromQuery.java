package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.xml.Element;

/**
 * VariableAssignmentFromQuery assigns the value (or list of objects) returned by a ObjectQuery
 * to a variable.
 *
 */
public class VariableAssignmentFromQuery extends VariableAssignment
{
	private static final long serialVersionUID = -117912051764975771L;

	// Properties
	private ObjectQuery _query;


	/**
	 * The operation and variable spec are handled by the base class; only the query is kept here.
	 */
	VariableAssignmentFromQuery(String variableSpec, Operation operation, ObjectQuery query)
	{
		super(variableSpec, operation);
		_query = query;
	}


	public ObjectQuery getQuery()
	{
		return _query;
	}


	/**
	 * Allows the query that will return the object or objects to be assigned.
	 *
	 * @param query The query.
	 */
	public void setQuery(ObjectQuery query)
	{
		_query = query;
	}


	@Override
	void executeAssignment(BusinessProcess process) throws RMException
	{
		// Running, saving or describing this assignment always throws, so it cannot be executed or
		// persisted yet.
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
