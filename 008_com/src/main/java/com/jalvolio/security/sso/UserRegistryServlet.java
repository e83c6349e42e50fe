/*
 * Answers user and group registry queries as small XML fragments. A nested writer turns strings,
 * booleans, string lists and paged registry results into XML elements, escaping text through
 * StringUtil.forXML. The two-argument getUserRegistryData binds a RequestContext to the current
 * thread, picks one registry call from the action parameter and serializes its answer. It turns
 * any unknown action or thrown error into an error element, then always disposes the registry
 * instance and clears the context. GET and POST both set UTF-8 XML output and write what the
 * one-argument overload returns.
 */
package com.jalvolio.security.sso;

import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is a servlet that provides access to a UserRegistry over HTTP,
 * answering in XML.
 */

public class UserRegistryServlet extends HttpServlet {

  /**
   * Request parameter names read by getUserRegistryData; ACTION selects the registry call and the
   * others supply its arguments.
   */
  public static final String ACTION      = "action";
  public static final String USERNAME    = "username";
  public static final String PASSWORD    = "password";
  public static final String USERID      = "userId";
  public static final String GROUPNAME   = "groupName";
  public static final String GROUPID     = "groupId";
  public static final String PATTERN     = "pattern";
  public static final String LIMIT       = "limit";

  public void init(ServletConfig servletConfig) throws ServletException {
    super.init(servletConfig);
  }

  public void destroy() {
    super.destroy();
  }

  // Minimal XML writer for the registry results
  public static class XXWriter {
    public void alias(String name, Class c) {
    }
    /**
     * Wraps the escaped text in a string element, so "a<b" is written as escaped text inside
     * <string>.
     */
    public String toXML(String s) {
      return new StringBuffer("<string>").append(StringUtil.forXML(s)).append("</string>").toString();
    }
    /**
     * StringBuffer.append(Object) writes "true", "false", or "null" for a null Boolean, so true
     * becomes <boolean>true</boolean>.
     */
    public String toXML(Boolean b) {
      return new StringBuffer("<boolean>").append(b).append("</boolean>").toString();
    }
    /**
     * Each element goes through toXML(String) and is escaped; an empty list yields <list></list>.
     */
    public String toXML(List<String> list) {
      StringBuffer ret = new StringBuffer("<list>");
      for (String b : list) {
        ret.append(toXML(b));
      }
      ret.append("</list>");
      return ret.toString();
    }
    /**
     * Writes the page of names as a list, followed by a more flag telling whether the registry
     * held further matches beyond the limit.
     */
    public String toXML(UserRegistryImpl.Result result) {
      StringBuffer ret = new StringBuffer("<result>");
      ret.append(toXML(result.getList()));
      ret.append("<more>").append(result.hasMore()).append("</more>");
      ret.append("</result>");
      return ret.toString();
    }
  }

  public String getUserRegistryData(HttpServletRequest request) {
    return "";
  }

