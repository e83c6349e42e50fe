/*
 * Stand-in for the property base of the configuration-server client (com.ibm.ssm.config.mgmt),
 * which no registry serves: a setting's value as it is written to the configuration server,
 * with the name of the user who writes it.
 */
package com.ibm.ssm.config.mgmt.type;

import com.ibm.ssm.config.mgmt.DataType;

/**
 * @param <T> the Java type of the value
 */
public abstract class BaseProperty<T> {

	private final String name;
	private final DataType dataType;
	private final T value;
	private final String actor;

	protected BaseProperty(String name, DataType dataType, T value, String actor) {
		this.name = name;
		this.dataType = dataType;
		this.value = value;
		this.actor = actor;
	}

	public String getName() {
		return name;
	}

	public DataType getDataType() {
		return dataType;
	}

	public T getValue() {
		return value;
	}

	public String getActor() {
		return actor;
	}
}
