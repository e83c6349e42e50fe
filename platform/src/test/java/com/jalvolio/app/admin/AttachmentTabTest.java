/*
 * Creates a Reference on its form and saves it, then on the saved object's Attachments tab edits,
 * feeds an upload event and saves, and checks that the file name appears in the reference's
 * attachment directory. The reference is deleted at the end.
 */
package com.jalvolio.app.admin;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.model.Reference;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.ComponentFinder;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.file.BaseUploadSelect;

import java.io.ByteArrayInputStream;

import nextapp.echo2.app.filetransfer.UploadEvent;

/**
 * A file attached to a saved object on its form's Attachments tab: Edit, upload, Save.
 */
public class AttachmentTabTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testFileAttachedToAReference() throws Exception {
        BaseForm form = Reference.DEFINITION.createForm(Reference.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        // The category marks this test's reference so the query below finds it.
        form.getControl(Reference.CATEGORY).setValue("t25_attach");
        form.getControl(Reference.TEXT).setValue("With a file");
        form.saveChanges();
        // get(0) takes the first reference with that category.
        Reference reference = new ObjectQuery<Reference>(Reference.DEFINITION)
                .where(Reference.CATEGORY.isEqualTo("t25_attach")).execute().get(0);

        BaseForm view = Reference.DEFINITION.createForm(reference);
        AttachmentTab tab = (AttachmentTab) view.selectTab(view.getRelatedTab(AttachmentTab.class));
        // The tab goes into edit mode before the upload, following the Edit, upload, Save order.
        tab.doEdit();
        BaseUploadSelect upload = ComponentFinder.find(tab.getContent(), BaseUploadSelect.class);
        // Hands the upload component an UploadEvent as a browser upload would, with a file name
        // and four bytes of content.
        upload.notifyListener(new UploadEvent(upload, "sample-note.txt", new ByteArrayInputStream("note".getBytes("UTF-8"))), true);
        tab.saveChanges();

        boolean attached = false;
        // The flag is ORed over every listed file, so a single match passes.
        for (FileInfo file : FileManager.getDirectoryListing(AttachmentUtil.getActualAttachmentDirectory(reference))) {
            attached |= file.getName().equals("sample-note.txt");
        }
        assertTrue("The file is not attached", attached);
        view.doDelete();
    }
}
