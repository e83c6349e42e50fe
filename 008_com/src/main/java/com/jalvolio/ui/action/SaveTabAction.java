/*
 * Saves the pending changes of a tab through a toolbar action, showing any failure in an error
 * dialog. doPerform hands the work to the tab's saveChanges inside a transaction. afterCommit,
 * from AfterCommitSynchronizationTask, passes the commit notification back to the tab.
 */
package com.jalvolio.ui.action;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public final class SaveTabAction extends DataAction implements AfterCommitSynchronizationTask {

	public static final Message SAVE_OBJECTS = MessageCommon.SAVE_OBJECTS;
	private static final Logger s_log = Logger.getLogger(SaveTabAction.class.getName());
	private final BaseTab _tab;

	public  SaveTabAction(BaseTab tab) {
		super(tab.getBusinessObjectDefinition(), Message.SAVE, getDescription(tab), BaseImage.getImage(ResourcePath.IMAGE_ICON, "save"), false, false);
		_tab = tab;
	}

	/**
	 * Names the tab's business object in the description, for example "save objects" filled with
	 * its name, and falls back to the plain Save message when the tab has no definition.
	 */
	private static Message getDescription(BaseTab tab) {
		if (tab.getBusinessObjectDefinition() != null) {
			return SAVE_OBJECTS.args(tab.getBusinessObjectDefinition().getName());
		} else {
			return Message.SAVE;
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			doPerform();
		} catch (ValidationException ve) {
			// Joins every validation reason with newlines and no trailing newline: reasons A and B
			// give "A\nB".
			MessageBuffer text = new MessageBuffer();
			for (Message reason : ve.getReasons()) {
				if (text.length() > 0) {
					text.append("\n");
				}

				text.append(reason);
			}

			(new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK)).setVisible(true);
		} catch (PersistenceException e2) {
			// Persistence failures are logged, and only their reason is shown to the user.
			s_log.error(e2);
			e2.printStackTrace();
			(new MessageDialog(Message.ERROR, e2.getReason(), Buttons.OK)).setVisible(true);
		}
	}

	@Transactional(rollbackFor = Throwable.class)
	private void doPerform() throws PersistenceException, ValidationException {
		_tab.saveChanges();
	}

	public void afterCommit() {
		_tab.afterCommit();
	}
}
