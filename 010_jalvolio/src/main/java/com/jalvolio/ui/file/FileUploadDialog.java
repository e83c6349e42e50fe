/*
 * Modal dialog that uploads files into a given directory through a FileControl in edit mode, with
 * the directory's absolute path as its title. Errors raised when OK is pressed are shown in an
 * ErrorDialog instead of being thrown.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseColor;

import java.io.File;

class FileUploadDialog extends BaseDialog {

	private String _tmp;

	FileUploadDialog(File directory) throws RMException {

		super(new Message(directory.getAbsolutePath()), 800, 350, true,
				Buttons.OK_CANCEL);

		// The control gets the same absolute path for both of its path arguments.
		_tmp = directory.getAbsolutePath();

		FileControl ctrl = FileControlFactory.getInstance().createFileControl(
				Message.UPLOAD_FILE, false, directory.getAbsolutePath(), _tmp,
				FormMode.EDIT);
		setContent(ctrl);

		getInternalDialogPane().setBackground(BaseColor.TAB);
	}

	@Override
	public void doOK() {
		try {
			super.doOK();
		} catch (Exception e) {
			new ErrorDialog(e).setVisible(true);
			return;
		}
	}
}
