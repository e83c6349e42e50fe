/*
 * Abstract base for assigning to a process variable, identified by a spec string, with one of four
 * operations. Subclasses execute the assignment against a process, write it back to XML and build
 * its description. The XML constructor reads "variableSpec", an optional "operation" and
 * "description", and toString shows the description or "?".
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.xml.Element;

import java.io.Serializable;

public abstract class VariableAssignment implements Serializable {
	private static final long serialVersionUID = 1759738441227993207L;

	private String _variableSpec;
	
	private String _description;

	/**
	 * May be null, for example when the element has no "operation" attribute; getOperation then
	 * reports SET.
	 */
	private Operation _operation;
	
	public enum Operation {SET, REMOVE_ALL, ADD, REMOVE};

	protected VariableAssignment(String variableSpec, Operation operation) {
		_variableSpec = variableSpec;
		_operation = operation;
	}
	
	protected VariableAssignment(Element assignment) {
		_variableSpec = assignment.getAttribute("variableSpec").getValue();

		if (assignment.hasAttribute("operation")) {
			// The attribute must hold an exact constant name such as "ADD"; valueOf throws
			// IllegalArgumentException for any other text.
			_operation = Operation.valueOf(assignment.getAttribute("operation").getValue());
		}
		_description = assignment.getAttribute("description").getValue();
	}

	public String getVariableSpec() {
		return _variableSpec;
	}

	public void setVariableSpec(String variableSpec) {
		_variableSpec = variableSpec;
	}

	public void setDescription(String description) {
		_description = description;
	}

	protected String getDescription() {
		return _description;
	}
	
	public Operation getOperation() {
		if (_operation == null) {
			return Operation.SET;
		} else {
			return _operation;
		}
	}

	public void setOperation(Operation operation) {
		_operation = operation;
	}

	abstract void executeAssignment(BusinessProcess businessProcess) throws RMException;

	abstract Element createElement();
	
	public String toString() {
		if (_description == null) {
			return "?";
		} else {
			return _description;
		}
	}
	
	public abstract String createDescription(BusinessProcess process, BusinessObjectDefinition<? extends Persistent> businessObjectDefinition);
}
