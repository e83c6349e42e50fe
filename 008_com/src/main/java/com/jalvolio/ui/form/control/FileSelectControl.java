/*
 * A concrete file-attachment control. Each public constructor fills in defaults (no label, not
 * required, send button shown) and creates a new UploadSelect. The private constructor passes that
 * one instance both to the superclass as the displayed component and to setUploadSelect, so the
 * configured component is the one shown.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.filetransfer.UploadListener;
import nextapp.echo2.app.filetransfer.UploadSelect;

public class FileSelectControl extends AbstractFileSelectControl 
	{
	public FileSelectControl()
		{
		this(null, false, true, new UploadSelect());
		}

	public FileSelectControl(Message label) 
		{
		this(label, false, true, new UploadSelect());
		}

	public FileSelectControl(Message label, boolean required) 
		{
		this(label, required, true, new UploadSelect());
		}

	public FileSelectControl(Message label, boolean required, boolean showSendButton) 
		{
		this(label, required, showSendButton, new UploadSelect());
		}

	/**
	 * Taking the UploadSelect as a parameter lets one instance reach both calls.
	 */
	private FileSelectControl(Message label, boolean required, boolean showSendButton, UploadSelect uploadSelect)
		{
		super(ControlType.FILE_ATTACHMENT, uploadSelect, label, required, BaseAlignment.NORTHWEST);
		setUploadSelect(uploadSelect, label, showSendButton);
		}

	public UploadListener getUploadListener()
		{
		return _uploadSelect.getUploadListener();
		}
	}