  /**
   * Returns either one serialized value or an error element, never null once the try block has
   * run.
   */
  public String getUserRegistryData(HttpServletRequest request, UserRegistryImpl userRegistry) {
    // Set up the request context for the current thread.
    RequestContext.createInstance(getServletContext(), getServletName(), request);

    XXWriter xstream = new XXWriter();

    // A missing action matches no branch and ends in the unsupported-action error.
    String action = request.getParameter(ACTION);
    String ret = null;
    try {
      if ("checkPassword".equals(action)) {
        String username = request.getParameter(USERNAME);
        String password = request.getParameter(PASSWORD);
        ret = xstream.toXML(userRegistry.checkPassword(username, password));
      }
      else if ("getUserDisplayName".equals(action)) {
        String username = request.getParameter(USERNAME);
        ret = xstream.toXML(userRegistry.getUserDisplayName(username));
      }
      else if ("isValidUser".equals(action)) {
        String username = request.getParameter(USERNAME);
        ret = xstream.toXML(userRegistry.isValidUser(username));
      }
      else if ("getUniqueUserId".equals(action)) {
        String username = request.getParameter(USERNAME);
        ret = xstream.toXML(userRegistry.getUniqueUserId(username));
      }
      else if ("getUserSecurityName".equals(action)) {
        String userId = request.getParameter(USERID);
        ret = xstream.toXML(userRegistry.getUserSecurityName(userId));
      }
      else if ("getUsers".equals(action)) {
        String pattern = request.getParameter(PATTERN);
        String limitStr = request.getParameter(LIMIT);
        // An absent limit becomes -1, while a non-numeric one throws NumberFormatException, which
        // the catch below turns into an error element.
        int limit = limitStr == null ? -1 : Integer.parseInt(limitStr);
        ret = xstream.toXML(userRegistry.getUsers(pattern, limit));
      }
      else if ("getGroupDisplayName".equals(action)) {
        String groupName = request.getParameter(GROUPNAME);
        ret = xstream.toXML(userRegistry.getGroupDisplayName(groupName));
      }
      else if ("isValidGroup".equals(action)) {
        String groupName = request.getParameter(GROUPNAME);
        ret = xstream.toXML(userRegistry.isValidGroup(groupName));
      }
      else if ("getUniqueGroupId".equals(action)) {
        String groupName = request.getParameter(GROUPNAME);
        ret = xstream.toXML(userRegistry.getUniqueGroupId(groupName));
      }
      else if ("getGroupSecurityName".equals(action)) {
        String groupId = request.getParameter(GROUPID);
        ret = xstream.toXML(userRegistry.getGroupSecurityName(groupId));
      }
      else if ("getGroups".equals(action)) {
        // Ignores any pattern or limit parameters and always asks for every group with the "%"
        // pattern and limit -1.
        ret = xstream.toXML(userRegistry.getGroups("%", -1));
      }
      else if ("getUniqueGroupIds".equals(action)) {
        String userId = request.getParameter(USERID);
        ret = xstream.toXML(userRegistry.getUniqueGroupIds(userId));
      }
      else if ("getGroupsForUser".equals(action)) {
        String username = request.getParameter(USERNAME);
        ret = xstream.toXML(userRegistry.getGroupsForUser(username));
      }
      else if ("getUsersForGroup".equals(action)) {
        String groupName = request.getParameter(GROUPNAME);
        String limitStr = request.getParameter(LIMIT);
        int limit = limitStr == null ? -1 : Integer.parseInt(limitStr);
        ret = xstream.toXML(userRegistry.getUsersForGroup(groupName, limit));
      }
      else {
        // The unknown action name is escaped before being echoed back, so it cannot break the XML.
        ret = new StringBuilder("<error>").append("Unsupported action: ").append(StringUtil.forXML(action)).append("</error>").toString();
      }
    }
    catch (Throwable e) {
      // Exceptions without a message fall back to toString, which for a bare NullPointerException
      // gives "java.lang.NullPointerException".
      String message = e.getMessage();
      if (message == null) {
        message = e.toString();
      }
      ret = new StringBuilder("<error>").append(StringUtil.forXML(message)).append("</error>").toString();
    }
    finally{
      // Runs after success and failure alike, so the registry instance is released and the
      // thread's RequestContext does not stay bound after this request.
      userRegistry.disposeApplicationInstance();
      RequestContext.clearInstance();
    }

    return ret;
  }

  public void doGet(HttpServletRequest request,
                    HttpServletResponse response) throws ServletException, IOException {
    // Content type and encoding are set before getWriter is called, because the writer's charset
    // is fixed once it has been obtained.
    response.setContentType("text/xml");
    response.setCharacterEncoding("UTF-8");
    PrintWriter writer = response.getWriter();
    // The request encoding must be set before any parameter is read for a form-encoded body to be
    // decoded as UTF-8.
    request.setCharacterEncoding("UTF-8");
    // Writes whatever the one-argument overload returns, with no registry passed in.
    String ret = getUserRegistryData(request);
    writer.write(ret);
    writer.flush();
    writer.close();
  }

  /** The same parameters in a form-encoded body, as CustomUserRegistry sends them. */
  public void doPost(HttpServletRequest request,
                     HttpServletResponse response) throws ServletException, IOException {
    // POST shares the GET handling, so parameters behave the same whether they come from the query
    // string or the body.
    doGet(request, response);
  }

}
