package com.jalvolio.ui.file;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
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
}
