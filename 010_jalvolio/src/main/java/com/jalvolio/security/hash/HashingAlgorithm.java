package com.jalvolio.security.hash;

public interface HashingAlgorithm {

	/**
	 * Returns the name of the hashing algorithm, e.g. "MD5"
	 * @return the name of the hashing algorithm, e.g. "MD5"
	 */
	public abstract String getName();

	/**
	 * Returns true if the algorithm always produces a hash of the same length
	 * @return true if the algorithm always produces a hash of the same length
	 */
	public abstract boolean producesStandardLengthHash();

	/**
	 * Returns the length in bytes of the raw hash, before Base64 encoding. It does not count any
	 * salt that hash() appends to the result.
	 */
	public int getHashLengthInBytes();

	/**
	 * Returns a hashed version of the given clear text
	 * @param clearText the value to hash
	 * @return a hashed version of the given clear text
	 */
	public abstract String hash(String clearText);

	/**
	 * Returns a hashed version of the given clear text, using the given salt.
	 * @param clearText the value to hash
	 * @param salt the salt to use
	 * @param shouldConcatenateSalt whether the salt is appended to the hash
	 * @return a hashed version of the given clear text
	 */
	String hash(String clearText, byte[] salt, boolean shouldConcatenateSalt);
}
