/*
 * Provides a file-attachment upload control built on an UploadSelect, aligned to the top left.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.filetransfer.UploadSelect;

public class FileSelectControl extends AbstractFileSelectControl {

	public FileSelectControl() {
		this(null, false);
	}

	public FileSelectControl(Message label, boolean required) {
		this(label, required, new UploadSelect());
	}
	
	/**
	 * The same UploadSelect is both the control passed to the parent and the one registered with
	 * setUploadSelect under the label.
	 */
	protected FileSelectControl(Message label, boolean required, UploadSelect uploadSelect) {	
		super(ControlType.FILE_ATTACHMENT, uploadSelect, label, required, BaseAlignment.NORTHWEST);
		setUploadSelect(uploadSelect, label);
	}
}
