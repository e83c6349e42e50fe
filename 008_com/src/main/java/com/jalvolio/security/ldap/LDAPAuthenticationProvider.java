/*
 * Authenticates application users against an LDAP directory with one of two strategies, which the
 * provider configuration selects. Under COMPARE_PASSWORDS, one shared connection is opened in init
 * or lazily later. It searches for the user's entry, and a configured comparator checks the
 * supplied password against the stored attribute. Under LOGIN, the JNDI principal and credentials
 * are templates holding [username] and [password] placeholders. Each authentication fills them
 * into a cloned configuration, opens a fresh connection whose successful creation is taken as
 * proof of the credentials, and then disconnects it. init must run first, because the connection
 * and authentication methods read the strategy from the _config it sets.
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

public class LDAPAuthenticationProvider implements AuthenticationProvider {

  private static final Logger s_log = Logger.getLogger(LDAPAuthenticationProvider.class.getName());

  /**
   * Strategy codes compared with the configuration's getAuthenticationStrategy value; any other
   * value makes the strategy switches throw RMRuntimeException.
   */
  private static final int AUTH_STRATEGY_COMPARE_PASSWORDS = 0;
  private static final int AUTH_STRATEGY_LOGIN = 1;

  /**
   * JNDI environment keys for the bind identity and password; under LOGIN their values are
   * templates carrying the placeholders below.
   */
  private static final String SECURITY_PRINCIPAL_PROPERTY = "java.naming.security.principal";
  private static final String SECURITY_CREDENTIALS_PROPERTY = "java.naming.security.credentials";

  private static final String USERNAME_STR = "[username]";
  /**
   * The lengths let init cut out a placeholder that was found case-insensitively, whatever its
   * letter case.
   */
  private static final int USERNAME_STR_LEN = USERNAME_STR.length();
  private static final String PASSWORD_STR = "[password]";
  private static final int PASSWORD_STR_LEN = PASSWORD_STR.length();
  
  private AuthenticationProviderConfiguration _config;
  /**
   * Built fresh in init rather than taken from the argument; under LOGIN it keeps the normalized
   * templates and is only ever cloned, so it never holds real credentials.
   */
  private LDAPAuthenticationProviderConfiguration _ldapConfig;
  /**
   * Shared connection used only by COMPARE_PASSWORDS; null until created and again after close.
   */
  private LDAPConnection _connection;

  @Override
  public void init(AuthenticationProviderConfiguration config) throws AuthenticationException {
    
    _config = config;
    _ldapConfig = new LDAPAuthenticationProviderConfiguration();
    
    switch (_config.getAuthenticationStrategy()) {
      case AUTH_STRATEGY_COMPARE_PASSWORDS:
        if (s_log.isDebugEnabled()) s_log.debug("Authentication Strategy = COMPARE_PASSWORDS");
        // Opens the shared connection eagerly, so a directory that cannot be reached surfaces here
        // as AuthenticationException.
        _connection = getConnection(null, null);
        break;
      case AUTH_STRATEGY_LOGIN:
        if (s_log.isDebugEnabled()) s_log.debug("Authentication Strategy = LOGIN");
        //
        // fetch the security principal and make sure it has a [username] parameter
        //
        String securityPrincipal = _ldapConfig.getJndiProperties().getProperty(SECURITY_PRINCIPAL_PROPERTY);
        // Matching is case-insensitive, so uid=[USERNAME],ou=people is accepted and the next step
        // rewrites it to uid=[username],ou=people, the exact form getConnection replaces.
        int index = securityPrincipal.toLowerCase().indexOf(USERNAME_STR);
        if (index == -1) {
          throw new RMRuntimeException("In order to use the LOGIN authentication strategy, you must parameterize the LOTS.ldap." + SECURITY_PRINCIPAL_PROPERTY + " property with a [username] placeholder");
        }
        securityPrincipal = securityPrincipal.substring(0, index) + "[username]" + securityPrincipal.substring(index + USERNAME_STR_LEN);
        _ldapConfig.getJndiProperties().setProperty(SECURITY_PRINCIPAL_PROPERTY, securityPrincipal);
        //
        // fetch the security credentials and make sure it has a [password] parameter
        //
        String securityCredentials = _ldapConfig.getJndiProperties().getProperty(SECURITY_CREDENTIALS_PROPERTY);
        // Same check and normalization for the credentials template, e.g. [Password] becomes
        // [password].
        index = securityCredentials.toLowerCase().indexOf(PASSWORD_STR);
        if (index == -1) {
          throw new RMRuntimeException("In order to use the LOGIN authentication strategy, you must parameterize the LOTS.ldap." + SECURITY_CREDENTIALS_PROPERTY + " property with a [password] placeholder");
        }
        securityCredentials = securityCredentials.substring(0, index) + "[password]" + securityCredentials.substring(index + PASSWORD_STR_LEN);
        _ldapConfig.getJndiProperties().setProperty(SECURITY_CREDENTIALS_PROPERTY, securityCredentials);
        if (s_log.isDebugEnabled()) s_log.debug("will delay LDAP connection until we're asked to authenticate");
        break;
      default:
        throw new RMRuntimeException();
    }
    
  }

  /**
   * Returns the connection for one request: the shared one under COMPARE_PASSWORDS, ignoring
   * username and password, or a new one bound with the given credentials under LOGIN; callers hand
   * it back through returnConnection.
   */
  private LDAPConnection getConnection(String username, String password) throws AuthenticationException {
    LDAPConnection con = null;
    switch (_config.getAuthenticationStrategy()) {
      case AUTH_STRATEGY_COMPARE_PASSWORDS:
        // Double-checked under the instance lock so concurrent first callers create one shared
        // connection; after close nulls the field, the next call creates it again.
        if (_connection == null) {
          synchronized (this) {
            if (_connection == null) {
              try {
                _connection = LDAPConnectionFactory.getInstance().createConnection(_ldapConfig);
              } catch (LDAPException e) {
                throw new AuthenticationException(e);
              }
            }
          }
        }
        con = _connection;
        break;
      case AUTH_STRATEGY_LOGIN:
        if (s_log.isDebugEnabled()) s_log.debug("connecting to LDAP...");
        // Clones the template so the substituted username and password stay in this copy and the
        // placeholders remain for later calls.
        LDAPConfiguration config = (LDAPConfiguration) _ldapConfig.clone();
        Properties jndiProps = config.getJndiProperties();
        String securityPrincipal = jndiProps.getProperty(SECURITY_PRINCIPAL_PROPERTY);
        securityPrincipal = StringUtil.replace(securityPrincipal, "[username]", username);
        if (s_log.isDebugEnabled()) s_log.debug(SECURITY_PRINCIPAL_PROPERTY + "=" + securityPrincipal);
        jndiProps.setProperty(SECURITY_PRINCIPAL_PROPERTY, securityPrincipal);
        String securityCredentials = jndiProps.getProperty(SECURITY_CREDENTIALS_PROPERTY);
        securityCredentials = StringUtil.replace(securityCredentials, "[password]", password);
        if (s_log.isDebugEnabled()) s_log.debug(SECURITY_CREDENTIALS_PROPERTY + "=********");
        jndiProps.setProperty(SECURITY_CREDENTIALS_PROPERTY, securityCredentials);
        try {
          // A createConnection failure becomes AuthenticationException; the LOGIN branch of
          // authenticate relies on reaching past this point as proof of the credentials.
          con = LDAPConnectionFactory.getInstance().createConnection(config);
        } catch (LDAPException e) {
          throw new AuthenticationException(e);
        }
        break;
      default:
        throw new RMRuntimeException();
    }
    return con;
  }
  
  /**
   * Under LOGIN each connection belongs to one call and is disconnected here; under
   * COMPARE_PASSWORDS the shared connection stays open for reuse until close.
   */
  private void returnConnection(LDAPConnection con) {
    switch (_config.getAuthenticationStrategy()) {
      case AUTH_STRATEGY_COMPARE_PASSWORDS:
        break;
      case AUTH_STRATEGY_LOGIN:
        con.disconnect();
        break;
      default:
        throw new RMRuntimeException();
    }
  }
  
  /**
   * Looks up the user for the account first, reporting any lookup failure as an invalid username
   * or password, then checks the password by strategy; the connection is handed back in finally on
   * every path once obtained, and the user from the lookup is returned.
   */
  @Override
  public ApplicationUser authenticate(String aaId, String username, String password) throws AuthenticationException, InvalidLoginException {

    ApplicationUser user = null;
    try {
      user = ApplicationUser.findByCustomer(aaId, username);
    } catch (RMException e) {
      throw new InvalidLoginException(Message.INVALID_USERNAME_PASSWORD);
    }
    LDAPConnection con = getConnection(username, password);
    try {
      switch (_config.getAuthenticationStrategy()) {
        case AUTH_STRATEGY_COMPARE_PASSWORDS:
          authenticate(con, username, password);
          break;
        case AUTH_STRATEGY_LOGIN:
          // Rejects a null or empty password even when the bind succeeded, so a connection made
          // with an empty credential does not count as a login.
          if (password == null || password.length() == 0) {
            throw new InvalidLoginException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
          }
          // if we got this far without an exception, then we're authenticated.
          break;
        default:
          throw new RMRuntimeException();
      }
    } finally {
      returnConnection(con);
    }
    return user;
  }

  /**
   * Searches the user root for entries whose username attribute equals username and requires
   * exactly one; zero or several matches are logged and raised as AuthenticationException, while a
   * wrong password raises InvalidLoginException instead.
   */
  private void authenticate(LDAPConnection con, String username, String password) throws AuthenticationException, InvalidLoginException {
    
    //
    // within the LDAP server's root context, construct the user root context beneath it
    // the user root context is where we will search for users
    String providerUrl = ApplicationProperties.AUTHENTICATION_PROVIDER_URL;
    // With provider URL U and user root ou=people the search context is U/ou=people.
    String userRootContext = providerUrl + "/" + _ldapConfig.getUserRoot();
    if (s_log.isDebugEnabled()) s_log.debug("userRootContext = " + userRootContext);

    boolean recursive = _ldapConfig.shouldSearchRecursively();
    LDAPObject[] matches = null;
    try {
      //
      // use the username to try to locate the user's LDAP object
      // we may see more than one LDAP object with the desired username
      //
      matches = con.getUserObjects(userRootContext, _ldapConfig.getUsernameAttribute(), username, recursive);
    } catch (LDAPException e) {
      throw new AuthenticationException(e);
    }
    if (s_log.isDebugEnabled()) s_log.debug("got back " + matches.length + " matching LDAP objects");
    
    if (matches.length > 1) {
      // we found more than one matching username in LDAP
      s_log.error(Message.MORE_THAN_ONE_LDAP_USER_FOUND_WITH_OBJECTS + _ldapConfig.getUsernameAttribute() + "=" + username + " in context " + userRootContext);
      throw new AuthenticationException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
    }
    if (matches.length == 0) {
      // we failed to find a matching username in LDAP
      s_log.error(Message.NO_LDAP_USER_FOUND_WITH_OBJECTS + _ldapConfig.getUsernameAttribute() + "=" + username + " in context " + userRootContext);
      throw new AuthenticationException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
    }
    LDAPObject user = matches[0];
    String retrievedPassword = user.getAttribute(_ldapConfig.getPasswordAttribute());
    if (s_log.isDebugEnabled()) s_log.debug("password retrieved from LDAP");
    // The configured comparator decides equality, receiving the typed password first and the
    // stored attribute value second.
    if (!_config.getComparator().passwordsEqual(password, retrievedPassword)) {
      throw new InvalidLoginException(Message.USERNAME_AND_PASSWORD_DO_NOT_MATCH);
    }
  }

  /**
   * Releases the shared connection and clears the field so a later COMPARE_PASSWORDS call reopens
   * it; under LOGIN the field stays null and nothing happens.
   */
  @Override
  public void close() {
    if (_connection != null) {
      _connection.disconnect();
      _connection = null;
    }
  }

  @Override
  public void changePassword(ApplicationUser user, String oldPassword, String newPassword) throws AuthenticationException,
      InvalidLoginException {

  }

  @Override
  public String getHashedPassword(String algorithm, String password, String salt) {
    return null;
  }
  
  /**
   * Fetches the single directory entry for userName through a connection for the current strategy;
   * unlike the private authenticate it searches the bare user root without the provider URL
   * prefix, and zero or several matches raise AuthenticationException carrying the attribute, name
   * and recursive flag.
   */
  public LDAPObject getUserObject(String userName,String password) throws AuthenticationException{
    
    LDAPObject[] matches = null;
    String userRoot = _ldapConfig.getUserRoot();
    boolean recursive =_ldapConfig.shouldSearchRecursively();
    LDAPConnection con = null;
    try {
        con =getConnection(userName, password);
        matches = con.getUserObjects(userRoot, _ldapConfig.getUsernameAttribute(), userName,
             recursive);
          
    } catch (LDAPException ldapEx) {
       s_log.error("Unable to get LDAPObject by username :"+userName);
       throw new AuthenticationException(ldapEx);
    } finally {
       // con stays null when getConnection itself throws, so nothing is handed back then;
       // otherwise it is returned before the match count is checked.
       if (con != null) returnConnection(con);
    }
    if(matches.length>1)
    throw new AuthenticationException(Message.MORE_THAN_ONE_LDAP_USER_FOUND_WITH_OBJECTS.args(_ldapConfig.getUsernameAttribute(),userName,recursive));
    if(matches.length == 0)
    throw new AuthenticationException(Message.NO_LDAP_USER_FOUND_WITH_OBJECTS.args(_ldapConfig.getUsernameAttribute(),userName,recursive));
    
    return matches[0];
}
}
