/*
 * Accepts a username only from a request attribute that an upstream single sign-on layer sets, and
 * returns the first application user whose username matches it exactly.
 */
package com.jalvolio.security.sso;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.ObjectList;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.ui.servlet.RequestContext;

import java.util.Map;

public class MelnenixSSOAdapter implements SSOAdapter {

  private static final String USERNAME = "username";

  @Override
  public ApplicationUser authenticateRequest(Map parameterMap) throws AuthenticationException {

    RequestContext ctx = RequestContext.getInstance();
    String username = (String) ctx.getRequest().getAttribute(USERNAME);
    // A username sent as a request parameter is never used as the identity; its presence without
    // the attribute is reported as its own error.
    if (username == null) {
      String[] value = (String[]) parameterMap.get(USERNAME);
      if (value != null && value.length > 0) {
        throw new AuthenticationException( new Message("username must be provided by the SSO layer!"));
      }
    }

    if ( username == null ) {
      throw new AuthenticationException( new Message("username missing!"));
    }

    // If several users share the username, the first row of the query result is returned.
    ObjectList<ApplicationUser> users = ApplicationUser.select().where(ApplicationUser.USERNAME.isEqualTo(username)).execute();
    if ( users.isEmpty() ) {
      throw new AuthenticationException(Message.USER_OBJECTS_NOT_FOUND.args(username));
    }
    return users.get(0);
  }

}
