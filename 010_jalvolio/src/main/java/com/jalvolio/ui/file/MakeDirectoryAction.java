/*
 * Toolbar action that asks for a folder name in a text prompt and, unless the prompt is canceled,
 * passes the entered text to FileTable.createDirectory.
 */
package com.jalvolio.ui.file;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

class MakeDirectoryAction extends AbstractAction {
	private FileTable _table;

	MakeDirectoryAction(FileTable table) {
		super(Message.CREATE_NEW_FOLDER, Message.CREATE_NEW_FOLDER, BaseImage.getImage(ResourcePath.IMAGE_ICON, "folder-new"));
		_table = table;
		setEnabled(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PromptDialog prompt = new PromptDialog(Message.CREATE_DIRECTORY,
				ControlType.TEXT_FIELD, Message.DIRECTORY_NAME,
				Buttons.OK_CANCEL);
		prompt.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					String name = ((PromptDialog) d).getEnteredText();
					// The name is passed on unchecked; createDirectory reports a failed creation
					// to the user and then either selects the new folder in the tree or opens it
					// in the table.
					_table.createDirectory(name);
				}
			}
		});
		prompt.setVisible(true);
	}
}
