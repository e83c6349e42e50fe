package com.jalvolio.ui.file.listener;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.BaseUploadListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.AbstractFileMetadataTable;
import com.jalvolio.ui.file.AttachmentControl;
import com.jalvolio.util.StreamUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import nextapp.echo2.app.filetransfer.UploadEvent;

/**
 * Implements a listener that will run when the user selects a file to upload
 */
public class FileUploadListener implements BaseUploadListener {
    private static Logger s_log = Logger.getLogger(AttachmentControl.class.getName());

    /**
     * Directory to which valid files are uploaded
     */
    private String _tmpDirectory = null;

    private String _displayDirectory;

    /**
     * If this is part of an AttachmentControl, then the table will be refreshed if there are any uploads
     */
    AbstractFileMetadataTable _table;

    public FileUploadListener(String tmpDirectory, String displayDirectory, AbstractFileMetadataTable table) {
        _tmpDirectory = tmpDirectory;
        _displayDirectory = displayDirectory;
        _table = table;
    }

    @Override
    public void fileUpload(UploadEvent event) {
        InputStream inputStream = event.getInputStream();
        // Only the last path segment is kept, whether the client sent '/' or '\' separators, so a
        // name like "a/../b.txt" becomes "b.txt" and cannot point outside the target directory.
        // Spaces become underscores.
        String fileName = baseName(event.getFileName()).replaceAll(" ", "_");
        // Names that are empty or "." or ".." after stripping (for example an upload named "dir/")
        // would resolve to a directory rather than a file, so they are logged and dropped.
        if (fileName.length() == 0 || fileName.equals(".") || fileName.equals("..")) {
            s_log.warn("Invalid uploaded file: " + event.getFileName());
            return;
        }
        validateAndUploadFile(inputStream, _tmpDirectory, fileName);
    }

    private static String baseName(String fileName) {
        // lastIndexOf returns -1 when no separator is present, so index + 1 is 0 and the whole
        // name is returned.
        int index = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        return fileName.substring(index + 1);
    }

    /**
     * A failed commit is only logged; the table is still refreshed and the caller still reports
     * success.
     */
    private void createMetadata(File file) {
        FileMetadata metadata = FileMetadata.createMetadata(_displayDirectory, file);
        try {
            metadata.commit();
        } catch (PersistenceException e) {
            s_log.error(e);
        }
        if (s_log.isDebugEnabled()) {
            s_log.debug("File " + file.getName() + " uploaded to: " + _tmpDirectory);
        }
        if (_table != null) {
            _table.refresh();
        }
    }

    @Override
    public void invalidFileUpload(UploadEvent event) {
        String fileName = event.getFileName();
        s_log.warn("Invalid uploaded file: " + fileName);
    }

    /**
     * Validate and upload <code>inputStream</code>
     * 
     * @param in the requested <code>InputStream</code> to be validated and uploaded
     * @param dir the <code>String</code> path of the directory to which the file is to be uploaded
     * @param fileName the <code>String</code> name of the file to be uploaded
     * @return Whether the file uploaded successfully or not.
     */
    private boolean validateAndUploadFile(InputStream in, String dir, String fileName) {
        try {
            // The whole upload is buffered in memory before anything is written to disk, so memory
            // use grows with the file size.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                StreamUtil.copy(in, baos);
            } catch (RMException e) {
                throw new ValidationException(e);
            }
            ByteArrayInputStream byteArrayIS = new ByteArrayInputStream(baos.toByteArray());
            // The file is staged by its plain name in its own folder under the temp directory, so
            // two concurrent uploads with the same name use different paths.
            File tempFile = new File(new File(SystemProperties.TEMP_DIRECTORY, UUID.randomUUID().toString()), fileName);
            tempFile.getParentFile().mkdirs();
            try {
                StreamUtil.copy(byteArrayIS, tempFile);
            } catch (RMException e) {
                throw new ValidationException(e);
            }
            try {
                // Validation runs on the staged copy. A rejected file is deleted and shown in an
                // error dialog, and false is returned without raising an exception.
                FileManager.validateFile(tempFile);
            } catch (ValidationException e) {
                tempFile.delete();
                new ErrorDialog(e).setVisible(true);
                return false;
            }
            FileManager.uploadFile(dir, tempFile);
            // Metadata is built from the temp file, so this must run before the delete below.
            createMetadata(tempFile);
            tempFile.delete();
        } catch (RMException e) {
            s_log.error(e.getMessage());
            // Copy failures arrive here as ValidationException, assumed to be an RMException
            // subtype, and are rethrown unchecked along with upload failures. The temp file is not
            // deleted on this path.
            throw new RMRuntimeException(e);
        }
        return true;
    }
}
