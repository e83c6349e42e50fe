package com.jalvolio.security.contracts;

/**
 * Account under which the contract management application (ECM) runs its scheduled work. It is a
 * system account, kept out of the user lists where people are chosen.
 */
public class SchedulerECMUser extends SuiteSystemUser {

	private static final String USERNAME = "ecm_scheduler";
	private static final String FIRSTNAME = "Scheduler";
	private static final String LASTNAME = "Contract Management";

	/**
	 * The constructor is private, so other classes get nothing from this class but the username
	 * from getUsername.
	 */
	private SchedulerECMUser() {
		super(USERNAME, FIRSTNAME, LASTNAME, "System", "System");
	}

	/**
	 * @return the username of this account
	 */
	public static String getUsername() {
		return USERNAME;
	}
}
