package com.jalvolio.ui.servlet;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.ApplicationProperties;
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
 * An instance of RequestContext is associated with each servlet request.
 * Information from the originating request is cached for quick retrieval.
 * If the request is not in session, the context data may be incomplete.
 * <p>
 * An instance of this class may be obtained during the processing of a
 * servlet request via the static <code>getInstance()</code> method.
 */
public class RequestContext {

	private static final String USER_AGENT_CHROME = "chrome";
	private static final String USER_AGENT_FIREFOX = "firefox";

	private static final String USER_AGENT_SAFARI = "safari";

	private static final String USER_AGENT_MSIE = "msie ";
	
	private static final String PARAM_SERVICE_ID = "serviceId";

    /**
     * Thread local storage for instance.
     */
    private static ThreadLocal<RequestContext> s_instances = new ThreadLocal<RequestContext>();

	private String _servletName;
	private ServletContext _context;
    private HttpServletRequest _request;
	private File _webappRoot;
	private String _protocol;
	private String _server;
	/**
	 * -1 marks the port as not yet read from the request.
	 */
	private int _port = -1;
	private String _webappName;
	private String _servletMapping;
	private String _userAgent;
	private boolean _imageRequest = false;
	private boolean _synchronizeRequest = false;
	private String _serviceId;
	private boolean _chrome = false;
	private boolean _firefox = false;
	private boolean _internetExplorer = false;
	private int _internetExplorerVersion = 0;
	private String _url;
	private String _baseUrl;
	public static final String IE_EDGE = "IE=Edge";

	public static final String IE_8 = "IE=8";

	public static final String JALVOLIO_SERVLET_CONTEXT = "jalvolio";

	public static final String MELNENIX_SERVLET_CONTEXT = "melnenix";
	
	private RequestContext(ServletContext context, String servletName, HttpServletRequest request) {
		_context = context;
		_servletName = servletName;
		_request = request;
		// Only requests carrying a serviceId are treated as partial refreshes, see isFullRefresh.
		_serviceId = _request.getParameter(PARAM_SERVICE_ID);

		if (_serviceId != null) {
			//determine if the request is for an image
			//use service IDs for image/image button in Echo2 to avoid conflicting with image names in query string
			//Determine if the request is for an transparent overlay image.
			if (_serviceId.equalsIgnoreCase(StreamImageService.INSTANCE.getId())
					|| _serviceId.equalsIgnoreCase("Echo.TriCellTable.TransparentImage")) {
				_imageRequest = true;
			}
			if(_serviceId.equalsIgnoreCase("Echo.Synchronize")){
				_synchronizeRequest = true;
			}
		}

		// Detect client browser.
		String userAgent = getUserAgent();
		// Chrome is tested first because its user agent also contains "safari"; Safari is then
		// grouped with Firefox.
		String agent = userAgent == null ? "" : userAgent.toLowerCase();
		if(agent.indexOf(USER_AGENT_CHROME) != -1) {
			_chrome = true;
			_firefox = false;
			_internetExplorer = false;
		}
		else if(agent.indexOf(USER_AGENT_FIREFOX) != -1 || agent.indexOf(USER_AGENT_SAFARI) != -1) {
			_chrome = false;
			_firefox = true;
			_internetExplorer = false;
		} else {
			int ver = getInternetExplorerVersion(agent);
			// Any agent not recognized as IE, including a missing header, is treated as Firefox.
			if (ver == 0) {
				_chrome = false;
				_firefox = true;
				_internetExplorer = false;
			} else {
				_chrome = false;
				_firefox = false;
				_internetExplorer = true;
				_internetExplorerVersion = ver;
			}
		}
	}
	
	public static int getInternetExplorerVersion(String agent) {
		if(agent == null) return 0;

		agent = agent.toLowerCase();
		// These engines are excluded first so their tokens never yield a version.
		if (agent.indexOf(RequestContext.USER_AGENT_CHROME) != -1 || agent.indexOf(RequestContext.USER_AGENT_FIREFOX) != -1 || agent.indexOf(RequestContext.USER_AGENT_SAFARI) != -1) return 0;

		int msie = agent.indexOf(RequestContext.USER_AGENT_MSIE);
		int ver = 0;
		if (msie >= 0) {
			int i;
			int len = agent.length();

			// Reads the digits right after "msie ", e.g. "msie 10.0;" gives 10, stopping at the
			// dot.
			for (i = msie + RequestContext.USER_AGENT_MSIE.length(); i < len; i++) {
				char c = agent.charAt(i);

				if (c >= '0' && c <= '9') {
					// Multiplying only when ver is nonzero keeps a leading zero from counting,
					// e.g. "07" gives 7.
					if (ver != 0) ver *= 10;
					ver += (c - '0');
				} else {
					break;
				}
			}
		} else {
			//Check if it is IE11
			String[] elements = agent.split(" ");
			for(String element: elements) {
				if(element.startsWith("rv:")) {
					// Strips letters, ")" and ":" from a token like "rv:11.0)" to get 11.0; the
					// last rv: token wins.
					Double version = StringUtil.parseDouble(element.replaceAll("[a-z):]", ""));
					if(version != null) ver = version.intValue();
				}
			}
		}

		return ver;
	}

