/*
 * Holds the details of the servlet request that the current thread is serving, so that code deeper
 * in the same thread can reach them through getInstance without being passed the request. The
 * servlet layer binds an instance with createInstance, or uses createHeadlessInstance when there
 * is no request, and should call clearInstance afterwards; otherwise a pooled thread keeps the
 * previous request's context. The constructor sets the Echo service and browser flags once. Most
 * getters read the wrapped request on first use and cache the answer in a field. The URL helpers
 * combine request data with settings from Node and AppServerContextProperties.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.system.Node;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.image.StreamImageService;

/**
 * RequestContext provides static access to contextual information associated with the
 * servlet request within which the current thread is being run.
 */
public class RequestContext {

    private static final String USER_AGENT_CHROME = "chrome";
    private static final String USER_AGENT_FIREFOX = "firefox";
    private static final String USER_AGENT_SAFARI = "safari";
    private static final String USER_AGENT_MSIE6 = "msie 6";
    private static final String PARAM_SERVICE_ID = "serviceId";
    
    /**
     * Holds one context per thread; getInstance returns null on a thread until createInstance or
     * createHeadlessInstance has run there.
     */
    private static ThreadLocal<RequestContext> s_instances
            = new ThreadLocal<RequestContext>();

    private String _servletName;
    private ServletContext _context;
    private HttpServletRequest _request;
    private File _webappRoot;
    private String _protocol;
    private String _server;
    /**
     * -1 means the port has not been read yet; getPort replaces it with the request's port on the
     * first call.
     */
    private int _port = -1;
    private String _webappName;
    private String _servletMapping;
    private String _userAgent;
    private boolean _imageRequest = false;
    private boolean _synchronizeRequest = false;
    private String _serviceId;
    private boolean _internetExplorer6 = false;
    private boolean _firefox = false;
    private boolean _internetExplorer = false;
    private boolean _chrome = false;
    
    private String _url;
    private String _baseUrl;
    
    public static final String JALVOLIO_SERVLET_CONTEXT = "jalvolio";
    public static final String MELNENIX_SERVLET_CONTEXT = "melnenix";

    /**
     * Classifies the request by its serviceId parameter, compared without regard to case. For
     * example, "Echo.Synchronize" sets only the synchronize flag, and either image service id sets
     * the image flag. With no serviceId both flags stay false and isFullRefresh reports true.
     */
    private RequestContext(ServletContext context, String servletName, HttpServletRequest request) {
        _context = context;
        _servletName = servletName;
        _request = request;
        
        _serviceId = _request.getParameter(RequestContext.PARAM_SERVICE_ID);
        
        if (_serviceId != null) {
            if ((_serviceId.equalsIgnoreCase(StreamImageService.INSTANCE.getId())) ||
                    (_serviceId.equalsIgnoreCase("Echo.TriCellTable.TransparentImage"))) {
                _imageRequest = true;
            }

            if (_serviceId.equalsIgnoreCase("Echo.Synchronize")) {
                _synchronizeRequest = true;
            }
        }
        
        // The first matching branch wins, and Chrome is tested before Safari because Chrome user
        // agents also contain "Safari". Any other present user agent without "firefox" takes the
        // Internet Explorer branch, which also sets the IE6 flag when it contains "msie 6". A
        // missing header falls through to the last branch.
        String userAgent = getUserAgent();
        
        if ((userAgent != null) && (userAgent.toLowerCase().indexOf(USER_AGENT_CHROME) != -1)) {
            _chrome = true;
            _firefox = false;
            _internetExplorer6 = false;
            _internetExplorer = false;
        } else if ((userAgent != null) && (userAgent.toLowerCase().indexOf(USER_AGENT_SAFARI) != -1)) {
            _chrome = false;
            _firefox = true;
            _internetExplorer6 = false;
            _internetExplorer = false;
        } else if ((userAgent != null) && (userAgent.toLowerCase().indexOf(USER_AGENT_FIREFOX) == -1)) {
            _firefox = false;
            _chrome = false;
            _internetExplorer = true;
            
            if ((userAgent != null) && (userAgent.toLowerCase().indexOf(USER_AGENT_MSIE6) != -1)) {
                _internetExplorer6 = true;
            }
        } else {
            _firefox = true;
            _internetExplorer6 = false;
            _internetExplorer = false;
            _chrome = false;
        }
    }

    /**
     * Used for work run outside a servlet request; getters that check _request for null return
     * null here, and all the flags stay false.
     */
    private RequestContext() {
    }

    /**
     * Replaces any context already bound to this thread.
     */
    public static RequestContext createInstance(ServletContext context, String servletName, HttpServletRequest request) {
        RequestContext appCtx = new RequestContext(context, servletName, request);
        s_instances.set(appCtx);

        return appCtx;
    }
    
