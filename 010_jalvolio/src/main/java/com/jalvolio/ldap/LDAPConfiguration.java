package com.jalvolio.ldap;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.util.TEA;

import java.util.Map;
import java.util.Properties;

/**
 * Base LDAP settings read once at construction from ApplicationProperties; subclasses add the
 * rest.
 */
public abstract class LDAPConfiguration implements Cloneable {

	private final static Logger s_log = Logger.getLogger(LDAPConfiguration.class.getName());
	
	////////////////////////////////////////////////////////////////////////////
	// attributes
	////////////////////////////////////////////////////////////////////////////

	// properties to be used when connecting to LDAP
	private Properties _jndiProperties;

	// which attribute should be provided to auth methods as the username? choices are typically uid or distinguishedName
	private String _usernameAttribute;
	
	// what is used to detect user objects from the authentication perspective
	private String _userIdentifierAttribute;
	private String _userIdentifierValue;

	// where should we look for user objects?
	private String _userRoot;
	
	// should we search recursively for user objects when getting
	// all user objects or when matching on a user attribute?
	private boolean _searchRecursively = true;
	
	////////////////////////////////////////////////////////////////////////////
	// methods
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Initialize this LDAPConfiguration object from the values in ApplicationProperties, prefixed
	 * by "LOTS.auth"
	 */
	protected LDAPConfiguration() {
		if (s_log.isDebugEnabled()) {
			s_log.debug("initializing LDAPConfiguration");
		}
		
		_jndiProperties = new Properties();
		
		// all LDAP properties are prefixed by "LOTS.auth"
		String prefix = "LOTS.auth.";
		// Every property under the prefix is passed through as a JNDI environment entry, e.g.
		// "LOTS.auth.java.naming.provider.url" becomes "java.naming.provider.url".
		Map<String,String> props = ApplicationProperties.getDefaultInstance().getPropertiesStartingWith(prefix);
		
		for (String propName : props.keySet()) {
			// strip off the prefix
			String jndiPropName = propName.substring(prefix.length());
			String value = props.get(propName);
			
			// Only the credentials entry is stored encrypted and is decrypted before use; any
			// entry whose value ends up null is dropped, not stored.
			if (jndiPropName.equals("java.naming.security.credentials")) {
				// decrypt!
				value = TEA.getInstance().decrypt(value);
			}
			
			if (value != null) {
				_jndiProperties.setProperty(jndiPropName, value);
			}
		}
		
		_userIdentifierAttribute	= ApplicationProperties.LDAP_USER_IDENTIFIER_ATTRIBUTE;
		// Null and empty are both turned into null, so callers only need to test for null
		// (LDAPConnection then matches any value with "*").
		_userIdentifierValue		= ApplicationProperties.LDAP_USER_IDENTIFIER_VALUE == null ? "" : ApplicationProperties.LDAP_USER_IDENTIFIER_VALUE;
		
		if (_userIdentifierValue.length() == 0) {
			_userIdentifierValue = null;
		}
		
		_userRoot = ApplicationProperties.LDAP_USER_ROOT;
	
		_searchRecursively = ApplicationProperties.LDAP_SEARCH_RECURSIVELY;
		
		_usernameAttribute			= ApplicationProperties.LDAP_USERNAME_ATTRIBUTE;
	}
	
	/**
	 * Get the JNDI properties to be used when connecting to LDAP
	 * @return JNDI properties to be used when connecting to LDAP
	 */
	public Properties getJndiProperties() {
		return _jndiProperties;
	}
	
	public String getUsernameAttribute() {
		return _usernameAttribute;
	}
	
	public String getUserIdentifierAttribute() {
		return _userIdentifierAttribute;
	}
	
	public String getUserIdentifierValue() {
		return _userIdentifierValue;
	}
	
	public String getUserRoot() {
		return _userRoot;
	}
	
	public boolean shouldSearchRecursively() {
		return _searchRecursively;
	}
	
	@Override
	public Object clone() {
		try {
			LDAPConfiguration clone = (LDAPConfiguration)super.clone();
			// provide a new Properties object, backed by this one's properties as defaults
			clone._jndiProperties = new Properties(_jndiProperties);
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new RMRuntimeException(e);
		}
	}
}
