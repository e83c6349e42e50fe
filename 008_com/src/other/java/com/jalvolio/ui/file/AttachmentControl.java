/*
 * A form control for attachments that stages uploads in a temporary directory unique to the user
 * and control instance, lists the staged files with delete buttons, and moves them into place when
 * the form is saved. The upload listener and the table share the same storage and display paths,
 * so uploaded files appear in the table on refresh. init registers the control as a form listener
 * and hands the form to the upload listener. From then on, a save copies each staged file into the
 * saved object's attachment directory and repoints its metadata, while a cancel or delete discards
 * the staging directory. The control is visible only in EDIT and CONFIGURATION modes, and
 * configuration mode refuses uploads with a dialog.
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
import com.jalvolio.ui.form.file.BaseUploadSelect;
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
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This class represents what is displayed in a form for uploading and deleting
 * attachments.
 */
public class AttachmentControl extends AbstractFileSelectControl implements FormListener {

   /**
    * Common prefix of the staging directories; the current user id is appended per control.
    */
   private static String       S_TEMP_DIRECORY = "temp" + File.separator + "attachmentControl_";
   /**
    * Staging directory, fixed at construction; all uploads go here until the form is saved.
    */
   private String              _tmpDirectory;
   private String              _displayDirectory; // the directory we display in
						  // the form
						  // (_tmpDirectory).
   private BaseForm            _form;
   private AttachmentFileTable _table;
   private AttachmentFileUploadListener _uploadListener;

   public AttachmentControl(Message label, boolean required) {
      super(ControlType.ATTACHMENT, new Column(), label, required, BaseAlignment.WEST);

      setUploadSelect(new BaseUploadSelect(), label);
      // temporary directory where files are uploaded prior to being saved or
      // discarded
      _tmpDirectory = S_TEMP_DIRECORY + Application.getInstance().getUserId() + System.currentTimeMillis();
      // The display path equals the staging path. Example: for user id 42 at time 1000 the path is
      // "temp" + separator + "attachmentControl_421000", with no separator between id and time.
      _displayDirectory = _tmpDirectory;
      // The table and the upload listener get identical paths, so metadata written for uploads is
      // found by the table's lookup.
      _table = new AttachmentFileTable(_tmpDirectory, _displayDirectory);
      _uploadListener = new AttachmentFileUploadListener(_tmpDirectory, _displayDirectory, _table);
      this.addUploadListener(_uploadListener);

      _uploadSelect.setBackground(BaseColor.TAB);
      _uploadSelect.setSendButtonDisplayed(false);

      Column uploadCol = new Column();
      RowLayoutData rld = new RowLayoutData();
      rld.setAlignment(BaseAlignment.WEST);
      rld.setInsets(new Insets(0, 10, 0, 0));
      uploadCol.setLayoutData(rld);
      uploadCol.add(_uploadSelect);

      Row row1 = new Row();
      row1.add(uploadCol);
      // getControl returns the Column passed to super, so this cast holds; the table is placed
      // above the upload row.
      Column fileControlCol = (Column) getControl();
      fileControlCol.add(_table);
      fileControlCol.add(row1);
   }

   /**
    * The value is the name of the first listed file when there is at least one row and that name
    * is non-empty; otherwise null.
    */
   @Override
   protected Object getControlValue() {
      if (_table.getRowCount() > 0) {
         AttachmentFileTableRow row = (AttachmentFileTableRow) _table.getRow(0);
         FileInfo fileInfo = row.getFileInfo();
         if (fileInfo.getName() != null && fileInfo.getName().length() > 0) {
            return fileInfo.getName();
         }
      }
      return null;
   }

