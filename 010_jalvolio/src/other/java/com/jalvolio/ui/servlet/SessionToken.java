package com.jalvolio.ui.servlet;

import com.jalvolio.log.Logger;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * A class that implements {@link HttpSessionBindingListener} and is bound to all HttpSessions
 * managed by Jalvolio.
 */
class SessionToken implements HttpSessionBindingListener {
	
	private static final Logger s_log = Logger.getLogger(SessionToken.class.getName());
	/**
	 * Milliseconds a starting request waits for a pending write.
	 */
	private static final long s_maxWaitTime = 2000;
	
	private long _serializationStarted;
	private boolean _serializationInProgress = false;

	@Override
	public void valueBound(HttpSessionBindingEvent e) {
		// Do nothing.
	}

	/**
	 * Indicates session is no longer being managed by Jalvolio so remove it
	 * from USER_SESSION.
	 * @param e HttpSessionBindingEvent
	 */
	@Override
	public void valueUnbound(HttpSessionBindingEvent e) {
		String sessionId = e.getSession().getId();
		// Called on invalidation, timeout or replacement of this attribute, ending tracking of the
		// session.
		SessionManager.getInstance().remove(sessionId);
	}
	
	void setSerializationInProgress() {
		_serializationInProgress = true;
		_serializationStarted = System.currentTimeMillis();
	}
	
	/**
	 * This is invoked when the next webapp transaction is starting--give a little time for the
	 * serialization to complete.
	 */
	synchronized void waitForSerializationToFinish() {
		if (_serializationInProgress) {
			try {
				// Waits once, for up to 2000 ms. Completion or another notifyAll ends the wait
				// early.
				wait(s_maxWaitTime);
			} catch (InterruptedException e) {
				// Ignore...
			}
			if (_serializationInProgress) {
				long waitTime = System.currentTimeMillis() - _serializationStarted;
				s_log.warn("Serialization of session not complete after " + waitTime + 
					" ms!");
				// Clearing the flag lets the request proceed, and makes the serializer skip this
				// write if it has not started it yet.
				_serializationInProgress = false;
			}
		}
		// Wakes any other thread waiting on this token.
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
