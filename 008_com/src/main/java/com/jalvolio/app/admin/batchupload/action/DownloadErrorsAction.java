/*
 * Offers one local file, such as a batch error report, for download, with its label and icon
 * chosen from the file extension. When triggered, the action opens the file and guesses a content
 * type from its name, falling back to a generic binary type. It then queues a download command on
 * the application with the open stream. If the file cannot be opened, the error is logged and
 * shown in an error dialog instead.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.DefaultFileControl;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLConnection;

import nextapp.echo2.app.event.ActionEvent;

public class DownloadErrorsAction extends AbstractAction {

	private File _file;
	/**
	 * The logger is named after DefaultFileControl, so its messages appear under that category.
	 */
	private static final Logger s_log = Logger.getLogger(DefaultFileControl.class.getName());

	public DownloadErrorsAction(File file) {
		// The label and the description use the same message, and the icon name comes from
		// getFileType; both helpers take the parameter because the field is set only afterwards.
		super(getFileTypeAsMessage(file), getFileTypeAsMessage(file), BaseImage.getImage(ResourcePath.IMAGE_ICON, getFileType(file)));
		this._file = file;
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		InputStream is = null;
		String fileName = _file.getName();
		try {
			is = new FileInputStream(_file);

			if (s_log.isDebugEnabled()) {
				s_log.debug(new StringBuilder().append("Download files: ").append(fileName).toString());
			}
		} catch (FileNotFoundException e) {
			s_log.error(e.getMessage(), e);
			ErrorDialog errorDialog = new ErrorDialog(e);
			errorDialog.setVisible(true);
			return;
		}

		String contentType = URLConnection.guessContentTypeFromName(fileName);
		// guessContentTypeFromName returns null for names it does not recognise, so the generic
		// binary type is used then.
		if (contentType == null) {
			contentType = "application/octet-stream";
		}

		// The stream is handed to the command still open, with a size of 0 rather than the file
		// length.
		Application.getInstance().enqueueCommand(new DownloadFileCommand(is, contentType, fileName, 0L));

    }

	/**
	 * Extension checks are case-sensitive, so "REPORT.XLS" falls through to the empty icon name,
	 * as do a null file and any other extension.
	 */
	private static String getFileType(File file) {
		if (file != null) {
			if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {
				return "xls";
			} else if (file.getName().endsWith(".csv")) {
				return "csv";
			} else if (file.getName().endsWith(".txt")) {
				return "text";
			}
		}
		return "";
	}

	/**
	 * Uses the same extension mapping as getFileType, with Message.NONE as the fallback.
	 */
	private static Message getFileTypeAsMessage(File file) {
		if (file != null) {
			if (file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {
				return Message.DOWNLOAD_TO_EXCEL;
			} else if (file.getName().endsWith(".csv")) {
				return Message.DOWNLOAD_TO_CSV;
			} else if (file.getName().endsWith(".txt")) {
				return MessageAdministration.DOWNLOAD_TO_TEXT;
			}
		}
		return Message.NONE;
	}
}
