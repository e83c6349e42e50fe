/*
 * Assignment that holds an ObjectQuery for its variable. It can be constructed inside this package
 * and its query read or replaced. Executing, serializing and describing it each throw
 * UnsupportedOperationException, and VariableAssignmentFactory refuses to load this type from XML.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.xml.Element;

public class VariableAssignmentFromQuery extends VariableAssignment {
	
	private ObjectQuery _query;
	
	/**
	 * Package-private, so only code in this package can create one.
	 */
	VariableAssignmentFromQuery(String variableSpec, Operation operation, ObjectQuery query) {
		super(variableSpec, operation);
		_query = query;
	}
	
	public ObjectQuery getQuery() {
		return _query;
	}
	
	public void setQuery(ObjectQuery query) {
		_query = query;
	}
	
	void executeAssignment(BusinessProcess process) throws RMException {
		throw new UnsupportedOperationException();
	}

	Element createElement() {
		throw new UnsupportedOperationException();
	}

	public String createDescription(BusinessProcess businessProcess, BusinessObjectDefinition<? extends Persistent> bod) {
		throw new UnsupportedOperationException();
	}

	
}
