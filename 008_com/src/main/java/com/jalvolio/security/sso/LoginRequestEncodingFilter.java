/*
 * Servlet filter that decodes request parameters as UTF-8 and, for HTTP requests, rewrites the
 * j_username parameter into a directory-style name built from the server the request was addressed
 * to, unless external authentication for users is enabled.
 */
package com.jalvolio.security.sso;

import com.jalvolio.config.ApplicationProperties;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

public class LoginRequestEncodingFilter implements Filter {
  
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
    // Set before anything reads a parameter, because the container fixes the encoding when
    // parameters are first parsed.
    request.setCharacterEncoding("UTF-8");

    // Captured once outside the wrapper so the anonymous class can use it.
    final String serverName = request.getServerName();

    if (request instanceof HttpServletRequest && response instanceof HttpServletResponse) {

      request = new HttpServletRequestWrapper((HttpServletRequest) request) {
        @Override
        public String getParameter(String name) {
          String parameter;

          // Only getParameter is overridden, so getParameterValues and getParameterMap still give
          // the raw name, and the flag is read on every call; user u1 on server s1 yields
          // uid=u1,cn=s1, and a missing parameter yields uid=null,cn=s1.
          if ("j_username".equals(name) && (!ApplicationProperties.EXTERNAL_AUTHENTICATION_FOR_USERS)) {
            StringBuilder builder = new StringBuilder();
            builder.append("uid=").append(super.getParameter(name)).append(",").append("cn=").append(serverName);
            parameter = builder.toString();
          } else {
            parameter = super.getParameter(name);
          }

          return parameter;
        }
      };
    }
    chain.doFilter(request, response);
  }

  public void destroy() {

  }

  public void init(FilterConfig filterConfig) throws ServletException {

  }

}
