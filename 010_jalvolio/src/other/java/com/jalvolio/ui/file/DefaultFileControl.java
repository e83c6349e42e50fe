/*
 * Form control for the attachments of one directory. It combines a FileMetadataTable with Download
 * and Remove buttons, a label naming the display directory, and an upload widget wired to a
 * FileUploadListener. In EDIT mode the upload widget is shown and Remove follows the selection; in
 * VIEW mode both are off. Remove and Download act on the selected rows through FileManager and
 * then refresh the table.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.listener.FileUploadListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.TooManyListenersException;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.filetransfer.UploadSelect;
import nextapp.echo2.app.layout.RowLayoutData;

public class DefaultFileControl extends FileControl {
	private static final Logger s_log = Logger.getLogger(DefaultFileControl.class.getName());

	private FileMetadataTable _table;
	private BaseButton _download;
	private BaseButton _remove;
	private FormMode _mode;
	private UploadSelect _upload;
	private Column _defaultFileControlCol = null;

	/**
	 * Note the parameter order: displayDirectory comes before directory. The table and upload
	 * listener get both paths, while the base class keeps only the real directory used for file
	 * operations.
	 */
	DefaultFileControl(Message label, boolean required, String displayDirectory, String directory, FormMode mode) {
		super(ControlType.FILE_ATTACHMENT, directory, label, required);
		
		this._mode = mode;
		this._defaultFileControlCol = (Column) this.getControl();

		_table = new FileMetadataTable(directory, displayDirectory);
		// Only selection changes matter here; the other table events are ignored.
		_table.addListener(new BaseTableListener() {
			public void actionPerformed(BaseTableEvent e) {
			}

			public void selectionChanged(BaseTableEvent e) {
				doSelectionChanged();
			}

			public void tableChanged(BaseTableEvent e) {
			}

			public void tableStyleChanged(BaseTableEvent e) {
			}

			public void newObjectCreated(Persistent object) {
			}
		});

		// Both buttons start disabled; only doSelectionChanged and setEditable turn them on.
		_download = new BaseButton(Message.DOWNLOAD);
		_download.setIconName("download");
		_download.setEnabled(false);
		_download.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doDownload();
			}
		});
		_table.addDataAction(_download);

		_remove = new BaseButton(Message.REMOVE);
		_remove.setIconName("remove");
		_remove.setEnabled(false);
		_remove.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doRemove();
			}
		});
		_table.addDataAction(_remove);

		// add the directory label under the table
		Column labelCol = new Column();
		BaseLabel directoryLabel = new BaseLabel(Message.DIRECTORY_OBJECTS.args(displayDirectory));
		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.WEST);
		rld.setWidth(new Extent(100, Extent.PERCENT));
		rld.setInsets(new Insets(0, 10, 0, 0));

		labelCol.setLayoutData(rld);
		labelCol.add(directoryLabel);

		// create the upload widget for adding a file to the directory
		_upload = new UploadSelect();
		_upload.setBackground(BaseColor.TAB);
		_upload.setWidth(new Extent(255));
		_upload.setHeight(new Extent(35));
		_upload.setSendButtonDisplayed(false);
		_upload.setVisible(false);
		// The widget is visible only in EDIT mode, the same rule that setEditable applies later.
		if (_mode==FormMode.EDIT) {
			_upload.setVisible(true);
		}
		else {
			_upload.setVisible(false);
		}
		
		// The listener receives both directories and the table. A TooManyListenersException
		// becomes an unchecked RMRuntimeException.
		try {
			_upload.addUploadListener(new FileUploadListener(directory, displayDirectory, _table));
		} catch (TooManyListenersException e) {
			throw new RMRuntimeException(e);
		}

		Column uploadCol = new Column();

		rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.EAST);
		rld.setInsets(new Insets(0, 10, 0, 0));

		uploadCol.setLayoutData(rld);
		uploadCol.add(_upload);

		// add the directory label and upload widget to a row
		Row row1 = new Row();
		row1.add(labelCol);
		row1.add(uploadCol);

		// add the file table and the control row to the column
		_defaultFileControlCol.add(_table);
		_defaultFileControlCol.add(row1);
	}

	public void setEditable(boolean enabled) {
		// Returns at once if the table has not yet been set, meaning the constructor has not yet
		// built the widgets.
		if (_table == null)
			return;

		// Enabling turns on both buttons whatever the current selection is. The stored mode then
		// governs later selection changes.
		if (enabled) {
			_mode = FormMode.EDIT;
			
			_remove.setEnabled(true);
			_download.setEnabled(true);
			_upload.setVisible(true);
		}
		else {
			_mode = FormMode.VIEW;

			_remove.setEnabled(false);
			_download.setEnabled(false);	
			_upload.setVisible(false);
		}
	}

	private void doSelectionChanged() {
		// Download needs any selection, while Remove needs a selection and EDIT mode. For example,
		// two rows selected in VIEW mode enables Download and leaves Remove unchanged.
		if (_table.getSelectionCount() == 0) {
			_download.setEnabled(false);
			_remove.setEnabled(false);
		}
		else {
			_download.setEnabled(true);
			if (_mode==FormMode.EDIT) {
				_remove.setEnabled(true);
			}
		}

		if (s_log.isDebugEnabled()) {
			s_log.debug("Selection changed");
		}
	}

	/**
	 * Deletes the selected files one at a time. The first FileException shows an error dialog and
	 * returns, so files already deleted stay deleted and the table is not refreshed.
	 */
	private void doRemove() {
		String dir = getDirectory();

		StringBuffer fromFiles = new StringBuffer();
		List<FileInfo> selectedFiles = _table.getSelectedFiles();
		for (FileInfo f : selectedFiles) {
			try {
				FileManager.deleteFile(dir, f.getName());
				if (s_log.isDebugEnabled()) {
					s_log.debug("Remove file: " + f.getName());
				}
			} catch (FileException e) {
				s_log.error(e.getMessage(), e);
				new ErrorDialog(e).setVisible(true);
				return;
			}

			if (fromFiles.length() > 0) {
				fromFiles.append(",");
			}

			fromFiles.append(f.getName());
		}

		// refresh the table
		_table.refresh();
	}

	/**
	 * Joins the selected names into one string for FileManager, along with the account name and
	 * whether any entry is a directory.
	 */
	private void doDownload() {
		long size = 0;
		String fileNames = "";

		String dir = getDirectory();

		List<FileInfo> selectedFiles = _table.getSelectedFiles();
		boolean isDirectory = false;
		for (FileInfo f : selectedFiles) {
			// For example, a.txt and b.txt give "a.txt_DELIM_b.txt".
			if (fileNames.length() > 0)
				fileNames += "_DELIM_";
			fileNames += f.getName();
			
			if (f.isDirectory()) {
				isDirectory = true;
			}
		}
		
		InputStream is = null;
		try {
			is = FileManager.getInputStream(dir, fileNames, Application.getInstance().getApplicationAccountName(), isDirectory);
			
			if (s_log.isDebugEnabled()) {
				s_log.debug("Download files: " + fileNames);
			}
		} catch (FileException e) {
			s_log.error(e.getMessage(), e);
			new ErrorDialog(e).setVisible(true);
			return;
		}

		// For a single plain file the joined string is just its name, so the browser receives the
		// real file name. Otherwise a timestamped .zip name is used.
		String fileName;
		// if downloading multiple files or a directory, use a generated zip name
		if (selectedFiles.size() > 1 || isDirectory) {
			fileName = "download_" + System.currentTimeMillis() + ".zip";
		}
		else {
			fileName = fileNames;
		}

		// The content type is guessed from the name's extension; a null guess falls back to
		// application/octet-stream.
		String contentType = URLConnection.guessContentTypeFromName(fileName);
		if (contentType == null) {
			contentType = "application/octet-stream";
		}

		Application.getInstance().enqueueCommand(new DownloadFileCommand(is, contentType, fileName, size));

		_table.refresh();
	}

	/**
	 * This control keeps no form value and ignores width settings.
	 */
	protected Object getControlValue() {
		return null;
	}

	public Extent getWidth() {
		return null;
	}

	protected void setControlValue(Object value) {
	}

	public void setWidth(Extent width) {
	}
	
	public BaseTable getTable() {
		return _table;
	}
}