    /**
     * Creates an non-environmental instance  of <code>RequestContext</code> that
     * has no servlet context, servlet name, or request.
     */
    private RequestContext() {
        // Do nothing;
    }

	/**
	 * Creates an instance of <code>RequestContext</code>, associates it with
	 * the current thread, and returns it.
	 * 
	 * @param context the servlet context
     * @param servletName the servlet name
	 * @param request the servlet request
	 * @return the instance
	 */
	public static RequestContext createInstance(ServletContext context, String servletName, HttpServletRequest request) {
	    RequestContext appCtx = new RequestContext(context, servletName, request);
		s_instances.set(appCtx);
		return appCtx;
	}

    /**
     * Creates a non-environmental instance of <code>RequestContext</code> that
     * has no servlet context, servlet name, or request and associates it with
     * the current thread.
     */
    public static void createHeadlessInstance() {
        s_instances.set(new RequestContext());
    }
	
	/**
	 * Returns the instance of RequestContext that is associated with the
	 * current thread.
	 * 
	 * @return the instance
	 */
	public static RequestContext getInstance() {
		return s_instances.get();
	}

	/**
	 * Unsets the instance of RequestContext associated with the current thread.
	 */
	public static void clearInstance() {
		s_instances.remove();
	}
	
	public String getWebappName() {
		// Cached after the first call; a headless instance has no request and returns null.
		if (_webappName == null && _request != null) {
			_webappName = _request.getContextPath();
			if (_webappName.startsWith("/")) _webappName = _webappName.substring(1);
		}
		return _webappName;
	}
	
	public String getUrl() {
		if (_url == null && _request != null) {
			_url = _request.getRequestURL().toString();
		}
		return _url;
	}

	public String getBaseUrl() {
		if (_baseUrl != null) return _baseUrl;

		String url = null;
		// Uses a customer-specific URL only when the requested host matches the account's domain;
		// otherwise the node's external URL.
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			String server = RequestContext.getInstance().getServer();
			if (server != null) {
				ApplicationAccount customer = com.jalvolio.ui.app.Application.getInstance().getApplicationAccount();
				if(customer != null && customer.getDomainName() != null && customer.getDomainName().equalsIgnoreCase(server)){
					url = deriveUrl(customer, true);
				} else {
					url = Node.getInstance().getExternalAccessUrl();
				}
			} else {
				url = Node.getInstance().getExternalAccessUrl();
			}
		} else {
			url = Node.getInstance().getExternalAccessUrl();
		}

