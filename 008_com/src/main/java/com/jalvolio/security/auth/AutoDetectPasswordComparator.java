package com.jalvolio.security.auth;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.security.hash.HashingAlgorithm;
import com.jalvolio.security.hash.StandardHashingAlgorithm;

import java.util.HashMap;

import java.util.Base64;

/**
 * Password comparator that seeks to auto-detect the password type as part of
 * the password.
 * 
 */
public class AutoDetectPasswordComparator implements PasswordComparator {

	/** Log */
	private static final Logger s_log = Logger.getLogger(AutoDetectPasswordComparator.class.getName());

	/** Algorithms by name. */
	private HashMap<String, HashingAlgorithm> _algorithmsByName;
	
	/** The default hashing algorithm. */
	private HashingAlgorithm _defaultHashingAlgorithm;

	/** The salt. */
	private byte[] _salt;

	/**
	 * Constructor. 
	 * @param defaultHashingAlgorithm the default hashing algorithm
	 * @param salt the salt
	 */
	public AutoDetectPasswordComparator(HashingAlgorithm defaultHashingAlgorithm, byte[] salt) {
		_algorithmsByName = new HashMap<String, HashingAlgorithm>();
		_defaultHashingAlgorithm = defaultHashingAlgorithm;
		_salt = salt;
	}
	
	/* (non-Javadoc)
	 * @see com.jalvolio.security.auth.PasswordComparator#passwordsEqual(java.lang.String, java.lang.String)
	 */
	public boolean passwordsEqual(String enteredPassword, String retrievedPassword) {
		s_log.debug("in passwordsEqual(...)");
		
		s_log.debug("auto-detecting retrievedPassword");
		// A stored value that starts with "{" is read as "{NAME}base64". Any other value is taken
		// as clear text and compared directly.
		if (retrievedPassword.startsWith("{")) {
			//Hashed.
			int index = retrievedPassword.indexOf("}");
			// The name is upper-cased, so "{ssha}" and "{SSHA}" resolve to the same algorithm. If
			// there is no "}", indexOf returns -1 and substring throws.
			String algorithmName = retrievedPassword.substring(1, index).toUpperCase();;
			HashingAlgorithm hashingAlgorithm = getHashingAlgorithm(algorithmName);
			String encodedHash = retrievedPassword.substring(index + 1);
			s_log.debug("encodedHash extracted for algorithm " + algorithmName);
			
			//Now get the bytes from the hash.
			byte[] hash = null;
			try {
				// The MIME decoder accepts line breaks inside the stored value. Malformed Base64
				// is rethrown unchecked.
				hash = Base64.getMimeDecoder().decode(encodedHash);
			} catch (IllegalArgumentException ioe) {
				s_log.error(ioe);
				throw new RuntimeException(ioe);
			}
			
			byte[] salt = null;
			int algorithmHashLength = hashingAlgorithm.getHashLengthInBytes();
			boolean shouldConcatenateSalt = false;
			// Extra bytes beyond the digest length are taken as a trailing salt. For example, with
			// a 20-byte digest and 28 decoded bytes, bytes 0-19 are the hash and bytes 20-27 are
			// the salt.
			if (hash.length > algorithmHashLength) {
				//We need to split this apart into a hash and a separate salt.
				byte[] newHash = new byte[algorithmHashLength];
				salt = new byte[hash.length - algorithmHashLength];
				System.arraycopy(hash, 0, newHash, 0, algorithmHashLength);
				System.arraycopy(hash, algorithmHashLength, salt, 0, salt.length);
				hash = newHash;
				s_log.debug("detected salt (encoded) = " + Base64.getEncoder().encodeToString(salt));
				s_log.debug("detected salt (bytes) = " + getBytes(salt));
				shouldConcatenateSalt = true;
			} else {
				// When no salt is embedded, the configured salt is used and is not appended to the
				// result.
				salt = _salt;
			}
			s_log.debug("Using the auto-detected algorithm " + hashingAlgorithm + " to hash");
			String enteredPasswordHashed = null;
			enteredPasswordHashed = hashingAlgorithm.hash(enteredPassword, salt, shouldConcatenateSalt);
			s_log.debug("enteredPassword hashed, comparing with encodedHash");
			// This compares against the stored text, so hash(...) must produce the same encoding,
			// including the appended salt when one was detected.
			return enteredPasswordHashed.equals(encodedHash);
		} else {
			s_log.debug("Assuming retrievedPassword is clearText");
			return enteredPassword.equals(retrievedPassword);
		}
	}

	/**
	 * Get the hashing algorithm for the specified name.
	 * @param name the name
	 * @return the hashing algorithm
	 */
	private synchronized HashingAlgorithm getHashingAlgorithm(String name) {
		// Synchronized because the HashMap is shared between callers. Instances are cached per
		// upper-cased name, so "SHA" and "SSHA" each get their own instance.
		HashingAlgorithm algorithm = _algorithmsByName.get(name);
		if (algorithm == null) {
			// The S-prefixed names map to the same digest. Salted and unsalted values are told
			// apart by decoded length, not by the name.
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
	 * Get the bytes as a comma-separated list of decimal values.
	 */
	private static String getBytes(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		int length = bytes.length;
		for (int i = 0; i < length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(bytes[i]);
		}
		return sb.toString();
	}

	/** Get the hashing algorithm. */
	public HashingAlgorithm getHashingAlgorithm() {
		// This returns the default algorithm, not one detected from a stored value.
		return _defaultHashingAlgorithm;
	}

}
