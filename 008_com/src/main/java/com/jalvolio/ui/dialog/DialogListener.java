package com.jalvolio.ui.dialog;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Listener told when a dialog closes, whether by OK, Cancel, Clear or close; the dialog's
 * isCanceled and isCleared tell how it was closed.
 */
public interface DialogListener extends EventListener, Serializable
{
	/**
	 * Called once the dialog has closed.
	 * 
	 * @param dialog the dialog that closed.
	 */
	public void dialogClosed(BaseDialog dialog);
}
