package com.jalvolio.ui.servlet;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.system.Node;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import nextapp.echo2.webcontainer.ContainerInstance;

/**
 * A class that manages HttpSession's created by Jalvolio.
 *
 * <p>This class keeps track of which sessions are 'owned' by Jalvolio and creates an entry
 * in the USER_SESSION table.  It also provides session failover capabilities by persisting the 
 * Application objects to disk when it is safe to do so (the application has processed an
 * entire transaction and is ready to wait for the next one.)
 */
public class SessionManager {

	private static final Logger s_log = Logger.getLogger(SessionManager.class.getName());
	
	private static final SessionManager s_instance = new SessionManager();
	private static final String ECHO2_PREFIX = "Echo2UserInstance:";
	private static final String SESSION_TOKEN = "Jalvolio:SessionToken";
	
	private Map<String,HttpSession> _sessionsById = new ConcurrentHashMap<String,HttpSession>();

	private SessionSerializer _serializer = new SessionSerializer();
	
	/**
	 * Private constructor--use {@link #getInstance()} to obtain instance.
	 */
	private SessionManager() {
		_serializer.start();
	}
	
	/**
	 * Returns the singleton instance.
	 * @return singleton instance.
	 */
	public static SessionManager getInstance() {
		return s_instance;
	}
	
	/**
	 * Common method that adds a new SessionToken and track the new session.  Only call this
	 * method once!!!
	 * @param session HttpSession
	 */
	private void addSession(HttpSession session) {
		// This must be called once per session: each call replaces the token and inserts another
		// USER_SESSION row.
		session.setAttribute(SESSION_TOKEN, new SessionToken());
		_sessionsById.put(session.getId(), session);
		createUserSession(session.getId());
	}
	
