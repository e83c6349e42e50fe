/*
 * Stand-in for the binary property of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: a setting holding bytes, such as an
 * image.
 */
package com.ibm.ssm.config.mgmt.type;

import com.ibm.ssm.config.mgmt.DataType;

public class BinaryProperty extends BaseProperty<byte[]> {

	/**
	 * @param actor the user who writes the value
	 */
	public BinaryProperty(String name, byte[] value, String actor) {
		super(name, DataType.BINARY, value, actor);
	}
}
