package com.jalvolio.security.sso;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.security.auth.AuthenticationException;

import java.util.Map;

/**
 * Signs a user on from a request that an outside single sign-on service sent or vouched for,
 * instead of from a login form. The adapter in use is chosen by the application properties.
 */
public interface SSOAdapter {

  /**
   * Finds the user a request stands for.
   *
   * @param parameterMap the request parameters (values are String arrays), to which the
   *        application adds "server", "uri" and "port"
   * @return the user, or null if the request does not sign anyone on
   * @throws AuthenticationException if the request can't be authenticated
   */
  ApplicationUser authenticateRequest(Map parameterMap) throws AuthenticationException;
}
