package com.jalvolio.security.contracts;

/**
 * Placeholder account, named with six pound signs, that the contract management application (ECM)
 * uses where no real user applies. It is a system account, kept out of the user lists where people
 * are chosen.
 */
public class SixPoundSignsECMUser extends SuiteSystemUser {

	/**
	 * Six pound signs, exactly as getUsername returns them. Code matching this placeholder account
	 * must compare against this exact string.
	 */
	private static final String USERNAME = "######";
	private static final String FIRSTNAME = "ECM";
	private static final String LASTNAME = "Placeholder";

	private SixPoundSignsECMUser() {
		super(USERNAME, FIRSTNAME, LASTNAME, "System", "System");
	}

	/**
	 * @return the username of this account
	 */
	public static String getUsername() {
		return USERNAME;
	}
}
