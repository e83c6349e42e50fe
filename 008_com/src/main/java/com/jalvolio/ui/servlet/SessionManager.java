/*
 * Tracks each HTTP session the application creates in a singleton map keyed by session id, and
 * mirrors each session's life in the USER_SESSION table. start runs at the beginning of a request:
 * it keeps a session the map knows, and otherwise creates and registers a new one. When failover
 * with a shared home is on, start also loads the Echo2 container instances that an earlier session
 * wrote under the sessions directory. end runs after the request and hands sessions with changed
 * state to the background SessionSerializer; the SessionToken stored in each session lets the next
 * start wait for that write. remove is reached from token unbinding, cleanupSessions or removeAll,
 * and drops the map entry, marks the row Inactive and deletes saved files.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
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
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import nextapp.echo2.webcontainer.ContainerInstance;

public class SessionManager {

	public static final Logger s_log = Logger.getLogger(SessionManager.class.getName());
	private static final SessionManager s_instance = new SessionManager();
	/**
	 * Prefix of attribute names that hold Echo2 container instances; the text after the colon is
	 * the servlet name, which getContainerInstances, restoreSession and the serializer all rely
	 * on.
	 */
	private static final String ECHO2_PREFIX = "Echo2UserInstance:";
	/**
	 * SessionSerializer reads the token under this same literal, so the two must stay equal.
	 */
	private static final String SESSION_TOKEN = "Jalvolio:SessionToken";

	/**
	 * Only removeAll takes the write lock. Every other map operation takes the read lock, so those
	 * can run together on the concurrent map but are held off while removeAll empties the map and
	 * puts back the kept session.
	 */
	private ReadWriteLock _sessionIdLock = new ReentrantReadWriteLock();
	private Map<String, HttpSession> _sessionsById = new ConcurrentHashMap<String, HttpSession>();
	private SessionSerializer _serializer = new SessionSerializer();

	/**
	 * The serializer thread starts once, when the singleton is built.
	 */
	private SessionManager() {
		_serializer.start();
	}

	public static SessionManager getInstance() {
		return s_instance;
	}

	/**
	 * Method to add session
	 * @param session
	 */
	private void addSession(HttpSession session) {
		_sessionIdLock.readLock().lock();
		try {
			session.setAttribute(SESSION_TOKEN, new SessionToken());
			_sessionsById.put(session.getId(), session);
			createUserSession(session.getId());
		}
		finally {
			_sessionIdLock.readLock().unlock();
		}
	}

	/**
	 *Method to check session validity
	 * @param session
	 * @return
	 */
	private boolean checkSessionValidity(HttpSession session) {
		// A session the container still holds but the map no longer knows, for example one dropped
		// by cleanupSessions, is invalidated here, and false makes start create a fresh one.
		_sessionIdLock.readLock().lock();
		try {
			if (_sessionsById.containsKey(session.getId())) {
				return true;
			}
			else {
				session.invalidate();
			}
		}
		finally {
			_sessionIdLock.readLock().unlock();
		}

		return false;
	}
	
	/**
	 * Matches the name exactly and case-sensitively, returning the first hit, or null when the
	 * array is null or nothing matches.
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
	 *Method for start session
	 * @param request
	 */
	public void start(ServletRequest request) {
		if (!(request instanceof HttpServletRequest)) {
			return;
		}

		HttpServletRequest httpRequest = (HttpServletRequest) request;
		// Requests whose URI contains "userRegistry" get no session checks or creation at all.
		if (httpRequest.getRequestURI().indexOf("userRegistry") >= 0) {
			return;
		}
		HttpSession session = httpRequest.getSession(false);
		if (session != null) {
			// If session failover enabled and using shared jalvolio home
			if (ApplicationProperties.SESSION_FAILOVER_ENABLED && ApplicationProperties.shouldUseSharedJalvolioHome()) {
				SessionToken token = (SessionToken) session.getAttribute(SESSION_TOKEN);
				if (token != null) {
					// Blocks for up to two seconds while a write queued by the previous request's
					// end is still running.
					token.waitForSerializationToFinish();
				}
			}

			if (checkSessionValidity(session)) {
				return;
			}
		}

		// Handle session retiring/restore
		Cookie[] cookies = httpRequest.getCookies();
		// Read before getSession(true): the browser still sends the stale JSESSIONID, which names
		// the file to restore and the id to retire.
		Cookie sessionCookie = getCookieByName("JSESSIONID", cookies);
		String oldSessionId = (sessionCookie == null) ? null : sessionCookie.getValue();

		// Create a new session
		session = httpRequest.getSession(true);
		addSession(session);
		s_log.debug("Session timeout was set as: "+session.getMaxInactiveInterval()+" for Http Session: "+session.getId());
		if (oldSessionId != null) {
			// If session failover enabled and using shared jalvolio home, restore old session
			if (ApplicationProperties.SESSION_FAILOVER_ENABLED && ApplicationProperties.shouldUseSharedJalvolioHome()) {
				restoreSession(session, oldSessionId);
			}
			// The old id is broadcast whether or not a restore happened, so listeners can retire
			// it.
			EventType.REMOVE_SESSION.broadcast(oldSessionId);
		}
	}

	/**
	 * For each servlet name, reads sessions/<servlet>/<oldId>, deletes the file and binds the
	 * object under ECHO2_PREFIX plus the servlet name in the new session. A file that fails to
	 * load is logged and deleted, so it is tried only once, and the loop goes on with the other
	 * servlets.
	 */
	private static void restoreSession(HttpSession session, String oldSessionId) {
		File sessionsDir = getSessionsDir();
		for (String servletName : ApplicationServlet.getServletNames()) {
			File servletDir = new File(sessionsDir, servletName);
			File f = new File(servletDir, oldSessionId);
			// Ids that resolve outside the servlet directory are skipped; for example "../x"
			// canonicalizes to sessions/x, whose parent is not sessions/<servlet>.
			if (isDirectChild(servletDir, f) && f.exists()) {
				// Restore session
				try {
					FileInputStream fis = new FileInputStream(f);
					BufferedInputStream bis = new BufferedInputStream(fis);
					ObjectInputStream ois = new ObjectInputStream(bis);
					Object ci = ois.readObject();
					ois.close();
					bis.close();
					fis.close();
					f.delete();
					session.setAttribute(ECHO2_PREFIX + servletName, ci);
				}

				catch (InvalidClassException e) {
					s_log.error(new StringBuilder().append(e).toString());
					
					//Delete the invalid object file from the serialization folder
					FileUtil.delete(f);
				}
				catch (Throwable t) {
					s_log.error(t);
					
					//Delete the invalid object file from the serialization folder
					FileUtil.delete(f);
				}
			}
		}
	}

	/**
	 * The same directory SessionSerializer writes into.
	 */
	static File getSessionsDir() {
		File dir = FileManager.getDefaultJalvolioHome();
		return new File(dir, "sessions");
	}

	/**
	 * Both paths are canonicalized first, so ".." segments and links are resolved; an IOException
	 * gives false.
	 */
	private static boolean isDirectChild(File dir, File f) {
		try {
			File parent = f.getCanonicalFile().getParentFile();
			return parent != null && parent.equals(dir.getCanonicalFile());
		}
		catch (IOException e) {
			return false;
		}
	}

	/**
	 * Unlike getCookieByName, this matches the cookie name ignoring case.
	 */
	private static String getSessionId(HttpServletRequest request) {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getName().equalsIgnoreCase("JSESSIONID")) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * Method to end session. checks if necessary to persistent objects
	 * @param request
	 */
	public void end(ServletRequest request) {
		if (!(request instanceof HttpServletRequest)) {
			return;
		}

		if (ApplicationProperties.SESSION_FAILOVER_ENABLED && ApplicationProperties.shouldUseSharedJalvolioHome()) {
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			HttpSession session = httpRequest.getSession(false);
			if (session != null) {
				_serializer.serialize(session);
			}
		}
	}

	/**
	 * Method to remove session from the cache
	 * @param sessionId
	 * @return
	 */
	private HttpSession removeSession(String sessionId) {
		_sessionIdLock.readLock().lock();
		try {
			return _sessionsById.remove(sessionId);
		}
		finally {
			_sessionIdLock.readLock().unlock();
		}
	}

	/**
	 * The excepted session is taken out of the map before the loop, so remove never disposes or
	 * deactivates it, and finally puts it back even if a removal throws. This thread can still
	 * take the read lock inside removeSession because ReentrantReadWriteLock lets the write-lock
	 * holder also acquire the read lock.
	 */
	public synchronized void removeAll(String except) {
		HttpSession exceptSession = null;
		_sessionIdLock.writeLock().lock();
		try {
			if (except != null) {
				exceptSession = _sessionsById.remove(except);
			}
			for (String sessionId : _sessionsById.keySet()) {
				this.remove(sessionId);
			}
		}
		finally {
			if (exceptSession != null) {
				_sessionsById.put(except, exceptSession);
			}
			_sessionIdLock.writeLock().unlock();
		}
	}

	/**
	 * Method to remove session
	 * @param sessionId
	 */
	public void remove(String sessionId) {
		s_log.debug("In remove method, sessionId: "+sessionId);
		if(SystemProperties.ENABLE_CC_LOGS){
			s_log.info("In remove method, sessionId: "+sessionId);
		}
		HttpSession session = removeSession(sessionId);
		if (session == null) return;
		s_log.debug("Session timeout was set as: "+session.getMaxInactiveInterval()+" for Http Session: "+ sessionId);
		s_log.debug("Removed session Id from Http Session: " + sessionId);
			
		try {
			// Mark all application instances except the current one as disposed
			Application thisApp = Application.getInstance();
			for (ContainerInstance ci : getContainerInstances(session).values()) {
				Application app = (Application) ci.getApplicationInstance();
				if (app != thisApp) {
					app.setDisposed(true);
				}
			}
		}
		// any failure here, including in getInstance(), is ignored
		catch (Throwable e) {}
		// deactivate session in user session table
		JDBCUtil.executeUpdate("UPDATE USER_SESSION SET STATUS = 'Inactive', DEACTIVATION_DATE = " + DateUtil.getOracleToDate(new Date()) + " " +
				"WHERE SESSION_ID = '" + sessionId + "'");		
		// The USER_SESSION row is marked Inactive before this point even when disposing
		// applications fails, since that failure is swallowed above.
		s_log.debug("Sucessfully deactivated session: "+ sessionId);
		if(SystemProperties.ENABLE_CC_LOGS){
			s_log.info("Sucessfully deactivated session-"+sessionId);
		}
		// Files are deleted only with a shared home, the same condition writeToDisk checks; this
		// covers sessions that end without a restore deleting their file.
		if (ApplicationProperties.shouldUseSharedJalvolioHome()) {
			File sessionsDir = getSessionsDir();
			for (String servletName : ApplicationServlet.getServletNames()) {
				File servletDir = new File(sessionsDir, servletName);
				File f = new File(servletDir, sessionId);
				if (isDirectChild(servletDir, f) && f.exists()) {
					FileUtil.delete(f);
				}
			}
		}
	}
	
	/**
	 * Builds the INSERT as literal SQL. The key comes from USER_SESSION_SEQ, CREATED_BY and
	 * DEACTIVATION_DATE start as NULL, and NODE_ID records this node; update later fills
	 * created_by, and remove sets Inactive and the deactivation date.
	 */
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
		sql.append("'" + sessionId + "'");
		sql.append(")");
		JDBCUtil.executeInsert(sql.toString());
	}
	
	/**
	 * Uses bound parameters; no row changes if the session was never registered.
	 */
	public void update(HttpServletRequest request, String auId) {
		HttpSession session = request.getSession(false);
		if (session == null) return;
		
		JDBCUtil.executeUpdate("UPDATE user_session SET modification_date = ?, created_by = ? WHERE session_id = ?",
				new int[] {Types.DATE, Types.VARCHAR, Types.VARCHAR},
				new Object[] {new Date(), auId, session.getId()});
	}
	
	/**
	 * Finds the attribute whose container instance holds exactly this app (matched by ==). On a
	 * match it calls app.getPersistenceService() and PersistenceService.disconnectInstance()
	 * before returning; otherwise it only logs. The object returned is app in both branches.
	 */
	public Application resetSessionForFullRefresh(HttpServletRequest request, Application app) {
		HttpSession session = request.getSession(false);
		if (session == null) return app;
		
		String attributeName = null;
		Enumeration attributeNames = session.getAttributeNames();
		ContainerInstance ci = null;
		while (attributeNames.hasMoreElements()) {
			String aName = (String) attributeNames.nextElement();
			Object value = session.getAttribute(aName);
			if (value instanceof ContainerInstance) {
				if (((ContainerInstance)value).getApplicationInstance() == app) {
					attributeName = aName;
					ci = (ContainerInstance) value;
					break;
				}
			}
		}
		if (attributeName != null && ci != null && ci.getApplicationInstance() != null) {
			app.getPersistenceService();
			PersistenceService.disconnectInstance();
			return (Application) ci.getApplicationInstance();
		}
		else {
			s_log.error("Could not determine what attribute application is bound to!");
			return app;
		}
	}
	
	/**
	 * The map values are copied first so the loop walks a fixed list; the read lock keeps
	 * removeAll from running at the same time.
	 */
	public synchronized List<Application> getApplicationInstances() {
		_sessionIdLock.readLock().lock();
		try {
			List<Application> applications = new ArrayList<Application>();
			for (HttpSession session : new ArrayList<HttpSession>(_sessionsById.values())) {
				applications.addAll(getApplicationInstances(session));
			}
			return applications;
		}
		finally {
			_sessionIdLock.readLock().unlock();
		}
	}
	
	/**
	 * Container instances with no application yet are skipped.
	 */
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
	 * Moves the container instance for servletName into a new session id. The Echo2 attributes are
	 * removed before invalidate, so when the old token's valueUnbound calls remove, it finds no
	 * applications to dispose but still drops the old id and marks its row Inactive. addSession
	 * then gives the new id a fresh token and row. ignoreDispose stays set for the whole switch
	 * and is cleared in finally.
	 */
	public void startNewSession(HttpServletRequest request, String servletName) {
		HttpSession session = request.getSession();
		ContainerInstance ci = (ContainerInstance)
			session.getAttribute(ECHO2_PREFIX + servletName);
		if (ci.getApplicationInstance() instanceof Application) {
			
			// Invalidate old session
			Application app = (Application) ci.getApplicationInstance();
			app.setIgnoreDispose(true);
			try {
				for (String attributes : getContainerInstances(session).keySet()) {
					session.removeAttribute(attributes);
				}
				session.invalidate();

				HttpSession newSession = request.getSession();
				newSession.setAttribute(ECHO2_PREFIX + servletName, ci);
				newSession.setMaxInactiveInterval(ApplicationProperties.MAX_INACTIVE_INTERVAL);
				addSession(newSession);
			}
			finally {
				app.setIgnoreDispose(false);
			}
		}
	}
	
	/**
	 * Every attribute with the prefix is cast to ContainerInstance. The result is a new HashMap,
	 * so callers may remove session attributes while looping over its keys, as startNewSession
	 * does.
	 */
	static Map<String, ContainerInstance> getContainerInstances(HttpSession session) {
		Map<String, ContainerInstance> containerInstances = new HashMap<String, ContainerInstance>();
		Enumeration attributeNames = session.getAttributeNames();
		while (attributeNames.hasMoreElements()) {
			String attributeName = (String) attributeNames.nextElement();
			if (attributeName.startsWith(ECHO2_PREFIX)) {
				containerInstances.put(attributeName, (ContainerInstance) session.getAttribute(attributeName));
			}
		}
		return containerInstances;
	}
	
	public static ContainerInstance getContainerInstance(HttpSession session, String servletName) {
		return (ContainerInstance) session.getAttribute(ECHO2_PREFIX + servletName);
	}

	public synchronized Integer getSessionCount() {
		_sessionIdLock.readLock().lock();
		try {
			return _sessionsById.size();
		}
		finally {
			_sessionIdLock.readLock().unlock();
		}
	}

	/**
	 * Lists ids whose idle time strictly exceeds the limit; with 1,800,000 ms, a session idle for
	 * 1,800,001 ms is listed and one idle for exactly 1,800,000 ms is not.
	 */
	private synchronized List <String> getActiveSessionsNotAccessedSince (long timeInMilliSecs) {
		_sessionIdLock.readLock().lock();
		try {
			List <String> sessionIdList = new ArrayList <String> ();
			for (HttpSession session : new ArrayList<HttpSession>(_sessionsById.values())) {
				long lastAccessTimeInMilliSecs = session.getLastAccessedTime();
				long currentTimeInMilliSecs = System.currentTimeMillis();
				s_log.debug("Last Access Time: "+ new Date(lastAccessTimeInMilliSecs));
				s_log.debug("Current Time: "+ new Date(currentTimeInMilliSecs));
				s_log.debug("Diff: "+(currentTimeInMilliSecs - lastAccessTimeInMilliSecs));
				s_log.debug("Timeout Interval: "+ timeInMilliSecs);
				s_log.debug("Status: "+ ((currentTimeInMilliSecs - lastAccessTimeInMilliSecs) > timeInMilliSecs));
				if ( (currentTimeInMilliSecs - lastAccessTimeInMilliSecs) > timeInMilliSecs) {
					s_log.debug("Identified session "+ session.getId() +" set with max inactive interval: "+ session.getMaxInactiveInterval()
							+", last Accessed Time = "+ new Date(lastAccessTimeInMilliSecs)
							+", Current time = "+ new Date(currentTimeInMilliSecs));
					sessionIdList.add(session.getId());
				}
			}
			return sessionIdList;
		}
		finally {
			_sessionIdLock.readLock().unlock();
		}
	}

	/**
	 * Works in two tiers. With MAX_INACTIVE_INTERVAL at 1800 seconds, sessions idle over 1,800,000
	 * ms get a REMOVE_SESSION broadcast, and those idle over 3,600,000 ms are removed directly
	 * here. A session past both limits is handled by both, and remove ignores the second call.
	 */
	public void cleanupSessions() {
		//broadcast removal of the sessions not accessed since MAX_INACTIVE_INTERVAL
		long maxInactiveTimeInMilliSecs = ApplicationProperties.MAX_INACTIVE_INTERVAL * 1000;
		List<String> sessionIds = SessionManager.getInstance().getActiveSessionsNotAccessedSince(maxInactiveTimeInMilliSecs);
		for (String sessionId : sessionIds) {
			s_log.debug("Sending event to forcefully remove the session "+ sessionId);
			EventType.REMOVE_SESSION.broadcast(sessionId);
		}

		//remove directly the sessions not accessed since 2 * MAX_INACTIVE_INTERVAL
		maxInactiveTimeInMilliSecs = 2 * ApplicationProperties.MAX_INACTIVE_INTERVAL * 1000;
		sessionIds = SessionManager.getInstance().getActiveSessionsNotAccessedSince(maxInactiveTimeInMilliSecs);
		for (String sessionId : sessionIds) {
			s_log.debug("Sending event to forcefully remove the session "+ sessionId);
			this.remove(sessionId);
		}
	}
}