    public static void createHeadlessInstance() {
        s_instances.set(new RequestContext());
    }

    public static RequestContext getInstance() {
        return s_instances.get();
    }

    public static void clearInstance() {
        s_instances.remove();
    }

    /**
     * Context path without its leading slash, e.g. "/jalvolio" gives "jalvolio"; the root
     * context gives "".
     */
    public String getWebappName() {
        // The name is cached only when a request exists, so a headless context keeps returning
        // null.
        if ((_webappName == null) && (_request != null)) {
            _webappName = _request.getContextPath();

            if (_webappName.startsWith("/")) {
                _webappName = _webappName.substring(1);
            }
        }

        return _webappName;
    }

    public String getUrl() {
        if ((_url == null) && (_request != null)) {
            _url = _request.getRequestURL().toString();
        }
        
        return _url;
    }

    public String getBaseUrl() {
        if (_baseUrl != null) {
            return _baseUrl;
        }
        
        String url = Node.getInstance().getExternalAccessUrl();

        if (url != null) {
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            
            String webappName = getWebappName();
            if ((webappName != null) && (webappName.length() > 0) && url.endsWith(webappName)) {
                url = url.substring(0, url.lastIndexOf("/"));
            }
            
            _baseUrl = url;
        } else if (getUrl() != null) {
            String uri = Application.getInstance().getContext().getServletUri();
            _baseUrl = _url.substring(0, _url.indexOf(uri));
        }
        
        return _baseUrl;
    }
    
    /**
     * Request URI with its first path segment dropped, e.g. "/jalvolio/app/x" gives "app/x"; a
     * URI with no second slash is kept whole.
     */
    public String getServletMapping() {
        if ((_servletMapping == null) && (_request != null)) {
            _servletMapping = _request.getRequestURI();
            // The search starts at index 1 so that the leading slash is not taken as the
            // separator.
            int index = _servletMapping.indexOf("/", 1);

            if (index != -1) {
                _servletMapping = _servletMapping.substring(index + 1);
            }
        }

        return _servletMapping;
    }

    public boolean isInternetExplorer() {
        return _internetExplorer;
    }
    
    public boolean isInternetExplorer6() {
        return _internetExplorer6;
    }
    
    public boolean isFirefox() {
        return _firefox;
    }
    
    public boolean isChrome() {
        return _chrome;
    }
    
    public int getPort() {
        if (_port == -1) {
            _port = _request.getServerPort();
        }

        return _port;
    }

    public String getServer() {
        if ((_server == null) && (_request != null)) {
            _server = _request.getServerName();
        }

        return _server;
    }

    public String getProtocol() {
        if ((_protocol == null) && (_request != null)) {
            String externalAccessURL = Node.getInstance().getApplicationUrl();

            if (externalAccessURL == null) {
                _protocol = _request.getScheme();
            } else {
                _protocol = externalAccessURL.substring(0, externalAccessURL.indexOf(":"));
            }
        }

        return _protocol;
    }

    public File getWebappRoot() {
        if (_webappRoot == null) {
            // Resolves the real file-system path that the container maps to the webapp root.
            _webappRoot = new File(_context.getRealPath("/"));
        }

        return _webappRoot;
    }

    private String getUserAgent() {
        if (_userAgent == null) {
            _userAgent = _request.getHeader("user-agent");
        }

        return _userAgent;
    }

    /**
     * getSession(false) never creates a session, so a request without one is left as it is rather
     * than gaining a session just to carry a timeout.
     */
    public void setTimeout(int seconds) {
        if (_request != null) {
            HttpSession session = _request.getSession(false);

            if (session != null) {
                session.setMaxInactiveInterval(seconds);
            }
        }
    }

    public boolean isImageRequest() {
        return _imageRequest;
    }

    public boolean isSynchronizeRequest() {
        return _synchronizeRequest;
    }

    /**
     * Returns null when there is no request, no session or no container instance for this servlet.
     */
    Application getApplicationFromSession() {
        ContainerInstance ci = getContainerInstance();

        if (ci != null) {
            return (Application) ci.getApplicationInstance();
        }

        return null;
    }

    public ContainerInstance getContainerInstance() {
        return getContainerInstance(_servletName);
    }

    /**
     * Lets callers look up the Echo container instance that another servlet name registered in the
     * same session.
     */
    public ContainerInstance getContainerInstance(String servletName) {
        if (_request == null) {
            return null;
        }

        HttpSession session = _request.getSession(false);

        if (session != null) {
            return SessionManager.getContainerInstance(session, servletName);
        } else {
            return null;
        }
    }

    /**
     * A request without a serviceId parameter is not an Echo service call and is treated as a full
     * page load.
     */
    public boolean isFullRefresh() {
        return _serviceId == null;
    }

