/*
 * An LDAPConnection whose directory context is a MockInitialDirContext instead of a real server
 * connection. The superclass constructor calls getContext, which dispatches to this override, so
 * the mock context is in place as soon as construction finishes.
 */
package com.jalvolio.ldap;

import com.jalvolio.log.Logger;

import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * Mocks an LDAP connection.
 *
 */
public class MockLDAPConnection extends LDAPConnection
{
	private static final Logger		s_log		= Logger.getLogger(MockLDAPConnection.class.getName());

	public MockLDAPConnection(LDAPConfiguration config)
		throws LDAPException
	{
        // _config is set by the superclass before it calls the overridden getContext.
        super(config);
	}
	
	protected InitialDirContext getContext()
		throws LDAPException
	{
		if( _ctx == null )
		{
			synchronized(this)
			{
				if( _ctx == null )
				{
					try
					{
						if( s_log.isDebugEnabled() )
							s_log.debug("connecting to LDAP: " + _config.getJndiProperties());
						// The JNDI properties are only logged here; they are not passed to the
						// mock context.
						_ctx = new MockInitialDirContext();
						if( s_log.isDebugEnabled() )
							s_log.debug("connected");
					}
					catch( NamingException ex )
					{
						throw new LDAPException(ex);
					}
				}
			}
		}
		return _ctx;
	}
}
