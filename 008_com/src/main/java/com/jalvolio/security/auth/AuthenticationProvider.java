package com.jalvolio.security.auth;

import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.model.ApplicationUser;

/**
 * Authentication provider.
 * 
 */
public interface AuthenticationProvider {

	/**
	 * Initialize the provider.
	 * @param configuration the configuration (may be null)
	 * @throws AuthenticationException
	 */
	void init(AuthenticationProviderConfiguration configuration) throws AuthenticationException;

	/**
	 * Authenticate the specified username and password.
	 * @param accountId the application account id
	 * @param username the username
	 * @param password the password
	 * @return the application user
	 */
	ApplicationUser authenticate(String accountId, String username, String password)
													throws AuthenticationException,
													InvalidLoginException;
	
	/**
	 * Get the hashed password.
	 * @param algorithm the algorithm
	 * @param password the password
	 * @param salt the salt
	 * @return the hashed password
	 */
	String getHashedPassword(String algorithm, String password, String salt);
	
	/**
	 * Change the password.
	 * @param applicationUser the application user
	 * @param oldPassword the old password
	 * @param newPassword the new password
	 * @throws AuthenticationException
	 * @throws InvalidLoginException
	 */
	void changePassword(ApplicationUser applicationUser, String oldPassword, String newPassword) throws AuthenticationException, InvalidLoginException;
	
	/**
	 * Dispose.
	 */
	void close();
	
}
