package com.jalvolio.security.auth;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.PreviousPassword;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.hash.HashingAlgorithm;
import com.jalvolio.security.hash.HashingAlgorithmFactory;
import com.jalvolio.ui.app.Application;

import java.util.Calendar;

import java.util.Base64;

/** Default implementation of Authentication provider
 * 
 * 
 * */
public class DefaultAuthenticationProvider implements AuthenticationProvider {

	
	/** The log. */
	private static final Logger s_log = Logger.getLogger(DefaultAuthenticationProvider.class.getName());
	
	/** Comparator. */
	protected PasswordComparator _comparator;

	/** The salt. */
	protected byte[] _salt;

	/**
	 * Salt and comparator from a non-null configuration take precedence. Either one left null
	 * falls back to the application properties below.
	 */
	public void init(AuthenticationProviderConfiguration configuration) throws AuthenticationException {
		//Take the salt and comparator from the configuration, if there is one.
		if (configuration != null) {
			_salt = configuration.getSalt();
			_comparator = configuration.getComparator();
		}
		
		if (_salt == null) {
			String encodedSalt = ApplicationProperties.AUTHENTICATION_SALT;
			// An empty salt property leaves _salt null.
			if (encodedSalt.length() > 0) {
				try {
					_salt = Base64.getMimeDecoder().decode(encodedSalt);
				} catch (IllegalArgumentException ioe) {
					s_log.error(ioe);
					throw new RuntimeException(ioe);
				}
			}
		}
		
		if (_comparator == null) {
			//At this point, if we have not defined the comparator, it is the new default,
			//password comparator.
			String algorithm = ApplicationProperties.AUTHENTICATION_HASHING_ALGORITHM;
			HashingAlgorithm hashingAlgorithm = HashingAlgorithmFactory.getInstance().createHashingAlgorithm(algorithm);
			// The comparator is built from the salt resolved above, so the salt must be set first.
			_comparator = new HashingPasswordComparator(hashingAlgorithm, _salt);
		}
	}
	
	public ApplicationUser authenticate(String aaId, String username, String enteredPassword) throws AuthenticationException, InvalidLoginException {
		
		s_log.debug("Authenticating (" + username + ")");
		
		ApplicationUser user = null;
		try {
			// Any lookup failure is reported with the same message as a wrong password.
			user = ApplicationUser.findByCustomer(aaId, username);
		} catch (RMException e) {
			//Turn this into InvalidLoginException
			throw new InvalidLoginException(Message.INVALID_USERNAME_PASSWORD);
		}
		
		//check if the user is suspended.
		if (user.isSuspended()) {
			// Suspension and an expired temporary password are both checked before the password.
			// They are reported even for a wrong password, and neither counts as a login failure.
			throw new AuthenticationException(Message.YOUR_ACCOUNT_IS_SUSPENDED);
		}

		//first check if temporary password has expired
		if (hasTemporaryPasswordExpired(user)) {
			throw new AuthenticationException(MessageAdministration.TEMPORARY_PASSWORD_EXPIRED);
		}

		//normal check.
		validatePassword(enteredPassword, user, Message.INVALID_USERNAME_PASSWORD);
		persistLoginSuccess(user);
		return user;
	}

	protected void validatePassword(String enteredPassword, ApplicationUser user, Message message) throws InvalidLoginException, AuthenticationException {
		// The entered password is hashed and compared as a string rather than through the
		// comparator, so the stored value must be in the form getHashedPassword produces. A null
		// stored password always fails and is counted as a failure.
		String dbPassword = user.getPassword();
		
		//Hash the entered password and compare it with the stored one.
		String enteredPasswordHashed = getHashedPassword(user,enteredPassword);

		if (dbPassword == null || !dbPassword.equals(enteredPasswordHashed)) {
			persistLoginFailure(user);//log a login failure.
			throw new InvalidLoginException(message);
		}
	}

	public void persistLoginSuccess(ApplicationUser user) throws AuthenticationException {
		//skip an administrator who has never logged in and whose password has expired
		if (user.isAdminUser() &&  user.getLastAccessDate()==null && user.hasExpirationDatePassed()) {
			// An administrator who has never logged in and whose password has expired gets nothing
			// written, so the last access date stays null.
			return;
		}
		
		//set last access date
		user.setLastAccessDate(Calendar.getInstance().getTime());
		user.setLoginFailedAttemptsCount(new Double(0));
		try { 
			user.commit(); //save user updates, create access date and reset the count to 0
		} catch (PersistenceException e) {
			throw new AuthenticationException(e);
		}
	}
	
	public void persistLoginFailure(ApplicationUser user) throws AuthenticationException {
		// The count is kept as a Double; a null count is treated as zero.
		double noOfFailedLoginAttempts = 0;

		if (user.getLoginFailedAttemptsCount() != null)
		{
			noOfFailedLoginAttempts = user.getLoginFailedAttemptsCount().doubleValue();
		}
		
		noOfFailedLoginAttempts++;
		
		user.setLoginFailedAttemptsCount(new Double(noOfFailedLoginAttempts));
		try {
			// Once the count reaches the configured limit, login is disabled and an ACTIVE to
			// SUSPENDED change is tracked. With a limit of 3, the third consecutive failure locks
			// the account.
			if (noOfFailedLoginAttempts >= ApplicationProperties.getNumberOfLoginFailedAttempts().intValue()) { 
				//create Tracking Info
				user.disableLogin(true);
				
				FieldTracking tracking = FieldTracking.createTrackingForUpdate(user,ApplicationUser.USER_STATUS,ApplicationUser.ACTIVE,ApplicationUser.SUSPENDED,
										MessageAdministration.USER_LOCKED_OUT.args(user.getDisplayName(),Double.valueOf(noOfFailedLoginAttempts)));
				
				tracking.commit(); //commit and disable user
			} else {
				user.commit(); //increase count
			}
		} catch (PersistenceException e) {
			throw new AuthenticationException(e);
		}
	}
	
