/*
 * Sends each activity message to this class's debug log when enabled, and to the running
 * Application when one exists.
 */
package com.jalvolio.log;

import com.jalvolio.ui.app.Application;

public class ActivityLogger {

	private static final Logger s_log = Logger.getLogger(ActivityLogger.class.getName());

	private ActivityLogger() {
	}

	public static void log(Object o) {
		if (s_log.isDebugEnabled()) {
			s_log.debug(o);
		}
		Application app = Application.getInstance();
		if (app != null) {
			app.logActivity(o);
		}
	}
}
