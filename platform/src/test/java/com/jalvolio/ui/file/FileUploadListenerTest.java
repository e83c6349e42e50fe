/*
 * Feeds FileUploadListener in-memory upload events and checks two results. After many uploads, the
 * pool's count of connections in use is back to where it started. A check that fails after an
 * upload removes the file that failed it and keeps the file uploaded before. Files go to
 * subfolders of attachments/tmp under the Jalvolio home directory.
 */
package com.jalvolio.ui.file;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ConnectionPool;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.ui.file.listener.FileUploadListener;

import java.io.ByteArrayInputStream;
import java.io.File;

import nextapp.echo2.app.filetransfer.UploadEvent;
import nextapp.echo2.app.filetransfer.UploadSelect;

/**
 * Uploads through the desktop's upload boxes give back every connection they take, also those of
 * the transaction the after-commit tasks run in.
 */
public class FileUploadListenerTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testUploadsGiveBackTheirConnections() throws Exception {
        ConnectionPool pool = ConnectionPoolFactory.getInstance().getConnectionPool();
        FileUploadListener listener = new FileUploadListener("attachments/tmp/many", "attachments/tmp/many", null);
        // Counted before the uploads, so connections other code already holds do not affect the
        // comparison.
        int inUse = pool.getConnectionsInUse().size();
        // three times the program's pool of 8
        for (int i = 0; i < 24; i++) {
            // Each event reads its bytes from memory, and the file names run from many-0 to
            // many-23. A connection kept by any one upload would show in the final count.
            listener.fileUpload(new UploadEvent(new UploadSelect(), "many-" + i + ".txt", new ByteArrayInputStream("many".getBytes("UTF-8"))));
        }
        assertTrue("The last file is not uploaded", new File(FileManager.getJalvolioHome(), "attachments/tmp/many/many-23.txt").exists());
        assertEquals("connections still in use after the uploads", inUse, pool.getConnectionsInUse().size());
    }

    public void testAFailedCheckAfterTheUploadKeepsTheOtherFiles() throws Exception {
        // Before the upload this validator does nothing. After it, the validator throws once
        // checked-b.txt is in the directory, so the first upload passes its check and the second
        // fails.
        FileUploadListener listener = new FileUploadListener("attachments/tmp/checked", "attachments/tmp/checked", null, new FileUploadValidator() {
            public void preUploadValidate(String dir, File tempFile, FileUploadListener l) {
            }
            public void postUploadValidate(File dir) throws ValidationException {
                if (new File(dir, "checked-b.txt").exists()) {
                    throw new ValidationException(new Message("checked"));
                }
            }
        });
        listener.fileUpload(new UploadEvent(new UploadSelect(), "checked-a.txt", new ByteArrayInputStream("checked".getBytes("UTF-8"))));
        listener.fileUpload(new UploadEvent(new UploadSelect(), "checked-b.txt", new ByteArrayInputStream("checked".getBytes("UTF-8"))));
        File dir = new File(FileManager.getJalvolioHome(), "attachments/tmp/checked");
        assertFalse("The refused file is kept", new File(dir, "checked-b.txt").exists());
        assertTrue("The file uploaded before is deleted", new File(dir, "checked-a.txt").exists());
    }
}
