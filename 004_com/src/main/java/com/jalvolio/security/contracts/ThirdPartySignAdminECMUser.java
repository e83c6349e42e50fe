package com.jalvolio.security.contracts;

/**
 * Account under which the contract management application (ECM) handles signatures made with
 * third-party signing services. It is a system account, kept out of the user lists where people
 * are chosen.
 */
public class ThirdPartySignAdminECMUser extends SuiteSystemUser {

	/**
	 * At 26 characters this is the longest ECM username here. The first and last names contain
	 * spaces; the username does not.
	 */
	private static final String USERNAME = "ecm_third_party_sign_admin";
	private static final String FIRSTNAME = "Third Party Signature";
	private static final String LASTNAME = "Administrator";

	private ThirdPartySignAdminECMUser() {
		super(USERNAME, FIRSTNAME, LASTNAME, "System", "System");
	}

	/**
	 * @return the username of this account
	 */
	public static String getUsername() {
		return USERNAME;
	}
}
