package com.jalvolio.ldap;

import com.jalvolio.log.Logger;

import java.util.ArrayList;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Provides simple access to an LDAP repository.
 *
 */
public class LDAPConnection
{
	private static final Logger		s_log		= Logger.getLogger(LDAPConnection.class.getName());
	
	protected LDAPConfiguration		_config;
	protected InitialDirContext		_ctx;
	
	/* package protected */ LDAPConnection(LDAPConfiguration config)
		throws LDAPException
	{
		_config	= config;
		// The constructor connects eagerly, so a bad configuration fails here with an
		// LDAPException rather than on the first search.
		getContext();
	}
	
	protected InitialDirContext getContext()
		throws LDAPException
	{
		// Double-checked creation ensures that only one context is built per connection. The
		// unsynchronized first check reads _ctx, which is not volatile.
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
						// The JNDI properties from the config fully determine which server is used
						// and how the connection authenticates.
						_ctx = new InitialDirContext(_config.getJndiProperties());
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
	/**
	 * Returns user LDAP objects at the given context and below as specified
	 * by the recursive flag.  User objects are identified according to the
	 * user identifier attribute and value specified in the config.
	 */
	public LDAPObject[] getUserObjects(String context, boolean recursive)
		throws LDAPException
	{
		return getUserObjects(context, null, null, recursive);
	}
	/**
	 * Returns user LDAP objects at the given context and below as specified
	 * by the recursive flag and matching the given where criteria.  User objects
	 * are identified according to the user identifier attribute and value
	 * specified in the config.
	 */
	public LDAPObject[] getUserObjects(String context, String whereAttribute, String equalsValue, boolean recursive)
		throws LDAPException
	{
		if( s_log.isDebugEnabled() )
			s_log.debug("in getUserObjects(" + context + ", " + whereAttribute 
					+ ", " + equalsValue + ", " + recursive + ")");
					
		String filter = null;
		// If the user identifier was specified in the config and was not also
		// specified as part of the where criteria, include it.
		if( _config.getUserIdentifierAttribute() != null
				&& ( whereAttribute == null
					|| ! _config.getUserIdentifierAttribute().equals(whereAttribute)))
		{
			String userIdentifierValue = _config.getUserIdentifierValue();
			if( userIdentifierValue == null )
				userIdentifierValue = "*";
			filter = "(" + _config.getUserIdentifierAttribute() + "=" + userIdentifierValue + ")";
		}

		if( whereAttribute != null )
		{
			if( equalsValue == null )
				equalsValue = "*";
			else
				equalsValue = escapeFilterValue(equalsValue);
			// Attribute names are concatenated into the filter exactly as given; given values
			// have filter special characters escaped.
			String subFilter = "(" + whereAttribute + "=" + equalsValue + ")";
			if( filter == null )
				filter = subFilter;
			else
				filter = "(&" + filter + subFilter + ")";
		}
		// When neither clause applies, filter stays null and the search matches every object.
		return getObjects(context, filter, recursive);
	}
	private static String escapeFilterValue(String value)
	{
		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < value.length(); i++ )
		{
			char c = value.charAt(i);
			switch( c )
			{
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Returns LDAP objects at the given context and below as specified
	 * by the recursive flag.
	 */
	public LDAPObject[] getObjects(String context, boolean recursive)
		throws LDAPException
	{
		return getObjects(context, null, recursive);
	}
	/**
	 * Returns LDAP objects at the given context and below as specified
	 * by the recursive flag and matching the given where criteria.
	 */
	public LDAPObject[] getObjects(String context, String whereAttribute, String equalsValue, boolean recursive)
		throws LDAPException
	{
		// With no where attribute, the filter is the empty string rather than null.
		StringBuffer filter = new StringBuffer();
		if( whereAttribute != null )
		{
			filter.append("(");
			filter.append(whereAttribute);
			filter.append("=");
			if( equalsValue == null )
				filter.append("*");
			else
				filter.append(escapeFilterValue(equalsValue));
			filter.append(")");
		}
		return getObjects(context, filter.toString(), recursive);
	}
	private LDAPObject[] getObjects(String context, String filter, boolean recursive)
		throws LDAPException
	{
		if( s_log.isDebugEnabled() )
			s_log.debug("in getObjects(" + context + ", " + filter + ", " + recursive + ")");
		if( filter == null || filter.length() == 0 )
			filter = "(objectClass=*)";
		try
		{
			InitialDirContext ctx = getContext();
			SearchControls controls = new SearchControls();
			// Without the recursive flag, SearchControls keeps its default one-level scope, so
			// only direct children are returned.
			if( recursive )
				controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			NamingEnumeration matches = ctx.search(context, filter, controls);
			
			ArrayList<LDAPObject> list = new ArrayList<LDAPObject>();
			while( matches.hasMore() )
			{
				SearchResult searchResult = (SearchResult) matches.next();
				// Each result keeps the base context it was searched from, and getChildren builds
				// child DNs from it.
				list.add(new LDAPObject(context, searchResult));
			}
			// close is skipped if hasMore or next throws, so the enumeration may be left open on
			// failure.
			matches.close();
			int numMatches = list.size();
			if( s_log.isDebugEnabled() )
				s_log.debug("returning " + numMatches + " matching LDAP objects");
			LDAPObject[] objects = new LDAPObject[numMatches];
			list.toArray(objects);
			return objects;
		}
		catch( NamingException ex )
		{
			throw new LDAPException(ex);
		}
	}
	public void disconnect()
	{
		if( _ctx != null )
		{
			try {
				_ctx.close();
			} catch( NamingException ignored ){}
			// Clearing _ctx lets a later getContext call reconnect; any error from close is
			// ignored.
			_ctx = null;
		}
	}
}
