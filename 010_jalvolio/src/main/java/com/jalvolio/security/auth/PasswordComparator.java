package com.jalvolio.security.auth;

import com.jalvolio.security.hash.HashingAlgorithm;

public interface PasswordComparator {
	
	/**
	 * Determines whether the enteredPassword matches the retrievedPassword
	 * @param enteredPassword the unhashed entered password
	 * @param retrievedPassword the stored password
	 * @return the result
	 */
	public boolean passwordsEqual(String enteredPassword, String retrievedPassword);
	/**
	 * DefaultAuthenticationProvider hashes every password it stores or compares with this
	 * algorithm.
	 */
	public HashingAlgorithm getHashingAlgorithm();
}
