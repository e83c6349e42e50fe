/*
 * Computes an HMAC-SHA1 over UTF-8 text, keyed by the salt, and returns the 20-byte tag as Base64.
 * Instances come only from createHMacSHA1, since the constructor is private. Each hash call builds
 * its own Mac, so an instance holds only its fixed name and length. The one-argument hash
 * delegates with no salt.
 */
package com.jalvolio.security.hash;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public class HMacSHA1HashingAlgorithm implements HashingAlgorithm {
	
	public static final String HMacSHA1 = "HmacSHA1";
	private String _name;
	private int _hashLength;

	private HMacSHA1HashingAlgorithm(String name, int hashLength) {
		_name = name;
		_hashLength = hashLength;
	}

	/**
	 * @see com.jalvolio.security.hash.HashingAlgorithm#getName()
	 */
	@Override
    public String getName() {
		return _name;
	}

	/**
	 * @see com.jalvolio.security.hash.HashingAlgorithm#producesStandardLengthHash()
	 */
	@Override
    public boolean producesStandardLengthHash() {
		return true;
	}

	/**
	 * 
	 * @see com.jalvolio.security.hash.HashingAlgorithm#getHashLengthInBytes()
	 */
	@Override
    public int getHashLengthInBytes() {
		return _hashLength;
	}

	public static HMacSHA1HashingAlgorithm createHMacSHA1() {
		// 20 is the SHA-1 output size in bytes, which getHashLengthInBytes then reports.
		return new HMacSHA1HashingAlgorithm(HMacSHA1, 20);
	}

	/**
	 * 
	 * @see com.jalvolio.security.hash.HashingAlgorithm#hash(java.lang.String)
	 */
	@Override
    public String hash(String clearText) {
		return hash(clearText, null, false);
	}

	/**
	 * 
	 * @see com.jalvolio.security.hash.HashingAlgorithm#hash(java.lang.String, byte[], boolean)
	 */
	@Override
    public String hash(String clearText, byte[] salt, boolean shouldConcatenateSalt) {

		try{
			// HMAC pads short keys with zero bytes, so a single zero byte acts as an empty key
			SecretKeySpec secretKey = new SecretKeySpec(salt != null ? salt : new byte[1], HMacSHA1);
			Mac mac;
			
			// A fresh Mac per call means concurrent calls on one instance share no state.
			mac = Mac.getInstance(secretKey.getAlgorithm());
			mac.init(secretKey);
			byte[] utf8 = clearText.getBytes("UTF8");
			byte[] digest = mac.doFinal(utf8);
			// A 20-byte tag encodes to 28 Base64 characters, one padding '=' included.
			String hash =  Base64.getEncoder().encodeToString(digest);
			return hash;
		}catch (NoSuchAlgorithmException e){
			// Checked failures are rethrown unchecked, so callers of hash handle no checked
			// exceptions.
			throw new RuntimeException(e);
		}catch(InvalidKeyException ike){
			throw new RuntimeException(ike);
		}catch(IOException ioe){
			throw new RuntimeException(ioe);
		}
	}

}
