/*
 * Hands out a single shared authentication provider, built lazily on first request. The first call
 * to getAuthenticationProvider reads a fresh configuration, loads the configured provider class by
 * name, and initializes it with that configuration. Later calls reuse the same instance until
 * reset clears it. Failures while loading or initializing are rethrown as unchecked
 * RMRuntimeException.
 */
package com.jalvolio.security.auth;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.util.ClassUtil;

public class AuthenticationProviderFactory {

	private static final AuthenticationProviderFactory s_instance = new AuthenticationProviderFactory();

	private AuthenticationProvider _authProvider;

	private AuthenticationProviderFactory() {
	}

	public static AuthenticationProviderFactory getInstance() {
		return s_instance;
	}

	private AuthenticationProvider createAuthenticationProvider() {
		AuthenticationProviderConfiguration config = new AuthenticationProviderConfiguration();

		/*
		 * First, determine the name of the Authentication provider and
		 * instantiate the class.
		 */

		String providerName = config.getAuthenticationProviderName();
		// A configured name in the com.jalvolio.security package is redirected to this package's
		// DefaultAuthenticationProvider class.
		if (providerName.equals("com.jalvolio.security.DefaultAuthenticationProvider"))
			providerName = DefaultAuthenticationProvider.class.getName();

		try {
			_authProvider = (AuthenticationProvider) ClassUtil.newInstance(providerName);
		} catch (RMException e) {
			throw new RMRuntimeException(e);
		}

		/*
		 * Now initialize the Authentication provider with the configuration
		 */

		try {
			_authProvider.init(config);
		} catch (AuthenticationException e) {
			// Clearing the field stops a provider whose init failed from being handed out, so the
			// next call tries again from scratch.
			_authProvider = null;
			throw new RMRuntimeException(e);
		}
		return _authProvider;
	}

	public synchronized AuthenticationProvider getAuthenticationProvider() {
		if (_authProvider == null)
			return createAuthenticationProvider();
		else
			return _authProvider;
	}

	/**
	 * The next getAuthenticationProvider call rebuilds the provider from newly read configuration.
	 */
	public void reset() {
		_authProvider = null;
	}

}
