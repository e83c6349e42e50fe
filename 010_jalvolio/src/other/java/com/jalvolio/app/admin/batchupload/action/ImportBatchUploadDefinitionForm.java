/*
 * Builds the dialog form used to import a batch upload definition. It has a file upload control
 * that writes into a temporary directory for this form, and a select of business object classes
 * bound to the definition's object class name. The form also reports that same temporary directory
 * as its attachments directory.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

import java.io.File;

/**
 * Form for importing a batch upload definition file.
 *
 */
public class ImportBatchUploadDefinitionForm extends BaseForm {

	private SelectControl _objectClassNameCtrl; 
	private FileControl _fileControl;
	private String _tmpDirectory = null;
	
	public ImportBatchUploadDefinitionForm() {

		setPreferredHeight(500);
		setPreferredWidth(900);
		setTitle(Message.IMPORT_BATCH_UPLOAD_DEFINITION);
			
		addGroup(MessageCommon.SELECT_FILE_TO_IMPORT.append("..."));

		// Adding the current time in milliseconds gives each form its own upload directory under
		// attachments/tmp. The same path is passed to the file control for both directory
		// arguments.
		_tmpDirectory = "attachments" + File.separator + "tmp" + File.separator + System.currentTimeMillis();
		_fileControl = FileControlFactory.getInstance().createFileControl(Message.FILE, false, _tmpDirectory, _tmpDirectory, FormMode.EDIT);					
		addControl(_fileControl);		
		
		startNewRow();

		_objectClassNameCtrl = new SelectControl(Message.BUSINESS_OBJECT,true);
		for (BusinessObjectDefinition bod : BatchUploadAction.getBatchUploadableObjects()) {
			// Only object types that are both allowed and updatable are offered. Each option's
			// value is the class name and its shown text is the type's name.
			if (bod.isAllowed() && bod.isUpdatable()) {
				_objectClassNameCtrl.addOption(bod.getClassName(), bod.getName());
			}
		}

		bindControl(BatchUploadDefinition.OBJECT_CLASS_NAME, _objectClassNameCtrl);
		addControl(_objectClassNameCtrl);		
	}
	
	
	/* (non-Javadoc)
	 * @see com.jalvolio.ui.form.BaseForm#getAttachmentsDirectory(com.jalvolio.or.Persistent)
	 */
	public String getAttachmentsDirectory(Persistent object) {
		// Ignores the object and returns the temporary directory set in the constructor, which is
		// the one given to the file control.
		return _tmpDirectory;
	}


	/**
	 * @return the _objectClassNameCtrl
	 */
	public SelectControl getObjectClassNameCtrl() {
		return _objectClassNameCtrl;
	}
	
}
