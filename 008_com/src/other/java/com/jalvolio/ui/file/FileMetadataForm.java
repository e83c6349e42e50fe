/*
 * Builds the edit form for file metadata records: name and scope, then the creator, modifier and
 * their dates, then title, description and notes each on its own row. The reports and attachment
 * tabs are hidden once the form is built and again after every mode change, and scope changes are
 * tracked using the same wording the scope select shows.
 */
package com.jalvolio.ui.file;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.ReportsTab;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * A form for <code>FileMetadata</code>.
 */
public class FileMetadataForm extends BaseForm
{
	/**
	 * Creates a new <code>FileMetadataForm</code>.
	 */
	public FileMetadataForm()
	{
		super(FileMetadata.DEFINITION);

		addGroup (Message.GENERAL);

		addControl(FileMetadata.NAME);
		// The empty scope choice is labelled Both rather than left blank.
		SelectControl s1=(SelectControl)addControl(FileMetadata.SCOPE);
		s1.setNullText(MessageCommon.BOTH);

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
		ReportsTab rt=(ReportsTab)getRelatedTab(ReportsTab.class);
		if(rt!=null) rt.setVisible(false);
		AttachmentTab at=(AttachmentTab)getRelatedTab(AttachmentTab.class);
		if(at!=null) at.setVisible(false);
	}

	/**
	* Sets the mode of the form and keeps the reports and attachment tabs hidden.
	* @param mode The new mode.
	*/
	@Override
	public void setMode(FormMode mode) {
		// Hides the tabs again after each mode change, as the constructor does; the null checks
		// cover forms that lack these tabs.
		super.setMode(mode);

		ReportsTab rt=(ReportsTab)getRelatedTab(ReportsTab.class);
		if(rt!=null) rt.setVisible(false);

		AttachmentTab at=(AttachmentTab)getRelatedTab(AttachmentTab.class);
		if(at!=null) at.setVisible(false);
	}
	
	@Override
	protected FieldTracking createFieldTrackingForUpdate(Attribute attribute, Object oldValue, Object newValue) {
		// A NONE scope, in either the old or the new value, is recorded as the untranslated Both
		// text, which matches what the select shows for an empty scope.
		if (attribute == FileMetadata.SCOPE) {
			if (Message.NONE.equals(newValue)) {
				newValue = MessageCommon.BOTH.getUnTranslatedText();
			}
			if (Message.NONE.equals(oldValue)) {
				oldValue = MessageCommon.BOTH.getUnTranslatedText();
			}
		}
		return super.createFieldTrackingForUpdate(attribute, oldValue, newValue);
	}
}
