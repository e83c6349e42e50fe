/*
 * Builds a form for importing a batch upload definition from a file. It holds a file control that
 * keeps uploads in a per-form temporary directory, and a select control bound to the object class
 * name. The select lists only batch-uploadable business objects that the user is allowed to use
 * and that are updatable. getAttachmentsDirectory returns that same temporary directory for any
 * object.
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

public class ImportBatchUploadDefinitionForm extends BaseForm {

	private SelectControl _objectClassNameCtrl;
	private FileControl _fileControl;
	private String _tmpDirectory = null;

	@SuppressWarnings("unchecked")
	public ImportBatchUploadDefinitionForm() {
		setPreferredHeight(500);
		setPreferredWidth(900);
		setTitle(Message.IMPORT_BATCH_UPLOAD_DEFINITION);

		addGroup(MessageCommon.SELECT_FILE_TO_IMPORT.append("..."));

		// The current time in milliseconds makes the directory name unique per form, as in
		// attachments/tmp/ followed by that number; two forms created in the same millisecond
		// would share it.
		_tmpDirectory = new StringBuilder("attachments").append(File.separator).append("tmp").append(File.separator).append(System.currentTimeMillis()).toString();
		_fileControl = FileControlFactory.getInstance().createFileControl(Message.FILE, false, _tmpDirectory, _tmpDirectory, FormMode.EDIT);
		addControl(_fileControl);

		startNewRow();

		_objectClassNameCtrl = new SelectControl(Message.BUSINESS_OBJECT, true);
		// Each option's value is the class name and its label is the display name, so the bound
		// field receives a class name.
		for (BusinessObjectDefinition bod : BatchUploadAction.getBatchUploadableObjects()) {
			if (bod.isAllowed() && bod.isUpdatable()) {
				_objectClassNameCtrl.addOption(bod.getClassName(), bod.getName());
			}
		}
		bindControl(BatchUploadDefinition.OBJECT_CLASS_NAME, _objectClassNameCtrl);
		addControl(_objectClassNameCtrl);
	}

	@Override
    public String getAttachmentsDirectory(Persistent object) {
		return _tmpDirectory;
	}

	public SelectControl getObjectClassNameCtrl() {
		return _objectClassNameCtrl;
	}
}
