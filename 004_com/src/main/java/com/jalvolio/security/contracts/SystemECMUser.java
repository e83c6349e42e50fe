package com.jalvolio.security.contracts;

/**
 * System account of the contract management application (ECM). It is a system account, kept out of
 * the user lists where people are chosen.
 */
public class SystemECMUser extends SuiteSystemUser {

	/**
	 * Same last name as SchedulerECMUser, so the username, not the name, tells the two accounts
	 * apart.
	 */
	private static final String USERNAME = "ecm_system";
	private static final String FIRSTNAME = "System";
	private static final String LASTNAME = "Contract Management";

	private SystemECMUser() {
		super(USERNAME, FIRSTNAME, LASTNAME, "System", "System");
	}

	/**
	 * @return the username of this account
	 */
	public static String getUsername() {
		return USERNAME;
	}
}
