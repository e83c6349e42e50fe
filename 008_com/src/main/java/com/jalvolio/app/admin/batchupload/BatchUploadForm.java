package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.batchupload.action.DownloadErrorsAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.io.File;

/**
 * Form for a batch upload: its definition, a description and the file to upload. The file is
 * uploaded to a temporary directory and moved to the batch upload's attachments directory, where
 * the batch processor reads it, when the batch upload is saved. A saved batch upload shows the files
 * of its attachments directory (the uploaded file and the errors and skipped files of its run) and
 * offers its errors file for download.
 */
public class BatchUploadForm extends BaseForm {

    private String _tmpDirectory;

    private FileControl _files;

    public BatchUploadForm() {
        super(BatchUpload.DEFINITION);

        addGroup(Message.DETAILS, 1);
        addControl(BatchUpload.UPLOAD_DEFINITION);
        addControl(BatchUpload.DESCRIPTION);

        startNewRow();
        // A new batch upload has nowhere else to keep the file, so it is uploaded to the temporary
        // directory in edit mode until the save.
        _files = FileControlFactory.getInstance().createFileControl(Message.ATTACHMENTS, true, getTmpDirectory(), getTmpDirectory(), FormMode.EDIT);
        addControl(_files);
    }

    /**
     * Once the batch upload is saved, the file control shows its attachments directory in place of
     * the temporary one, and each errors file there gets a download action.
     */
    @Override
    public void setObject(Persistent object) {
        super.setObject(object);
        // After the swap the control points at the attachments directory, so later calls skip this
        // block and the control is replaced only once.
        if (object.isSaved() && _files.getDirectory().equals(getTmpDirectory())) {
            try {
                String actualDirName = AttachmentUtil.getActualAttachmentDirectory((BatchUpload) object);
                removeControl(_files);
                _files = FileControlFactory.getInstance().createFileControl(Message.ATTACHMENTS, true, actualDirName, actualDirName, FormMode.VIEW);
                addControl(_files);
                for (FileInfo fileInfo : _files.getDirectoryListing()) {
                    // Any file whose name contains "errors" gets its own download action, so
                    // several matching files give several actions.
                    if (fileInfo.getName().indexOf("errors") != -1) {
                        addDataAction(new DownloadErrorsAction(FileManager.getFile(actualDirName, fileInfo.getName())));
                    }
                }
            } catch (RMException e) {
                // setObject cannot throw the checked RMException, so it is wrapped.
                throw new RMRuntimeException(e);
            }
        }
    }

    /**
     * @return the directory, relative to the home directory, the file is uploaded to
     */
    public String getTmpDirectory() {
        // Created on first use and then kept, so the constructor, the save and close all use the
        // same directory.
        if (_tmpDirectory == null) {
            _tmpDirectory = AttachmentUtil.getTempFileUploadDirectory();
        }
        return _tmpDirectory;
    }

    /**
     * A new batch upload takes the default directives of its definition's processor (create the
     * objects a row misses, update those it finds), as the recurring batch upload job's do. Moves
     * the uploaded file to the attachments directory once the batch upload is saved.
     */
    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException {
        BatchUploadDefinition definition = (BatchUploadDefinition) getControl(BatchUpload.UPLOAD_DEFINITION).getValue();
        // Only a new batch upload gets the defaults; one already saved keeps its directives. No
        // definition or processor leaves the directives unset.
        if (!getObject().isSaved() && definition != null && definition.getProcessor() != null) {
            ((BatchUpload) getObject()).setBatchDirectives(definition.getProcessor().getDefaultDirectives());
        }
        // A failed save throws here, before the move, so the uploaded file stays in the temporary
        // directory.
        super.saveChanges();

        String actualDirName = AttachmentUtil.getActualAttachmentDirectory((BatchUpload) getObject());
        FileManager.renameFile(getTmpDirectory(), actualDirName, false, true);
        deleteTmpDirectory();
    }

    @Override
    public void close() {
        super.close();
        // After a save the directory is already gone, so the existence check makes this call do
        // nothing.
        deleteTmpDirectory();
    }

    private void deleteTmpDirectory() {
        // The temporary directory is relative to the home directory, so it is resolved against it.
        File tmpDir = new File(FileManager.getDefaultJalvolioHome(), getTmpDirectory());
        if (tmpDir.exists()) {
            FileUtil.delete(tmpDir);
        }
    }
}
