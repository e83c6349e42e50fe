/*
 * Singleton that maps an assignment element's "type" attribute to a VariableAssignment subclass.
 * Only VariableAssignmentFromValue is actually built. The query and SQL type names throw
 * UnsupportedOperationException, and any other name throws RMRuntimeException.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.xml.Element;

class VariableAssignmentFactory {
	private static final VariableAssignmentFactory s_instance = new VariableAssignmentFactory();

	private VariableAssignmentFactory() {

	}

	static final VariableAssignmentFactory getInstance() {
		return s_instance;
	}

	VariableAssignment createVariableAssignment(Element assignment) {
		String className = assignment.getAttribute("type").getValue();

		if (className.equals(VariableAssignmentFromQuery.class.getName())) {
			throw new UnsupportedOperationException();

		} else if (className.equals(VariableAssignmentFromSQL.class.getName())) {
			throw new UnsupportedOperationException();
			
		} else if (className.equals(VariableAssignmentFromValue.class.getName())) {
			return new VariableAssignmentFromValue(assignment);

		} else {
			throw new RMRuntimeException("Unrecognized variable assignment type: " + className);
		}
	}
}
