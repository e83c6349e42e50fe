/*
 * Compares an entered password with a stored value whose format says how it was hashed. A value
 * such as "{SSHA}<base64>" names the algorithm in braces, and any value not starting with "{" is
 * treated as clear text. For prefixed values it decodes the Base64 body, splits off any bytes
 * beyond the algorithm's hash length as salt, hashes the entered password with that salt and
 * compares the result to the stored body. Algorithms are created by name on first use and cached
 * per comparator instance. The default algorithm passed in is only returned by
 * getHashingAlgorithm() and is never used for comparison.
 */
package com.jalvolio.security.auth;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.security.hash.HashingAlgorithm;
import com.jalvolio.security.hash.StandardHashingAlgorithm;

import java.io.IOException;
import java.util.HashMap;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * Auto detects the algorithm used for hashing
 *
 */
public class AutoDetectPasswordComparator implements PasswordComparator {
	
	private static final Logger s_log = Logger.getLogger(AutoDetectPasswordComparator.class.getName());
	/**
	 * Keyed by the upper-cased name found inside the braces, so "SHA" and "SSHA" get separate
	 * entries even though both resolve to SHA-1.
	 */
	private HashMap<String, HashingAlgorithm> _algorithmsByName = new HashMap<String, HashingAlgorithm>();
	private HashingAlgorithm _defaultHashingAlgorithm;
	private byte[] _salt;
	
	public AutoDetectPasswordComparator(HashingAlgorithm defaultHashingAlgorithm, byte[] salt) {
		_defaultHashingAlgorithm = defaultHashingAlgorithm;
		_salt = salt;
	}
	
	public boolean passwordsEqual(String enteredPassword, String retrievedPassword) {
		if (s_log.isDebugEnabled())
			s_log.debug("in passwordsEqual");

		String enteredPasswordHashed = null;
		String encodedHash = null;
		HashingAlgorithm hashingAlgorithm = null;
		byte[] hash = null;
		byte[] salt = null;
		boolean shouldConcatenateSalt = false;
		
		if (s_log.isDebugEnabled()) {
			s_log.debug("auto-detecting retrievedPassword");
		}
		if (retrievedPassword.startsWith("{")) {
			int index = retrievedPassword.indexOf("}");
			// Upper-casing lets "{ssha}" and "{SSHA}" resolve to the same algorithm.
			String algorithmName = retrievedPassword.substring(1, index).toUpperCase();
			hashingAlgorithm = getHashingAlgorithm(algorithmName);
			// encodedHash keeps all the Base64 text after the closing brace, including any
			// appended salt, and this full text is what gets compared at the end.
			encodedHash = retrievedPassword.substring(index+1);
			if (s_log.isDebugEnabled()) {
				s_log.debug("encodedHash extracted for algorithm " + algorithmName);
			}
			try {
				hash = new BASE64Decoder().decodeBuffer(encodedHash);
			} catch (IOException ioe) {
				s_log.error(ioe);
				throw new RuntimeException(ioe);
			}
			
			// If the decoded hash is longer than the hash length of the algorithm,
			// the remaining bytes are the salt, which is concatenated when hashing.
			int algorithmHashLength = hashingAlgorithm.getHashLengthInBytes();
			// Example: if the algorithm reports a 20-byte hash and the decoded value has 24 bytes,
			// bytes 0 to 19 become the hash and bytes 20 to 23 become a 4-byte salt.
			if (hash.length > algorithmHashLength) {
				byte[] newHash = new byte[algorithmHashLength];
				salt = new byte[hash.length - algorithmHashLength];
				System.arraycopy(hash, 0, newHash, 0, algorithmHashLength);
				System.arraycopy(hash, algorithmHashLength, salt, 0, salt.length );
				hash = newHash;
				if (s_log.isDebugEnabled()) {
					s_log.debug("detected salt (encoded) = " + new BASE64Encoder().encode(salt));
				}
				if (s_log.isDebugEnabled()) {
					s_log.debug("detected salt (bytes) = " + getBytes(salt));
				}
				// Needed because encodedHash still contains the salt bytes, so the hashed entered
				// password can only match if the salt is concatenated the same way.
				shouldConcatenateSalt = true;
			} else {
				// With no trailing bytes, the comparator's configured salt is used instead, which
				// may be null, and no concatenation is requested.
				salt = _salt;
			}
		} else {
			if (s_log.isDebugEnabled())
				s_log.debug("Assuming retrievedPassword is clearText");
			// Clear-text stored values are compared with exact, case-sensitive equality and no
			// hashing.
			return enteredPassword.equals(retrievedPassword);
		}
		
		if (s_log.isDebugEnabled()) {
			s_log.debug("Using the auto-detected algorithm " + hashingAlgorithm + " to hash");	
		}
		enteredPasswordHashed = hashingAlgorithm.hash(enteredPassword, salt, shouldConcatenateSalt);
		
		if (s_log.isDebugEnabled()) {
			s_log.debug("enteredPassword hashed, comparing with encodedHash");
		}
		return enteredPasswordHashed.equals(encodedHash);
	}
	
	/**
	 * Recognizes only SHA/SSHA, MD2/SMD2 and MD5/SMD5. Any other name throws RMRuntimeException
	 * and nothing is cached. The method is synchronized because a single comparator may serve
	 * concurrent logins that share this HashMap.
	 */
	private synchronized HashingAlgorithm getHashingAlgorithm(String name) {
		HashingAlgorithm algorithm = (HashingAlgorithm)_algorithmsByName.get(name);
		if (algorithm == null) {
			if (name.equals("SHA") || name.equals("SSHA")) {
				algorithm = StandardHashingAlgorithm.createSHA1();
			} else if (name.equals("MD2") || name.equals("SMD2")) {
				algorithm = StandardHashingAlgorithm.createMD2();
			} else if (name.equals("MD5") || name.equals("SMD5")) {
				algorithm = StandardHashingAlgorithm.createMD5();
			} else {
				throw new RMRuntimeException("Unrecognized algorithm '" + name + "'!");
			}
			_algorithmsByName.put(name, algorithm);
		}
		return algorithm;
	}
	
	/**
	 * Formats bytes as signed decimals joined by ", ", so {1, -2} becomes "1, -2". It is used only
	 * for debug logging.
	 */
	private static String getBytes(byte[] b) {
		StringBuffer sb = new StringBuffer();
		int length = b.length;
		for (int i = 0; i < length; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append(b[i]);
		}
		return sb.toString();
	}
	
	/**
	 * Get the default hashing algorithm.
	 * @return HashingAlgorithm default algorithm
	 */
	public HashingAlgorithm getHashingAlgorithm() {
		return _defaultHashingAlgorithm;
	}
}
