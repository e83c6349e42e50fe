package com.jalvolio.security.contracts;

import com.jalvolio.security.SystemUser;

/**
 * Built-in account of the gateway: looked up by username, or created with its account and group
 * when missing, as for any system user.
 */
public abstract class GatewaySystemUser extends SystemUser {

	/**
	 * Protected, so only subclasses create these accounts; every value goes to SystemUser
	 * unchanged.
	 */
	protected GatewaySystemUser(String username, String firstName, String lastName, String appAcctName, String appGroupName) {
		super(username, firstName, lastName, appAcctName, appGroupName);
	}
}
