package com.jalvolio.security;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.app.Application;

import java.io.Serializable;

/**
 * User id.
 * 
 */
public class UserId implements Serializable {
	
	/** Log. */
	private static final Logger s_log = Logger.getLogger(UserId.class.getName());
	
	/** The instances */
	private static final ThreadLocal s_instances = new ThreadLocal();

	/** Application account ID */
	private String _aaId;
	
	/** Application account name */
	private String _companyName;
	
	/** User ID. */
	private String _userId;
	
	/** Username. */
	private String _username;
	
	/** Password. */
	private String _password;

	/**
	 * Constructor.
	 */
	public UserId() {
	}
	
	/**
	 * Constructor.
	 */
	public UserId(String aaId, String companyName, String userId, String username, String password) {
		_aaId = aaId;
		_companyName = companyName;
		_userId = userId;
		_username = username;
		_password = password;
	}
	
	/**
	 * Get the application account ID
	 * @return The application account id
	 */
	public String getApplicationAccountId() {
		return _aaId;
	}
	
	/**
	 * Get the application account name
	 * @return The application account name
	 */
	public String getApplicationAccountName() {
		return _companyName;
	}

	/**
	 * Get the user ID.
	 * @return The user ID.
	 */
	public String getUserId() {
		return _userId;
	}
	
	/**
	 * Set the user ID.
	 */
	public void setUserId(String userId) {
		_userId = userId;
	}

	/**
	 * Get the username.
	 * @return The username.
	 */
	public String getUsername() {
		return _username;
	}

	/**
	 * Get the password. Could be hashed or unhashed.
	 * @return The password.
	 */
	public String getPassword() {
		return _password;
	}

	/**
	 * Set the username.
	 */
	public void setUsername(String username) {
		//Clear out the _userId.
		_userId = null;
		
		// Since _userId is nulled first, getUserId returns null after a username change until
		// setUserId is called again.
		_username = username;
	}

	/**
	 * Set the password.
	 */
	public void setPassword(String password) {
		_password = password;
	}
	
	/**
	 * Get the instance.
	 * @return the instance
	 */
	public static UserId getInstance() {
		// A value set through setInstance for this thread is returned as is. Otherwise a new
		// UserId is built from the logged-in Application on every call and is not stored, so two
		// calls can return different objects.
		UserId userId = (UserId) s_instances.get();
		if (userId == null) {
			Application app = Application.getInstance();
			if (app == null) {
				throw new RMRuntimeException();
			}
			if(!app.isLoggedIn()) {
				throw new RMRuntimeException();
			}
			
			String aaId = app.getApplicationAccountId();
			String companyName = app.getApplicationAccountName();
			// With no current account set, the user's default account supplies both the id and the
			// name, so the two always come from the same account.
			if (aaId == null) {
				//Use application user's default application instead.
				ApplicationAccount defaultAppAcct = app.getApplicationUser().getDefaultApplicationAccount();
				aaId = defaultAppAcct.getId();
				companyName = defaultAppAcct.getCompanyName();
				
				s_log.warn("Using user's default application account id (" + aaId + ") since there is no \"current\" application account set");
			}
			
			// The unhashed password is preferred, so getPassword may return either form depending
			// on what the Application holds.
			String password = app.getUnhashedPassword();
			if (password == null) {
				password = app.getHashedPassword();
			}
			
			userId = new UserId(aaId,
								companyName,
								app.getUserId(),
								app.getUsername(),
								password);
		}
		return userId;
	}

	/**
	 * Set this thread's UserId instance.
	 * @param userId the instance
	 * @throws RMRuntimeException if an instance is already set for this thread
	 */
	public static void setInstance(UserId userId) {
		// An existing instance is never overwritten; clearInstance must run before a different one
		// is set on the same thread.
		if (s_instances.get() != null) {
			throw new RMRuntimeException(MessageAdministration.USERID_INSTANCE_ALREADY_SET.getTranslatedText());
		}
		s_instances.set(userId);
	}
	
	/** Clear the instance. */
	public static void clearInstance() {
		// After this, getInstance builds its value from the Application again.
		s_instances.set(null);
	}
	
	/**
	 * Get a string representation of this class.
	 */
	public String toString() {
		// The password is left out of the string form.
		StringBuffer sb = new StringBuffer();
		sb.append("UserID(");
		sb.append("aaID=" + _aaId);
		sb.append(", userID=" + _userId);
		sb.append(", username=" + _username);
		sb.append(")");
		return sb.toString();
	}

}
