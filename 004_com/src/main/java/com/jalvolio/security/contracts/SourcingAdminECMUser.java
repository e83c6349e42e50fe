package com.jalvolio.security.contracts;

/**
 * Account under which the sourcing application administers contracts in the contract management
 * application (ECM). It is a system account, kept out of the user lists where people are chosen.
 */
public class SourcingAdminECMUser extends SuiteSystemUser {

	private static final String USERNAME = "ecm_sourcing_admin";
	private static final String FIRSTNAME = "Sourcing";
	private static final String LASTNAME = "Administrator";

	/**
	 * Private constructor: no other class can build this object. Like the other ECM accounts here,
	 * it gets the "System" account and group.
	 */
	private SourcingAdminECMUser() {
		super(USERNAME, FIRSTNAME, LASTNAME, "System", "System");
	}

	/**
	 * @return the username of this account
	 */
	public static String getUsername() {
		return USERNAME;
	}
}