    /**
     * Produces text such as "/jalvolio/app{a=1, b=2}"; only the first value of a multi-valued
     * parameter appears, because getParameter is used.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(_request.getRequestURI());
        sb.append("{");

        Enumeration parameterNames = _request.getParameterNames();
        int numParameters = 0;

        while (parameterNames.hasMoreElements()) {
            Object param = parameterNames.nextElement();
            Object value = _request.getParameter(param.toString());

            if (numParameters > 0) {
                sb.append(", ");
            }

            sb.append(param);
            sb.append("=");
            sb.append("" + value);
            numParameters++;
        }

        sb.append("}");

        return sb.toString();
    }

    public static String deriveServletContext() {
        if (AppServerContextProperties.MELNENIX_BRANDING) {
            return MELNENIX_SERVLET_CONTEXT;
        } else {
            return JALVOLIO_SERVLET_CONTEXT;
        }
    }
    
    /**
     * Uses the application's first code unless that code equals the application class's simple
     * name. For example, codes ["crm"] give "crm", while a class Foo with codes ["Foo"] gives the
     * configured default. No current application, or no codes, also gives the default.
     */
    public static String deriveServletMapping() {
       Application app = Application.getInstance();
       List<String> appCodes = app == null ? Collections.EMPTY_LIST : app.getCodes();
       String appCode = appCodes.size() == 0 ? null : appCodes.get(0);

       if ((appCode != null) &&
           !appCode.equals(app.getClass().getSimpleName())) {
            return appCode;
       }

        return AppServerContextProperties.APPLICATION_SERVLET_MAPPING;
    }

    public String deriveUrl(ApplicationAccount customer) {
        if (customer == null) {
            return null;
        }

        String domainName = customer.getDomainName();

        if (domainName == null) {
            return null;
        }

        String protocol = getProtocol();

        if (protocol == null) {
            protocol = "https";
        }

        String webAppName = getWebappName();

        if (webAppName == null) {
            webAppName = deriveServletContext();
        }

        String servletMapping = getServletMapping();

        if (servletMapping == null) {
            servletMapping = AppServerContextProperties.APPLICATION_SERVLET_MAPPING;
        }

        return protocol + "://" + domainName + "/" + webAppName + "/" + servletMapping;
    }
    
    public HttpServletRequest getRequest() {
        return _request;
    }
    
    /**
     * True when the server name of the thread's bound context resolves to an application account
     * id, that is, when the host name identifies a customer.
     */
    public boolean isCustomerSpecificURL() {
        String server = RequestContext.getInstance().getServer();

        if (ApplicationAccount.getApplicationAccountId(server) != null) {
            return true;
        }

        return false;
    }

	/**
	 * Checks every session attribute and returns true on the first Echo container instance whose
	 * application is an administrator or system administrator. A request that is not HTTP, or has
	 * no session, gives false, and no session is created by the check.
	 */
	public static boolean isAdministratorOrSystemAdministrator(ServletRequest request) {
        if (request instanceof HttpServletRequest) {
            HttpSession session = ((HttpServletRequest) request).getSession(false);

            if (session != null) {
                Enumeration attributeNames = session.getAttributeNames();

                while (attributeNames.hasMoreElements()) {
                	Object value = session.getAttribute(attributeNames.nextElement().toString());
                	
                    if ((value != null) && (value instanceof ContainerInstance)) {
                    	Application app = (Application) ((ContainerInstance) value).getApplicationInstance();
                    	
                        if (app.isAdministrator() || app.isSystemAdministrator()) {
                        	return true;
                        }
                    }
                }
            }
        }
        
        return false;        
	}
	
	public ServletContext getContext() {
	    return _context;
	}
	
	public String getServletName() {
	    return _servletName;
	}

	/**
	 * For user agents without "MSIE", takes the first token that starts with "rv:" and strips
	 * lowercase letters, ")" and ":". For example, "rv:11.0)" becomes "11.0", which parses to
	 * 11.0. An "MSIE" agent, or one with no rv token, gives 0.0.
	 */
	private Double getVersionNumber() {
	    String userAgent = getUserAgent();

	    if (!userAgent.contains("MSIE")) {
	        String[] elements = userAgent.split(" ");
	    
	        for (String element : elements) {
	            if (element.startsWith("rv:")) {
	                return StringUtil.parseDouble(element.replaceAll("[a-z):]", ""));
	            }
	        }
	    }
	    
	    return 0.0d;
	}
	
	/**
	 * Because "MSIE" agents score 0.0, only Internet Explorer agents that report an rv version
	 * above 10, such as rv:11.0, pass this check.
	 */
	public boolean isInternetExplorer10OrGreater() {
        if (_internetExplorer && (getVersionNumber() > 10)) {
            return true;
        }
        
	    return false;
	}
}
