/*
 * Authenticates application users against a directory using one of two strategies read from the
 * provider configuration. Strategy 0 searches for the user's entry over one shared connection and
 * compares its stored password attribute. Strategy 1 binds a fresh connection as the user and
 * treats a successful bind as the login. init must run first, since every other method reads
 * _config and _ldapConfig and switches on the same strategy value; any other value throws
 * RMRuntimeException. authenticate resolves the ApplicationUser, gets a connection from
 * getConnection, checks it and always hands it back through returnConnection, while close releases
 * the shared connection.
 */
package com.jalvolio.security.ldap;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ldap.LDAPConfiguration;
import com.jalvolio.ldap.LDAPConnection;
import com.jalvolio.ldap.LDAPConnectionFactory;
import com.jalvolio.ldap.LDAPException;
import com.jalvolio.ldap.LDAPObject;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.security.auth.AuthenticationProvider;
import com.jalvolio.security.auth.AuthenticationProviderConfiguration;
import com.jalvolio.util.StringUtil;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.ldap.Rdn;

public class LDAPAuthenticationProvider implements AuthenticationProvider {
	private static final Logger s_log = Logger.getLogger(LDAPAuthenticationProvider.class.getName());

	private AuthenticationProviderConfiguration _config;
	private LDAPAuthenticationProviderConfiguration _ldapConfig;
	/**
	 * Shared connection for strategy 0 only. It stays null under strategy 1, where each call opens
	 * its own.
	 */
	private LDAPConnection _connection;

	@Override
    public void init(AuthenticationProviderConfiguration config) throws AuthenticationException {
		_config = config;
		_ldapConfig = new LDAPAuthenticationProviderConfiguration();
		switch (_config.getAuthenticationStrategy()) {
			case 0: // COMPARE_PASSWORDS
				if (s_log.isDebugEnabled()) s_log.debug("Authentication Strategy = COMPARE_PASSWORDS");
				// _connection is still null here, so this connects eagerly and a bad directory
				// setup fails during init.
				_connection = getConnection(null, null);
				break;

				
			case 1: // LOGIN
				if (s_log.isDebugEnabled()) s_log.debug("Authentication Strategy = LOGIN");
				String key = Context.SECURITY_PRINCIPAL;
				String securityPrincipal = _ldapConfig.getJndiProperties().getProperty(key);
				// The placeholder is found case-insensitively and rewritten in lower case, e.g.
				// "uid=[UserName],ou=x" becomes "uid=[username],ou=x", because getConnection
				// replaces only the exact lower-case token. 10 is the length of "[username]".
				int index = securityPrincipal.toLowerCase().indexOf("[username]");
				if (index == -1)
					throw new RMRuntimeException("In order to use the LOGIN authentication strategy, you must parameterize the LOTS.ldap." + Context.SECURITY_PRINCIPAL + " property with a [username] placeholder");
				securityPrincipal = securityPrincipal.substring(0, index) + "[username]" + securityPrincipal.substring(index+10);
				_ldapConfig.getJndiProperties().setProperty(key, securityPrincipal);

				key = Context.SECURITY_CREDENTIALS;
				String securityCredentials = _ldapConfig.getJndiProperties().getProperty(key);
				index = securityCredentials.toLowerCase().indexOf("[password]");
				if (index == -1)
					throw new RMRuntimeException("In order to use the LOGIN authentication strategy, you must parameterize the LOTS.ldap." + Context.SECURITY_CREDENTIALS + " property with a [password] placeholder");
				// The credentials template gets the same normalisation; "[password]" is also 10
				// characters.
				securityCredentials = securityCredentials.substring(0, index) + "[password]" + securityCredentials.substring(index+10);
				_ldapConfig.getJndiProperties().setProperty(key, securityCredentials);

				if (s_log.isDebugEnabled()) s_log.debug("will delay LDAP connection until we're asked to authenticate");
				break;

				
			default:
				throw new RMRuntimeException();
		}
	}

