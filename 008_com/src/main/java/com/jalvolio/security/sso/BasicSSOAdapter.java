/*
 * Authenticates a login request from its parameter map by reading the first username and password
 * values, finding the user's default application account, and passing the account id, username and
 * password to the application's configured authentication provider.
 */
package com.jalvolio.security.sso;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.ui.app.Application;

import java.util.Map;

public class BasicSSOAdapter implements SSOAdapter {

  private static final String USERNAME = "username";
  private static final String PASSWORD = "password";
  
  @Override
  public ApplicationUser authenticateRequest(Map parameterMap) throws AuthenticationException {
    
    String[] usernames = (String[]) parameterMap.get(USERNAME);
    String[] passwords = (String[]) parameterMap.get(PASSWORD);
    
    // Values are String arrays as in a servlet parameter map; a missing or empty array for either
    // key is rejected before any lookup, and only the first element is used.
    if (usernames == null || usernames.length == 0) {
      throw new AuthenticationException(Message.PARAMETER_OBJECTS_NOT_FOUND.args(USERNAME));
    }
    if (passwords == null || passwords.length == 0) {
      throw new AuthenticationException(Message.PARAMETER_OBJECTS_NOT_FOUND.args(PASSWORD));
    }
    
    try {
      ApplicationUser user = ApplicationUser.findByUsername(usernames[0]);
      ApplicationAccount customer = user.getDefaultApplicationAccount();
      return Application.getInstance().getAuthenticationProvider().authenticate(customer.getId(), usernames[0], passwords[0]);
    } catch (RMException e) {
      throw new AuthenticationException(e);
    }
  }

}
