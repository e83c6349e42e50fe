/*
 * Stand-in for the application names of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: the applications whose settings the
 * configuration server keeps.
 */
package com.ibm.ssm.config.mgmt;

public enum ApplicationName {
	SUITE
}