	private LDAPConnection getConnection(String username, String password) throws AuthenticationException {
		LDAPConnection con = null;
		switch (_config.getAuthenticationStrategy()) {
			case 0: // COMPARE_PASSWORDS
				// Lazy creation is checked again inside the lock, so concurrent first callers
				// create only one connection.
				if (_connection == null){
					synchronized(this){
						if (_connection == null){
							try {
								_connection = LDAPConnectionFactory.getInstance().createConnection(_ldapConfig);
							}
							catch (LDAPException e) {
								throw new AuthenticationException(e);
							}		
						}
					}
				}
				con = _connection;
				break;

			case 1: // LOGIN
				// Empty credentials are refused before connecting, because an LDAP simple bind
				// with an empty password counts as an unauthenticated bind and may succeed.
				if (username == null || username.length() == 0 || password == null || password.length() == 0)
					throw new AuthenticationException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
				if (s_log.isDebugEnabled()) s_log.debug("connecting to LDAP...");
				// Substituting into a clone keeps the shared templates, placeholders intact, for
				// later requests.
				LDAPConfiguration config = (LDAPConfiguration)_ldapConfig.clone();
				Properties jndiProps = config.getJndiProperties();
				String key = Context.SECURITY_PRINCIPAL;
				String securityPrincipal = jndiProps.getProperty(key);
				// The username is escaped for DN syntax, e.g. "a,b" becomes "a\,b", so it cannot
				// add RDN parts. The password goes into the credentials unescaped.
				securityPrincipal = StringUtil.replace(securityPrincipal, "[username]", Rdn.escapeValue(username));
				if (s_log.isDebugEnabled()) s_log.debug(key + "=" + securityPrincipal);
				jndiProps.setProperty(key, securityPrincipal);

				key = Context.SECURITY_CREDENTIALS;
				String securityCredentials = jndiProps.getProperty(key);
				securityCredentials = StringUtil.replace(securityCredentials, "[password]", password);
				if (s_log.isDebugEnabled()) s_log.debug(key + "=********");
				jndiProps.setProperty(key, securityCredentials);
				try {
					con = LDAPConnectionFactory.getInstance().createConnection(config);
				}
				catch (LDAPException e) {
					throw new AuthenticationException(e);
				}
				break;
			
			default:
				throw new RMRuntimeException();
		}
		return con;
	}

	private void returnConnection(LDAPConnection con) {
		// Only per-request connections are closed; the shared one lives until close.
		switch (_config.getAuthenticationStrategy()) {
			case 0: // COMPARE_PASSWORDS
				// no-op
				break;

			case 1: // LOGIN
				con.disconnect();
				break;
			
			default:
				throw new RMRuntimeException();
		}
	}
	
