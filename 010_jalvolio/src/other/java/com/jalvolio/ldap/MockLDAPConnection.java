/*
 * An LDAPConnection whose context is a MockInitialDirContext rather than one built from JNDI
 * properties, so the inherited search methods run against it; LDAPConnectionFactory returns it in
 * test mode.
 */
package com.jalvolio.ldap;

import com.jalvolio.log.Logger;

import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

public class MockLDAPConnection extends LDAPConnection {

	private final static Logger s_log = Logger.getLogger(MockLDAPConnection.class.getName());

	public MockLDAPConnection(LDAPConfiguration config) throws LDAPException {
		// The superclass constructor calls getContext, which dispatches to this override, so no
		// real LDAP connection is opened.
		super(config);
	}
	
	/**
	 * Overrides super implementation in order to return a Mock LDAP Context
	 * @see com.jalvolio.ldap.LDAPConnection#getContext()
	 */
	@Override
	protected InitialDirContext getContext() throws LDAPException {
		if (_ctx == null) {
			synchronized (this) {
				if (_ctx == null) {
					try {
						if (s_log.isDebugEnabled()) {
							s_log.debug("connecting to LDAP: " + _config.getJndiProperties());
						}
						_ctx = new MockInitialDirContext();
						if (s_log.isDebugEnabled()) {
							s_log.debug("connected");
						}
					} catch (NamingException e) {
						throw new LDAPException(e);
					}
				}
			}
		}
		return _ctx;
	}

}
