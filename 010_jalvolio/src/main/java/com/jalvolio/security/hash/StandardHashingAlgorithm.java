/*
 * Wraps a JDK MessageDigest for SHA-1, MD2 or MD5 and returns Base64 digests, optionally salted.
 * Instances come only from the three factory methods. Each instance owns one digest, created once
 * in the constructor and reused by every hash call, so calls on one instance must not overlap
 * between threads. An unavailable algorithm surfaces as RMRuntimeException at construction.
 */
package com.jalvolio.security.hash;

import com.jalvolio.exception.RMRuntimeException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import java.util.Base64;

public class StandardHashingAlgorithm implements HashingAlgorithm {


	public static final String SHA1 = "SHA-1";
	public static final String MD2 = "MD2";
	public static final String MD5 = "MD5";
	private String _name;
	private int _hashLength;
	private MessageDigest _digest;

	private StandardHashingAlgorithm(String name, int hashLength) {
		_name = name;
		_hashLength = hashLength;
		try {
			_digest = MessageDigest.getInstance(_name);
		}
		catch (NoSuchAlgorithmException e) {
			throw new RMRuntimeException(e);
		}
	}

	public static StandardHashingAlgorithm createSHA1() {
		return new StandardHashingAlgorithm(SHA1, 20);
	}

	public static StandardHashingAlgorithm createMD2() {
		return new StandardHashingAlgorithm(MD2, 16);
	}

	public static StandardHashingAlgorithm createMD5() {
		return new StandardHashingAlgorithm(MD5, 16);
	}

	/**
	 * @see com.jalvolio.security.hash.HashingAlgorithm#getHashLengthInBytes()
	 */
	@Override
    public int getHashLengthInBytes() {
		return _hashLength;
	}
	
	/**
	 * @see com.jalvolio.security.hash.HashingAlgorithm#hash(java.lang.String)
	 */
	@Override
    public String hash(String clearText) {
		return hash(clearText, null, false);
	}

	/**
	 * @see com.jalvolio.security.hash.HashingAlgorithm#hash(java.lang.String, byte[], boolean)
	 */
	@Override
    public String hash(String clearText, byte[] salt, boolean shouldConcatenateSalt) {
		// getBytes() uses the platform default charset, so the same text can hash differently
		// under different defaults.
		byte[] bytes = clearText.getBytes();
		// Reset discards any partial input, so each hash starts from an empty digest state.
		_digest.reset();
		_digest.update(bytes);
		// The salt is fed after the text, so the digest covers the text bytes followed by the
		// salt.
		if(salt != null) _digest.update(salt);
		byte[] hash = _digest.digest();
		// The salt is appended after the digest, e.g. a 20-byte SHA-1 plus an 8-byte salt gives 28
		// bytes before encoding.
		if (salt != null && shouldConcatenateSalt)
			hash = concatenate(hash, salt);
		return Base64.getEncoder().encodeToString(hash);
	}

	private static byte[] concatenate(byte[] l, byte[] r) {
		byte[] b = new byte[l.length + r.length];
		System.arraycopy(l, 0, b, 0, l.length);
		System.arraycopy(r, 0, b, l.length, r.length);
		return b;
	}

	@Override
	public boolean producesStandardLengthHash() {
		return true;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
	public String toString() {
		return getName();
	}

}
