package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

/**
 * Action on an existing batch upload that opens a new upload prefilled from it, including a copy
 * of its source file.
 */
public class RerunBatchUploadAction extends BatchUploadAction {

	public RerunBatchUploadAction() {
		super(BatchUpload.DEFINITION, MessageAdministration.RERUN.append("..."), MessageAdministration.RERUN_BATCH, BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"), false, true);

		// Rerun is offered only for uploads that have finished, whether successfully, with errors
		// or fully in error.
		List applicableStatus = new ArrayList();
		applicableStatus.add("success");
		applicableStatus.add("error");
		applicableStatus.add("uploaded_with_errors");

		setBaseRule(BatchUpload.STATUS.isContainedIn(applicableStatus));
	}

	@Override
	@Transactional(rollbackFor={Throwable.class})
	public void actionPerformed(ActionEvent e) {
		BatchUpload batchUpload = (BatchUpload)getForm().getObject();
		String attachmentDirName = null;

		// Use AttachmentUtil here NOT getForm().getAttachmentsDirectory()
		try {
			// The directory must be resolved before the current form is closed, while the old
			// upload is still the form's object.
			attachmentDirName = AttachmentUtil.getActualAttachmentDirectory(batchUpload);
		} catch (RMException e1) {
			throw new RMRuntimeException(e1);
		}

		// Call the super
		super.actionPerformed(e);

		// Close the current form; the new upload is edited in the dialog opened by the super call
		getForm().close();

		// The dialog's form is cast to BatchUploadForm, which relies on the batch upload
		// definition creating that form type.
		BatchUploadForm newBatchUploadForm = (BatchUploadForm)getDialog().getForm();

		// New batch upload
		BatchUpload newBatchUpload = BatchUpload.DEFINITION.newInstance();
		// The new upload is copied from the old one but not saved here. It is only placed on the
		// form below.
		newBatchUpload.copyFrom(batchUpload);

		// Copy the original upload file into the new form's temporary directory
		try {
			// Only the first file that is not an error or skipped report is copied, on the view
			// that it is the original upload.
			String fileName = "";
			if (attachmentDirName != null) {
				for (FileInfo fileInfo : FileManager.getDirectoryListing(attachmentDirName)) {
					fileName = fileInfo.getName();
					// We don't copy errors or skipped as those will be generated AGAIN if needed
					if (fileName.indexOf("skipped") != -1 || fileName.indexOf("errors") != -1)
						continue;

					// Take the first remaining file
					FileManager.uploadFile(newBatchUploadForm.getTmpDirectory(), fileName, FileManager.getInputStream(attachmentDirName, fileName));
					// Stops after one copy, so any further data files in the folder are ignored.
					break;
				}
			}
		} catch (FileException exception) {
			ErrorDialog dialog = new ErrorDialog(exception);
			dialog.setVisible(true);
			// On a copy failure the new form keeps its default blank upload object instead of the
			// copied one.
			return;
		}

		// Assign newBatchUpload to newForm
		newBatchUploadForm.setObject(newBatchUpload);
	}

}
