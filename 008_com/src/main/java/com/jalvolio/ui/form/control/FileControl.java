/*
 * Shows a hyperlink that downloads a file whose path is built from a template and the current
 * persistent object. setFilePath stores the template, and setObject uses it to decide whether the
 * link is enabled. So setFilePath must come before setObject. Clicking the link runs doDownload.
 * doDownload resolves and normalises the path, splits it into a directory and a file name, and
 * opens a stream through FileManager. It then queues a DownloadFileCommand on the application.
 * Each failure shows an error dialog and stops the download.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.InputStream;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/**
 * FormControl for displaying file path and download link.
 */
public class FileControl extends FormControl {

	private static final Logger s_log = Logger.getLogger(FileControl.class.getName());

	/**
	 * Path template whose parameters are filled from _object by StringUtil.replaceParameters.
	 */
	private String _filePath;

	/**
	 * Object whose values fill the path template; set only through setObject.
	 */
	private Persistent _object;

	private static final Message s_hyperlinkEnabledMessage = Message.VIEW_SAVE_FILE;

	private static final Message s_hyperlinkDisabledMessage = Message.NONE;

	/**
	 * Constructor
	 * 
	 * @param required
	 */
	public FileControl(boolean required) {
		this(Message.BLANK, required);
	}

	/**
	 * Constructor
	 * 
	 * @param label
	 * @param required
	 */
	public FileControl(Message label, boolean required) {
		// The hyperlink is the control in every mode, and the listener is its only route to a
		// download.
		super(ControlType.FILE, new Hyperlink(s_hyperlinkEnabledMessage), label, required);
		((Hyperlink) getControl()).addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				doDownload();
			}
		});
	}

	/**
	 * @see com.jalvolio.ui.form.control.FormControl#getControlValue()
	 */
	@Override
	protected Object getControlValue() {
		return ((Hyperlink) getControl()).getText();
	}

	@Override
	public Extent getWidth() {
		return ((Hyperlink) getControl()).getWidth();
	}

	@Override
	public void setWidth(Extent width) {
		((Hyperlink) getControl()).setWidth(width);
	}

	/**
	 * @see com.jalvolio.ui.form.control.FormControl#createViewModeComponent()
	 */
	@Override
	protected Component createViewModeComponent() {
		return getControl();
	}

	/**
	 * @see com.jalvolio.ui.form.control.FormControl#setControlValue(java.lang.Object)
	 */
	@Override
	protected void setControlValue(Object value) {
	}

	/**
	 * Method set file path
	 * 
	 * @param filePath
	 */
	public void setFilePath(String filePath) {
		_filePath = filePath;
		// The link state is not refreshed here; it changes only on the next setObject call.
		setValue(FILE_PATH, _filePath);
	}

	/**
	 * method to convert backslash to slash and vice versa depending on os
	 * 
	 * @param filePath
	 *            - file path
	 * 
	 * @return - file path with converted slash
	 */
	private String changeSlashes(String filePath) {
		// if the separator is '/' then replace '\\' with '/'
		if (File.separator.equals("/"))
			return filePath.replaceAll("\\\\", "/");

		// otherwise replace '/' with '\\'
		return filePath.replaceAll("/", "\\\\");
	}

	/**
	 * @see com.jalvolio.ui.form.control.FormControl#setObject(com.jalvolio.or.Persistent)
	 */
	@Override
	public void setObject(Persistent object) {
		_object = object;
		// The link text changes with the state, so a disabled link shows Message.NONE instead of
		// the view/save label.
		if (shouldBeEnabled()) {
			setEnabled(true);
			((Hyperlink) getControl()).setText(s_hyperlinkEnabledMessage);
		} else {
			setEnabled(false);
			((Hyperlink) getControl()).setText(s_hyperlinkDisabledMessage);
		}
	}

	/**
	 * True only when the template is non-empty and resolves to a non-empty name. A blank template
	 * leaves fileName null, so the result is false.
	 */
	private boolean shouldBeEnabled() {
		String fileName = null;
		if (!StringUtil.isEmptyString(_filePath)) {
			try {
				fileName = StringUtil.replaceParameters(_filePath, _object);
			} catch (RMException re) {
				// A failed substitution also shows an error dialog, so each setObject call with a
				// bad template raises a dialog.
				new MessageDialog(Message.ERROR, Message.ERROR_OCCURRED_WHILE_CONSTRUCTING_FILE_LINK_OBJECTS
						.append(re.getMessage()), Buttons.OK).setVisible(true);
				return false;
			}
		}
		if (!StringUtil.isEmptyString(fileName)) {
			return true;
		}
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (enabled) {
			getControl().setEnabled(true);
		} else {
			getControl().setEnabled(false);
		}
	}

	private void doDownload() {
		String fileName = null;
		// Without a template, the control's current value is used as the path as it stands.
		if (_filePath == null || _filePath.trim().equals("")) {
			if (getValue() == null) {
				new MessageDialog(Message.ERROR, Message.PLEASE_SPECIFY_FILE_PATH_VIA_CONFIGURATION, Buttons.OK)
						.setVisible(true);
				return;
			}
			fileName = changeSlashes(getValue().toString());
		} else {
			try {
				fileName = StringUtil.replaceParameters(_filePath, _object);
				// Slashes are normalised before splitting, so lastIndexOf(File.separator) finds
				// the last directory boundary.
				fileName = changeSlashes(fileName);
			} catch (RMException re) {
				new MessageDialog(Message.ERROR, Message.ERROR_OCCURRED_WHILE_CONSTRUCTING_FILE_LINK_OBJECTS
						.append(re.getMessage()), Buttons.OK).setVisible(true);
				return;
			}
		}
		// For example, "/data/reports/a.pdf" on a '/' system gives dir "/data/reports/" and name
		// "a.pdf". A bare "a.pdf" keeps dir as File.separator.
		int separatorIndex = fileName.lastIndexOf(File.separator);
		String dir = File.separator;
		if (separatorIndex > -1) {
			dir = fileName.substring(0, separatorIndex + 1);
			fileName = fileName.substring(separatorIndex + 1);
		}

		long size = 0;

		InputStream is = null;
		try {
			is = FileManager.getInputStream(dir, fileName);
			s_log.debug(new StringBuilder("Download file ").append(fileName).toString());
		} catch (FileException e) {
			s_log.error(e.getMessage(), e);
			// The dialog rebuilds the path as dir + separator + name. When dir already ends in a
			// separator, the shown path has a doubled separator.
			new MessageDialog(Message.ERROR,
					new Message(
							"An error occurred while trying to retrieve the file. Either Job Server is down or File {0} cannot be found. Please check logs for more information")
							.args(new StringBuilder(String.valueOf(dir)).append(File.separator).append(fileName)
									.toString()), Buttons.OK).setVisible(true);
			return;
		}

		// The stream is handed to the command rather than closed here, and the fixed octet-stream
		// type is sent for every file.
		Application.getInstance().enqueueCommand(
				new DownloadFileCommand(is, "application/octet-stream", fileName, size));
	}

}
