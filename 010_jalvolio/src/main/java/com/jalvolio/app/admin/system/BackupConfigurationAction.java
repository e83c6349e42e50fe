/*
 * Provides an action on configuration-version rows that asks for backup comments in a text-area
 * prompt. On OK it passes the comments to the BackupManager singleton, refreshes the table and
 * shows a confirmation. A PersistenceException shows an error dialog instead of the confirmation.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.version.BackupManager;

import nextapp.echo2.app.event.ActionEvent;

public class BackupConfigurationAction extends DataAction {
	
	
	public BackupConfigurationAction() {
		super(
				AdfConfigurationVersion.DEFINITION,
				MessageAdministration.BACKUP,
				MessageAdministration.BACKS_UP_THE_CURRENT_CONFIGURATION,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "backup"),
				true,
				false);		
	}
	
	@Override
	public void resetState() {
		// The action is enabled on every reset, with no condition.
		setEnabled(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
        PromptDialog prompt = new PromptDialog(MessageAdministration.BACKUP, ControlType.TEXT_AREA, Message.COMMENTS, Buttons.OK_CANCEL);
        prompt.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// Cancel closes the prompt without a backup. Only OK reaches doBackup, with the
				// entered text as the comments.
				if (d.isCanceled() == false) {
					String comments = ((PromptDialog)d).getEnteredText();
					doBackup(comments);
				}
			}
        	
        });
        prompt.setVisible(true);
	}

	private void doBackup(String comments) {
		
		try {
			BackupManager.getInstance().backup(comments);
		
			// refresh
			getTable().refresh();
		
	    	new MessageDialog(Message.DONE, MessageAdministration.CONFIGURATION_HAS_BEEN_BACKED_UP, Buttons.OK).setVisible(true);
		} catch (PersistenceException e2) {
			new ErrorDialog(e2).setVisible(true);
			return;
		}
		
	}

}
