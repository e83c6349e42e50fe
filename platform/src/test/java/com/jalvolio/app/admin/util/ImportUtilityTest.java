/*
 * Tests the import utility pane end to end. It builds an export file for a process definition or a
 * branding package. It selects the business-object kind through the pane's private _businessObject
 * control, read by reflection. It uploads files to the pane's temporary directory with FileManager
 * and clicks the Import button found by its text. It then ticks every row of the resulting
 * dialog's component table, confirms, and checks the outcome by querying for the name. Names carry
 * currentTimeMillis so rows left by earlier runs do not match.
 */
package com.jalvolio.app.admin.util;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.app.branding.actions.ExportBrandingAction;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.xml.XMLDocument;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * The administrator exports a process definition (its Export), and imports the file through
 * Utilities › Import: Business Process, the file uploaded, Import, the component ticked, Finish. The
 * process is there a second time, as an inactive copy. A file of another kind is refused with the
 * code's message.
 */
public class ImportUtilityTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        closeAllWindows();
    }

    public void testAnExportedProcessIsImported() throws Exception {
        String name = "Exported process " + System.currentTimeMillis();
        BusinessProcess definition = BusinessProcess.createNewProcessDefinition();
        definition.setName(name);
        definition.getFirstStep().getStep().addNextStep(new DoNothingStep());
        definition.commit();
        // the file Export downloads for a process definition
        XMLDocument file = new XMLDocument();
        // The root is renamed "components" and holds the definition's XML, and the whole document
        // is encoded as UTF-8 bytes.
        file.getRoot().setName("components");
        file.getRoot().addChild(definition.toXML().getRoot());
        byte[] exported = file.toXML().getBytes(StandardCharsets.UTF_8);

        ImportUtilityPane pane = new ImportUtilityPane();
        // The select control is a private field, so reflection with setAccessible reads it.
        Field kind = ImportUtilityPane.class.getDeclaredField("_businessObject");
        kind.setAccessible(true);
        SelectControl businessObject = (SelectControl) kind.get(pane);
        // More than one option must be offered before the process kind is chosen.
        assertTrue(businessObject.getOptionCount() > 1);
        businessObject.setValue(BusinessProcess.DEFINITION);
        // The selection handler is invoked directly after setValue.
        pane.doBusinessObjectSelected();

        // A text file is uploaded first; Import must refuse it with the format message.
        FileManager.uploadFile(pane.getTmpDirName(), "notes.txt", new ByteArrayInputStream("not a component".getBytes(StandardCharsets.UTF_8)));
        importButton(pane).doAction();
        assertTrue(getTopDialog() instanceof MessageDialog);
        assertEquals(Message.PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML_ONLY.toString(), getTopDialogMessage());
        // The dialog is closed and the text file deleted, so the next Import finds only
        // process.xml in the directory.
        closeAllWindows();
        FileManager.deleteFile(pane.getTmpDirName(), "notes.txt");

        FileManager.uploadFile(pane.getTmpDirName(), "process.xml", new ByteArrayInputStream(exported));
        importButton(pane).doAction();
        ImportUtilityDialog dialog = (ImportUtilityDialog) getTopDialog();
        // Component 0 of the dialog content is the component table.
        BaseTable components = (BaseTable) ((Component) dialog.getContent()).getComponent(0);
        // The dialog's label texts are joined as the assertion message, so a wrong row count shows
        // the dialog's notes.
        StringBuilder notes = new StringBuilder();
        for (Component c : ((Component) dialog.getContent()).getComponents()) {
            if (c instanceof nextapp.echo2.app.Label) notes.append(((nextapp.echo2.app.Label) c).getText());
        }
        assertEquals(notes.toString(), 1, components.getRowCount());
        // Every row is ticked, and exactly one must then be selected before OK.
        components.selectAllRows(true);
        assertEquals(1, components.getSelectionCount());
        dialog.doOK();

        List<BusinessProcess> versions = new ObjectQuery<BusinessProcess>(BusinessProcess.DEFINITION)
                .where(BusinessProcess.NAME.containsIgnoreCase(name)).execute();
        // the name is taken, so the import keeps both: "Copy (2) of <name>"
        assertEquals(2, versions.size());
        // the copy is a process of its own name, so it starts at the first version
        for (BusinessProcess version : versions) {
            // The original is skipped by id, so only the imported copy's version is checked.
            if (!version.getId().equals(definition.getId())) {
                assertEquals("1.0", version.getVersion());
            }
        }
    }

    /**
     * A branding package's Export (the action registered for Branding, on its form) writes its file,
     * in unit-test mode to the home's unit_test folder; Utilities › Import of that file brings the
     * deleted package back under its name.
     */
    public void testAnExportedBrandingPackageIsImported() throws Exception {
        String name = "Exported names " + System.currentTimeMillis();
        Branding branding = Branding.DEFINITION.newInstance();
        branding.setType(Branding.BrandingType.ProductNames.name());
        BaseForm form = Branding.DEFINITION.createForm(branding);
        form.setMode(FormMode.EDIT);
        form.getControl(Branding.NAME).setValue(name);
        form.saveChanges();
        Branding saved = new ObjectQuery<Branding>(Branding.DEFINITION).where(Branding.NAME.isEqualTo(name)).execute().get(0);
        BaseForm savedForm = Branding.DEFINITION.createForm(saved);
        // The export action runs with a null event.
        savedForm.getDataAction(ExportBrandingAction.class).actionPerformed((ActionEvent) null);
        // The file name is the URL-encoded name plus ".xml"; "Exported names 123" becomes
        // "Exported+names+123.xml", since URLEncoder turns spaces into plus signs.
        File exported = new File(new File(FileManager.getJalvolioHome(), BrandingUtility.UNIT_TEST), URLEncoder.encode(name, "UTF-8") + ".xml");
        assertTrue("Export wrote no file", exported.isFile());
        // The package is deleted and checked gone, so only the import can bring the name back.
        savedForm.doDelete();
        assertTrue(new ObjectQuery<Branding>(Branding.DEFINITION).where(Branding.NAME.isEqualTo(name)).execute().isEmpty());

        ImportUtilityPane pane = new ImportUtilityPane();
        Field kind = ImportUtilityPane.class.getDeclaredField("_businessObject");
        kind.setAccessible(true);
        ((SelectControl) kind.get(pane)).setValue(Branding.DEFINITION);
        pane.doBusinessObjectSelected();
        // try-with-resources closes the file stream once the upload has read it.
        try (FileInputStream in = new FileInputStream(exported)) {
            FileManager.uploadFile(pane.getTmpDirName(), exported.getName(), in);
        }
        importButton(pane).doAction();
        ImportUtilityDialog dialog = (ImportUtilityDialog) getTopDialog();
        ((BaseTable) ((Component) dialog.getContent()).getComponent(0)).selectAllRows(true);
        dialog.doOK();
        // Exactly one package of that name must exist after the import.
        assertEquals(1, new ObjectQuery<Branding>(Branding.DEFINITION).where(Branding.NAME.isEqualTo(name)).execute().size());
    }

    /** The pane's Import button (step 2's). */
    private static BaseButton importButton(ImportUtilityPane pane) {
        // Returns the first data action that is a BaseButton whose text equals the Import message.
        // It returns null when none matches, and the caller's doAction would then throw
        // NullPointerException.
        for (Component action : pane.getDataActions()) {
            if (action instanceof BaseButton && Message.IMPORT.toString().equals(((BaseButton) action).getText())) {
                return (BaseButton) action;
            }
        }
        return null;
    }
}
