package com.jalvolio.security.auth;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.security.hash.HashingAlgorithm;
import com.jalvolio.security.hash.HashingAlgorithmFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import java.util.Base64;

/**
 * Authentication provider configuration.
 * 
 */
public class AuthenticationProviderConfiguration {

	/** The log. */
	private static final Logger s_log = Logger.getLogger("AuthenticationProviderConfiguration");

	/** Compares passwords! */
	public static final int COMPARE_PASSWORDS = 0;
	
	/** Relies on authentication provider to do the login. */
	public static final int LOGIN = 1;
	
	/** The authentication provider strategy. */
	private int _authenticationStrategy;
	
	/** The hashing algorithm. */
	private HashingAlgorithm _hashingAlgorithm;
	
	/** The salt. */
	private byte[] _salt;
	
	/** The password comparator. */
	private PasswordComparator _comparator;

	/** Should the middleware display a change password option on nav bar. */
	private boolean _displayChangePassword;
	/** The HTML snippet (javascript) for change password. */
	private String _changePasswordHTMLSnippet;
	/** Change password URL. */
	private String _changePasswordURL;
	/** Change password target. */
	private String _changePasswordTarget;
	
	/**
	 * Constructor.
	 */
	public AuthenticationProviderConfiguration() {
		// The configured target at the end of the constructor replaces this value.
		_changePasswordTarget = "MIDDLE";

		// An empty value means COMPARE_PASSWORDS. The match ignores case, and any other value
		// stops construction.
		String strategy = ApplicationProperties.AUTHENTICATION_STRATEGY;
		if (strategy.length() > 0) {
			if (strategy.equalsIgnoreCase("COMPARE_PASSWORDS")) {
				_authenticationStrategy = COMPARE_PASSWORDS;
			} else if (strategy.equalsIgnoreCase("LOGIN")) {
				_authenticationStrategy = LOGIN;
			} else {
				throw new RMRuntimeException("Unknown strategy '" +
						strategy + "' for " +
						PropertyDefinition.AUTHENTICATION_STRATEGY +
						" (valid values are COMPARE_PASSWORDS or LOGIN)");
			}
		} else {
			_authenticationStrategy = COMPARE_PASSWORDS;
		}
		
		// Salt, hashing algorithm and comparator are only set up for COMPARE_PASSWORDS; under
		// LOGIN getSalt and getComparator return null.
		if(_authenticationStrategy == COMPARE_PASSWORDS) {
			String encodedSalt = ApplicationProperties.AUTHENTICATION_SALT;
			// An empty property leaves _salt null. The MIME decoder skips line breaks, and a
			// malformed value is rethrown unchecked, which aborts construction.
			if (encodedSalt.length() > 0) {
				try {
					_salt = Base64.getMimeDecoder().decode(encodedSalt);
				} catch (IllegalArgumentException ioe) {
					s_log.error(ioe);
					throw new RuntimeException(ioe);
				}
			}
			String algorithm = ApplicationProperties.AUTHENTICATION_HASHING_ALGORITHM;
			_hashingAlgorithm = HashingAlgorithmFactory.getInstance().createHashingAlgorithm(algorithm);
			
			//Now the comparator.
			String comparatorName = ApplicationProperties.AUTHENTICATION_PASSWORD_COMPARATOR;
			// With no comparator named, auto-detection is used with the configured algorithm as
			// its default.
			if (comparatorName == null) {
				_comparator = new AutoDetectPasswordComparator(_hashingAlgorithm, _salt);
			} else {
				if (comparatorName.equals("com.jalvolio.security.AutoDetectPasswordComparator")) {
					//Map the name in the com.jalvolio.security package to the class in this package.
					comparatorName = com.jalvolio.security.auth.AutoDetectPasswordComparator.class.getName();
				}
				Class comparatorClass = null;
				try {
					comparatorClass = Class.forName(comparatorName);
				} catch (ClassNotFoundException e) {
					throw new RMRuntimeException(e);
				}
				
				// Only the two built-in classes receive the hashing algorithm. Any other class is
				// built reflectively and gets at most the salt.
				if (comparatorClass == HashingPasswordComparator.class) {
					_comparator = new HashingPasswordComparator(_hashingAlgorithm, _salt);
				} else if (comparatorClass == AutoDetectPasswordComparator.class) {
					_comparator = new AutoDetectPasswordComparator(_hashingAlgorithm, _salt);
				} else {
					_comparator = instantiateComparator(comparatorClass, _salt);
				}
			}
		}
		// The change-password settings are read whatever the strategy.
		_displayChangePassword = ApplicationProperties.shouldDisplayChangePassword();
		_changePasswordHTMLSnippet = ApplicationProperties.getAuthenticationChangePasswordHtml();
		_changePasswordURL = ApplicationProperties.getAuthenticationChangePasswordUrl();
		_changePasswordTarget = ApplicationProperties.AUTHENTICATION_CHANGE_PASSWORD_TARGET;
	}

