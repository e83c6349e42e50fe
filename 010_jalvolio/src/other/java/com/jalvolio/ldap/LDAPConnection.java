package com.jalvolio.ldap;

import com.jalvolio.log.Logger;

import java.util.ArrayList;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * Holds one JNDI directory context, created when the connection is built and reused for every
 * search until disconnect.
 */
public class LDAPConnection {

	private final static Logger s_log = Logger.getLogger(LDAPConnection.class.getName());
	
	////////////////////////////////////////////////////////////////////////////
	// attributes
	////////////////////////////////////////////////////////////////////////////
	
	protected LDAPConfiguration _config;
	protected InitialDirContext _ctx;
	
	////////////////////////////////////////////////////////////////////////////
	// methods
	////////////////////////////////////////////////////////////////////////////
	
	LDAPConnection(LDAPConfiguration config) throws LDAPException {
		_config = config;
		// Connects right away, so a bad configuration fails in the constructor and not on the
		// first search.
		getContext();
	}
	
	protected InitialDirContext getContext() throws LDAPException {
		// Double-checked lazy creation. _ctx is not volatile, and disconnect clears it without
		// locking.
		if (_ctx == null) {
			synchronized (this) {
				if (_ctx == null) {
					try {
						if (s_log.isDebugEnabled()) {
							s_log.debug("connecting to LDAP: " + _config.getJndiProperties());
						}
						_ctx = new InitialDirContext(_config.getJndiProperties());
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
	
	/**
	 * Get all user objects that are under the specified "context".  We determine what objects are user
	 * objects by looking at the configuration's _userIdentifierAttribute and _userIdentifierValue.
	 * 
	 * @param context context from which to search for user LDAP objects
	 * @param recursive whether to search the whole subtree below the context
	 * @return the eligible LDAP objects
	 * @throws LDAPException if a problem was encountered communicating with LDAP
	 */
	public LDAPObject[] getUserObjects(String context, boolean recursive) throws LDAPException {
		return getUserObjects(context, null, null, recursive);
	}
	
	/**
	 * Get all user objects that are under the specified "context" and whose attribute whereAttribute
	 * equals equalsValue.  We determine what objects are user objects by looking at the configuration's
	 * _userIdentifierAttribute and _userIdentifierValue.  Note that if _userIdentifierAttribute matches
	 * whereAttribute, the user identifier value is not searched upon; only whereAttribute=equalsValue is used.
	 * 
	 * @param context context from which to search for user LDAP objects
	 * @param whereAttribute the attribute on which to match
	 * @param equalsValue the value that eligible user objects' whereAttribute values must match.  This
	 * 					  parameter may contain wildcards.  Specify null to return users containing
	 * 					  attribute whereAttribute
	 * @param recursive whether to search the whole subtree below the context
	 * @return the eligible LDAP objects
	 * @throws LDAPException if a problem was encountered communicating with LDAP
	 */
	public LDAPObject[] getUserObjects(String context, String whereAttribute, String equalsValue, boolean recursive) throws LDAPException {
		if (s_log.isDebugEnabled()) {
			s_log.debug("in getUserObjects(" + context + ", " + whereAttribute + ", " + equalsValue + ", " + recursive + ")");
		}
	
		String filter = null;

		// The user-identifier clause is left out when the caller filters on that same attribute,
		// so the two clauses cannot conflict.
		if ((_config.getUserIdentifierAttribute() != null) &&
			((whereAttribute == null) ||
			 (!(_config.getUserIdentifierAttribute().equals(whereAttribute))))) {
			String userIdentifierValue = _config.getUserIdentifierValue(); 
			if (userIdentifierValue == null) {
				userIdentifierValue = "*";
			}
			 
			// The identifier value is not escaped, so any filter syntax configured in it is used
			// as written.
			filter = "(" + _config.getUserIdentifierAttribute() + "=" + userIdentifierValue + ")";
		}
		
		if (whereAttribute != null) {
			if (equalsValue == null) {
				equalsValue = "*";
			}
		
			// Only the caller's value is escaped; '*' stays a wildcard, so "smi*" still matches by
			// prefix.
			String subFilter = "(" + whereAttribute + "=" + escapeFilterValue(equalsValue) + ")";
			if (filter == null) {
				filter = subFilter;
			} else {
				// Both clauses are ANDed, e.g. "(&(objectClass=person)(uid=jdoe))".
				filter = "(&" + filter + subFilter + ")";
			}
		}
		
		// If no identifier attribute is configured and whereAttribute is null, the filter passed
		// on is null.
		return getObjects(context, filter, recursive);
	}

	/**
	 * Get all LDAP objects that are under the specified "context"
	 * 
	 * @param context context from which to search for LDAP objects
	 * @return the eligible LDAP objects
	 * @throws LDAPException if a problem was encountered communicating with LDAP
	 */
	public LDAPObject[] getObjects(String context, boolean recursive) throws LDAPException {
		return getObjects(context, null, recursive);
	}

	/**
	 * @param context context from which to search for LDAP objects
	 * @param whereAttribute the attribute on which to match (may be null)
	 * @param equalsValue the value that eligible objects' whereAttribute values must match.  This
	 * 					  parameter may contain wildcards.  Specify null to match any value
	 * 					  of attribute whereAttribute
	 * @return the eligible LDAP objects
	 * @throws LDAPException if a problem was encountered communicating with LDAP
	 */
	public LDAPObject[] getObjects(String context, String whereAttribute, String equalsValue, boolean recursive) throws LDAPException {
		// construct a filter based off of the attribute and value provided
		StringBuffer filter = new StringBuffer();
		if (whereAttribute != null) {
			filter.append("(");
			filter.append(whereAttribute);
			filter.append("=");
			if (equalsValue == null) {
				filter.append("*");
			} else {
				// only filter syntax characters are escaped, so that wildcards keep working
				filter.append(escapeFilterValue(equalsValue));
			}
			filter.append(")");
		}
		// With no whereAttribute this passes an empty string as the filter.
		return getObjects(context, filter.toString(), recursive);
	}

	/**
	 * Escape the LDAP filter syntax characters in an assertion value, leaving
	 * the '*' wildcard untouched.
	 * @param value the assertion value
	 * @return the escaped value
	 */
	private static String escapeFilterValue(String value) {
		// Escapes as backslash plus two hex digits of the character code, e.g. '(' becomes "\28".
		// The backslash is escaped too, so existing escapes in the input are not kept.
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\\': sb.append("\\5c"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @param context context from which to search for LDAP objects
	 * @param filter raw LDAP filter to be used in search
	 * @return the eligible LDAP objects
	 * @throws LDAPException if a problem was encountered communicating with LDAP
	 */
	private LDAPObject[] getObjects(String context, String filter, boolean recursive) throws LDAPException {
		if (s_log.isDebugEnabled()) {
			s_log.debug("in getObjects(" + context + ", " + filter + ", " + recursive + ")");
		}
		if (filter == null || filter.length() == 0) {
			filter = "(objectClass=*)";
		}

		try {
			InitialDirContext ctx = getContext();

			// determine search scope
			SearchControls controls = new SearchControls();
			// Without SUBTREE_SCOPE the SearchControls default of one level is used, so only the
			// context's immediate children are searched.
			if (recursive) {
				controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			}
			
			NamingEnumeration matches = ctx.search(context, filter, controls);
			ArrayList<LDAPObject> list = new ArrayList<LDAPObject>();
			
			while (matches.hasMore()) {
				SearchResult searchResult = (SearchResult)matches.next();
				// Each result keeps the search base as its context; its name is relative to that
				// base.
				list.add(new LDAPObject(context, searchResult));
			}
			
			matches.close();
			
			int numMatches = list.size();

			if (s_log.isDebugEnabled()) {
				s_log.debug("returning " + numMatches + " matching LDAP objects");
			}
			
			LDAPObject[] objects = new LDAPObject[numMatches];
			list.toArray(objects);
			return objects;
		} catch (NamingException e) {
			throw new LDAPException(e);
		}
	}
	
	public void disconnect() {
		if (_ctx != null) {
			try {
				// A failure while closing is ignored; the context is dropped either way, and the
				// next getContext reconnects.
				_ctx.close();
			} catch (NamingException e) {
			}
			_ctx = null;
		}
	}
}
