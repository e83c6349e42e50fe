/*
 * Turns an assignment XML element into a VariableAssignment through one shared instance. The
 * element's type attribute holds a fully qualified class name, which is compared with the known
 * assignment classes. Only the from-value kind is built; the query and SQL kinds throw
 * UnsupportedOperationException.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.xml.Element;

class VariableAssignmentFactory {
    
    private static final VariableAssignmentFactory s_instance = new VariableAssignmentFactory();

    private VariableAssignmentFactory() {
    }
    

    final static VariableAssignmentFactory getInstance() {
        return s_instance;
    }

    
    VariableAssignment createVariableAssignment(Element assignment) {
        // Only an exact match with the name VariableAssignmentFromValue.createElement writes via
        // getClass().getName() loads. Renaming or moving that class makes stored elements fail
        // with the unrecognized-type error.
        String className = assignment.getAttribute("type").getValue();
        if (className.equals(VariableAssignmentFromQuery.class.getName())) {
            throw new UnsupportedOperationException();
        } else if (className.equals(VariableAssignmentFromSQL.class.getName())) {
            throw new UnsupportedOperationException();
        } else if (className.equals(VariableAssignmentFromValue.class.getName())) {
            return new VariableAssignmentFromValue(assignment);
        } else {
            throw new RMRuntimeException("Unrecognized variable assignment type: "+className);
        }
    }
    
}
