package com.jalvolio.security.auth;

import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.model.ApplicationUser;

/**
 * AuthenticationProviderFactory creates this from a configured class name and calls init once
 * before handing it out.
 */
public interface AuthenticationProvider {

	/**
	 *
	 * @param configuration The authentication configuration, null if none exists.
	 * @throws AuthenticationException
	 */
	void init(AuthenticationProviderConfiguration configuration) throws AuthenticationException;

	/**
	 * Authenticate this user.
	 * 
	 * @param aaID the customer id
	 * @param username the username
	 * @param enteredPassword the unhashed password
	 * @return the user authenticated
	 * @throws AuthenticationException
	 * @throws InvalidLoginException 
	 */
	public ApplicationUser authenticate(String aaID, String username, String enteredPassword) throws AuthenticationException, InvalidLoginException;
	
	/**
	 * 
	 * @param user the user
	 * @param oldPassword the old password
	 * @param newPassword the new password 
	 * @throws AuthenticationException
	 */
	public void changePassword(ApplicationUser user, String oldPassword, String newPassword) throws AuthenticationException, InvalidLoginException;
	
	/**
	 * Clean up any instances.
	 */
	public void close();

}
