/*
 * Builds an optional input job parameter from a business process variable. It copies the
 * variable's description and name, then maps its simple type to a numeric data-type code.
 */
package com.jalvolio.bpm;

import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;

/**
 * Defines a job parameter for a business process variable.
 */
public class BusinessProcessVariableParameterDefinition extends JobDefinitionParameter {

	public BusinessProcessVariableParameterDefinition(Variable variable) {
		setDescription(variable.getDescription());
		setParamName(variable.getName());
		setRequired(false);
		setType("input");
		Type type = variable.getType();
		// Data types: 3 boolean, 2 date, 1 number, 0 string
		if(type == SimpleType.BOOLEAN) {
			this.setDataType(new Double(3.0));
		} else if(type == SimpleType.DATE) {
			this.setDataType(new Double(2.0));
		} else if(type == SimpleType.DOUBLE || 
				type == SimpleType.INTEGER || 
				type == SimpleType.LONG) {
			this.setDataType(new Double(1.0));
		} else {
			// Any type not matched above, such as a null type, gets the string code.
			this.setDataType(new Double(0.0));
		}
	}
	
}
