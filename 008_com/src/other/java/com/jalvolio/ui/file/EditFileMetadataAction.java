/*
 * Declares an action on file metadata that is never meant to run; it exists only to be granted or
 * denied, and invoking it throws.
 */
package com.jalvolio.ui.file;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class EditFileMetadataAction extends DataAction {

	public EditFileMetadataAction() {
		// Binds the action to FileMetadata.DEFINITION, with the edit-attachment label, description
		// and "property" icon.
		super(FileMetadata.DEFINITION, MessageAdministration.EDIT_ATTACHMENT_ALWAYS,
		    MessageAdministration.EDIT_ATTACHMENT_ALWAYS_DESC, BaseImage.getImage(ResourcePath.IMAGE_ICON, "property"),
		    false, false);		
	}

	public void actionPerformed(ActionEvent e) {
		// Every call throws, so callers should only test whether this action is permitted and
		// never execute it.
		throw new UnsupportedOperationException(
		    "This action is intended just as a security token, to control whether or not to allow edit attachments irrespective of object editability.");
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.ui.action.DataAction#shouldDisplayAsWorkflowAction()
	 */
	@Override
	public boolean shouldDisplayAsWorkflowAction() {
		// Always false, so the action is not presented as a workflow step.
		return false;
	}

}
