/*
 * Shows the attachments of a form's object as a tab that switches between viewing the actual
 * attachment directory and editing a temporary copy of it. createRelatedContent records both
 * directory paths, and the other methods depend on those paths, so it must run first. doEdit
 * copies the actual directory into the temporary one and shows that copy editable, with save and
 * cancel actions. saveChanges renames the temporary directory onto the actual one, and doCancel
 * deletes the temporary directory. After either, the tab returns to the view and removes the
 * temporary directory's FileMetadata rows. The tab label can also show the file count.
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
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.CancelAttachmentAction;
import com.jalvolio.ui.action.EditAttachmentAction;
import com.jalvolio.ui.action.SaveAttachmentAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.EditFileMetadataAction;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;

import java.util.Collection;

import nextapp.echo2.app.Component;

public class AttachmentTab extends RelatedTab {

    private static Logger s_log = Logger.getLogger(AttachmentTab.class.getName());

    /**
     * Temporary directory used while editing; stays null until createRelatedContent runs.
     */
    private String _tmpDir;
    /**
     * Attachment directory that the form reports for the object; both view and edit controls refer
     * to it.
     */
    private String _actualDir;

    public AttachmentTab() {
        super(Message.BLANK);
        setStateful(false);
        setIconName("attachment");
        setDisplayIcon(true);
        setDescription(Message.FILE_ATTACHMENTS);
    }

    @Override
    protected Component createRelatedContent(Persistent object) {
        // The error label is built first so that any failure below can return it as the tab
        // content in place of the file control.
        BaseLabel errorLabel = new NoteLabel(Message.BLANK);
        errorLabel.setLineWrap(true);
        errorLabel.setForeground(BaseColor.DEFAULT_RED);
        try {
            _tmpDir = AttachmentUtil.getTempAttachmentDirectory(object);
            _actualDir = getForm().getAttachmentsDirectory(object);
            // Clearing the actions first keeps a repeated load from adding a second edit action.
            removeAllDataActions();
            if (shouldAddEditAction()) {
                addEditAction();
            }
            appendFileCountToAttachmentTabLabel();
            // In view mode both directory arguments are the actual directory.
            return FileControlFactory.getInstance().createFileControl(Message.BLANK, false, _actualDir, _actualDir, FormMode.VIEW);
        } catch (Exception e) {
            errorLabel.setText(e.getMessage());
            return errorLabel;
        }
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException {
        try {
            // If the rename fails, the ValidationException leaves the method before the second
            // try, so the view is not rebuilt and the temporary metadata rows are kept.
            FileManager.renameFile(_tmpDir, _actualDir);
        } catch (FileException e) {
            throw new ValidationException(e);
        }
        try {
            FileControl ctrl = FileControlFactory.getInstance().
                    createFileControl(Message.BLANK, false, _actualDir, _actualDir, FormMode.VIEW);
            setContent(ctrl);
            removeAllDataActions();
            if (shouldAddEditAction()) {
                addEditAction();
            }

            // Append file count to attachment tab label.
            appendFileCountToAttachmentTabLabel();
        } catch (Exception e) {
            // Failures after a successful rename are only shown in a dialog; the saved files stay
            // in place.
            new ErrorDialog(e).setVisible(true);
        } finally {
            // False keeps the rows of the actual directory, because the renamed files now live
            // there.
            removeTempMetadataEntry(false);
        }
    }

    public void doEdit() throws ValidationException {
        try {
            // Editing works on a copy, so cancelling only has to delete the temporary directory.
            FileManager.copyFile(_actualDir, _tmpDir);
            FileControl ctrl = FileControlFactory.getInstance().
                    createFileControl(Message.BLANK, false, _tmpDir, _actualDir, FormMode.EDIT);
            setContent(ctrl);
            removeAllDataActions();
            addStandardDataAction(new SaveAttachmentAction(this));
            addStandardDataAction(new CancelAttachmentAction(this));
        } catch (FileException e) {
            // A failed copy leaves the tab's content and actions as they were.
            new ErrorDialog(e).setVisible(true);
        }
    }

    public void doCancel() {
        try {
            FileManager.deleteDirectory(_tmpDir);
            FileControl ctrl = FileControlFactory.getInstance().
                    createFileControl(Message.BLANK, false, _actualDir, _actualDir, FormMode.VIEW);
            setContent(ctrl);
            removeAllDataActions();
            if (shouldAddEditAction()) {
                addEditAction();
            }
        } catch (Exception e) {
            new ErrorDialog(e).setVisible(true);
        } finally {
            // True also removes zero-size rows in the actual directory whose names match temporary
            // rows.
            removeTempMetadataEntry(true);
        }
    }

    /**
     * Override to do nothing
     *
     * @param object
     */
    @Override
    public void setObject(Persistent object) {
        // nothing
    }

    protected boolean isAllowed() {
        // Access to the tab follows the permission on the FileMetadata definition.
        return FileMetadata.DEFINITION.isAllowed();
    }

    /**
     * helper method to append the file count to the attachment tab
     */
    public void appendFileCountToAttachmentTabLabel() {
        if (ApplicationProperties.shouldDisplayCountOnAttachmentTab()) {
            BaseForm form = getForm();
            // The count is shown only in view mode for an object that has been saved; otherwise
            // the label is left unchanged.
            if (form.isViewMode() && form.getObject() != null && form.getObject().isSaved()) {
                Collection<FileInfo> files = null;
                String attachmentDirectoryPath;
                int attachmentCount = 0;
                try {
                    // The directory is looked up again from the form's object rather than taken
                    // from the stored path; if the lookup fails, the error is logged and the label
                    // is left as it is.
                    attachmentDirectoryPath = AttachmentUtil.getActualAttachmentDirectory(form.getObject());
                    files = FileManager.getDirectoryListing(attachmentDirectoryPath);
                } catch (FileException e) {
                    s_log.error("Unable to locate file/directory : " + e);
                    return;
                } catch (RMException e) {
                    s_log.error("Unable to locate file/directory " + e);
                    return;
                }
                // A null listing counts as zero files, so the label becomes " (0)".
                if (files != null) {
                    attachmentCount = files.size();
                }
                // Three files give a label of " (3)".
                setLabel(new Message(" (" + attachmentCount + ")"));
            }
        }
    }

    private void addEditAction() {

        // Either permission to edit file metadata or a form that allows attachment edits is enough
        // to add the edit action.
        boolean addEditAction = false;
        EditFileMetadataAction editFileMetadataAction = new EditFileMetadataAction();

        if (editFileMetadataAction.isAllowed()) {
            addEditAction = true;
        } else if (getForm().areAttachmentsEditable()) {
            addEditAction = true;
        }

        if (addEditAction) {
            addStandardDataAction(new EditAttachmentAction(this));
        }
    }

    /**
     * Intended to be overridden by subclasses when necessary.
     *
     * @return whether or not to add edit form actions to the attachment tab
     */
    protected boolean shouldAddEditAction() {
        // The default always offers editing; returning false leaves the tab with view actions
        // only.
        return true;
    }

    /**
     * Deletes the metadata entries of the temporary directory and commits.
     *
     * @param deleteActualMetadataEntry whether matching empty entries of the actual directory are deleted as well
     */
    private void removeTempMetadataEntry(boolean deleteActualMetadataEntry) {

        // Every metadata row whose path is the temporary directory is selected for removal.
        ObjectList<FileMetadata> fileList = FileMetadata.select().
                where(FileMetadata.FILE_PATH.isEqualTo(_tmpDir)).execute();

        if (fileList.size() > 0) {
            for (FileMetadata fileMeta : fileList) {
                try {
                    // also remove zero-size entries with the same name in the actual directory
                    if (deleteActualMetadataEntry) {
                        String filename = fileMeta.getName();

                        ObjectList<FileMetadata> actualFileList = FileMetadata.select().
                                where(FileMetadata.FILE_PATH.isEqualTo(_actualDir)).
                                and(FileMetadata.NAME.isEqualTo(filename).and(FileMetadata.SIZE.isEqualTo(0))).
                                execute();
                        if (actualFileList.size() > 0) {
                            for (FileMetadata actualMeta : actualFileList) {
                                actualMeta.delete(true);
                            }
                        }
                    }
                    // A persistence failure on one row is logged, and the loop goes on to the next
                    // row.
                    fileMeta.delete(true);

                } catch (PersistenceException e) {
                    s_log.error(e.getMessage(), e);
                }
            }
        }
        try {
            // A single commit after the loop keeps the deletions that succeeded, even if some rows
            // failed.
            PersistenceService.getInstance().commit();
        } catch (PersistenceException e) {
            s_log.error(e.getMessage(), e);
        }
    }

}
