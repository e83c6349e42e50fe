package com.jalvolio.security.auth;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.hash.HashingAlgorithm;
import com.jalvolio.security.hash.HashingAlgorithmFactory;
import com.jalvolio.util.StringUtil;

import java.nio.charset.StandardCharsets;

/**
 * Authentication provider of the gateway's user registry. Besides the passwords it hashes itself,
 * it checks passwords that came from another source, such as users migrated with their password
 * hash: those are hashed with the algorithm the source names, salted with the user's uuid.
 */
public class SSMAuthenticationProvider extends DefaultAuthenticationProvider {

	/** Password source of the passwords set in this application. */
	public static final String NATIVE_PASSWORD_SOURCE = "SSM";

	/**
	 * Hashes a password the way the stored password of a user was hashed.
	 *
	 * @param passwordSource where the user's password comes from: empty or "SSM" for this
	 *            application, else the name of the hashing algorithm of the source
	 * @param password the password in clear text
	 * @param uuid the user's uuid, the salt of passwords from another source
	 * @return the hashed password
	 */
	@Override
	public String getHashedPassword(String passwordSource, String password, String uuid) {
		// An empty source and "SSM" in any letter case both mean a password set in this
		// application. It is hashed with no user given, so the uuid plays no part.
		if (StringUtil.isEmptyString(passwordSource) || NATIVE_PASSWORD_SOURCE.equalsIgnoreCase(passwordSource)) {
			return getHashedPassword((ApplicationUser) null, password);
		}
		// Any other source is taken as the name of a hashing algorithm for the factory.
		HashingAlgorithm algorithm = HashingAlgorithmFactory.getInstance().createHashingAlgorithm(passwordSource);
		// The salt is the uuid's UTF-8 bytes, and a null uuid gives a null salt.
		byte[] salt = uuid != null ? uuid.getBytes(StandardCharsets.UTF_8) : null;
		return algorithm.hash(password, salt, false);
	}
}
