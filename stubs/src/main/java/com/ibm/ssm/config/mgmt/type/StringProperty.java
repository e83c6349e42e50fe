/*
 * Stand-in for the text property of the configuration-server client (com.ibm.ssm.config.mgmt),
 * which no registry serves.
 */
package com.ibm.ssm.config.mgmt.type;

import com.ibm.ssm.config.mgmt.DataType;

public class StringProperty extends BaseProperty<String> {

	/**
	 * @param actor the user who writes the value
	 */
	public StringProperty(String name, String value, String actor) {
		super(name, DataType.STRING, value, actor);
	}
}
