package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.listener.FileUploadListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.file.BaseUploadSelect;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

import java.util.List;
import java.util.TooManyListenersException;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.filetransfer.UploadSelect;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * The default {@link FileControl}.
 */
public class DefaultFileControl extends FileControl {
	private static final Logger s_log = Logger.getLogger(DefaultFileControl.class.getName());

	/**
	 * The directory name presented to the admin.
	 */
	private String _displayDirectory;

	/**
	 * Table of file information.
	 */
	private FileMetadataTable _table;

	private BaseButton _download;
	private BaseButton _remove;

	private FormMode _mode;

	private UploadSelect _upload;

	private Column _defaultFileControlCol = null;

	/**
	 * Creates a new <code>DefaultFileControl</code>.
	 * @param label The label for the file control.
	 * @param required True if at least one file is required.
	 * @param displayDirectory The displayed folder name of the files.
	 * @param directory The internal file system directory for the files.
	 * @param mode The mode of the form, may be {@link FormMode#VIEW} for read-only.
	 * @param customFileValidator The custom <code>FileUploadValidator</code> to use. May be null.
	 */
	DefaultFileControl(Message label, boolean required, String displayDirectory, String directory, final FormMode mode, FileUploadValidator customFileValidator) {
		super(ControlType.FILE_ATTACHMENT, directory, label, required);
		_displayDirectory = displayDirectory;
		_mode = mode;
		// The control is built inside the column that the base class returns from getControl(), so
		// the table and upload row are added to that column below.
		_defaultFileControlCol = (Column) getControl();
		// Top area: Table.
		_table = new FileMetadataTable(directory, displayDirectory);
		// Of the table events, only selection changes are handled. They drive which of the
		// download and remove buttons are enabled.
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
		
		// Both buttons start disabled because nothing is selected yet. doSelectionChanged enables
		// them once rows are picked.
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


		Column labelCol = new Column();
		BaseLabel directoryLabel = new NoteLabel(Message.DIRECTORY_OBJECTS.args(displayDirectory));
		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.WEST);
		rld.setWidth(new Extent(100, Extent.PERCENT));
		rld.setInsets(new Insets(0, 10, 0, 0));
		labelCol.setLayoutData(rld);
		labelCol.add(directoryLabel);
		
		// The upload select is shown only in EDIT mode. In any other mode, VIEW included, it stays
		// hidden, but the listener is still attached.
		_upload = new BaseUploadSelect();
		_upload.setBackground(Color.WHITE);
		_upload.setWidth(new Extent(350, Extent.PX));

		// RequestContext may be null when no request is active. In that case the non Internet
		// Explorer height of 35 is used.
		RequestContext context = RequestContext.getInstance();
		if (context != null && context.isInternetExplorer()) {
			_upload.setHeight(new Extent(45));
		} else {
			_upload.setHeight(new Extent(35));
		}
		// The send button is hidden, so the upload listener is the only path that stores files in
		// the directory and adds them to the table.
		_upload.setSendButtonDisplayed(false);
		_upload.setVisible(false);
		
		if (_mode == FormMode.EDIT) {
			_upload.setVisible(true);
		} else {
			_upload.setVisible(false);
		}

		// The upload select accepts only one upload listener. TooManyListenersException is wrapped
		// as unchecked because this is a constructor.
		try {
			_upload.addUploadListener(new FileUploadListener(directory, _displayDirectory, _table, customFileValidator));
		} catch (TooManyListenersException e) {
			throw new RMRuntimeException(e);
		}
		
