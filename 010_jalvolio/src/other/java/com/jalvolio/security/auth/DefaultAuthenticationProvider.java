/*
 * Authenticates users stored as ApplicationUser records and manages their password lifecycle.
 * authenticate looks the user up and rejects suspended accounts and expired temporary passwords.
 * It then calls validatePassword, which either records a failure and may lock the account, or lets
 * persistLoginSuccess stamp the access time and clear the failure count. changePassword and
 * resetPassword archive the current hash through saveOldPassword before setPassword stores the new
 * one. All hashing goes through getHashedPassword with the comparator's algorithm and the salt set
 * up by init, so init must run before any other call.
 */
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

import java.io.IOException;
import java.util.Calendar;

import sun.misc.BASE64Decoder;

public class DefaultAuthenticationProvider implements AuthenticationProvider {

	private static final Logger s_log = Logger.getLogger(DefaultAuthenticationProvider.class.getName());
	protected PasswordComparator _comparator;
	protected byte[] _salt;

	/**
	 * Values from the configuration take priority. When the configuration is null, or its salt or
	 * comparator is null (as under the LOGIN strategy), the salt property is read directly and a
	 * HashingPasswordComparator is built from the configured algorithm.
	 */
	public void init(AuthenticationProviderConfiguration config) throws AuthenticationException {
		if (config != null) {
			_salt = config.getSalt();
			_comparator = config.getComparator();
		}

		// Example: if the salt property is empty, the configuration's salt is already null, this
		// branch reads the same empty property again, and _salt stays null.
		if (_salt == null) {
			String encodedSalt = ApplicationProperties.AUTHENTICATION_SALT;
			if (encodedSalt.length() > 0) {
				try {
					_salt = new BASE64Decoder().decodeBuffer(encodedSalt);
				} catch (IOException ioe) {
					s_log.error(ioe);
					throw new RuntimeException(ioe);
				}
			}
		}

		if (_comparator == null) {
			String algorithm = ApplicationProperties.AUTHENTICATION_HASHING_ALGORITHM;
			HashingAlgorithm hashingAlgorithm = HashingAlgorithmFactory.getInstance().createHashingAlgorithm(algorithm);
			_comparator = new HashingPasswordComparator(hashingAlgorithm, _salt);
		}
	}

	public ApplicationUser authenticate(String aaId, String username, String enteredPassword) 
	throws AuthenticationException, InvalidLoginException {
		if (s_log.isDebugEnabled())
			s_log.debug("Authenticating (" + username + ")");

		ApplicationUser user = null;
		try {
		   // Any lookup failure is reported as an invalid username or password, so callers cannot
		   // distinguish an unknown user from a wrong password.
		   user = ApplicationUser.findByCustomer(aaId, username);
		} catch (RMException e) {
			throw new InvalidLoginException(Message.INVALID_USERNAME_PASSWORD);
		}

		// Suspension and temporary-password expiry are checked before the password itself, so
		// these cases get their own message and no failed attempt is counted.
		if (user.isSuspended())
			throw new AuthenticationException(Message.YOUR_ACCOUNT_IS_SUSPENDED);
		if (hasTemporaryPasswordExpired(user))
			throw new AuthenticationException(MessageAdministration.TEMPORARY_PASSWORD_EXPIRED);

		validatePassword(enteredPassword, user, Message.INVALID_USERNAME_PASSWORD);
		persistLoginSuccess(user);

		return user;
	}

	/**
	 * Compares hashes with plain string equality rather than _comparator.passwordsEqual, so the
	 * stored password must be in exactly the form getHashedPassword produces.
	 */
	protected void validatePassword(String enteredPassword, ApplicationUser user, Message message) throws InvalidLoginException, AuthenticationException {
		String dbPassword = user.getPassword();

		String enteredPasswordHashed = getHashedPassword(user, enteredPassword);
		// A null stored password always fails and counts as a failed attempt.
		if (dbPassword == null || ! dbPassword.equals(enteredPasswordHashed)) {
			persistLoginFailure(user);
			throw new InvalidLoginException(message);
		}
	}

	public void persistLoginSuccess(ApplicationUser user) throws AuthenticationException {
		if (user.isAdminUser()) {
			if (user.getLastAccessDate() == null && user.hasExpirationDatePassed()) {
				/*
				 * The admin user has never logged in and has already expired,
				 * so leave it untouched.
				 */
				return;
			}
		}

		user.setLastAccessDate(Calendar.getInstance().getTime());
		// Resetting the count to zero makes lockout counting start over after every successful
		// login.
		user.setLoginFailedAttemptsCount(0d);
		try {
			user.commit();
		} catch (PersistenceException e) {
			throw new AuthenticationException(e);
		}
	}

