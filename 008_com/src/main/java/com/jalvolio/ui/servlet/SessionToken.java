/*
 * Per-session marker that links a session's end to SessionManager.remove and coordinates a pending
 * disk write. The serializer sets the flag on queueing and clears it when done; a new request
 * waits on it for up to 2000 ms before reading, then gives up.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.log.Logger;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

class SessionToken implements HttpSessionBindingListener {
	
	private static final Logger s_log = Logger.getLogger(SessionToken.class.getName());
	private static final long s_maxWaitTime = 2000;
	
	private boolean _serializationInProgress = false;
	private long _serializationStarted;

	public void valueBound(HttpSessionBindingEvent e) {}

	/**
	 * The servlet container calls this whenever the token leaves the session, including on
	 * invalidation and timeout.
	 */
	public void valueUnbound(HttpSessionBindingEvent e) {
		String sessionId = e.getSession().getId();
		SessionManager.s_log.debug("Value Unbound received for sessionId: " + sessionId);
		SessionManager.getInstance().remove(sessionId);
	}

	void setSerializationInProgress() {
		_serializationInProgress = true;
		_serializationStarted = System.currentTimeMillis();
	}

	/**
	 * Waits once, for at most s_maxWaitTime ms. If the flag is still set afterwards, it is cleared
	 * so the serializer's isSerializationInProgress check skips the now-stale write.
	 */
	synchronized void waitForSerializationToFinish() {
		if (_serializationInProgress) {
			try {
				wait(s_maxWaitTime);
			}
			catch (InterruptedException e) {}

			if (_serializationInProgress) {
				long waitTime = System.currentTimeMillis() - _serializationStarted;
				s_log.warn("Serialization of session not complete after " + waitTime + " ms!");
				_serializationInProgress = false;
			}
		}
		notifyAll();
	}

	synchronized void notifySerializationComplete() {
		_serializationInProgress = false;
		notifyAll();
	}

	synchronized boolean isSerializationInProgress() {
		return _serializationInProgress;
	}
}

// End of SessionToken.java
