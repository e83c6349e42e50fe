/*
 * Handles password-reset links: encode packs a secret and a user's uuid into one hex string
 * encrypted with a shared SimpleAES instance, and decode reverses it. doFilter decodes the linkId
 * parameter and loads the user row by uuid. If a reset is pending and not expired, it signs the
 * user in through the container with the decoded secret and redirects to the reset page. Every
 * other outcome redirects to the login page with an error flag.
 */
package com.jalvolio.security.sso;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.security.sso.utils.SimpleAES;
import com.jalvolio.system.Node;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.IOException;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Logger;

public class ResetAuthLinkFilter implements Filter{

  private static final Logger s_log = Logger.getLogger(ResetAuthLinkFilter.class);
  
  public static final String URL_PATTERN = "/resetAuthLink";

  private static SimpleAES simpleAES = new SimpleAES();
  
  /**
   * The secret must be exactly 32 characters, because decode splits at that index; a 32-character
   * secret plus a 36-character uuid decrypts to 68 characters, split into 32 and 36. Encryption
   * failures become unchecked RuntimeException.
   */
  public static String encode(String pass, String uuid)
  {
    String code = pass + uuid;
    try
    {
      return DatatypeConverter.printHexBinary(simpleAES.encrypt(code.getBytes()));
    } catch(Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Returns null for a null code, for text that fails hex parsing or decryption (logged), and for
   * a result of 32 characters or fewer, which has no uuid part.
   */
  public static String[] decode(String code)
  {
    if(code == null) return null;
    try
    {
      code = new String(simpleAES.decrypt(DatatypeConverter.parseHexBinary(code)));
    } catch(Exception e)
    {
      s_log.error(e);
      return null;
    }
    if(code.length() <= 32) return null;
    return new String[]{code.substring(0, 32), code.substring(32)};
  }
  
  /* (non-Javadoc)
   * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
   */
  @Override
  public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
      throws IOException, ServletException
  {
    // Assumes HTTP requests; any other kind fails these casts.
    HttpServletRequest request = (HttpServletRequest)servletRequest;
    HttpServletResponse response = (HttpServletResponse)servletResponse;
    
    String code = request.getParameter("linkId");
    String[] decode = decode(code);
    
    if(decode != null)
    {
      String pass = decode[0];
      String uuid = decode[1];
      
      // If several rows share the uuid, only the first is used.
      ResultSet  rs = JDBCUtil.executeQuery("SELECT username, reset_hash, reset_time FROM application_user WHERE uuid = ?", uuid);
      if(rs.getRowCount() > 0)
      {
        Row row = rs.getRow(0);
        String username = row.getString(0);
        String resetHash = row.getString(1);
        Date resetTime = row.getDate(2);
        
        // A missing reset_hash or reset_time means no reset is pending; the hash is only checked
        // for presence, while the container login checks the decoded secret.
        if(!StringUtil.isEmptyString(resetHash) && resetTime != null)
        {
          // RESET_PASSWORD_TIMEOUT is in minutes: with 30, the link works until 1,800,000 ms after
          // reset_time.
          if(System.currentTimeMillis() < resetTime.getTime() + ApplicationProperties.RESET_PASSWORD_TIMEOUT*60*1000)
          {
              // the container's sign-in that j_security_check gives (a container need not authenticate a
              // forwarded j_security_check), then the password reset behind it
              try
              {
                request.login(username, pass);
                response.sendRedirect(request.getContextPath() + "/security?target=resetPassword");
                return;
              } catch(ServletException e)
              {
                s_log.info("reset link of " + username + " refused: " + e.getMessage());
              }
          }
        }
        
      }
    }
    response.sendRedirect(Node.getInstance().getExternalAccessUrl() + "/login.jsp?error=true");
  }

  /* (non-Javadoc)
   * @see javax.servlet.Filter#destroy()
   */
  @Override
  public void destroy()
  {
    
  }
  
  /* (non-Javadoc)
   * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
   */
  @Override
  public void init(FilterConfig filterConfig) throws ServletException
  {
   
  }

}
