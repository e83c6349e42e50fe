/*
 * Checks the file site seeded by the install, end to end through the UI. Exactly one home-type
 * site must exist, and its form must be a HomeSiteForm. An FTP site's form must refuse a name with
 * a slash. A file control rooted at the home site's folder then receives an upload event. The
 * resulting file is found in the folder listing and downloaded, and the download is read back from
 * the Download command queued on the application's server update manager. The file is deleted at
 * the end.
 */
package com.jalvolio.app.site;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.site.Site;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.file.BaseUploadSelect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.filetransfer.Download;
import nextapp.echo2.app.filetransfer.UploadEvent;

/**
 * The HOME file site the install seeds: a file uploaded into its folder through the upload field
 * and downloaded again.
 */
public class HomeSiteFilesTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testFileUploadedAndDownloaded() throws Exception {
        // The site list is filtered by type alone, so a second home site, or none, fails the size
        // check below.
        List<Site> homes = new ObjectQuery<Site>(Site.DEFINITION).where(Site.TYPE.isEqualTo(Site.TYPE_HOME)).execute();
        assertEquals(1, homes.size());
        Site home = homes.get(0);
        assertTrue(Site.DEFINITION.createForm(home) instanceof HomeSiteForm);

        // a site name may hold letters, digits and spaces only
        Site site = Site.DEFINITION.newInstance();
        // The type is set before createForm, because the form is built for the site as it stands.
        // The form is put in EDIT mode before the name is set and the controls are validated.
        site.setType(Site.TYPE_FTP);
        BaseForm form = Site.DEFINITION.createForm(site);
        form.setMode(FormMode.EDIT);
        form.getControl(Site.NAME).setValue("sample/site");
        try {
            form.validateControls();
            fail("A site name with '/' was accepted");
        } catch (ValidationException e) {
            // refused
        }

        SiteConnection connection = home.createConnection();
        File root = connection.getRoot();
        String directory = root.getPath();
        // The site root's path is passed for both directory arguments, and EDIT mode is used so
        // the control carries an upload field.
        FileControl control = FileControlFactory.getInstance().createFileControl(Message.UPLOAD_FILE, false, directory,
                directory, FormMode.EDIT);
        // The upload field is looked up inside the control's component tree, and the upload event
        // is fired on it directly.
        BaseUploadSelect upload = ComponentFinder.find(control, BaseUploadSelect.class);
        upload.notifyListener(new UploadEvent(upload, "sample.txt", new ByteArrayInputStream("sample rates".getBytes("UTF-8"))), true);
        List<FileInfo> files = new ArrayList<FileInfo>();
        // Only entries named exactly sample.txt are kept, so a missing upload or a duplicate both
        // fail the check of one match.
        for (FileInfo info : FileManager.getDirectoryListing(directory)) {
            if (info.getName().equals("sample.txt")) {
                files.add(info);
            }
        }
        assertEquals("The uploaded file is not in the site's folder", 1, files.size());
        // doDownload returns nothing to read. The download it queues is looked for among the
        // server update manager's commands below.
        FileManager.doDownload(directory, files, null);
        Download download = null;
        // The loop keeps the last Download command it meets, so if several are queued, the newest
        // one in the list is the one checked.
        for (Command command : Application.getInstance().getUpdateManager().getServerUpdateManager().getCommands()) {
            if (command instanceof Download) {
                download = (Download) command;
            }
        }
        assertNotNull("Nothing was downloaded", download);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The provider writes the file's bytes into the buffer. They are decoded as UTF-8 and must
        // equal the uploaded text.
        download.getProvider().writeFile(out);
        assertEquals("sample rates", out.toString("UTF-8"));
        // Removing the file lets a later run find exactly one sample.txt again.
        FileManager.deleteFile(directory, "sample.txt");
    }
}
