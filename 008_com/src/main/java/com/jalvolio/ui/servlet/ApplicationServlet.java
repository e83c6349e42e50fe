/*
 * Serves the Echo2 web container for one configured Application class and wraps each request with
 * session, user and resource bookkeeping. service() accepts only GET and POST and builds the
 * request's RequestContext. It invalidates the session when the container's remote user no longer
 * matches the application's user, and answers JSONP menu requests itself through processMenu and
 * toJson. For synchronize and full-refresh requests it marks the application busy before handing
 * them to the superclass. The superclass calls back into process(), which sets the IE
 * compatibility header and, for synchronize requests, binds the application's PersistenceService
 * and releases it afterwards.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.app.DrillApplication;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.sso.UserRegistryImpl;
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

public final class ApplicationServlet extends WebContainerServlet {
	private static final Logger s_log = Logger.getLogger(ApplicationServlet.class.getName());

	/**
	 * Servlet init parameter key indicating the {@link Application} class
	 * name.
	 */
	public static final String APPLICATION_CLASS_NAME = "jalvolio.app";

    /**
     * Lower-case HTTP method names that service() accepts. The request method is lower-cased
     * before the lookup, so "GET" and "get" both match, while PUT or HEAD get a 405.
     */
    private static final List<String> s_allowedMethods = new ArrayList<String>();
   
    /**
     * Static initializer for allowable http methods.
     */
    static {
        s_allowedMethods.add("get");
        s_allowedMethods.add("post");
    }

	
    /**
     * Uninstalls the custom echo2 services before the superclass constructor
     * runs; they are installed again once it has completed.
     */
    public ApplicationServlet() {
    	// A call to this(...) must be the first statement, so the uninstall calls are placed in
    	// its argument to run them ahead of the WebContainerServlet constructor. The
    	// non-short-circuit & makes both uninstall calls run whatever the first returns, and the
    	// resulting boolean is ignored.
    	this(ErrorDialogSynchronizeService.uninstall() & RegistryManager.getInstance().uninstallCustomEcho2Services());
	}

	/**
	 * Installs the custom echo2 services after the superclass has been
	 * constructed.
	 */
    private ApplicationServlet(boolean ignore) {
    	// Services are reinstalled in the reverse order of their removal: registry services first,
    	// then the error dialog service.
    	RegistryManager.getInstance().installCustomEcho2Services();
    	ErrorDialogSynchronizeService.install();
	}
    
    @Override
    public final ApplicationInstance newApplicationInstance() {
        // The class name is read from the init parameter on every call, so a missing or wrong name
        // only fails when a session first needs an application.
        return createApplication();
    }
    
    /**
     * Creates the {@link Application} named by the servlet init parameter.
     */
    protected Application createApplication() {
        String appClassName = getInitParameter(APPLICATION_CLASS_NAME);
        if (appClassName == null) {
            // Both failures surface as unchecked RMRuntimeException, because
            // newApplicationInstance declares no checked exceptions.
            throw new RMRuntimeException(this + " missing init-param!");
        }
        try { 
            return (Application) ClassUtil.newInstance(appClassName);
        } catch (RMException e) {
            throw new RMRuntimeException(e);
        }
    }


    /**
     * Override of {@link WebContainerServlet#service(HttpServletRequest, HttpServletResponse)}  
     */
    @Override
    protected void service(HttpServletRequest req, HttpServletResponse response) 
    throws ServletException, IOException {
        
    	// Reject server request if method is not allowed.
        if (!ApplicationServlet.s_allowedMethods.contains(req.getMethod().toLowerCase())) { 
            // This return comes before the main try block, so no session update or busy handling
            // runs for a rejected method, and no RequestContext exists yet.
            s_log.error("Rejecting attempt to invoke servlet using method '" + req.getMethod() + "'");
            response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
            return;
        }
        
        // The static RequestContext.getInstance() used by process() and setIEHeaderIfNecessary
        // returns this context. The finally blocks below clear it on both the serviceId path and
        // the main path.
        RequestContext requestContext =
            RequestContext.createInstance(
                this.getServletContext(),
                this.getServletName(),
                req);

        Application app = requestContext.getApplicationFromSession();
        // The check only runs when the application asks for it. The filtered remote user is
        // compared case-insensitively, so "JDoe" matches "jdoe". A null on either side counts as a
        // mismatch and invalidates the session.
        if (app != null && app.shouldValidateRemoteUser()) {
            String remoteUser = req.getRemoteUser();
            remoteUser = UserRegistryImpl.getFilteredUserName(remoteUser);
            String appUser = app.getUsername();
            if (remoteUser == null ||
            	appUser == null ||
            	!remoteUser.equalsIgnoreCase(appUser)
            ) {
                s_log.warn("Remote user (" + remoteUser + ") not the same as the current application user (" + appUser + ") - invalidating session...");
                HttpSession session = req.getSession();
                session.invalidate();
            }
        }

        // Requests with a serviceId go straight to the superclass unless it is Echo.Synchronize;
        // Echo.Debug is refused with an exception, and no busy flag or session bookkeeping runs
        // for them. The request context is cleared after them all the same.
        String serviceId = req.getParameter("serviceId");
        if (null != serviceId && !serviceId.equalsIgnoreCase("Echo.Synchronize")) {
            try {
                if (serviceId.equalsIgnoreCase("Echo.Debug")) throw new ServletException();
                super.service(req, response);
                return;
            }
            finally {
                RequestContext.clearInstance();
            }
        }

        // Only when RequestWrapper's logger is at debug level is the request wrapped, so normal
        // requests use the container's request object directly.
        if (RequestWrapper.s_log.isDebugEnabled()) {
        	req = new RequestWrapper(req);
        }

        // clearBusy records that this request itself set the busy flag, so only that request
        // clears it in the finally block. wasLoggedIn keeps the login state from before
        // processing, so the finally block can detect a login that happened during this request.
        boolean clearBusy = false;
        boolean wasLoggedIn = false;
        try {        	
            // A GET with get=menu is answered here as JSONP and never reaches Echo2. The return
            // still passes through the finally block, which updates the session and clears the
            // context.
            if (req.getMethod().equalsIgnoreCase("get") && req.getParameter("get") != null &&
                req.getParameter("get").equalsIgnoreCase("menu")) {
                // the menu is no login: the session it answers from is kept
                wasLoggedIn = app != null && app.isLoggedIn();
                processMenu(requestContext, response);
                return;
            }
            if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() requestContext,serviceId-" + requestContext + ":" + serviceId);

            if (requestContext.isFullRefresh() ||
                requestContext.isSynchronizeRequest()
                ) {
                String appClassName = getInitParameter(APPLICATION_CLASS_NAME);
                req.setAttribute(APPLICATION_CLASS_NAME, appClassName);
                // Read again so the branches below work on the application found in the session at
                // this point.
                app = requestContext.getApplicationFromSession();
                if (app != null) {
                    wasLoggedIn = app.isLoggedIn();
                    String showLogin = req.getParameter("showlogin");
                    if (req.getMethod().equalsIgnoreCase("get") && showLogin != null && showLogin.equalsIgnoreCase("true")) {					            
                        HttpSession session = req.getSession();
                        session.invalidate();            	
                        // the page's new session is a managed one, else its next request finds it unknown
                        SessionManager.getInstance().start(req);
                    }

                    // The branches are checked in order: a disposed application first, then a busy
                    // one on full refresh, then drill applications, then all others. Only the
                    // drill and default branches set the busy flag.
                    if (app.isDisposed()) {	// if disposed before, need a new session
                        s_log.debug("app has been forceably disposed!");
                        HttpSession session = req.getSession();
                        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() app has been forceably disposed!" + session);
                        session.invalidate();
                        // the login page's new session is a managed one, else its next request finds it unknown
                        SessionManager.getInstance().start(req);
                    }
                    else if (app.isBusy() && requestContext.isFullRefresh()) { // jsessionid reset
                        s_log.debug("full refresh was requested while app is busy!");
                        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() full refresh was requested while app is busy!");
                        try {
                            // On success app is replaced by the application of the new session. If
                            // the reset throws, the session is invalidated and app keeps the old
                            // instance, which the finally block still uses for getUserId.
                            app = SessionManager.getInstance().resetSessionForFullRefresh(req, app);	// new session, tracking jsessionid
                        }
                        catch (Throwable t) {
                            s_log.error(t);
                            HttpSession session = req.getSession();	// something went wrong: invalidate session
                            session.invalidate();
                        }
                        finally {
                            if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() returning leaked connections.");							
                            ConnectionPoolFactory.getInstance().getConnectionPool().returnLeakedConnections();	// best effort to get rid of connections held too long
                        }
                    }
                    else if (app instanceof DrillApplication) { // a drill application is allowed to stack
                        if (requestContext.isFullRefresh()) {		// performs a page reload: need to remove all stacks
                            if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() requestContext.isFullRefresh()");
                            HttpSession session = req.getSession();
                            
                			// Every container instance in the session whose application is a
                			// DrillApplication is removed, so the reload starts without stacked
                			// drill applications. A full refresh of a drill application does not
                			// set the busy flag.
                			for (Enumeration e2 = session.getAttributeNames(); e2.hasMoreElements(); ) {
								String attribute = (String) e2.nextElement();
								Object oo = session.getAttribute(attribute);
								
								if (oo instanceof ContainerInstance && ((ContainerInstance) oo).getApplicationInstance() instanceof DrillApplication)
									session.removeAttribute(attribute); 
							}
                        }
                        else {
                            if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() app.setBusy() instanceOf DrillApp");
                            app.setBusy();	// this sets global busy property
                            clearBusy = true;
                        }																																				
                    }
                    else {
                        // A drill request to a non-drill application stores its parameters on the
                        // application and redirects to the plain request URI. The parameters
                        // therefore travel through the application object, not through the
                        // redirect URL.
                        if (DrillTask.isDrill(req)) {//let the server forward the drill request to the correct servlet
                            app.setRequestParameters(new RequestParameters(req));
                            response.sendRedirect(getRedirect(req));
                            return;	
                        }
                        else {
                            if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() app.setBusy()");
                            app.setBusy();
                            clearBusy = true;
                        }
                    }
                }
            }
            
            // Echo2 processing, which calls process() below; it may also create the session's
            // application through newApplicationInstance.
            super.service(req, response);
        }
        catch (ServletException ex) {
            s_log.error(ex);
            throw ex;
        }
        catch (IOException ex) {
            s_log.error(ex);
            throw ex;
        }
        catch (Throwable t) {
            s_log.error(t);
            throw new ServletException(t);
        }
        finally {
            /**
             * SessionManager clean up
             */
            String auId = null;
            // When app is null, the session is consulted again, because Echo2 may have created an
            // application during this request.
            if (app != null) auId = app.getUserId(); 
            else {
                app = requestContext.getApplicationFromSession();
                if (app != null) auId = app.getUserId(); 
            }
            // Runs for every request that entered the main try block, with a null user id when the
            // session holds no application.
            SessionManager.getInstance().update(req, auId);

            /**
             * clear flag
             */
            if (clearBusy) app.clearBusy();	// clears global busy property unless other requests are being kept alive
          
            RequestContext.clearInstance();
			// A new managed session is started only on a change from logged out to logged in
			// during this request, and not for SSO logins. For example, a login submit where
			// wasLoggedIn is false and isLoggedIn() has become true.
			if (app != null &&
                !wasLoggedIn && 
				app.isLoggedIn() &&
				!app.isLoggedInViaSSO()
				) 
				{
                if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() starting new session.");
				SessionManager.getInstance().startNewSession(req, getServletName());
			}
			
            if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.service() exit.");
        }
    }


	/**
     * Factors in setting the IE header.
     * 
     * @see nextapp.echo2.webcontainer.WebContainerServlet#process(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void process(HttpServletRequest req, HttpServletResponse response) 
    throws IOException, ServletException {
        // The header is set before any branch, so service requests that go straight to the
        // superclass also get it.
        setIEHeaderIfNecessary(response);

        String serviceId = req.getParameter("serviceId");
        // Echo2 services other than Echo.Synchronize skip the persistence binding and its cleanup
        // entirely.
        if (serviceId != null && !serviceId.equalsIgnoreCase("Echo.Synchronize")) {
            super.process(req, response);
            return;
        }

        RequestContext appCtx = RequestContext.getInstance();
        // appCtx is captured once and reused in the finally block, so whether cleanup runs does
        // not depend on the RequestContext still existing after processing.
        if (appCtx != null && appCtx.isSynchronizeRequest()) {
            Application app = RequestContext.getInstance().getApplicationFromSession();
            if (app != null) {
                /**
                 * Tight connection and PersistenceService has to be handled for this kind of application!
                 */
                app.setRequestStart();
                // Makes the application's PersistenceService the current instance for the Echo2
                // processing that follows. The finally block disconnects and clears it, and closes
                // it as well when failover is enabled.
                PersistenceService.setInstance(app.getPersistenceService());
		    }
        }

        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.process(),serviceId-" + serviceId);

        try {    
            super.process(req, response);
        }
        catch (Throwable t) {
            s_log.error(t);
            // ServletException, IOException and runtime exceptions are rethrown unchanged after
            // logging. Anything else, such as an Error, is wrapped in a ServletException.
            if (t instanceof ServletException) throw (ServletException) t;
            if (t instanceof IOException) throw (IOException) t;
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            throw new ServletException(t);
        }
        finally {        	
       		if (appCtx != null && appCtx.isSynchronizeRequest()) {
                // Both the context and the application are looked up afresh. When either is gone
                // at the end of the request, setRequestEnd is skipped, but the persistence cleanup
                // still runs.
                if (RequestContext.getInstance() != null) {
                    Application app = RequestContext.getInstance().getApplicationFromSession(); //may be set to null at end of ajax request
                    if (app != null)
                        app.setRequestEnd();
                }
                PersistenceService.disconnectInstance();

	    	// With failover disabled, the PersistenceService is only disconnected and cleared, not
	    	// closed.
	    	if (ApplicationProperties.SESSION_FAILOVER_ENABLED)
			PersistenceService.closeInstance();

           	PersistenceService.clearInstance();
           	if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz ApplicationServlet.process() returning leaked connections.");
            	ConnectionPoolFactory.getInstance().getConnectionPool().returnLeakedConnections();
            }	
        }
    }
    
    
    /**
     * Set the emulation environment to IE. 
     * 
     * @param response The HttpServletResponse.
     */
    private static void setIEHeaderIfNecessary(HttpServletResponse response) {
        RequestContext reqCtx = RequestContext.getInstance();
        // Only Internet Explorer requests get headers. A null X-UA-Compatible value skips that
        // header, but ComponentFactory may still add its own.
        if (reqCtx != null && reqCtx.isInternetExplorer()) {
            String emulateIEVer = reqCtx.getXUACompatible();
            if (emulateIEVer != null) {
                response.setHeader("X-UA-Compatible", emulateIEVer);
            }
        	ComponentFactory.getInstance().augmentIEHeaderIfNecessary(response);
        }
    }
    
    
    /**
     * @return The page to load for the specified request.
     */
    private static String getRedirect(HttpServletRequest request) {
        // getRequestURI excludes the query string, so the redirect goes back to the same path
        // without parameters.
        return request.getRequestURI();
    }

    
    /**
     * Gets the names for all servlets.
     */
    public static List<String> getServletNames() {
        // Builds a new list on each call, so callers can change the result without affecting other
        // callers.
        List<String> servletNames = new ArrayList<String>();
        servletNames.add("TEM");
        servletNames.add("Store");
        servletNames.add("RAILS");
        return servletNames;
    }
    
    
    /**
     * Writes the menu bar of the session's application as a JSONP response.
     */
    private void processMenu(RequestContext ctx, HttpServletResponse response) throws IOException, ServletException {
        try {
        	
            Application app = ctx.getApplicationFromSession();

            // Try to init application if there is no (logged-in) application in session
            if (app == null || !app.isLoggedIn()) {

                try {

                    // When the session has no logged-in application, a container is built by hand
                    // through reflection. The first declared Connection constructor is called with
                    // servlet, request and response, and its reflection failures are mapped to
                    // ServletException below.
                    Constructor c = Connection.class.getDeclaredConstructors()[0];
                    c.setAccessible(true);
                    Connection con = (Connection)c.newInstance(this, ctx.getRequest(), response);


                    ContainerInstance.newInstance(con);

                    ContainerInstance ci = ctx.getContainerInstance();

                    ClientProperties clientProperties = new ClientProperties();

                    Method m = UserInstance.class.getDeclaredMethod("setClientProperties", ClientProperties.class);
                    m.setAccessible(true);
                    // Sets empty ClientProperties on the container through the non-public setter
                    // before init(con) runs.
                    m.invoke(ci, clientProperties);

                    // If the steps above left no current RequestContext, one is recreated from the
                    // same servlet context, name and request so the application lookup still
                    // works. The check is repeated after init.
                    if (RequestContext.getInstance() == null) {
                        ctx = RequestContext.createInstance(ctx.getContext(), ctx.getServletName(), ctx.getRequest());
                    }
                    
                    ci.init(con);

                    if (RequestContext.getInstance() == null) {
                        ctx = RequestContext.createInstance(ctx.getContext(), ctx.getServletName(), ctx.getRequest());
                    }
                    
                    app = ctx.getApplicationFromSession();

                } catch (IllegalArgumentException e) {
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
            // If there is still no application after bootstrapping, a bare ServletException is
            // thrown, which service() logs and rethrows.
            if (app == null) throw new ServletException();


            // Applications without modules get an empty text body rather than JSONP.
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
            // Cleanup runs whether or not writing succeeded. Unlike in process(), the
            // PersistenceService is closed here without checking failover.
            Application.clearInstance();
            PersistenceService.closeInstance();
            PersistenceService.clearInstance(); 

        }   
    }
    
    /**
     * Renders the menus of the menu bar as JSON wrapped in the requested callback.
     */
    private static String toJson(BaseMenuBar mb, String baseUrl, HttpServletRequest request) {

        StringBuilder json = new StringBuilder();

        String jsoncallback = request.getParameter("jsoncallback");
        // only plain identifiers are accepted as callback name
        if (jsoncallback != null && !jsoncallback.matches("[A-Za-z_$][\\w$.]*")) {
            jsoncallback = null;
        }

        // The output has the shape callback({ "menu": [ ... ] }); with one entry per rendered
        // menu.
        json.append(jsoncallback + "({\n");

        json.append("    \"menu\": [\n"); 

        int counter = 0;
        for (MenuItem mi : mb.getMenuItems()) {
            // Items that are not BaseMenu are skipped. counter counts only written menus, so
            // commas fall only between emitted entries.
            if (!(mi instanceof BaseMenu)) continue;
            if (counter > 0) json.append(",\n");
            json.append(((BaseMenu)mi).toJson(baseUrl));
            counter++;
        }

        json.append("    ]\n"); 
        json.append("});");
        return json.toString();
    }


}
