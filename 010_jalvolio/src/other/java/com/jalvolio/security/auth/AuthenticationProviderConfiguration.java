/*
 * Reads the authentication settings from ApplicationProperties once, in the constructor, and
 * exposes them through getters. The strategy property selects COMPARE_PASSWORDS or LOGIN. A blank
 * value defaults to COMPARE_PASSWORDS and any other value throws. Only COMPARE_PASSWORDS decodes
 * the Base64 salt, builds the configured hashing algorithm and picks a password comparator, so
 * under LOGIN all three stay null. The change-password display settings are read whatever the
 * strategy is.
 */
package com.jalvolio.security.auth;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.security.hash.HashingAlgorithm;
import com.jalvolio.security.hash.HashingAlgorithmFactory;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import sun.misc.BASE64Decoder;

public class AuthenticationProviderConfiguration {

	private static final Logger s_log = Logger.getLogger("AuthenticationProviderConfiguration");

	/**
	 * Strategy codes, stored in _authenticationStrategy and returned by getAuthenticationStrategy.
	 */
	public static final int COMPARE_PASSWORDS = 0;
	public static final int LOGIN = 1;

	private int _authenticationStrategy = COMPARE_PASSWORDS;
	private HashingAlgorithm _hashingAlgorithm;

	private byte[] _salt;
	private PasswordComparator _comparator;
	private boolean _displayChangePassword;
	private String _changePasswordHTMLSnippet;
	private String _changePasswordURL;
	/**
	 * This initial value is always overwritten by the property at the end of the constructor.
	 */
	private String _changePasswordTarget = "MIDDLE";

	public AuthenticationProviderConfiguration() {
		String strategy = ApplicationProperties.AUTHENTICATION_STRATEGY;
		// Matching ignores case, so "login" selects LOGIN. An empty string skips matching and
		// falls to the default.
		if (strategy.length() > 0) {
			if (strategy.equalsIgnoreCase("COMPARE_PASSWORDS")) {
				_authenticationStrategy = COMPARE_PASSWORDS;
			} else if (strategy.equalsIgnoreCase("LOGIN")) {
				_authenticationStrategy = LOGIN;
			} else
				throw new RMRuntimeException("Unknown strategy '" + strategy + "' for " + PropertyDefinition.AUTHENTICATION_STRATEGY + " (valid values are COMPARE_PASSWORDS or LOGIN)");
		} else {
			_authenticationStrategy = COMPARE_PASSWORDS;
		}

		if (_authenticationStrategy == COMPARE_PASSWORDS) {
			// An empty salt property leaves _salt null, and the comparators receive that null as
			// "no salt".
			String encodedSalt = ApplicationProperties.AUTHENTICATION_SALT;
			if (encodedSalt.length() > 0) {
				try {
					_salt = new BASE64Decoder().decodeBuffer(encodedSalt);
				} catch (IOException ioe) {
					s_log.error(ioe);
					throw new RuntimeException(ioe);
				}
			}
	
			String algorithm = ApplicationProperties.AUTHENTICATION_HASHING_ALGORITHM;
			// The algorithm is built even when a custom comparator class is chosen, although
			// instantiateComparator never passes it on.
			_hashingAlgorithm = HashingAlgorithmFactory.getInstance().createHashingAlgorithm(algorithm);
	
			String comparatorName = ApplicationProperties.AUTHENTICATION_PASSWORD_COMPARATOR;
			// An unset comparator property means AutoDetectPasswordComparator is used.
			if (comparatorName == null)
				_comparator = new AutoDetectPasswordComparator(_hashingAlgorithm, _salt);
			else {
				// A comparator name in the com.jalvolio.security package is redirected to the
				// AutoDetectPasswordComparator class in this package.
				if (comparatorName.equals("com.jalvolio.security.AutoDetectPasswordComparator")) {
					comparatorName = AutoDetectPasswordComparator.class.getName();
				}
	
				Class c = null;
				try {
					c = Class.forName(comparatorName);
				} catch (ClassNotFoundException e) {
					throw new RMRuntimeException(e);
				}
	
				// Both built-in comparators are constructed directly so that they receive the
				// algorithm and the salt. Any other class goes through reflection and can receive
				// only the salt.
				if (c == HashingPasswordComparator.class)
					_comparator = new HashingPasswordComparator(_hashingAlgorithm, _salt);
				else if (c == AutoDetectPasswordComparator.class)
					_comparator = new AutoDetectPasswordComparator(_hashingAlgorithm, _salt);
				else {
					_comparator = instantiateComparator(c, _salt);
				}
			}
		}

		_displayChangePassword = ApplicationProperties.shouldDisplayChangePassword();
		_changePasswordHTMLSnippet = ApplicationProperties.getAuthenticationChangePasswordHtml();
		_changePasswordURL = ApplicationProperties.getAuthenticationChangePasswordUrl();
		_changePasswordTarget = ApplicationProperties.AUTHENTICATION_CHANGE_PASSWORD_TARGET;
	}

	/**
	 * Prefers a public constructor taking byte[] when a salt exists, and otherwise uses the public
	 * no-argument constructor. Example: with a salt set and a class that has only a no-argument
	 * constructor, the first lookup throws NoSuchMethodException. That exception is swallowed and
	 * the no-argument constructor is chosen. If neither constructor exists, RMRuntimeException is
	 * thrown.
	 */
	private static PasswordComparator instantiateComparator(Class c, byte[] salt) {
		Constructor constructorToUse = null;
		Object[] parameters = null;

		if (salt != null) { // try a constructor taking the salt
			try {
				// The empty array exists only to obtain the byte[] Class object used in the
				// constructor lookup.
				byte[] b = new byte[0];
				Class<? extends byte[]> parameterType = (Class<? extends byte[]>) b.getClass();
				Class[] parameterTypes = {parameterType};

				constructorToUse = c.getConstructor(parameterTypes);
				parameters = new Object[1];
				parameters[0] = salt;
			} catch (NoSuchMethodException e) {
				// try with no args
			}
		}

		if (constructorToUse == null) { // try with no args
			try {
				constructorToUse = c.getConstructor();
				parameters = new Object[0];
			} catch (NoSuchMethodException e) {
				throw new RMRuntimeException(e);
			}
		}

		try {
			// Every reflective failure, including an exception thrown inside the constructor, is
			// wrapped in RMRuntimeException. A class that does not implement PasswordComparator
			// instead fails the cast with ClassCastException.
			return (PasswordComparator) constructorToUse.newInstance(parameters);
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
	 * Unlike the other getters, this one reads the property on every call rather than caching it
	 * at construction.
	 */
	public String getAuthenticationProviderName() {
		return ApplicationProperties.getAuthenticationProvider();
	}

	public int getAuthenticationStrategy() {
		return _authenticationStrategy;
	}

	public PasswordComparator getComparator() {
		return _comparator;
	}

	public byte[] getSalt() {
		return _salt;
	}

	public boolean shouldDisplayChangePassword() {
		return _displayChangePassword;
	}

	public String getChangePasswordHTMLSnippet() {
		return _changePasswordHTMLSnippet;
	}

	public String getChangePasswordURL() {
		return _changePasswordURL;
	}

	public String getChangePasswordTarget() {
		return _changePasswordTarget;
	}
}
