package com.jalvolio.security.contracts;

/**
 * Account under which the contract management application (ECM) uploads files. It is a system
 * account, kept out of the user lists where people are chosen.
 */
public class IOUploaderECMUser extends SuiteSystemUser {

	private static final String USERNAME = "ecm_io_uploader";
	private static final String FIRSTNAME = "IO";
	private static final String LASTNAME = "Uploader";

	/**
	 * Private, so only this class can create the account object. The account and group names are
	 * both "System".
	 */
	private IOUploaderECMUser() {
		super(USERNAME, FIRSTNAME, LASTNAME, "System", "System");
	}

	/**
	 * @return the username of this account
	 */
	public static String getUsername() {
		return USERNAME;
	}
}
