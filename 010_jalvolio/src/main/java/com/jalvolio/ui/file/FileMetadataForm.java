/*
 * Lays out a form bound to the FileMetadata definition: a General group holding the name, then one
 * row of creation and modification fields, then title, description and notes, each on its own row.
 * The reports and attachment tabs are hidden both at construction and after every mode change.
 */
package com.jalvolio.ui.file;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.ReportsTab;

public class FileMetadataForm extends BaseForm
{
    public FileMetadataForm()
    {
        super(FileMetadata.DEFINITION);

        // General Group
        // Name
        // CreatedBy, CreationDate, ModifiedBy, ModificationDate
        // Title
        // Description
        // Notes
        addGroup(Message.GENERAL);
        addControl(FileMetadata.NAME);
        // Each startNewRow puts the next control on a fresh row, so the four audit fields share a
        // single row.
        startNewRow();
        addControl(FileMetadata.CREATED_BY);
        addControl(FileMetadata.CREATION_DATE);
        addControl(FileMetadata.MODIFIED_BY);
        addControl(FileMetadata.MODIFICATION_DATE);
        startNewRow();
        addControl(FileMetadata.TITLE);
        startNewRow();
        addControl(FileMetadata.DESCRIPTION);
        startNewRow();
        addControl(FileMetadata.NOTES);
        startNewRow();
        
        // getRelatedTab can yield null when the form has no such tab, hence the checks before
        // hiding.
        ReportsTab reportsTab = (ReportsTab)getRelatedTab(ReportsTab.class);
        if (reportsTab != null) reportsTab.setVisible(false);

        AttachmentTab attachmentTab = (AttachmentTab)getRelatedTab(AttachmentTab.class);
        if (attachmentTab != null) attachmentTab.setVisible(false);
    }
    
    @Override
    public void setMode(FormMode mode)
    {
    	// Hiding is repeated after the base mode switch so that both tabs end up hidden in every
    	// mode.
    	super.setMode(mode);
    	
        ReportsTab reportsTab = (ReportsTab)getRelatedTab(ReportsTab.class);
        if (reportsTab != null) reportsTab.setVisible(false);

        AttachmentTab attachmentTab = (AttachmentTab)getRelatedTab(AttachmentTab.class);
        if (attachmentTab != null) attachmentTab.setVisible(false);
    }
}
