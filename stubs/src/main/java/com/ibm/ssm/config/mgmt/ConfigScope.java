/*
 * Stand-in for the setting scopes of the configuration-server client (com.ibm.ssm.config.mgmt),
 * which no registry serves: at which level a setting's value is kept.
 */
package com.ibm.ssm.config.mgmt;

public enum ConfigScope {
	/** One value for the whole application. */
	APPLICATION
}