	/**
	 * Returns the first cookie with a matching name, or null when none match or cookies is null.
	 */
	public static Cookie getCookieByName(String cookieName, Cookie[] cookies) {
		Cookie result = null;
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getName().equals(cookieName)) {
					result = cookie;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Starts the processing of a new request for sessions that are managed by Jalvolio.
	 *
	 * <p>If the session has been invalidated, and this is a session which is running against
	 * a clustered environment and contains Application objects that are serializable, then
	 * a new session is created and the Application objects are restored from disk.</p>
	 * @param request ServletRequest
	 */
	public void start(ServletRequest request) {
		
		if (!(request instanceof HttpServletRequest)) {
			return;
		}
		
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		
		//  Don't do anything for userRegistry requests.
		if (httpRequest.getRequestURI().indexOf("userRegistry") >= 0) {
			return;
		}
		
		// An existing session is already tracked, so no new token or USER_SESSION row is created.
		HttpSession session = httpRequest.getSession(false);
		if (session != null) {
			if (ApplicationProperties.SESSION_FAILOVER_ENABLED && 
				ApplicationProperties.shouldUseSharedJalvolioHome()) {
				// A request on an existing session first waits for any write still in progress
				// from the previous request, so it cannot change the Application while the
				// serializer is writing it.
				SessionToken token = (SessionToken) session.getAttribute(SESSION_TOKEN);
				if (token != null) {
					token.waitForSerializationToFinish();
				}
			}
			return;
		}
		
		// The old JSESSIONID is read before getSession(true) replaces the session, because it
		// names the files that hold the state to restore.
		Cookie[] cookies = httpRequest.getCookies();
        Cookie sessionCookie = getCookieByName("JSESSIONID", cookies);
        String oldSessionId = (sessionCookie == null) ? null : sessionCookie.getValue();
			
		session = httpRequest.getSession(true);
		addSession(session);
		
		if (oldSessionId != null) {
			if (ApplicationProperties.SESSION_FAILOVER_ENABLED && 
				ApplicationProperties.shouldUseSharedJalvolioHome()) {
				// The state is restored under the old id before the old id is broadcast as
				// removed.
				restoreSession(session, oldSessionId);
			}
			EventType.REMOVE_SESSION.broadcast(oldSessionId);
		}
	}

	private static void restoreSession(HttpSession session, String oldSessionId) {
		File sessionsDir = getSessionsDir();
		for (String servletName : ApplicationServlet.getServletNames()) {
			File servletDir = new File(sessionsDir, servletName);
			File f = new File(servletDir, oldSessionId);
			// The cookie value comes from the client, so a file is read only if it sits directly
			// inside servletDir; a value such as "../x" or "a/b" is skipped.
			if (isDirectChild(servletDir, f) && f.exists()) {
				try {
					FileInputStream fis = new FileInputStream(f);
					BufferedInputStream bis = new BufferedInputStream(fis);
					ObjectInputStream ois = new ObjectInputStream(bis);
					Object ci = ois.readObject();
					ois.close();
					bis.close();
					fis.close();
                    // The file is deleted after a successful read, so each saved state is restored
                    // at most once.
                    f.delete();
					session.setAttribute(ECHO2_PREFIX + servletName, ci);
                } catch (InvalidClassException e) {
                    s_log.error("" + e);
                    FileUtil.delete(f);
				} catch (Throwable t) {
					s_log.error(t);
                    FileUtil.delete(f);
				}
			}
		}
	}

	/**
	 * Both paths are made canonical, which resolves ".." and links before comparing them. An
	 * IOException counts as not a child.
	 */
	private static boolean isDirectChild(File dir, File f) {
		try {
			File parent = f.getCanonicalFile().getParentFile();
			return parent != null && parent.equals(dir.getCanonicalFile());
		} catch (IOException e) {
			return false;
		}
	}

	static File getSessionsDir() {
		File dir = FileManager.getDefaultJalvolioHome();
		return new File(dir, "sessions");
	}
	
	/**
	 * Indicates that activity on the session has ended and now is a good time (the transaction
	 * is complete) to serialize the application if it uses a SessionToken for session persistence.
	 * @param request ServletRequest
	 */
	public void end(ServletRequest request) {
		if (!(request instanceof HttpServletRequest)) {
			return;
		}
		
		if (ApplicationProperties.SESSION_FAILOVER_ENABLED && 
			ApplicationProperties.shouldUseSharedJalvolioHome()) {
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			HttpSession session = httpRequest.getSession(false);
			if (session != null) {
				_serializer.serialize(session);
			}
		}
	}
	
	/**
	 * Removes all sessions *except* the specified one.  If null is passed, any session tracked
	 * by this class will be removed.
	 * @param except session to exclude from removal, or null to remove them all.
	 */
	public void removeAll(String except) {
		// The ids are copied first because remove() changes the map during the loop. With a null
		// except, equals is never true, so every session is removed.
		List<String> sessionIds = new ArrayList<String>(_sessionsById.keySet());
		for (String sessionId : sessionIds) {
			if (!sessionId.equals(except)) {
				remove(sessionId);
			}
		}
	}
	
	public void remove(String sessionId) {
		HttpSession session = _sessionsById.remove(sessionId);
		if (session != null) {
            try {
                // The Application on the current thread is not disposed. Any failure here is
                // swallowed so that the row update and file cleanup still run.
                Application thisApp = Application.getInstance();
                for (ContainerInstance ci : getContainerInstances(session).values()) {
                    Application app = (Application) ci.getApplicationInstance();
                    if (app != thisApp) {
                    	app.setDisposed(true);
                    }
                }
                
            } catch (Throwable t) {
                // Do nothing.
            }
            
			JDBCUtil.executeUpdate("UPDATE USER_SESSION SET STATUS = 'Inactive', DEACTIVATION_DATE = " +
				DateUtil.getOracleToDate(new Date()) + " " +
				"WHERE SESSION_ID = '" + sessionId + "'");
				
			// Saved files are deleted whenever the shared home is used, even if failover is
			// disabled.
			if (ApplicationProperties.shouldUseSharedJalvolioHome()) {
				File sessionsDir = getSessionsDir();
				for (String servletName : ApplicationServlet.getServletNames()) {
					File servletDir = new File(sessionsDir, servletName);
					File f = new File(servletDir, sessionId);
					if (f.exists()) {
						FileUtil.delete(f);
					}
				}
			}
		}
	}
	
	private static void createUserSession(String sessionId) {
		StringBuffer sql = new StringBuffer();
		sql.append("INSERT INTO USER_SESSION (");
		sql.append("USER_SESSION_ID, ");
		sql.append("CREATED_BY, ");
		sql.append("CREATION_DATE, ");
		sql.append("DEACTIVATION_DATE, ");
		sql.append("NODE_ID, ");
		sql.append("STATUS, ");
		sql.append("SESSION_ID");
		sql.append(") VALUES (");
		sql.append(SequenceManager.getInstance().getNextSequence("USER_SESSION_SEQ") + ", ");
		sql.append("NULL, ");
		sql.append(DateUtil.getOracleToDate(new Date()) + ", ");
		sql.append("NULL, ");
		sql.append(Node.getInstance().getId() + ", ");
		sql.append("'Active', ");
		sql.append("'" + sessionId + "')");
		JDBCUtil.executeInsert(sql.toString());
	}
    
    public void update(HttpServletRequest request, String auId) {
        HttpSession session = request.getSession(false);
        // Nothing is updated when there is no session or auId is null.
        if ((session != null) && (auId != null)) {
            JDBCUtil.executeUpdate(
                "UPDATE user_session SET modification_date = ?, created_by = ? WHERE session_id = ?",
                new int[] { Types.DATE, Types.VARCHAR, Types.VARCHAR }, 
                new Object[] { new Date(), auId, session.getId() });
        }
    }
    
    /**
     * Resets a specific app's entry in the current session.  This is called when the user has forced a
     * full refresh of the app so that state is not carried across to it.
     * 
     * @param request HttpServletRequest
     * @param app Application to reset
     */
    public Application resetSessionForFullRefresh(HttpServletRequest request, Application app) {
        HttpSession session = request.getSession(false);
        if (session == null) {
            return app;
        }
        String attributeName = null;
        Enumeration attributeNames = session.getAttributeNames();
        ContainerInstance ci = null;
        while (attributeNames.hasMoreElements()) {
          String aName = (String) attributeNames.nextElement();
          Object value = session.getAttribute(aName);
          if (value instanceof ContainerInstance) {
              ContainerInstance val = (ContainerInstance) value;
              if (val.getApplicationInstance() == app) {
                  attributeName = aName;
                  ci = val;
                  break;
              }
          }
        }
        // If the app is not bound in this session, it is returned unchanged.
        if ((attributeName == null) || (ci == null) || ci.getApplicationInstance() == null) {
            s_log.error("Could not determine what attribute application is bound to!");
        	return app;
        }
        PersistenceService ps = app.getPersistenceService();
        // The persistence service is closed before the clone is made, so the copy is taken from
        // the closed state.
        ps.close(true);
        
        ci = (ContainerInstance) ObjectUtil.deepCloneUsingSerialization(ci);
        session.setAttribute(attributeName, ci);
        // Callers must continue with this returned clone, not with the app they passed in.
        return (Application) ci.getApplicationInstance();
    }
    
    public List<Application> getApplicationInstances() {
    	List<Application> applications = new ArrayList<Application>();
    	for (HttpSession session : new ArrayList<HttpSession>(_sessionsById.values())) {
    		applications.addAll(getApplicationInstances(session));
    	}
    	return applications;
    }
    
    public List<Application> getApplicationInstances(HttpSession session) {
    	List<Application> applications = new ArrayList<Application>();
    	for (ContainerInstance ci : getContainerInstances(session).values()) {
			Application app = (Application) ci.getApplicationInstance();
			if (app != null) {
				applications.add(app);
			}
		}
    	return applications;
    }
    
    /**
     * Start a new session with the same application servlet and state as the current session
     *
     * <p>The current container instance is associated with a new session, and the old
     * session is invalidated.
	 *
     * @param request        the current request
     * @param servletName    the current servlet
     */
    public void startNewSession(HttpServletRequest request, String servletName) {

        // Retrieve session.
        HttpSession session = request.getSession();
        
        // Retrieve the ContainerInstance and its app from the session.
        ContainerInstance ci = (ContainerInstance) session.getAttribute(
        	ECHO2_PREFIX + servletName);
        // A container instance must already be bound for servletName.
        if (!(ci.getApplicationInstance() instanceof Application)) {
            return;
        }
        Application app = (Application) ci.getApplicationInstance();
        
        // Keep the app from being disposed while the session is replaced.
        app.setIgnoreDispose(true);
        
        try {
			// Remove the container instances, then invalidate the existing session.
			for (String attributes : getContainerInstances(session).keySet()) {
				session.removeAttribute(attributes);
			}
			session.invalidate();
			
			// Create new session, bind the container instance to it and set the max
			// 		inactive interval.
			HttpSession newSession = request.getSession();
			newSession.setAttribute(ECHO2_PREFIX + servletName, ci);
			newSession.setMaxInactiveInterval(ApplicationProperties.MAX_INACTIVE_INTERVAL);
			// This gives the new session its own token and USER_SESSION row. The old id stays in
			// _sessionsById.
			addSession(newSession);
		} finally {
			app.setIgnoreDispose(false);
		}
    }

	/**
	 * Returns a new map on each call. Every attribute with the prefix is cast, so such an
	 * attribute must hold a ContainerInstance.
	 */
	static Map<String,ContainerInstance> getContainerInstances(HttpSession session) {
		Map<String,ContainerInstance> containerInstances = new HashMap<String,ContainerInstance>();
		Enumeration attributeNames = session.getAttributeNames();
		while (attributeNames.hasMoreElements()) {
			String attributeName = (String) attributeNames.nextElement();
			if (attributeName.startsWith(ECHO2_PREFIX)) {
				containerInstances.put(attributeName, (ContainerInstance) 
					session.getAttribute(attributeName));
			}
		}
		return containerInstances;
	}
	
	/**
     * Returns the ContainerInstance related to the session for the specified servlet.
     */
    public static ContainerInstance getContainerInstance(HttpSession session, String servletName) {
        return (ContainerInstance) session.getAttribute(ECHO2_PREFIX + servletName);
    }
}
