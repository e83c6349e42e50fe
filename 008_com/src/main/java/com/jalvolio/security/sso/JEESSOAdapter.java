/*
 * Trusts the servlet container's authentication: it takes the current request's principal, filters
 * its name, resolves the application account from the server parameter, and loads that account's
 * user without checking any password.
 */
package com.jalvolio.security.sso;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.ui.servlet.RequestContext;

import java.security.Principal;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class JEESSOAdapter implements SSOAdapter {

  @Override
  public ApplicationUser authenticateRequest(Map parameterMap) throws AuthenticationException {

    HttpServletRequest request = RequestContext.getInstance().getRequest();
    
    Principal userPrincipal = request.getUserPrincipal();
    if (userPrincipal != null) {
      String username = userPrincipal.getName();
      username = UserRegistryImpl.getFilteredUserName(username);
      try {
        // The map value becomes text by string concatenation, so an absent entry reaches the
        // account lookup as the text null.
        String aaId = ApplicationAccount.getApplicationAccountId(parameterMap.get("server") + "");
        return ApplicationUser.findByCustomer(aaId,username);
      } catch (RMException e) {
        throw new AuthenticationException(e);
      }
    }
    // A request without a container principal was not authenticated upstream and is refused.
    throw new AuthenticationException(Message.PASSWORD_PARAMETER_NOT_SPECIFIED_SMALL_P);
  }

}
