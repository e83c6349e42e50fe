/*
 * Action that sends one selected file from a FileTable to the browser. It opens a binary input
 * stream on the file and queues a DownloadFileCommand with the file's content type, name and
 * length. A selection of more than one entry, or a directory, is refused with an error dialog.
 */
package com.jalvolio.ui.file;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileUtil;
import com.jalvolio.file.TransferMode;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

class DownloadFileAction extends DataAction {
	private static final Logger s_log = Logger.getLogger(DownloadFileAction.class.getName());

	DownloadFileAction() {
		super(Message.DOWNLOAD, Message.DOWNLOAD_THE_SELECTED_FILE_S,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "download"), true, false);
		setAllowed();
	}

	/**
	 * The action is enabled only while at least one row is selected, because actionPerformed reads
	 * the first selected file without checking for an empty list.
	 */
	public void resetState() {
		if (getTable().getSelectionCount() == 0) {
			setEnabled(false);
		}
		else {
			setEnabled(true);
		}
	}

	public void actionPerformed(ActionEvent e) {
		// Assumes the action's table is a FileTable; any other table type makes this cast fail.
		List<File> selectedFiles = ((FileTable) getTable()).getSelectedFiles();
		if (selectedFiles.size() > 1) {
			new MessageDialog(Message.ERROR, Message.MULTI_FILE_DOWNLOADS_IS_NOT_YET_IMPLEMENTED, Buttons.OK).setVisible(true);
			return;
		}
		
		File f = selectedFiles.get(0);
		InputStream is = null;
		
		if (f.isDirectory()) {
			new MessageDialog(Message.ERROR, Message.DOWNLOAD_IS_AVAILABLE_ONLY_FOR_ONE_OR_MORE_FILES, Buttons.OK).setVisible(true);
			return;
		}

		try {
			is = FileInputStreamFactory.getInstance().getInputStream(f, TransferMode.BINARY);
		} catch (FileException ex) {
			s_log.error(ex);
			new MessageDialog(Message.ERROR_DOWNLOADING_FILE, Message.AN_ERROR_OCCURRED_DOWNLOADING_THE_SELECTED_FILE, Buttons.OK)
					.setVisible(true);
			return;
		}

		// The open stream is handed to the command and is read when the download is served.
		Application.getInstance().enqueueCommand(
				new DownloadFileCommand(is, FileUtil.getContentType(f), f.getName(), f.length()));
	}
}
