/*
 * Table action that opens a FileUploadDialog for a directory and, once the dialog closes without
 * being canceled, reloads the table so uploaded files appear.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.io.File;

import nextapp.echo2.app.event.ActionEvent;

class UploadFileAction extends DataAction {
	/**
	 * Target directory, fixed when the action is built.
	 */
	private File _directory;
	private BaseTable _table;

	UploadFileAction(File directory, BaseTable table) {
		super(Message.UPLOAD.append("..."),
				Message.UPLOAD_FILES_TO_THE_CURRENT_DIRECTORY,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"),
				true, false);
		_directory = directory;
		_table = table;
		setAllowed();
	}

	@Override
	public void resetState() {
		setEnabled(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FileUploadDialog dialog = null;
		try {
			dialog = new FileUploadDialog(_directory);
		} catch (RMException ex) {
			new ErrorDialog(ex).setVisible(true);
			return;
		}

		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					refreshTable();
				}
			}
		});
		dialog.setVisible(true);
	}

	private void refreshTable() {
		_table.refresh();
	}
}
