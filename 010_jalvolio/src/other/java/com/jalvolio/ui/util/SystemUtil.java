package com.jalvolio.ui.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.servlet.SessionManager;

/** encapsulates utility methods around reloading the system. **/
public class SystemUtil {

	/** reload the system and broadcast the reload event. **/
	public static void reload() throws RMException {
		reload(true);
	}

	/** drop all sessions except our own, reload persistence and optionally broadcast the reload event. **/
	public static void reload(boolean notify) throws RMException {
		// With no request context there is no own session id, so the id passed on is null.
		RequestContext reqCtx = RequestContext.getInstance();
		String ourSessionId = null;
		if (reqCtx != null) {
			ourSessionId = reqCtx.getRequest().getSession().getId();
		}
		SessionManager.getInstance().removeAll(ourSessionId);
		// Persistence is closed before it is reloaded.
		PersistenceService.closeInstance();
		PersistenceService.reload();

		// The reload event is broadcast only after the reload has finished.
		if (notify) {
			EventType.RELOAD.broadcast();
		}
	}

	/**
	 * ask the user whether to reload metadata now; reload on confirmation, otherwise tell the user the changes take
	 * effect only after a metadata reload.
	 */
	public static void reloadMetadata(final Message dialogTitle, final Message dialogMessage) {
		MessageDialog dialog = new MessageDialog(dialogTitle, dialogMessage, Buttons.YES_NO);
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// Confirming reloads now; if the reload fails, an error dialog is shown instead of
				// the completion message.
				if (!d.isCanceled()) {
					try {
						SystemUtil.reload();
						new MessageDialog(Message.METADATA_RELOADED, Message.METADATA_RELOAD_IS_COMPLETE, Buttons.OK)
								.setVisible(true);
					} catch (RMException e) {
						new ErrorDialog(e).setVisible(true);
						return;
					}
				} else {
					// Declining only tells the user the changes take effect after a later metadata
					// reload.
					new MessageDialog(dialogTitle,
							Message.YOUR_CHANGES_HAVE_BEEN_SAVED_BUT_WILL_ONLY_TAKE_EFFECT_AFTER_METADATA_RELOADED,
							Buttons.OK).setVisible(true);
				}
			}
		});
		dialog.setVisible(true);
	}
}