		Column uploadCol = new Column();
		rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.EAST);
		rld.setInsets(new Insets(0, 10, 0, 0));
		uploadCol.setLayoutData(rld);
		uploadCol.add(_upload);

		
		Row row1 = new Row();
		row1.add(labelCol);
		row1.add(uploadCol);
		
		// Order matters: the table goes on top, with the directory label and upload field in one
		// row beneath it.
		_defaultFileControlCol.add(_table);
		_defaultFileControlCol.add(row1);
	}

	/**
	 * Creates a new <code>DefaultFileControl</code> with no validator.
	 * @param label The label for the file control.
	 * @param required True if at least one file is required.
	 * @param displayDirectory The displayed folder name of the files.
	 * @param directory The internal file system directory for the files.
	 * @param mode The mode of the form, may be {@link FormMode#VIEW} for read-only.
	 */
	DefaultFileControl(Message label, boolean required, String displayDirectory, String directory, final FormMode mode) {
		this(label, required, displayDirectory, directory, mode, null);
	}

	/**
	 * setEditable changes the mode and toggles the buttons and upload field. It relies on _table,
	 * _remove, _download and _upload already existing. The null check on _table skips calls made
	 * before the constructor has built them.
	 */
	@Override
	public void setEditable(boolean enabled) {
		// Note!!!  Make sure this method gets called AFTER the constuctor.  It should not get called from within the constructor.
		if (_table != null) {
			if (enabled) {
				_mode = FormMode.EDIT;
				_remove.setEnabled(true);
				_download.setEnabled(true);
				_upload.setVisible(true);
			} else {
				_mode = FormMode.VIEW;
				_remove.setEnabled(false);
				_download.setEnabled(false);
				_upload.setVisible(false);
			}
		}
	}
	
	@Override
	public Extent getWidth() {
		return null;
	}
	
	@Override
	protected Object getControlValue() {
		// The name of the first file in the directory, so a required control has a value once a
		// file is uploaded; null while the directory is empty.
		try {
			for (FileInfo fileInfo : getDirectoryListing()) {
				return fileInfo.getName();
			}
		} catch (RMException e) {
			s_log.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected void setControlValue(Object value) {
		// NOTE:  Not currently used.	
	}

	@Override
	public void setWidth(Extent width) {
	}

	public BaseTable getTable() {
		return _table;
	}

	/**
	 * Download needs only a selection. Remove also needs EDIT mode, so in VIEW mode a selection
	 * enables download alone.
	 */
	private void doSelectionChanged() {
		if (_table.getSelectionCount() == 0) {
			_download.setEnabled(false);
			_remove.setEnabled(false);
		} else {
			_download.setEnabled(true);
			if (_mode == FormMode.EDIT) {
				_remove.setEnabled(true);
			}
		}

		if (s_log.isDebugEnabled()) {
			s_log.debug("Selection changed");
		}
	}

	/**
	 * Removes each selected file from the directory, then deletes every FileMetadata row whose
	 * path equals the display directory and whose name matches. A FileException shows an error
	 * dialog and stops the loop at that file. A PersistenceException is only logged, and the loop
	 * moves on.
	 */
	private void doRemove() {
		String dir = getDirectory();
		StringBuffer fromFiles = new StringBuffer();
		List<FileInfo> selectedFiles = _table.getSelectedFiles();
		for (FileInfo f : selectedFiles) {
			try {
				FileManager.deleteFile(dir, f.getName());
				// Metadata is keyed by the display directory, not the internal one. The query must
				// use _displayDirectory to match the rows created on upload.
				ObjectList<FileMetadata> fileList = FileMetadata.select().where(
						FileMetadata.FILE_PATH.isEqualTo(_displayDirectory).and(FileMetadata.NAME.isEqualTo(f.getName()))).execute();
				if (fileList.size() > 0) {
					for (FileMetadata fileMeta : fileList) {
						fileMeta.delete(true);
					}
				}
				if (s_log.isDebugEnabled()) {
					s_log.debug("Remove file: " + f.getName());
				}
			} catch (FileException e) {
				s_log.error(e.getMessage(), e);
				new ErrorDialog(e).setVisible(true);
				return;
			} catch (PersistenceException e) {
				s_log.error(e.getMessage(), e);
			}
			if (fromFiles.length() > 0) {
				fromFiles.append(",");
			}
			fromFiles.append(f.getName());
		}
		// A single commit covers all metadata deletes from the loop. A commit failure is only
		// logged, and the table is still refreshed.
		try {
			PersistenceService.getInstance().commit();
		} catch (PersistenceException e) {
			s_log.error(e.getMessage(), e);
		}
		_table.refresh();
	}

	private void doDownload() {
		// A null third argument is passed through to FileManager.doDownload unchanged. The table
		// is then refreshed to reflect the current directory contents.
		FileManager.doDownload(getDirectory(), _table.getSelectedFiles(), null);
		_table.refresh();
	}
}
