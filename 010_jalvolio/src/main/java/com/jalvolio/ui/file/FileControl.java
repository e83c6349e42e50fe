package com.jalvolio.ui.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;

import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public abstract class FileControl extends FormControl {
	private String _directory;

	/**
	 * Constructs a <code>FileControl</code>.
	 * 
	 * @param directory
	 *            the directory to be accessed.
	 */
	protected FileControl(ControlType controlType, String directory, Message label, boolean required) {
		// Every FileControl is backed by a new Column; subclasses cast getControl() to Column to
		// add their content.
		super(controlType, new Column(), label, required);
		_directory = directory;
	}
	
	/**
	 * View mode reuses the same component as edit mode; subclasses switch editability themselves.
	 */
	protected Component createViewModeComponent() {
		return getControl();
	}

	/**
	 * Returns the directory to be accessed.
	 * 
	 * @return the directory to be accessed.
	 */
	public String getDirectory() {
		return _directory;
	}

	/**
	 * Returns the <code>FileInfo</code> of all files within the directory
	 * accessed by this <code>FileControl</code>.
	 * 
	 * @return the <code>FileInfo</code> of all files within the directory
	 *         accessed by this <code>FileControl</code>.
	 * @throws RMException
	 */
	public Collection<FileInfo> getDirectoryListing() throws RMException {
		return FileManager.getDirectoryListing(_directory);
	}
}