	public String getHashedPassword(ApplicationUser user, String password) {
		return _comparator.getHashingAlgorithm().hash(password, _salt, false);
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.security.auth.AuthenticationProvider#getHashedPassword(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getHashedPassword(String algorithm, String password, String salt) {
		return getHashedPassword(null, password);
	}
	
	/* (non-Javadoc)
	 * @see com.jalvolio.security.auth.AuthenticationProvider#close()
	 */
	public void close() {
		//Nothing
	}
	
	/** Set the password. */
	public void setPassword(ApplicationUser user, String newPassword) {
			String hashedPassword = getHashedPassword(user, newPassword);
			// Nothing is committed here; the caller must commit the user.
			user.setPassword(hashedPassword);
	}

	/**
	 * Has temporary password expired.
	 */
	public boolean hasTemporaryPasswordExpired(ApplicationUser user) {
		if (!user.isTemporaryPassword()) {
			return false;
		}
		
		return user.hasExpirationDatePassed();
	}

	/**
	 * Reset password. 
	 * @param user the user
	 * @return the new unhashed password!
	 */
	public String resetPassword(ApplicationUser user) throws AuthenticationException {
		//first save the old password
		saveOldPassword(user);
		
		String newPassword = ApplicationUser.getPassword(ApplicationProperties.getPasswordMinimumLength().intValue());
		setPassword(user, newPassword);

		Calendar expirationDate = Calendar.getInstance();
		expirationDate.setTimeInMillis(System.currentTimeMillis());
		// The expiry is now plus TEMPORARY_PASSWORD_MINUTES. If that setting is 0 or less, the
		// password is not flagged temporary, so hasTemporaryPasswordExpired returns false whatever
		// the date.
		expirationDate.add(Calendar.MINUTE, ApplicationProperties.TEMPORARY_PASSWORD_MINUTES);		
		user.setExpirationDate(expirationDate.getTime());
		user.setResetHash(null);
		user.setResetTime(null);
		user.setTemporaryPassword(ApplicationProperties.TEMPORARY_PASSWORD_MINUTES > 0);
		// The user is not committed here, and the plain password is returned to the caller.
		return newPassword;
	}
	
	
	
	/**
	  * Change password
	  * @param user
	  * @param oldPassword
	  * @param newPassword
	  * @throws InvalidLoginException
	  * @throws AuthenticationException
	  */
	public void changePassword(ApplicationUser user, String oldPassword, String newPassword) throws AuthenticationException, InvalidLoginException {
		s_log.debug("In change password, Authenticating (" + user + ")");
		// While a reset link is active, the old password is not checked. Otherwise the failure
		// message depends on whether a reset hash is present.
		if (!user.isResetPasswordLinkActive()){
			validatePassword(oldPassword, user, user.getResetHash() != null ? MessageAdministration.RESET_PASSWORD_LINK_EXPIRED : Message.INVALID_CURRENT_PASSWORD);
		}
		
		//first save the old password
		saveOldPassword(user);
		//set new password
		setPassword(user, newPassword);
		// Read after setPassword, so this holds the new hash.
		String hashedPassword = user.getPassword();
		
		Calendar expirationDate = Calendar.getInstance();
		if (user.isAdminUser()) {
			// Administrators get a ten-year expiry; everyone else gets the configured number of
			// days.
			expirationDate.add(Calendar.YEAR, 10);
		} else {
			expirationDate.add(Calendar.DAY_OF_MONTH, ApplicationProperties.getPasswordExpirationPeriod());
		}
		
		user.setExpirationDate(expirationDate.getTime());
		user.setTemporaryPassword(Boolean.FALSE);
		user.setResetHash(null);
		user.setResetTime(null);

		try {
			user.commit();
		} catch (PersistenceException e) {
			throw new AuthenticationException(e);
		}
		
		//update last access date
		persistLoginSuccess(user);
		
		//Put the new password, unhashed and hashed, in the session.
		Application.getInstance().setUnhashedPassword(newPassword);
		Application.getInstance().setHashedPassword(hashedPassword);
		
		//Update the admin user's password.
		if (user.isAdminUser()) {
			// Keeps the administrator record in step with the new hash.
			AdminUser.getInstance().resetPassword(hashedPassword);
		}
	}

	protected void saveOldPassword(ApplicationUser user) throws AuthenticationException {
		String username = user.getUsername();
		String oldHashedPassword = user.getPassword();
		
		//save the old password as a previous password
		//dont save old password if it is exactly the same as the username
		if (oldHashedPassword != null && username != null && !getHashedPassword(user, username).equals(oldHashedPassword)) {
				PreviousPassword previousPassword = 
					PreviousPassword.DEFINITION.newInstance();	
				previousPassword.setUsername(username);
				previousPassword.setUser(user);
				previousPassword.setPassword(oldHashedPassword);
				previousPassword.setPasswordCreationDate(Calendar.getInstance().getTime());
				try {
					previousPassword.commit();
				} catch (PersistenceException e) {
					throw new AuthenticationException(e);
				}
			}
	}
	
}