	/**
	 * Checks that the username and password are correct and returns the
	 * application user found for the given <code>aaId</code> and username.
	 */
	@Override
	public ApplicationUser authenticate(String aaId, String username, String password) throws AuthenticationException, InvalidLoginException {

		ApplicationUser user = null;		
		try {
			// The application user is looked up before any directory access. A lookup failure is
			// reported with the same generic invalid-login message.
			user = ApplicationUser.findByCustomer(aaId, username);
		} catch (RMException e) {
			throw new InvalidLoginException(Message.INVALID_USERNAME_PASSWORD);
		}


		// Under strategy 1 this call performs the bind itself and throws AuthenticationException
		// on bad credentials.
		LDAPConnection con = getConnection(username, password);
		try {
			switch (_config.getAuthenticationStrategy()) {
				case 0: // COMPARE_PASSWORDS
					authenticate(con, username, password);
					break;

				case 1: // LOGIN
					// Nothing to do - getConnection has just connected with the
					// username and password, and we interpret success as a login.
					break;
				
				default:
					throw new RMRuntimeException();
			}
		}
		finally {
			// Runs even when the check throws, so strategy 1 connections are always disconnected.
			returnConnection(con);
		}
		return user;
	}

	
	private void authenticate(LDAPConnection con, String username, String password) throws AuthenticationException, InvalidLoginException {
		String providerUrl = ApplicationProperties.AUTHENTICATION_PROVIDER_URL;
		// The search base is the provider URL, a slash, then the configured user root.
		String userRootContext = providerUrl + "/" + _ldapConfig.getUserRoot();
		if (s_log.isDebugEnabled()) s_log.debug("userRootContext = " + userRootContext);

		boolean recursive = _ldapConfig.shouldSearchRecursively();
		LDAPObject[] matches = null;
		try{
			matches = con.getUserObjects(userRootContext, _ldapConfig.getUsernameAttribute(), username, recursive);
		}catch(LDAPException lex){
			throw new AuthenticationException(lex);
		}

		if (s_log.isDebugEnabled()) s_log.debug("got back " + matches.length + " matching LDAP objects");

		// Zero or several matches are logged in detail but reported with the same message as a
		// wrong password.
		if (matches.length > 1) {
			s_log.error(Message.MORE_THAN_ONE_LDAP_USER_FOUND_WITH_OBJECTS + _ldapConfig.getUsernameAttribute() + "=" + username + " in context " + userRootContext);
			throw new AuthenticationException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
		}
		if (matches.length == 0) {
			s_log.error(Message.NO_LDAP_USER_FOUND_WITH_OBJECTS + _ldapConfig.getUsernameAttribute() + "=" + username + " in context " + userRootContext);
			throw new AuthenticationException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
		}

		LDAPObject user = matches[0];
		// The comparison between the supplied password and the stored value is left entirely to
		// the configured comparator.
		String retrievedPassword = user.getAttribute(_ldapConfig.getPasswordAttribute());
		if (s_log.isDebugEnabled()) s_log.debug("password retrieved from LDAP");
		if (!_config.getComparator().passwordsEqual(password, retrievedPassword)) {
			throw new InvalidLoginException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
		}
	}



	/**
	 * Cleans up any resources acquired by the provider.
	 */
	@Override
    public void close() {
		// Nulling the field makes a second close a no-op.
		if (_connection != null) {
			_connection.disconnect();
			_connection = null;
		}
	}


	/**
	 * Returns the LDAPObject of the user with the given user name.
	 * @param userName the user name to look up
	 * @param password the user's password
	 * @return the single matching LDAPObject
	 * @throws AuthenticationException if the lookup fails or does not find exactly one user
	 */
	public LDAPObject getUserObject(String userName, String password) throws AuthenticationException{
		LDAPObject[] matches = null;
		// Unlike the private authenticate, the search base here is the user root alone, with no
		// provider URL prefix.
		String userRoot = this._ldapConfig.getUserRoot();
		boolean recursive = _ldapConfig.shouldSearchRecursively();
		LDAPConnection con = null;
		try{
			// Under strategy 1 the lookup runs as the bound user, so userName and password must be
			// valid credentials.
			con = getConnection(userName, password);
			matches = con.getUserObjects(userRoot, _ldapConfig.getUsernameAttribute(), userName, recursive);
		}catch(LDAPException ldapEx){
			s_log.error("Unable to get LDAPObject by username :" + userName);
			throw new AuthenticationException(ldapEx);
		}finally{
			// The connection is returned only if one was obtained, since getConnection may throw
			// first.
			if (con != null) returnConnection(con);
		}
		// Unlike authenticate, the error here carries the attribute, the name and the recursion
		// flag.
		if (matches.length > 1) {
			throw new AuthenticationException(Message.MORE_THAN_ONE_LDAP_USER_FOUND_WITH_OBJECTS.args(_ldapConfig.getUsernameAttribute(), userName, recursive));
		}
		if (matches.length == 0) {
			throw new AuthenticationException(Message.NO_LDAP_USER_FOUND_WITH_OBJECTS.args(_ldapConfig.getUsernameAttribute(), userName, recursive));
		}
		
		return matches[0];

	}

	/**
	 * Does nothing; passwords are not changed through this provider.
	 */
	@Override
    public void changePassword(ApplicationUser user, String oldPassword, String newPassword) throws AuthenticationException, InvalidLoginException {
	}

}
