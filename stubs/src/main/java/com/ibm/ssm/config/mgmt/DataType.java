/*
 * Stand-in for the setting data types of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves.
 */
package com.ibm.ssm.config.mgmt;

public enum DataType {
	/** Text. */
	STRING,
	/** Bytes, such as an image. */
	BINARY
}
