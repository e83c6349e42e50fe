/*
 * Echo2 web container servlet that creates the configured Application and wraps each request with
 * extra handling. service rejects methods other than GET and POST and sets up a RequestContext. It
 * invalidates the session when the remote user no longer matches the application user, and it
 * manages a busy flag and session resets around synchronize and full-refresh requests. A GET with
 * get=menu is answered with the menu bar as a JSONP payload. process binds the application's
 * PersistenceService to the thread for synchronize requests, then tears it down and returns leaked
 * pool connections.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.app.DrillApplication;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.DrillTask;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.util.ClassUtil;

import echopointng.MenuItem;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.WebContainerServlet;
import nextapp.echo2.webrender.ClientProperties;
import nextapp.echo2.webrender.Connection;
import nextapp.echo2.webrender.UserInstance;

/**
 * <code>ApplicationServlet</code> provides the HTTP interface between the web
 * client and the Echo application.
 */
public final class ApplicationServlet extends WebContainerServlet {

    /** log instance */
    private static final Logger s_log = Logger.getLogger(ApplicationServlet.class.getName());

    /** servlet init parameter (<code>jalvolio.app</code>) identifying the <code>Application</code> class. */
    public static final String APPLICATION_CLASS_NAME = "jalvolio.app";

    /**
     * Lower-case HTTP method names accepted by service.
     */
    private static final List<String> s_allowedMethods = new ArrayList<String>();
    
    static {
        s_allowedMethods.add("get");
        s_allowedMethods.add("post");
    }
    
    public ApplicationServlet() {
    	// The boolean result of uninstallCustomEcho2Services is passed only so that the call runs
    	// before the private constructor installs the services again; the flag itself is ignored.
    	this(RegistryManager.getInstance().uninstallCustomEcho2Services());
    }
    
    private ApplicationServlet(boolean ignore) {
    	RegistryManager.getInstance().installCustomEcho2Services();
    }
    
    /**
     * @see nextapp.echo2.webcontainer.WebContainerServlet#newApplicationInstance()
     */
    @Override
    public final ApplicationInstance newApplicationInstance() {
        // Echo2 calls this for each new user instance; the concrete type comes from the
        // jalvolio.app init parameter.
        return createApplication();
    }

