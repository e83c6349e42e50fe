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
        FileUploadListener listener = new FileUploadListener("attachments/tmp/t32", "attachments/tmp/t32", null);
        int inUse = pool.getConnectionsInUse().size();
        // three times the program's pool of 8
        for (int i = 0; i < 24; i++) {
            listener.fileUpload(new UploadEvent(new UploadSelect(), "t32-" + i + ".txt", new ByteArrayInputStream("t32".getBytes("UTF-8"))));
        }
        assertTrue("The last file is not uploaded", new File(FileManager.getJalvolioHome(), "attachments/tmp/t32/t32-23.txt").exists());
        assertEquals("connections still in use after the uploads", inUse, pool.getConnectionsInUse().size());
    }

    public void testAFailedCheckAfterTheUploadKeepsTheOtherFiles() throws Exception {
        FileUploadListener listener = new FileUploadListener("attachments/tmp/t55", "attachments/tmp/t55", null, new FileUploadValidator() {
            public void preUploadValidate(String dir, File tempFile, FileUploadListener l) {
            }
            public void postUploadValidate(File dir) throws ValidationException {
                if (new File(dir, "t55-b.txt").exists()) {
                    throw new ValidationException(new Message("t55"));
                }
            }
        });
        listener.fileUpload(new UploadEvent(new UploadSelect(), "t55-a.txt", new ByteArrayInputStream("t55".getBytes("UTF-8"))));
        listener.fileUpload(new UploadEvent(new UploadSelect(), "t55-b.txt", new ByteArrayInputStream("t55".getBytes("UTF-8"))));
        File dir = new File(FileManager.getJalvolioHome(), "attachments/tmp/t55");
        assertFalse("The refused file is kept", new File(dir, "t55-b.txt").exists());
        assertTrue("The file uploaded before is deleted", new File(dir, "t55-a.txt").exists());
    }
}
