/*
 * Edits a login-workflow branding whose attached files are staged in a temporary directory under
 * the home folder and moved into the branding's attachments directory only when changes are saved.
 * Each mode change rebuilds the files group. A new object in edit mode gets an upload control on
 * the temp directory; a saved one first has its existing branding_files folder copied into the
 * temp directory so edits touch only the copy; other modes show a message. Validation rejects an
 * empty temp directory, saving moves the temp directory over the actual one, and cancelling
 * deletes it.
 */
package com.jalvolio.app.branding;

import com.jalvolio.app.branding.validation.LoginBrandingFileUploadValidator;
import com.jalvolio.app.branding.validation.LoginBrandingFormValidator;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.BaseLabel;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

@SuppressWarnings("serial")
public class LoginBrandingForm extends BrandingForm
{
    /**
     * Subfolder of a saved branding's attachments directory that is copied into the temp directory
     * for editing.
     */
    public static final String BRANDING_FILES_FOLDER = "branding_files";
    private ControlGroup _filesGroup;
    private LoginBrandingFormValidator _formValidator  = new LoginBrandingFormValidator();
    /**
     * Set through the public setter and read on save to decide whether an audit record is written.
     */
    boolean brandingPackageUploaded;
    
    public LoginBrandingForm()
    {
        super(Branding.BrandingType.LoginWorkflow.name());
        
        startNewRow();

        // The group is later cast to CollapsableControlGroup, so addGroup must return that type.
        _filesGroup = addGroup(MessageAdministration.BRANDING_FILES, 2);
        ((CollapsableControlGroup)_filesGroup).addHelpText(MessageAdministration.BRANDING_ATTACHMENTS_HELP);
    }

    @Override
    public void setMode(FormMode mode)
    {
        super.setMode(mode);

        // Rebuilding on every mode change keeps the upload control matched to whether the object
        // is new or already saved.
        setupUploadRow(mode);
    }
    
    /**Copy files to actual directory if no errors
     * @throws RMException 
     */
    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException
    {
        // The superclass save runs first; if it throws, the temp directory is neither moved nor
        // deleted, so staged files remain for another attempt.
        super.saveChanges();
        
        Branding branding = (Branding) getObject();
        
        String actualDirName = BrandingUtility.getBrandingAttachmentsDirName(branding);
        // The target name is derived from the branding after its save, so the staged files land in
        // that branding's own attachments directory.
        FileManager.renameFile(getTmpDirectory(), actualDirName, true, true);
        deleteTempDirectory();

        // A branding still without an id after saving gets no audit record even if a package was
        // uploaded.
        if(isBrandingPackageUploaded() && branding.getId() != null)
        {
            //Audit log the branding package file upload.
            FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(branding,
                                                                                MessageAdministration.BRANDING_LOGIN_PACKAGE, 
                                                                                null, 
                                                                                null, 
                                                                                MessageAdministration.BRANDING_LOGIN_PACKAGE_UPLOADED);
            fieldTracking.commit();
            // Clearing the flag stops a later save without a new upload from logging the upload
            // again.
            setBrandingPackageUploaded(false);
        }
    }

    /**Delete temp directory we were using for changes, no actual files will have changed
     */
    @Override
    public void cancelChanges()
    {
        super.cancelChanges();

        // Only the staged copy is removed; the actual attachments directory was never edited.
        deleteTempDirectory();
    }

    
    @Override
    protected void validateObject() throws ValidationException
    {
        super.validateObject();
        
        // The temp path is resolved against the same home directory that setupUploadRow copies
        // into.
        File directoryForValidation = new File(FileManager.getDefaultJalvolioHome(), getTmpDirectory());
        _formValidator.validateDirectoryForEmpty(directoryForValidation);
    }
    
    private void setupUploadRow(FormMode mode)
    {
        // Clearing first stops repeated mode changes from stacking duplicate controls.
        _filesGroup.removeAllControls();

        if (mode == FormMode.EDIT && !getObject().isSaved())
        {
            String tmpDir = getTmpDirectory();

            // With nothing stored yet, the temp directory serves as both paths given to the
            // control.
            FileControl fileControl = FileControlFactory.getInstance().createFileControl(Message.BLANK, false,
                                                                       tmpDir,
                                                                       tmpDir,
                                                                       FormMode.EDIT, new LoginBrandingFileUploadValidator(this));
            
            _filesGroup.addControl(fileControl);
        }
        else if (mode == FormMode.EDIT && getObject().isSaved())
        {
            try
            {
                Branding branding = (Branding) getObject();
                String actualDirName = BrandingUtility.getBrandingAttachmentsDirName(branding);
                String tmpDir = getTmpDirectory();
                File defaultHome = FileManager.getDefaultJalvolioHome();
                
                // The folder is copied as a subfolder of the temp directory, so the temp tree
                // mirrors the actual layout.
                FileUtils.copyDirectoryToDirectory(new File(defaultHome + File.separator + actualDirName , BRANDING_FILES_FOLDER), new File(defaultHome + File.separator + tmpDir));
                FileControl fileControl = FileControlFactory.getInstance().createFileControl(Message.BLANK, false,
                                                                           tmpDir,
                                                                           actualDirName,
                                                                           FormMode.EDIT, new LoginBrandingFileUploadValidator(this));
                
                _filesGroup.addControl(fileControl);
            }
            catch (IOException e)
            {
                // Returning here skips setVisible and setRestored, leaving the group empty.
                new ErrorDialog(e).setVisible(true);
                return;
            }
            catch (RMException e)
            {
                new ErrorDialog(e).setVisible(true);
                return;
            }
        }
        else
        {
            // Modes other than edit show an explanatory message instead of an upload control.
            BaseLabel attachmentsMsg = new BaseLabel(MessageAdministration.BRANDING_ATTACHMENTS_TAB_MESSAGE);
            attachmentsMsg.setLineWrap(true);
            _filesGroup.addControl(attachmentsMsg);

        }
        
        _filesGroup.setVisible(true);
        ((CollapsableControlGroup)_filesGroup).setRestored();

    }

    /**
     * @return a flag that indicates if branding package was uploaded for the currently edited LoginBranding object
     */
    public boolean isBrandingPackageUploaded()
    {
        return brandingPackageUploaded;
    }

    public void setBrandingPackageUploaded(boolean brandingPackageUploaded)
    {
        this.brandingPackageUploaded = brandingPackageUploaded;
    }
    
}
