package com.jalvolio.ui.file;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Security token controlling whether attachments may be edited irrespective
 * of object editability; it is not meant to be performed.
 */
public class EditFileMetadataAction extends DataAction {
    /**
     * The icon and flags only matter for display in security administration.
     */
    public EditFileMetadataAction() {
        super(FileMetadata.DEFINITION, MessageAdministration.EDIT_ATTACHMENT_ALWAYS, MessageAdministration.EDIT_ATTACHMENT_ALWAYS_DESC,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "property"), false, false);
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        throw new UnsupportedOperationException(
                "This action is intended just as a security token, to control whether or not to allow edit attachments irrespective of object editability.");
    }
}
