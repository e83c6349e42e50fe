/*
 * Checks a password by hashing the entered text with one fixed algorithm and an optional salt,
 * then matching the result against the stored string.
 */
package com.jalvolio.security.auth;

import com.jalvolio.security.hash.HashingAlgorithm;

public class HashingPasswordComparator implements PasswordComparator {

	private HashingAlgorithm _algorithm;
	private byte[] _salt;

	public HashingPasswordComparator(HashingAlgorithm algorithm) {
		this(algorithm, null);
	}

	public HashingPasswordComparator(HashingAlgorithm algorithm, byte[] salt) {
		_algorithm = algorithm;
		_salt = salt;
	}

	/**
	 * The false flag means the salt is never concatenated onto the hash. The stored value must
	 * therefore be exactly the string hash returns, with no {ALG} prefix.
	 */
	public boolean passwordsEqual(String enteredPassword, String retrievedPassword) {
		String hashEnteredPassword = _algorithm.hash(enteredPassword, _salt, false);
		return hashEnteredPassword.equals(retrievedPassword);
	}

	public HashingAlgorithm getHashingAlgorithm() {
		return _algorithm;
	}
}