    /**
     * @return {@link Application}
     */
    protected Application createApplication() {
        String appClassName = getInitParameter(APPLICATION_CLASS_NAME);
        if (appClassName == null) {
            // A missing init parameter surfaces as an unchecked runtime exception naming this
            // servlet.
            throw new RMRuntimeException(this + " missing init-param!");
        }
        try {
			// The checked RMException is wrapped; a configured class that is not an Application
			// fails here with ClassCastException.
			return (Application) ClassUtil.newInstance(appClassName);
		} catch (RMException e) {
			throw new RMRuntimeException(e);
		}
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse response)
            throws ServletException, IOException {
    	
    	// see if it's a "bad" request
    	if (!s_allowedMethods.contains(req.getMethod().toLowerCase())) {
    		// The method is compared in lower case, so GET and get both pass. HEAD, PUT, OPTIONS
    		// and the like get 405 before any context or session work.
    		s_log.error("Rejecting attempt to invoke servlet using method '" + req.getMethod() + "'");
    		response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
    		
    		// done!
    		return;
    	}

		// Created per request; the exit paths below clear it through their finally blocks.
		RequestContext requestContext = RequestContext.createInstance(
				getServletContext(), getServletName(), req);
		Application app = requestContext.getApplicationFromSession();
		// Only applications that opt in have the container's remote user compared, ignoring case,
		// with the logged-in username. A null on either side counts as a mismatch.
		if (null != app && app.shouldValidateRemoteUser()) {
			String remoteUser = req.getRemoteUser();
			String appUser = app.getUsername();

			if (null == remoteUser || null == appUser
					|| !remoteUser.equalsIgnoreCase(appUser)) {
				s_log.warn("Remote user ("
						+ remoteUser
						+ ") not the same as the current application user ("
						+ appUser + ") - invalidating session...");

				// invalidate the session
				HttpSession session = req.getSession();
				// Processing continues after invalidation instead of returning.
				session.invalidate();
			}
		}
    	
        //check whether the servlet engine is running the debug Echo servlet
        String serviceId = req.getParameter("serviceId");
        // Any service other than Echo.Synchronize goes straight to the base servlet, skipping busy
        // tracking and SessionManager updates; the context is still cleared in finally.
        if (serviceId != null && !serviceId.equalsIgnoreCase("Echo.Synchronize")) {
            try {
                if (serviceId.equalsIgnoreCase("Echo.Debug")) {
                    // Echo.Debug is refused with an empty ServletException, so the debug service
                    // is never reached.
                    throw new ServletException();
                }
                super.service(req, response);
                return;
            } finally {
                RequestContext.clearInstance();
            }
        }
        
        if (RequestWrapper.s_log.isDebugEnabled()) {
            // The wrapper is applied only while its logger is at debug level.
            req = new RequestWrapper(req);
        }

        // clearBusy records that this request set the app busy, so finally clears busy only then.
        // wasLoggedIn captures the login state beforehand so that a fresh login can be detected
        // afterwards.
        boolean clearBusy = false;
        boolean wasLoggedIn = false;
        
		try {
			// Menu requests bypass the Echo2 pipeline, but the finally block below still updates
			// SessionManager and clears the context.
			if (req.getMethod().equalsIgnoreCase("get")
					&& req.getParameter("get") != null
					&& req.getParameter("get").equalsIgnoreCase("menu")) {
				// handle menu get...
				processMenu(requestContext, response);
				return;
			} else if (requestContext.isFullRefresh() || requestContext.isSynchronizeRequest()) {
				
	            String appClassName = getInitParameter(APPLICATION_CLASS_NAME);
	            // Stores the application class name as a request attribute for use later in the
	            // request.
	            req.setAttribute(APPLICATION_CLASS_NAME, appClassName);
	
	            // set apps busy to handle synchronization or determine if dups
				app = requestContext.getApplicationFromSession();
	            if (app != null) {
	            	wasLoggedIn = app.isLoggedIn();
	            	
	            	String showLogin = req.getParameter("showlogin");
	            	// A GET with showlogin=true drops the whole session; the checks below still
	            	// run against the app object already fetched.
	            	if (req.getMethod().equalsIgnoreCase("get") && 
	            			(showLogin != null) && (showLogin.equalsIgnoreCase("true"))) {
	            		
	            		// get forward, so clear session!
		                HttpSession session = req.getSession();
		                session.invalidate();
	            	}
	            	
	            	// Cases are checked in order: disposed app, busy app on full refresh, drill
	            	// app, then anything else. Only the drill non-refresh case and the final case
	            	// set busy.
	            	if (app.isDisposed()) {
	            		// session disposed, so reset
	            		s_log.debug("app has been forceably disposed!");
		                HttpSession session = req.getSession();
		                session.invalidate();
	            	} else if (app.isBusy() && requestContext.isFullRefresh()) {
	            		// reset
	            		s_log.debug("full refresh was requested while app is busy!");
	            		try {
	            			// SessionManager supplies the app to continue with; if that throws
	            			// anything, the session is invalidated instead.
	            			app = SessionManager.getInstance().resetSessionForFullRefresh(req, app);
	            		} catch (Throwable t) {
	            			s_log.error(t);
	            			// remove session
			                HttpSession session = req.getSession();
			                session.invalidate();
	            		}
	            	} else if (app instanceof DrillApplication) {
	            		if (requestContext.isFullRefresh()) {
	            			// get rid of old "Application" in this session
		                    HttpSession session = req.getSession();
		                    // Removes each session attribute holding a container instance whose
		                    // application is a DrillApplication, so the full refresh starts
		                    // without the old drill app.
		                    Enumeration attributeNames = session.getAttributeNames();
		                    while (attributeNames.hasMoreElements()) {
		                        String aName = (String) attributeNames.nextElement();
		                        Object value = session.getAttribute(aName);
		                        if (value instanceof ContainerInstance) {
		                        	ContainerInstance ci = (ContainerInstance) value;
		                        	ApplicationInstance ai = ci.getApplicationInstance();
		                        	if (ai instanceof DrillApplication) {
				                        // remove
				                        session.removeAttribute(aName);
		                        	}
		                        }
		                    }
	            		} else {
			            	app.setBusy();

			            	// flag for clearing busy state
			            	clearBusy = true;
	            		}
	            	} else {
	            		// A drill request for a non-drill app is not served here. Its parameters
	            		// are stored on the app, and the browser is redirected to the same URI.
	            		if (DrillTask.isDrill(req)) {
	            			// store the request parameters with the Application which can be inflated later
	            			app.setRequestParameters(new RequestParameters(req));
	            			response.sendRedirect(getRedirect(req));
	            			return;
	            		}
	            		
		                app.setBusy();
		                
		                // flag for clearing busy state
		                clearBusy = true;
	            	}
	            }
			}
			
			// Every request that was not rejected, redirected or answered as a menu reaches Echo2
			// here.
			super.service(req, response);
		} catch (ServletException se) {
			s_log.error(se);
			throw se;
		} catch (IOException ioe) {
			s_log.error(ioe);
			throw ioe;
		} catch (Throwable t) {
			// Anything other than servlet or I/O exceptions, Errors included, is logged and
			// wrapped.
			s_log.error(t);
			throw new ServletException(t);
		} finally {
			// Runs on every exit from the try, including the menu and redirect returns.
			// SessionManager gets the user id, which is null without an app, and busy is cleared
			// only if set above. The context is dropped, and a new session is started when this
			// request completed a login that was not via SSO.
			String auId = null;
			if (null != app) {
				auId = app.getUserId();
			}

			SessionManager.getInstance().update(req, auId);

			if (clearBusy) {
				app.clearBusy();
			}
			
			RequestContext.clearInstance();
			
			// if login was successful
            if (app != null && !wasLoggedIn && app.isLoggedIn() && !app.isLoggedInViaSSO()) {
                // start new session
            	SessionManager.getInstance().startNewSession(req, getServletName());
    		}
		}
    }

