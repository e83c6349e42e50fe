package com.jalvolio.ldap;

/**
 * Process-wide singleton. The test-mode flag changes what every later createConnection call
 * returns.
 */
public class LDAPConnectionFactory {

	////////////////////////////////////////////////////////////////////////////
	// attributes
	////////////////////////////////////////////////////////////////////////////

	private static final LDAPConnectionFactory s_instance = new LDAPConnectionFactory();
	
	private boolean _testMode = false;
	
	////////////////////////////////////////////////////////////////////////////
	// methods
	////////////////////////////////////////////////////////////////////////////
	
	private LDAPConnectionFactory() {
	}
	
	/**
	 * Get the canonical JVM instance of the factory
	 * @return the canonical JVM instance of the factory
	 */
	public static LDAPConnectionFactory getInstance() {
		return s_instance;
	}
	
	/**
	 * Used for testing, if set to true then all returned connection objects
	 * are mock connection objects.
	 * 
	 * @param testMode whether to create mock connections
	 */
	public void setTestMode(boolean testMode) {
		// The flag is not synchronized, so a change made on one thread may not be seen right away
		// by others.
		_testMode = testMode;
	}
	
	/**
	 * Create a connection to LDAP, using the provided configuration
	 * @param config contains the LDAP authentication-related properties to be
	 * 			   used when connecting to LDAP 
	 * @return a connection to LDAP, using the provided configuration
	 * @throws LDAPException if there was a problem connecting to LDAP
	 */
	public LDAPConnection createConnection(LDAPConfiguration config) throws LDAPException {
		LDAPConnection connection;
		if (_testMode) {
			// The mock still takes the configuration but never connects to a real directory.
			connection = new MockLDAPConnection(config);
		} else {
			connection = new LDAPConnection(config);	
		}
		return connection;
	}
}
