/*
 * Shows a branding's attachments as a read-only list. When the base tab builds a
 * DefaultFileControl, its Excel and PDF export actions are hidden, editing is turned off and file
 * names are not links. Any other component is returned unchanged.
 */
package com.jalvolio.app.branding;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.file.DefaultFileControl;
import com.jalvolio.ui.form.AttachmentTab;

import nextapp.echo2.app.Component;

public class BrandingAttachmentsTab extends AttachmentTab {

	@Override
	protected Component createRelatedContent(Persistent object) {
		Component component = super.createRelatedContent(object);
		// Only a DefaultFileControl is adjusted; other component types pass through as built.
		if (component instanceof DefaultFileControl) {
			DefaultFileControl control = (DefaultFileControl)component;
			control.getTable().getDownloadTableToExcelAction().setVisible(false);
			control.getTable().getDownloadTableToPDFAction().setVisible(false);
			control.setEditable(false);
			control.getTable().getColumn(FileMetadata.NAME).setHyperlink(false);
			return control;
		} else {
			return component;
		}
	}

	/**
	 * Returning false keeps the base tab from adding an edit action.
	 */
	@Override
	protected boolean shouldAddEditAction() {
		return false;
	}
}