		if (url != null) {//If external url has been set
			if (url.endsWith("/")) url = url.substring(0, url.length()-1);
			String webappName = getWebappName();
			if (webappName != null && webappName.length() > 0 && url.endsWith(webappName)) url = url.substring(0, url.lastIndexOf("/"));
			_baseUrl = url;
		} else if (getUrl() != null) {//If external url has not been set
			String uri = Application.getInstance().getContext().getServletUri();
			// Falls back to the request URL cut before the servlet URI; if that URI does not
			// occur, indexOf returns -1 and substring throws.
			_baseUrl = _url.substring(0, _url.indexOf(uri));
		}
		return _baseUrl;
	}
	
	public String getServletMapping() {
		if (_servletMapping == null && _request != null) {
			_servletMapping = _request.getRequestURI();
			// Strip the leading path segment
			int index = _servletMapping.indexOf("/", 1);
			if (index != -1) _servletMapping = _servletMapping.substring(index + 1);
		}
		return _servletMapping;
	}

	public static String getXUACompatible(int version) {
		// Version 11 and up gets Edge mode, 8 through 10 get IE=8, and anything older gets no
		// header value.
		if (version >= 11) {
			return IE_EDGE;
		} else if (version >= 8) {
			return IE_8;
		} else {
			return null;
		}
	}
	
	public String getXUACompatible() {
		return _internetExplorer ? getXUACompatible(_internetExplorerVersion) : null;
	}
	
	public boolean isInternetExplorer() {
		return _internetExplorer;
	}
	
	public int getInternetExplorerVersion() {
		// Returns -1 for non-IE clients so callers can tell them apart from a detected version.
		return !_internetExplorer ? -1 : _internetExplorerVersion;
	}
	
	public boolean isInternetExplorer6() {
		return _internetExplorer && _internetExplorerVersion == 6;
	}

	public boolean isFirefox() {
		return _firefox;
	}
	
	public boolean isChrome(){
		return _chrome;
	}

	public int getPort() {
		// Unlike the other getters this does not check for a request, so a headless instance
		// throws here.
		if (_port == -1) _port = _request.getServerPort();
		return _port;
	}
	
	public String getServer() {
		if (_server == null && _request != null) _server = _request.getServerName();
		return _server;
	}
	
	public String getProtocol() {
		if (_protocol == null && _request != null) {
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
		if (_webappRoot == null) _webappRoot = new File(_context.getRealPath("/"));
		return _webappRoot;
	}
	
	private String getUserAgent() {
		if (_userAgent == null) _userAgent = _request.getHeader("user-agent");
		return _userAgent;
	}
	
	/**
	 * Sets timeout value for the current session
	 */
	public void setTimeout(int seconds) {
		if (_request != null) {
			HttpSession session = _request.getSession(false);
			if (session != null) {
				session.setMaxInactiveInterval(seconds); //set session timeout in seconds
				SessionManager.s_log.debug("Session Timeout set as: " + seconds + " secs for session " + session.getId());
			}
		}
	}
	
	/**
	 * Returns whether this request is made for an image
	 */
	public boolean isImageRequest(){
		return _imageRequest;
	}
	
	/**
	 * Returns whether this request is made for synchronize
	 */
	public boolean isSynchronizeRequest(){
		return _synchronizeRequest;
	}

	Application getApplicationFromSession() {
		ContainerInstance ci = this.getContainerInstance();
		if (ci != null) return (Application) ci.getApplicationInstance();

		return null;
	}
	
	public ContainerInstance getContainerInstance() {
		// Passing this context's servlet name selects the right container when several
		// applications share one session.
		return getContainerInstance(_servletName); // Pass the actual servlet name if known since there may be multiple application instances deployed.
	}
	
	public ContainerInstance getContainerInstance(String servletName) {
		if(_request == null) return null;

		HttpSession session = _request.getSession(false);
		if (session != null) {
			return SessionManager.getContainerInstance(session, servletName);
		} 
		return null;		
	}
	
	/**
	 * Returns whether a full page refresh is required to handle this request.
	 * 
	 * @return true if a full refresh is required, false if a "render id" based asynchronous refresh may be used
	 */
	public boolean isFullRefresh() {
		if (_serviceId == null) {
			return true;
		} else {
			return false;
		}
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(_request.getRequestURI());

		sb.append("{");
		Enumeration parameterNames = _request.getParameterNames();
		int numParameters = 0;
		while (parameterNames.hasMoreElements()) {
			Object param = parameterNames.nextElement();
			Object value = _request.getParameter(param.toString());
			if (numParameters > 0) sb.append(", ");
			
			sb.append(param);
			sb.append("=");
			sb.append(value);
			++numParameters;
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

	public static String deriveServletMapping() {
		Application app = com.jalvolio.ui.app.Application.getInstance();
		// Uses the first application code unless it just repeats the application's class name.
		List<String> appCodes = app == null ? Collections.EMPTY_LIST : app.getCodes();
		String appCode = (appCodes.size() == 0) ? null : appCodes.get(0);
		if (appCode != null && !appCode.equals(app.getClass().getSimpleName())) {
			return appCode;
		}
		return AppServerContextProperties.APPLICATION_SERVLET_MAPPING;
	}
	
	/**
	 * Returns the absolute url of this program for the given customer.
	 * @param customer 
	 * @return the url, or null if the customer or its domain name is missing
	 */
	public String deriveUrl(ApplicationAccount customer) {
		return deriveUrl(customer, false);
	}

	public String deriveUrl(ApplicationAccount customer, boolean skipServletMapping ) {
		if (customer == null) return null;
		String domainName = customer.getDomainName();
		if(domainName == null) return null;

		String protocol = getProtocol();
		// Missing request-derived parts fall back to https, the branded servlet context and the
		// configured mapping.
		if(protocol == null) protocol = "https";

		String webAppName = getWebappName();
		if(webAppName == null) webAppName = deriveServletContext();

		if(!skipServletMapping){
			String servletMapping = getServletMapping();
			if(servletMapping == null) servletMapping = AppServerContextProperties.APPLICATION_SERVLET_MAPPING;
			return new StringBuilder(protocol).append("://").append(domainName).append("/").append(webAppName).append("/").append(servletMapping).toString();
		}
		else{
			return new StringBuilder(protocol).append("://").append(domainName).append("/").append(webAppName).toString();
		}
	}

	public  HttpServletRequest getRequest() {
		return _request;
	}
	
	public boolean isCustomerSpecificURL() {
		String server = RequestContext.getInstance().getServer();
		if(ApplicationAccount.getApplicationAccountId(server) != null) {
			return true;
		} else {
			return false;
		}
	}	
	
	public static boolean isAdministratorOrSystemAdministrator(ServletRequest request) {
		if (request instanceof HttpServletRequest) {
			HttpSession session = ((HttpServletRequest) request).getSession(false);
			if (session != null) {
				Enumeration attributeNames = session.getAttributeNames();
				Object value;
				Application app;
				while (attributeNames.hasMoreElements()) {
					// Returns true if any Echo2 container in the session belongs to an
					// administrator or system administrator.
					value = session.getAttribute(attributeNames.nextElement().toString());
					if ((value != null) && (value instanceof ContainerInstance)) {
						app = (Application)((ContainerInstance)value).getApplicationInstance();
						if (app.isAdministrator() || app.isSystemAdministrator())
							return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the servlet context.
	 * 
	 * @return - the servletContext
	 */
	public ServletContext getContext() {
		return _context;
	}

    /**
     * Returns the servlet name.
     *
     * @return  the servletName
     */
    public String getServletName() {
        return _servletName;
    }
}
