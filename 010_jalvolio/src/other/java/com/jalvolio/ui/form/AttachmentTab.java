/*
 * Shows the attachment directory of the form's object as a file control and lets the user edit it
 * through a copy. doEdit copies the actual directory to a temporary one, shows the copy in EDIT
 * mode and swaps the Edit action for Save and Cancel. saveChanges renames the temporary directory
 * onto the actual one, and doCancel deletes it. Both return to a VIEW-mode control with only the
 * Edit action. The two directory paths are set in createRelatedContent and shared by all three
 * steps, so content must be created before any of them runs. The blank label can be replaced by a
 * file count.
 */
package com.jalvolio.ui.form;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.CancelAttachmentAction;
import com.jalvolio.ui.action.EditAttachmentAction;
import com.jalvolio.ui.action.SaveAttachmentAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.EditFileMetadataAction;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.Collection;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;

public class AttachmentTab extends RelatedTab {

  private static Logger s_log = Logger.getLogger(AttachmentTab.class.getName());

  /**
   * Both paths stay null until createRelatedContent runs, and doEdit, saveChanges and doCancel all
   * depend on them.
   */
  private String _tmpDir;
  private String _actualDir;

  public AttachmentTab() {

    // The label starts blank because the icon stands in for it;
    // appendFileCountToAttachmentTabLabel may later set it to the count alone.
    super(Message.BLANK);

    setStateful(false);

    setIconName("attachment");
    setDisplayIcon(true);
    setDescription(Message.FILE_ATTACHMENTS);
  }

  @Override
  protected Component createRelatedContent(Persistent object) {

    // The error label is prepared up front, so any failure while building the content returns it
    // with the exception message in place of the file control.
    BaseLabel errorLabel = new BaseLabel(Message.BLANK);
    errorLabel.setLineWrap(true);
    errorLabel.setForeground(Color.RED);

    try {

      _tmpDir = AttachmentUtil.getTempAttachmentDirectory(object);
      _actualDir = getForm().getAttachmentsDirectory(object);

      // Existing actions are cleared first, so building the content again does not add a second
      // Edit action.
      removeAllDataActions();

      boolean addEditAction  = false;
      EditFileMetadataAction editFileMetadataAction = new EditFileMetadataAction();

      // Either condition is enough for Edit: permission for the metadata edit action, or failing
      // that, attachments the form marks as editable.
      if(editFileMetadataAction.isAllowed()) {
            addEditAction = true;
      } else if(getForm().areAttachmentsEditable()) {
            addEditAction = true;
      }

      if(addEditAction) {
            addStandardDataAction(new EditAttachmentAction(this));
      }

      appendFileCountToAttachmentTabLabel();

      return FileControlFactory.getInstance().createFileControl(Message.BLANK, false, _actualDir, _actualDir, FormMode.VIEW);

    } catch (Exception e) {

      errorLabel.setText(e.getMessage());
      return errorLabel;
    }

  }

  @Override
  public void saveChanges() throws ValidationException, PersistenceException {

    /*
     * Commit the changes made to the attachments.
     * To do the following :
     * 	Rename the folder from the temp folder name back to the actual folder name.
     * 	Transform to VIEW mode
     * 	Re-add the EDIT data action and remove the SAVE and CANCEL data actions 
     */
    try {
          // A file failure is rethrown as a ValidationException, so the save is reported as failed
          // and the switch back to view mode is skipped.
          FileManager.renameFile(_tmpDir,_actualDir);
    } catch (FileException e) {
      throw new ValidationException(e);
    }

    // By this point the rename has succeeded, so a failure here only shows an error dialog and
    // does not undo the saved files.
    try {
          FileControl ctrl = FileControlFactory.getInstance().createFileControl(Message.BLANK, false, _actualDir, _actualDir, FormMode.VIEW);
          setContent(ctrl);
          removeAllDataActions();
          addStandardDataAction(new EditAttachmentAction(this));
      appendFileCountToAttachmentTabLabel();

      } catch (Exception e) {
       new ErrorDialog(e).setVisible(true);
    }
  }

  public void doEdit() throws ValidationException {

    // Edits work on a copy, so the actual directory is untouched until saveChanges renames the
    // copy into place or doCancel deletes it.
    try {

      // First, generate a copy of the attachment directory contents to a copy of the directory.
      FileManager.copyFile(_actualDir,_tmpDir);
       
      // Use this directory to modify the attachments within
      FileControl ctrl = FileControlFactory.getInstance().createFileControl(Message.BLANK, false, _tmpDir, _actualDir, FormMode.EDIT);
      setContent(ctrl);
      
      // The Save and Cancel actions take this tab and replace Edit while editing is in progress.
      removeAllDataActions();
      addStandardDataAction(new SaveAttachmentAction(this));
      addStandardDataAction(new CancelAttachmentAction(this));

    } catch (FileException e) {
        // The copy runs first, so if it fails the view-mode content and actions stay as they were.
        new ErrorDialog(e).setVisible(true);
    }
  }

  public void doCancel() {

    /*
     * Go back to view mode.
     * Delete the temp folder.
     * Add the EDIT data action and remove the SAVE and CANCEL data actions
     */
    try {
          // If deleting the temporary directory fails, the exception skips the rebuild, and the
          // edit-mode control and its actions remain.
          FileManager.deleteDirectory(_tmpDir);
          FileControl ctrl = FileControlFactory.getInstance().createFileControl(Message.BLANK, false, _actualDir, _actualDir, FormMode.VIEW);
          setContent(ctrl);
          removeAllDataActions();
          addStandardDataAction(new EditAttachmentAction(this));
      } catch (Exception e) {
         new ErrorDialog(e).setVisible(true);
    }
  }

  /**
   * Attachment content is built only by createRelatedContent, so a new object does not change this
   * tab.
   */
  @Override
  public void setObject(Persistent object) {
    // Empty
  }

  protected boolean isAllowed() {
    return FileMetadata.DEFINITION.isAllowed();
  }

  public void appendFileCountToAttachmentTabLabel() {
    
    // A count is shown only when the property is enabled and the form is in view mode with a saved
    // object; otherwise the label is left as it is.
    if(ApplicationProperties.shouldDisplayCountOnAttachmentTab()) {
    
       BaseForm form = getForm();
        
       if(form.isViewMode() && form.getObject() != null && form.getObject().isSaved()) {
  
     Collection<FileInfo> files = null;
    
     int attachmentCount = 0;
     
     try {
           String attachmentDirectoryPath = AttachmentUtil.getActualAttachmentDirectory(form.getObject());
           
           // Lookup errors are logged and return without touching the label, and a null listing
           // counts as zero files.
           files = FileManager.getDirectoryListing(attachmentDirectoryPath);
     } catch (FileException e) {
           s_log.error("Unable to locate file/directory : " + e);
           return;
     } catch (RMException e) {
           s_log.error("Unable to locate file/directory " + e);
           return;
     }
    
     if(files != null) {
       attachmentCount = files.size();
     } 
    
     // The whole label is replaced, so three files make the tab read " (3)" beside its icon.
     setLabel(new Message(" (" + attachmentCount + ")"));
       }
    }
  }
}
