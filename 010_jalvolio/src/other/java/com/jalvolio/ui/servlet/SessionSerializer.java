/*
 * Runs a low-priority background thread that writes each session's Echo2 container instances to
 * files under the sessions directory, one file per servlet named by the session id. A request
 * thread calls serialize, which queues the session only if some application reports changed state
 * and the session has a token; it marks that token in progress and wakes the thread. run drains
 * the queue in batches and, after each write attempt, clears the token flag, releasing a request
 * waiting in waitForSerializationToFinish.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.app.Application;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import nextapp.echo2.webcontainer.ContainerInstance;

/**
 * Listens for signals from {@link SessionManager} that a session is ready to be persisted to disk.
 */
class SessionSerializer extends Thread {

	private static final Logger s_log = Logger.getLogger(SessionSerializer.class.getName());
	
	/**
	 * Shared between request threads and the worker, so it is read or changed only while holding
	 * this object's monitor.
	 */
	private List<HttpSession> _sessionsToSerialize = new ArrayList<HttpSession>();

	SessionSerializer() {
		super("SessionSerializer");
		// As a daemon, this thread does not keep the JVM alive at shutdown.
		setDaemon(true);
		setPriority(MIN_PRIORITY);
	}

	@Override
	public void run() {
		while (true) {
			List<HttpSession> sessionsToSerialize = getSessionsToSerialize();
			while (!sessionsToSerialize.isEmpty()) {
				for (HttpSession session : sessionsToSerialize) {
					SessionToken token = (SessionToken) session.getAttribute(
						"Jalvolio:SessionToken");
					// The token may already be cleared, for example by the 2000 ms timeout in
					// waitForSerializationToFinish once a newer request has started; such a
					// session is skipped rather than written.
					if (token != null && token.isSerializationInProgress()) {
						try {
							writeToDisk(session);
						} catch (Throwable t) {
							s_log.error(t);
						} finally {
							// Runs even when the write fails, so a waiting request thread is never
							// left blocked until its timeout.
							token.notifySerializationComplete();
						}
					}
				}
				sessionsToSerialize = getSessionsToSerialize();
			}
			synchronized (this) {
				try {
					// Rechecked under the lock, so a session queued after the last drain is
					// handled at once instead of waiting for the next notify.
					if (_sessionsToSerialize.isEmpty()) {
						wait();
					}
				} catch (InterruptedException ie) {
					// ignore
				}
			}
		}
	}
	
	private synchronized List<HttpSession> getSessionsToSerialize() {
		// Copies and clears the queue so disk writes happen without holding the lock.
		List<HttpSession> sessionsToSerialize = new ArrayList<HttpSession>(_sessionsToSerialize);
		_sessionsToSerialize.clear();
		return sessionsToSerialize;
	}
	
	/**
	 * Persists all Application instances associated with the specified session to disk.
	 * @param session HttpSession to serialize to disk
	 */
	private static void writeToDisk(HttpSession session) {
		if (!ApplicationProperties.shouldUseSharedJalvolioHome()) {
			return;
		}
		Map<String,ContainerInstance> containerInstances = SessionManager.getContainerInstances(session);
		for (String attributeName : containerInstances.keySet()) {
			ContainerInstance ci = containerInstances.get(attributeName);
			Application app = (Application) ci.getApplicationInstance();
			if (app != null) {
				File sessionsDir = SessionManager.getSessionsDir();
				long t0 = System.currentTimeMillis();
				// For "Echo2UserInstance:main" this yields "main", the directory restoreSession
				// later reads.
				String servletName = attributeName.substring(attributeName.indexOf(":") + 1);
				File servletDir = new File(sessionsDir, servletName);
				if (!servletDir.exists()) {
					servletDir.mkdirs();
				}
				File f = new File(servletDir, session.getId());
				FileOutputStream fos = null;
				boolean written = false;
				try {
					fos = new FileOutputStream(f);
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					ObjectOutputStream oos = new ObjectOutputStream(bos);
					oos.writeObject(ci);
					oos.flush();
					oos.close();
					written = true;
					long t1 = System.currentTimeMillis();
					s_log.debug("Serialized application to disk in " + (t1 - t0) + 
						"ms");
				} catch (NotSerializableException e) {
					s_log.error(e.toString());
				} catch (Throwable t) {
					s_log.error(t);
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							// ignore
						}
						// Removes a partly written file so a later restore does not read a
						// truncated stream.
						if (!written) {
							f.delete();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Flags the application for serialization to disk.
	 * @param session HttpSession for which to serialize the application
	 */
	void serialize(HttpSession session) {
		Map<String,ContainerInstance> containerInstances = SessionManager.getContainerInstances(session);
		boolean stateChanged = false;
		for (String attributeName : containerInstances.keySet()) {
			ContainerInstance ci = containerInstances.get(attributeName);
			Application app = (Application) ci.getApplicationInstance();
			if (app != null && app.isStateChanged()) {
				stateChanged = true;
				break;
			}
		}
		if (stateChanged) {
			SessionToken token = (SessionToken) session.getAttribute("Jalvolio:SessionToken");
			if (token != null) {
				synchronized (this) {
					// A session already queued is not added twice, but waiters are still notified.
					if (!_sessionsToSerialize.contains(session)) {
						token.setSerializationInProgress();
						_sessionsToSerialize.add(session);
					}
					notifyAll();
				}
			}
		}
	}
}