	/**
	 * Echo2 calls this from the base servlet's service. Other services pass through after the IE
	 * header. Synchronize requests get the app's persistence service bound for their duration,
	 * then disconnected, optionally closed, and cleared.
	 */
	@Override
	protected void process(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
        //Certain requests from IE require that the compatibility header be set here rather than in the html, so do that
		setIEHeaderIfNecessary(response);

		// services other than synchronize are processed directly
		String serviceId = request.getParameter("serviceId");
		if (serviceId != null && !serviceId.equalsIgnoreCase("Echo.Synchronize")) {
			super.process(request, response);
			return;
		}

		// The context set up in service is read from thread state; when it is null, no persistence
		// binding or teardown happens.
		RequestContext appCtx = RequestContext.getInstance();
		if (null != appCtx && appCtx.isSynchronizeRequest()) {
			Application app = RequestContext.getInstance()
					.getApplicationFromSession();
			if (null != app) {
				app.setRequestStart();
				// Binds this app's persistence service as the current instance for the rest of the
				// synchronize request.
				PersistenceService.setInstance(app.getPersistenceService());
			}
		}

		try {
			super.process(request, response);
		} catch (Throwable t) {
			s_log.error(t);
			// Servlet, I/O and runtime exceptions are rethrown as they are; anything else, such as
			// an Error, is wrapped in a ServletException.
			if (t instanceof ServletException) {
				throw (ServletException) t;
			} else if (t instanceof IOException) {
				throw (IOException) t;
			} else if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				// if we get here, something is horribly wrong
				throw new ServletException(t);
			}
		} finally {
			if (null != appCtx && appCtx.isSynchronizeRequest()) {
				// Checked again because the context may have been cleared during processing; the
				// app, if any, records the request end.
				if (null != RequestContext.getInstance()) {
					Application app = RequestContext.getInstance().getApplicationFromSession();
					if (null != app)
						app.setRequestEnd();
				}

				// disconnect persistence service from ORMs
				PersistenceService.disconnectInstance();
				// With session failover, the persistence service is closed after each synchronize
				// request; otherwise it is only disconnected and stays open for later requests.
				if (ApplicationProperties.SESSION_FAILOVER_ENABLED) {
					// close application persistence service if failover is enabled
					// otherwise, let the login stay connected
					PersistenceService.closeInstance();
				}
				// Cleared in every case so the thread starts the next request unbound; leaked pool
				// connections are returned next.
				PersistenceService.clearInstance();

				// return leaked connections
				ConnectionPoolFactory.getInstance().getConnectionPool().returnLeakedConnections();
			}
		}
	}

	
	/**
	 * Certain requests from IE require that the compatibility header be set here rather than in the html, so do that
	 */
	private static void setIEHeaderIfNecessary(HttpServletResponse response) {
		// Skipped when there is no request context or the client is not Internet Explorer;
		// ComponentFactory may add further IE headers.
		RequestContext reqCtx = RequestContext.getInstance();
		if (null != reqCtx && reqCtx.isInternetExplorer()) {
			//Set the header (must be done before the response is committed, so must not be done in the Echo2 flow)
		    response.setHeader("X-UA-Compatible", "IE=EmulateIE7");
		    //Also, certain requests from IE require that the compatibility header be set here rather than in the html, so do that
		    ComponentFactory.getInstance().augmentIEHeaderIfNecessary(response);
		}
	}
	
	private static String getRedirect(HttpServletRequest request) {
		// The request URI alone, so the redirect drops the query string.
		return request.getRequestURI();
	}
	
    /**
     * Returns a new list of three fixed names on each call, so callers may modify it.
     */
    public static List<String> getServletNames() {
        List<String> servletNames = new ArrayList<String>();
        servletNames.add("TEM");
        servletNames.add("Store");
        servletNames.add("RAILS");
        return servletNames;
    }
    
    private void processMenu(RequestContext ctx, HttpServletResponse response) throws IOException, ServletException {
    	try {
			Application app = ctx.getApplicationFromSession();
			// Without an app or a logged-in user, a Connection and a container instance are built
			// by reflection, so the session gets an application before the menu is read.
			if (null == app || !app.isLoggedIn()) {
				// we need to create context via connection
				try {
					@SuppressWarnings("rawtypes")
					Constructor c = Connection.class.getDeclaredConstructors()[0];
					c.setAccessible(true);
					Connection connection = (Connection) c.newInstance(this, ctx.getRequest(), response);
					
					// Associate container instance with connection
					ContainerInstance.newInstance(connection);
					
					ContainerInstance containerInstance = ctx.getContainerInstance();
					
			        // Create client properties object.
			        ClientProperties clientProperties = new ClientProperties();

			        
					Method m = UserInstance.class.getDeclaredMethod("setClientProperties", ClientProperties.class);
					m.setAccessible(true);
					// setClientProperties is looked up on UserInstance and invoked on the
					// container instance with a fresh ClientProperties object.
					m.invoke(containerInstance, clientProperties);
					
					// since context gets cleared along the way, we have to re-create it!
					if (null == RequestContext.getInstance())
						ctx = RequestContext.createInstance(ctx.getContext(), ctx.getServletName(), ctx.getRequest());

					containerInstance.init(connection);
					
					// Checked both before and after init because the context can be cleared along
					// the way; each time it is rebuilt from the same servlet context, servlet name
					// and request.
					if (null == RequestContext.getInstance())
						ctx = RequestContext.createInstance(ctx.getContext(), ctx.getServletName(), ctx.getRequest());
					
					// Read again after init; if still null, a bare ServletException is thrown
					// below.
					app = ctx.getApplicationFromSession();
				} catch (IllegalArgumentException e) {
					// Each reflection failure is rethrown as a ServletException wrapping the
					// cause.
					throw new ServletException(e);
				} catch (InstantiationException e) {
					throw new ServletException(e);
				} catch (IllegalAccessException e) {
					throw new ServletException(e);
				} catch (InvocationTargetException e) {
					throw new ServletException(e);
				} catch (SecurityException e) {
					throw new ServletException(e);
				} catch (NoSuchMethodException e) {
					throw new ServletException(e);
				}
			}
			
			if (null == app)
				throw new ServletException();
			
			// Apps without modules get an empty body instead of a menu.
			String json = "";
			if (app instanceof ApplicationWithModules) {
				StringBuffer baseUrl = new StringBuffer();
				baseUrl.append(ctx.getProtocol());
				baseUrl.append("://");
				baseUrl.append(ctx.getServer());
				if (ctx.getPort() != 80) {
					baseUrl.append(":");
					baseUrl.append(ctx.getPort());
				}
				baseUrl.append("/");
				baseUrl.append(ctx.getWebappName());
				baseUrl.append("/");
				baseUrl.append(ctx.getServletMapping());
				ApplicationWithModules awm = (ApplicationWithModules) app;
				json = toJson(awm.getMenuBar(), baseUrl.toString(), ctx.getRequest());
			}
			
			response.setContentType("text/plain");
			response.setCharacterEncoding("UTF-8");
			PrintWriter pw = response.getWriter();
			pw.write(json);
			pw.flush();
		} finally {
			// Clears the thread's Application and closes and clears the persistence service
			// whether or not a menu was written.
			Application.clearInstance();
			PersistenceService.closeInstance();
			PersistenceService.clearInstance();
		}
    }
    
    private static String toJson(BaseMenuBar mb, String baseUrl, HttpServletRequest request) {
    	StringBuilder json = new StringBuilder();
    	
    	// The callback keeps only letters, digits, underscore, dollar and dot, so foo();bar
    	// becomes foobar. A missing parameter stays null, and concatenation then writes the word
    	// null as the callback name.
    	String jsoncallback = request.getParameter("jsoncallback");
    	if (jsoncallback != null) {
    		// keep only characters valid in a JavaScript callback name
    		jsoncallback = jsoncallback.replaceAll("[^A-Za-z0-9_$.]", "");
    	}
    	json.append(jsoncallback + "({\n");
    	json.append("    \"menu\": [\n");
    	
    	// counter counts menus already written so commas go only between entries; items that are
    	// not BaseMenu are skipped without a comma.
    	int counter = 0;
    	for (MenuItem mi : mb.getMenuItems()) {
    		if (mi instanceof BaseMenu) {
    			if (0 < counter)
    				json.append(",\n");
    			json.append(((BaseMenu) mi).toJson(baseUrl));
    			counter++;
    		}
    	}
    	
    	json.append("    ]\n");
    	json.append("});");
    	
    	return json.toString();
    }
}