	/**
	 * Instantiate the comparator.
	 * @param comparatorClass the comparator class
	 * @param salt the salt
	 */
	private static PasswordComparator instantiateComparator(Class comparatorClass, byte[] salt) {
		// getConstructor only finds public constructors. A public (byte[]) constructor is tried
		// only when a salt exists; otherwise the public no-argument one is used. A class having
		// only a (byte[]) constructor therefore fails when no salt is configured.
		Constructor comparatorConstructor = null;
		Object[] parameters = null;
		if (salt != null)
		{
			//See if we can get a (byte[]) constructor.
			try
			{
				byte[] sample = new byte[0];
				Class parameterType = sample.getClass();
				Class[] parameterTypes = new Class[] {parameterType};
				comparatorConstructor = comparatorClass.getConstructor(parameterTypes);
				parameters = new Object[] {salt};
			} catch (NoSuchMethodException noSuchMethodExceptionFirst) {
			}
		}
		if (comparatorConstructor == null) {
			//OK...give up and use plain ole constructor.
			try
			{
				comparatorConstructor = comparatorClass.getConstructor(new Class[0]);
				parameters = new Object[0];
			} catch (NoSuchMethodException noSuchMethodExceptionSecond) {
				throw new RMRuntimeException(noSuchMethodExceptionSecond);
			}
		}
		
		//Now try to instantiate it by invoking the constructor we found.
		try {
			// A class that does not implement PasswordComparator fails here with
			// ClassCastException.
			return (PasswordComparator) comparatorConstructor.newInstance(parameters);
		} catch (InstantiationException e) {
			throw new RMRuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RMRuntimeException(e);
		} catch (SecurityException e) {
			throw new RMRuntimeException(e);
		} catch (IllegalArgumentException e) {
			throw new RMRuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Get the name of the authentication provider to use.
	 * @return the name of the authentication provider
	 */
	public String getAuthenticationProviderName() {
		return ApplicationProperties.getAuthenticationProvider();
	}

	/**
	 * Get the authentication strategy.
	 * @return the strategy
	 */
	public int getAuthenticationStrategy() {
		return _authenticationStrategy;
	}

	/**
	 * Get the comparator.
	 * @return the comparator
	 */
	public PasswordComparator getComparator() {
		return _comparator;
	}
	
	/** Should the system display a change password form? */
	public boolean shouldDisplayChangePassword() {
		return _displayChangePassword;
	}
	
	/** Get the change password HTML. */
	public String getChangePasswordHTMLSnippet() {
		return _changePasswordHTMLSnippet;
	}
	
	/** Get the change password URL. */
	public String getChangePasswordURL() {
		return _changePasswordURL;
	}
	
	/** Get the change password target. */
	public String getChangePasswordTarget() {
		return _changePasswordTarget;
	}
	
	/**
	 * Get the salt.
	 * @return the salt
	 */
	public byte[] getSalt() {
		return _salt;
	}
}
