/*
 * Restarts the persistence layer for the whole application, and lets a user confirm such a restart
 * through dialogs. reload drops the other sessions, closes, clears and reloads the persistence
 * service, and may broadcast a RELOAD event. It then drops the other sessions again and closes the
 * current application's form dialogs. reloadMetadata asks first and then reports the outcome.
 */
package com.jalvolio.ui.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.servlet.SessionManager;

public class SystemUtil {

	private static final Logger s_log = Logger.getLogger(SystemUtil.class.getName());
	
	public static void reload() throws RMException {
		reload(true);
	}
	
	public static void reload(boolean notify) throws RMException {
		
		if (SystemProperties.ENABLE_CC_LOGS) {s_log.info("zz SystemUtil.reload() entry.");}
	
		RequestContext reqCtx = RequestContext.getInstance();
		String ourSessionId = null;
		// Outside a request there is no current session, so null is what gets passed to removeAll
		// as the id to keep.
		if (reqCtx != null) {
		  ourSessionId = reqCtx.getRequest().getSession().getId();
		}
		
		if (SystemProperties.ENABLE_CC_LOGS) {s_log.info("zz SystemUtil.reload() sessionmanager removeAll except -ourSessionId"+ourSessionId);}
		  SessionManager.getInstance().removeAll(ourSessionId);
			
		// The old instance is closed and its static references cleared before reload builds the
		// new one.
		PersistenceService.closeInstance(true);

		//Clear the persistence service stored static references
		PersistenceService.clearInstance(); 
		PersistenceService.reload();
	

		// Passing false skips the broadcast; the no-argument reload always broadcasts.
		if (notify) {
			EventType.RELOAD.broadcast();
		}
		
		
		if (SystemProperties.ENABLE_CC_LOGS) {s_log.info("zz SystemUtil.reload() again sessionmanager removeAll except -ourSessionId"+ourSessionId);}
		  SessionManager.getInstance().removeAll(ourSessionId);
		  
		
		Application app = Application.getInstance();
		if (app != null) {
			app.closeAllFormDialogs();
		}
		
		if (SystemProperties.ENABLE_CC_LOGS) {s_log.info("zz SystemUtil.reload() exit.");}
		
	}
	
	/**
	 * dialogTitle is final because the listener reuses it for the message shown when the user
	 * declines.
	 */
	public static void reloadMetadata(final Message dialogTitle, Message dialogMessage) {
		
		if (SystemProperties.ENABLE_CC_LOGS) {s_log.info("zz SystemUtil.reloadMetadata() entry-"+dialogMessage);}
		
		MessageDialog dialog = new MessageDialog(dialogTitle, dialogMessage, Buttons.YES_NO);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// Confirming runs the full reload and then shows a completion message. A failed
				// reload shows an error dialog and returns before the closing log line. Declining
				// only tells the user that the saved changes wait for a later reload.
				if (!d.isCanceled()) {
					try {
						reload();
						new MessageDialog(Message.METADATA_RELOADED, Message.METADATA_RELOAD_IS_COMPLETE, Buttons.OK).setVisible(true);
					} catch (RMException rme) {
						new ErrorDialog(rme).setVisible(true);
						return;
					}
				} else {
					new MessageDialog(dialogTitle, Message.YOUR_CHANGES_HAVE_BEEN_SAVED_BUT_WILL_ONLY_TAKE_EFFECT_AFTER_METADATA_RELOADED, Buttons.OK).setVisible(true);
				}
				if (SystemProperties.ENABLE_CC_LOGS) {s_log.info("zz SystemUtil.reloadMetadata() dialogclosed.");}
			}
		});
		dialog.setVisible(true);
		
	}
	
}
