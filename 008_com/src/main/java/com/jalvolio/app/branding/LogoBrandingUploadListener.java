package com.jalvolio.app.branding;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.file.FileUploadValidator;
import com.jalvolio.ui.file.listener.FileUploadListener;
import com.jalvolio.ui.form.FormMode;

import java.io.File;

/**
 * Upload listener of a {@link LogoImageControl}: the uploaded file replaces the control's logo.
 * It is moved from the upload directory into the directory of the logos being edited, the
 * control shows it, and the upload dialog closes.
 */
class LogoBrandingUploadListener extends FileUploadListener {
	private final LogoImageControl _control;
	private final BaseDialog _dialog;

	LogoBrandingUploadListener(String tmpDirectory, FileUploadValidator validator, LogoImageControl control, BaseDialog dialog) {
		super(tmpDirectory, tmpDirectory, null, validator);
		_control = control;
		_dialog = dialog;
	}

	@Override
	public boolean completeFileUpload(String dir, File tempFile) throws FileException {
		// Taken from the temporary file; the completed upload is looked for under this name in dir
		// below.
		String fileName = tempFile.getName();
		if (!super.completeFileUpload(dir, tempFile)) {
			return false;
		}

		LogoBrandingForm form = _control.getLogoBrandingForm();
		// The old logo is released before the new one arrives, as both may have the same name.
		_control.deleteImage();
		// dir is resolved against the home directory given by FileManager.
		File uploaded = new File(new File(FileManager.getJalvolioHome(), dir), fileName);
		File logo = new File(form.getTemporaryAttachmentsDir(), fileName);
		// The directory of the logos being edited may not exist yet.
		logo.getParentFile().mkdirs();
		// renameTo signals failure only by returning false. By then the old logo is already
		// released.
		if (!uploaded.renameTo(logo)) {
			throw new FileException("Unable to move " + uploaded + " to " + logo);
		}
		_control.setImageFileName(fileName);
		form.incrementUseCount(fileName);
		// Shows the new logo and enables its delete button.
		_control.setMode(FormMode.EDIT);
		_dialog.close();
		return true;
	}
}