   @Override
   public void init() {
      super.init();
      // The form is known only at init; registering here is what lets formSaved, formCancelled and
      // formDeleted run, and the upload listener needs the form before any upload arrives, since
      // fileUpload reads its mode.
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
    * In EDIT or CONFIGURATION the control and uploader are shown and the table is rebuilt from the
    * staging directory; every other mode hides the whole control.
    */
   private void setVisibilityBasedOnMode(FormMode mode) {
      if (mode == FormMode.EDIT || mode == FormMode.CONFIGURATION) {
         setVisible(true);
         if (_uploadSelect != null) {
            _uploadSelect.setVisible(true);
         }
         if (_table != null) {
            _table.refresh();
         }
      }
      else {
         setVisible(false);
      }
   }

   /**
    * Wraps the base upload listener so uploads can be refused depending on the form's mode.
    */
   private static class AttachmentFileUploadListener extends FileUploadListener {
 	BaseForm _form = null;
	
   	public AttachmentFileUploadListener(String tmpDirectory, String displayDirectory, AttachmentFileTable table) {
	   super(tmpDirectory, displayDirectory, table);
	}

	public void setForm(BaseForm form) {
		_form = form;
	}

	@Override
	public void fileUpload(UploadEvent event) {
	   // In configuration mode the upload is dropped and a dialog explains why; otherwise the base
	   // listener stores it.
	   if (_form.getMode() == FormMode.CONFIGURATION) {
		   new MessageDialog(Message.CONTROL_DISABLED, MessageAdministration.FILE_ATTACHMENT_IS_DISABLED_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);
	   }
	   else {
		   super.fileUpload(event);
	   }
	}
   }

   /**
    * A compact table with no header, action bar, selection or totals, showing a name column and a
    * delete column; it fills itself at construction.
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

      @Override
      public void refresh() {
         super.refresh();
         // The table is hidden whenever no staged file is listed.
         if (getModel().getRowCount() > 0) {
            setVisible(true);
         }
         else {
            setVisible(false);
         }
      }

      @Override
      protected TableRow createTableRow(BaseTable table, List<Attribute> attributes, FileMetadata m, FileInfo f,  Format formatter,
               int row) {
         TableRow tableRow = new AttachmentFileTableRow(table, m, f, row);
         return tableRow;
      }
   }

   /**
    * Holds one staged file, its metadata and its row index, with two values: the name, and an
    * empty placeholder for the delete column.
    */
   private static final class AttachmentFileTableRow extends BaseTableRow {

      private int              _row;
      private FileInfo         _fileInfo;
      private FileMetadata     _metadata;
      private FormControl      _nameControl         = null;
      private FormControl      _deleteButtonControl = null;

      private AttachmentFileTableRow(BaseTable table, FileMetadata m, FileInfo f, int row) {
         super(table);
         _fileInfo = f;
         _metadata = m;
         addValue(f.getName());
         addValue("");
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

      @Override
      public Component getControl(Attribute attribute) {

         // Column 0 yields the name field, column 1 the delete button, and any other column null.
         int col = getTable().getColumnIndex(attribute);
         switch (col) {
         case 0:
            return _nameControl;
         case 1:
            return _deleteButtonControl;
         }

         return null;
      }

      public int getRow() {
         return _row;
      }
   }

   private static class DeleteButton extends ButtonControl implements BaseActionListener {

      private BaseTable            _table;
      private AttachmentFileTableRow _row;

      DeleteButton(BaseTable table, AttachmentFileTableRow row) {
         super(Message.BLANK);
         setIconToolTipText(Message.DELETE.getTranslatedText());
         _table = table;
         _row = row;
         setIconName("delete");

         // The button is put into EDIT mode when created, so it stays usable without waiting for a
         // form mode change.
         setMode(FormMode.EDIT);
         addActionListener(this);
      }

      @Override
      public void actionPerformed(ActionEvent e) {
         FileInfo f = _row.getFileInfo();
         FileMetadata m = _row.getFileMetadata();
         try {
            // Deletes the file at the metadata's path, removes the row by its stored index, then
            // rebuilds every row from the directory; if deletion throws FileException, the table
            // is left unchanged.
            FileManager.deleteFile(m.getFilePath(), f.getName());
            _table.removeRow(_row.getRow());
            _table.refresh();
         }
         catch (FileException e1) {
         }
      }
   }

   /**
    * Runs only when the form holds an object. Each staged file is copied into that object's
    * attachment directory, and every metadata record with the display path and the same name is
    * repointed there and saved. The staging directory is then deleted and the table rebuilt, and
    * any RMException is rethrown as a runtime exception.
    */
   public void formSaved(BaseForm form) {
      if (form != null && form.getObject() != null) {
         Persistent p = form.getObject();
         try {
           
            // move files from temp to actual directory
            String actualDir = AttachmentUtil.getActualAttachmentDirectory(p);

            Collection<FileInfo> files = FileManager.getDirectoryListing(_tmpDirectory);
            for (FileInfo f : files) {
               FileManager.copyFile(_tmpDirectory + File.separator + f.getName(), actualDir);   
               List<FileMetadata> fileMetadataList = FileMetadata.select()
                                 						 .where(FileMetadata.FILE_PATH.isEqualTo(_displayDirectory).and(FileMetadata.NAME.isEqualTo(f.getName())))
                                 						 .execute();
               for (FileMetadata metadata : fileMetadataList) {
                  metadata.setFilePath(actualDir);
                  metadata.saveOrUpdate();
               }
            }

            // delete the files from tmp directory
            FileManager.deleteDirectory(_tmpDirectory);
            // refresh table
            _table.refresh();
         }
         catch (RMException e) {
            throw new RMRuntimeException(e);
         }
      }
   }

   /**
    * Runs only when the form holds an object: discards all staged files and rebuilds the table.
    */
   public void formCancelled(BaseForm form) {
      if (form != null && form.getObject() != null) {
         try {
            // delete files from tmp directory
            FileManager.deleteDirectory(_tmpDirectory);
            // refresh table
            _table.refresh();
         }
         catch (RMException e) {
            throw new RMRuntimeException(e);
         }
      }
   }

   /**
    * Runs only when the form holds an object: discards the staging directory without rebuilding
    * the table.
    */
   public void formDeleted(BaseForm form) {
      if (form != null && form.getObject() != null) {
         try {
            // delete files from tmp directory
            FileManager.deleteDirectory(_tmpDirectory);
         }
         catch (RMException e) {
            throw new RMRuntimeException(e);
         }
      }
   }

   /**
    * The remaining listener callbacks need no action from this control.
    */
   @Override
   public void formModeChanged(BaseForm form) {
   }

   public void formRelatedDataChanged(BaseForm form) {
   }

   public void formObjectSet(BaseForm form) {
   }

   public void formReplaced(BaseForm oldForm, BaseForm newForm) {
   }
}