	public void persistLoginFailure(ApplicationUser user) throws AuthenticationException {
		// Example: a stored count of 2.0 becomes 3.0. If the configured limit is 3, the user is
		// disabled and a tracking record for the ACTIVE to SUSPENDED change is committed in place
		// of a plain user commit. A null count is treated as zero.
		double noOfFailedLoginAttempts = 0;
		if (user.getLoginFailedAttemptsCount() != null)
			noOfFailedLoginAttempts = user.getLoginFailedAttemptsCount().doubleValue();

		noOfFailedLoginAttempts++;

		user.setLoginFailedAttemptsCount(new Double(noOfFailedLoginAttempts));

		try {
			if (noOfFailedLoginAttempts >= ApplicationProperties.getNumberOfLoginFailedAttempts().intValue() ) {
				user.disableLogin();
				/**
				 * We have the ApplicationUser reference so we can use it without having to query the DB.
				 */
				FieldTracking tracking = FieldTracking.createTrackingForUpdate(user, ApplicationUser.USER_STATUS, ApplicationUser.ACTIVE, ApplicationUser.SUSPENDED, MessageAdministration.USER_LOCKED_OUT.args(user.getDisplayName() , Double.valueOf(noOfFailedLoginAttempts)));
				tracking.commit();
			} else {
				user.commit();
			}
		} catch (PersistenceException e) {
			throw new AuthenticationException(e);
		}
	}

	/**
	 * The user argument does not affect the result: every password is hashed with the same
	 * algorithm and salt, with no concatenation.
	 */
	public String getHashedPassword(ApplicationUser user, String password) {
		//TODO user may need to know how the password was hashed
		String hashedPassword = _comparator.getHashingAlgorithm().hash(password, _salt, false);
		return hashedPassword;
	}
	
	public void close() {
	}

	/**
	 * Changes only the in-memory user; callers must commit it themselves.
	 */
	public void setPassword(ApplicationUser user, String newPassword) {
		String hashedPassword = getHashedPassword(user, newPassword);
		user.setPassword(hashedPassword);
	}

	/**
	 * A password that is not temporary is never reported as expired here, whatever its expiration
	 * date.
	 */
	public boolean hasTemporaryPasswordExpired(ApplicationUser user) {
		if (!user.isTemporaryPassword()) {
			return false;
		}

		return user.hasExpirationDatePassed();
	}

	/**
	 * Archives the current hash, then sets a new password of the configured minimum length
	 * generated by ApplicationUser.getPassword, and returns it unhashed without committing.
	 * Example: with TEMPORARY_PASSWORD_MINUTES at 30, the password expires 30 minutes from now and
	 * is marked temporary. With 0 it expires immediately and is not marked temporary.
	 */
	public String resetPassword(ApplicationUser user) throws AuthenticationException {
		saveOldPassword(user);
		String newPassword = ApplicationUser.getPassword(ApplicationProperties.getPasswordMinimumLength().intValue());

		setPassword(user, newPassword);

		Calendar expirationDate = Calendar.getInstance();
		expirationDate.setTimeInMillis(System.currentTimeMillis());
		expirationDate.add(Calendar.MINUTE, ApplicationProperties.TEMPORARY_PASSWORD_MINUTES);

		user.setExpirationDate(expirationDate.getTime());
		user.setTemporaryPassword(ApplicationProperties.TEMPORARY_PASSWORD_MINUTES > 0);

		return newPassword;
	}

	public void changePassword(ApplicationUser user, String oldPassword, String newPassword) throws AuthenticationException, InvalidLoginException {
		if (s_log.isDebugEnabled())
			s_log.debug("In change password, Authenticating (" + user + ")");

		// A wrong old password counts as a failed login attempt and can lock the account, but it
		// is reported with INVALID_CURRENT_PASSWORD.
		validatePassword(oldPassword, user, Message.INVALID_CURRENT_PASSWORD);

		saveOldPassword(user);			

		setPassword(user, newPassword);
		// Read back after setPassword, so this holds the new hash that is later passed to
		// Application and AdminUser.
		String hashedPassword = user.getPassword();

		/* The admin user's password expires in ten years, other users' after
		 * the configured expiration period.
		 */
		Calendar expirationDate = Calendar.getInstance();
		if (user.isAdminUser()) {
			expirationDate.add(Calendar.YEAR, 10);
		} else {
			// Example: with an expiration period of 90, the password expires 90 days from now.
			expirationDate.add(Calendar.DATE, ApplicationProperties.getPasswordExpirationPeriod());
		}
		user.setExpirationDate(expirationDate.getTime());
		user.setTemporaryPassword(Boolean.FALSE);

		try {
			user.commit();
		} catch (PersistenceException e) {
			throw new AuthenticationException(e);
		}

		// Commits the user a second time, now with the access date set and the failure count
		// cleared.
		persistLoginSuccess(user);

		Application.getInstance().setUnhashedPassword(newPassword);
		Application.getInstance().setHashedPassword(hashedPassword);
		if (user.isAdminUser())
			AdminUser.getInstance().resetPassword(hashedPassword);
	}

	/**
	 * Archives the current hash in a PreviousPassword record unless the username or the current
	 * hash is null, or the current hash equals the hash of the username itself.
	 */
	protected void saveOldPassword(ApplicationUser user) throws AuthenticationException {
		String username = user.getUsername();
		String oldHashedPassword = user.getPassword();
		if (oldHashedPassword != null && username != null) {
			if (! getHashedPassword(user, username).equals(oldHashedPassword)) {
				PreviousPassword previousPassword = (PreviousPassword) PreviousPassword.DEFINITION.newInstance();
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
}
