/*
 * Stages attachments for a form in a per-user, per-instance temporary directory and lists them in
 * a small table with one delete button per row. Uploads go through AttachmentFileUploadListener
 * into that directory, and AttachmentFileTable rebuilds its rows from a directory listing on each
 * refresh. The control listens to its form, so init must run before uploads arrive. Saving the
 * form copies the staged files to the object's attachment directory and points their metadata
 * there; cancelling or deleting discards the staging directory.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.listener.FileUploadListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AbstractFileSelectControl;
import com.jalvolio.ui.form.control.ButtonControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.io.File;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.filetransfer.UploadEvent;
import nextapp.echo2.app.filetransfer.UploadSelect;
import nextapp.echo2.app.layout.RowLayoutData;

public class AttachmentControl extends AbstractFileSelectControl implements FormListener {
	
	/**
	 * Common prefix of the staging directories; every instance appends the current user id and
	 * its own timestamp.
	 */
	private static String S_TEMP_DIRECORY = 
		"temp" + File.separator + "attachmentControl_";
	
	/**
	 * Staging directory shared by the table, the upload listener and the form callbacks; every
	 * file operation here goes through it.
	 */
	private String _tmpDirectory;
	
	private String _displayDirectory;
	
	private BaseForm _form;
	private AttachmentFileTable _table;
	private AttachmentFileUploadListener _uploadListener;
	
	public AttachmentControl(Message label, boolean required){
		super(ControlType.ATTACHMENT, new Column(), label, required, 
				BaseAlignment.WEST);
		
		setUploadSelect(new UploadSelect(), label);
		
		// The user id and the current millisecond keep two controls, or two users, from sharing a
		// staging directory.
		_tmpDirectory = S_TEMP_DIRECORY + Application.getInstance().getUserId() + System.currentTimeMillis();
		_displayDirectory = _tmpDirectory;
		// Both the table and the listener get the same pair of directories, so files stored by the
		// listener show up on the table's next refresh.
		_table = new AttachmentFileTable(_tmpDirectory, _displayDirectory);
		_uploadListener = new AttachmentFileUploadListener(_tmpDirectory, _displayDirectory, 
				_table);
		addUploadListener(_uploadListener);
		
		_uploadSelect.setBackground(BaseColor.TAB);
		_uploadSelect.setSendButtonDisplayed(false);
		
		Column uploadCol = new Column();
		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.WEST);
		rld.setInsets(new Insets(0,10,0,0));
		uploadCol.setLayoutData(rld);
		uploadCol.add(_uploadSelect);
		
		Row row1 = new Row();
		row1.add(uploadCol);
		
		Column fileControlCol = (Column)getControl();
		fileControlCol.add(_table);
		fileControlCol.add(row1);
	}

	/**
	 * The value is the name of the first listed file, so a required control counts as filled once
	 * any file is staged; an empty table or an empty name gives null.
	 */
	@Override
	protected Object getControlValue() {
		if (_table.getRowCount() > 0) {
			AttachmentFileTableRow row = 
				(AttachmentFileTableRow)_table.getRow(0);
			FileInfo fileInfo = row.getFileInfo();
			if (fileInfo.getName()!=null && 
					fileInfo.getName().length() > 0) {
				return fileInfo.getName();
			}
		}
		return null;
	}
	
	/**
	 * The form is only known once init runs; registering as listener here is what lets formSaved,
	 * formCancelled and formDeleted move or drop the staged files.
	 */
	@Override
	public void init(){
		super.init();
		_form = getForm();
		_form.addListener(this);
		setVisibilityBasedOnMode(_form.getMode());
		_uploadListener.setForm(_form);
	}
	
	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);
		setVisibilityBasedOnMode(mode);
	}
	
	/**
	 * The control is shown only in EDIT and CONFIGURATION modes, and the table is refreshed each
	 * time so it matches the staging directory.
	 */
	private void setVisibilityBasedOnMode(FormMode mode) {
		if ((mode == FormMode.EDIT || mode == FormMode.CONFIGURATION)) {
			setVisible(true);
			if (_uploadSelect != null) {
				_uploadSelect.setVisible(true);
			}
			if (_table != null) {
				_table.refresh();
			}
		} else {
			setVisible(false);
		}
	}
	
	/**
	 * Upload listener that needs the form to check its mode; setForm is called from init.
	 */
	private static class AttachmentFileUploadListener extends FileUploadListener {
		
		BaseForm _form=null;
		
		public AttachmentFileUploadListener(String tmpDirectory, String displayDirectory, 
				AttachmentFileTable table) {

			super(tmpDirectory, displayDirectory, table);
		}
		
		public void setForm(BaseForm form) {
			_form = form;
		}
		
		/**
		 * In CONFIGURATION mode the upload is refused with a dialog and nothing is stored; any
		 * other mode stores the file through the base listener.
		 */
		@Override
		public void fileUpload(UploadEvent event) {
			if(_form.getMode() == FormMode.CONFIGURATION) {
				new MessageDialog(Message.CONTROL_DISABLED,
						MessageAdministration.FILE_ATTACHMENT_IS_DISABLED_IN_CONFIGURATION_MODE,
						Buttons.OK).setVisible(true);
				
			} else {
				super.fileUpload(event);
			}
		}
	}
	
	/**
	 * Table with two columns, the file name and a delete control, without header, action bar or
	 * selection.
	 */
	private static class AttachmentFileTable extends AbstractFileMetadataTable {
		
		public AttachmentFileTable(String directory, String displayDirectory) {
			super(directory, displayDirectory);
			
			setActionBarVisible(false);
			setHeaderVisible(false);
			setSelectable(false);
			setTotalsVisible(false);
			
			addColumn(FileMetadata.NAME, true);
			addColumn("delete", Message.BLANK, FormControl.class, BaseAlignment.WEST, false);
			
			refresh();
		}
		
		/**
		 * Hides the whole table when the staging directory has no listed files, so an empty
		 * control shows only the upload field.
		 */
		@Override
		public void refresh() {
			super.refresh();
			if (getModel().getRowCount() > 0) {
				this.setVisible(true);
			} else {
				this.setVisible(false);
			}
		}
		
		@Override
		protected TableRow createTableRow(BaseTable table, List<Attribute> attributes,
				FileMetadata metadata, FileInfo f, Format format, int row) {
			
			return new AttachmentFileTableRow(table, metadata,f, row);
		}
	}
	
	/**
	 * One table row per staged file, holding the controls shown in its two columns.
	 */
	private final static class AttachmentFileTableRow extends BaseTableRow {
		
		private int _row;
		private FileInfo _fileInfo;
		private FileMetadata _metadata;
		private FormControl _nameControl = null;
		private FormControl _deleteButtonControl = null;
		
		private AttachmentFileTableRow(BaseTable table, FileMetadata metadata, FileInfo f, int row) {
			
			super(table);
			
			_fileInfo = f;
			_metadata = metadata;
			// Two plain values mirror the two columns added by AttachmentFileTable; the components
			// returned by getControl are what is displayed.
			addValue(f.getName());
			addValue("");
			// Position of the row as counted by the table refresh; DeleteButton uses it to remove
			// this row.
			_row = row;
			_nameControl = new TextControl();
			_nameControl.setValue(_fileInfo.getName());
			_deleteButtonControl = new DeleteButton(getTable(), this);
		}
		
		protected FileInfo getFileInfo() {
			return _fileInfo;
		}
		
		protected FileMetadata getFileMetadata() {
			return _metadata;
		}
		
		/**
		 * Column 0 maps to the name text control and column 1 to the delete button; any other
		 * column has no control.
		 */
		@Override
		public Component getControl(Attribute attribute) {
			int col = getTable().getColumnIndex(attribute);
			switch (col) {
				case 0:
					return _nameControl;
				case 1:
					return _deleteButtonControl;
				default:
					return null;
			}
		}
		
		public int getRow() {
			return _row;
		}
	}
	
	private static class DeleteButton extends ButtonControl implements BaseActionListener {
		
		private BaseTable _table;
		private AttachmentFileTableRow _row;
		
		DeleteButton(BaseTable table, AttachmentFileTableRow row) {
			super(Message.BLANK);
			
			setIconToolTipText(Message.DELETE.getTranslatedText());
			_table = table;
			_row = row;
			setIconName("delete");
			setMode(FormMode.EDIT);
			addActionListener(this);
		}
		
		/**
		 * Deletes the file from the directory recorded in its metadata, then removes the row and
		 * refreshes, which rebuilds every row from the directory listing.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			FileInfo f = _row.getFileInfo();
			FileMetadata m = _row.getFileMetadata();
			try {
				FileManager.deleteFile(m.getFilePath(), f.getName());
				_table.removeRow(_row.getRow());
				_table.refresh();
				
			} catch (FileException e1) {
			}
		}
	}
	
	/**
	 * For each staged file: copy it to the object's attachment directory, then point its metadata,
	 * found by staging path and name, at that directory.
	 */
	@Override
	public void formSaved(BaseForm form) {
		if (form != null && form.getObject() != null) {
			
			Persistent p = form.getObject();
			
			try {
				
				String actualDir = AttachmentUtil.getActualAttachmentDirectory(p);
				Collection<FileInfo> files = FileManager.getDirectoryListing(_tmpDirectory);
				for (FileInfo f: files) {
					FileManager.copyFile(_tmpDirectory + File.separator + f.getName(), actualDir);
					List<FileMetadata> fileMetadataList = FileMetadata.select().where(
									FileMetadata.FILE_PATH.isEqualTo(_displayDirectory).and(
									FileMetadata.NAME.isEqualTo(f.getName()))).execute();
					
					for (FileMetadata metadata: fileMetadataList) {
						metadata.setFilePath(actualDir);
					}
					
				} 
				// The staging directory is removed only after all files were copied; an
				// RMException anywhere aborts the loop and is rethrown unchecked.
				FileManager.deleteDirectory(_tmpDirectory);
				_table.refresh();
				
			} catch (RMException e) {
				throw new RMRuntimeException(e);
			}
		}
	}
	
	/**
	 * Cancelling drops all staged files and empties the table.
	 */
	@Override
	public void formCancelled(BaseForm form) {
		
		if (form != null && form.getObject() != null) {
			try {
				FileManager.deleteDirectory(_tmpDirectory);
				_table.refresh();
				
			} catch (RMException e) {
				throw new RMRuntimeException(e);
			}
		}
	}
	
	/**
	 * Deleting the object drops the staged files; the table is not refreshed here.
	 */
	@Override
	public void formDeleted(BaseForm form) {
		
		if (form != null && form.getObject() != null) {
			try {
				FileManager.deleteDirectory(_tmpDirectory);

			} catch (RMException e) {
				throw new RMRuntimeException(e);
			}
		}
	}
	
	/**
	 * The remaining form events need no action for this control.
	 */
	@Override
	public void formModeChanged(BaseForm form) {
	}

	@Override
	public void formObjectSet(BaseForm form) {
	}
	
	@Override
	public void formRelatedDataChanged(BaseForm form) {
	}

	@Override
	public void formReplaced(BaseForm oldForm, BaseForm newForm) {
	}
}
