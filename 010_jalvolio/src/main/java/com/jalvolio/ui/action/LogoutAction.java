/*
 * Logs the current user out when triggered: it records the explicit logout in the activity log,
 * then asks the shared application instance to perform the logout.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.ui.app.Application;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The <tt>Action</tt> to logout the current <tt>ApplicationUser</tt>.
 */
public class LogoutAction extends AbstractAction {

	/**
	 * Create the <tt>LogoutAction</tt> action.
	 */
	public LogoutAction() {
		super(Message.LOGOUT, Message.LOGOUT_OF_JALVOLIO, null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ActivityLogger.log("User explicitly logged out");

		Application.getInstance().doLogout();
	}
}
