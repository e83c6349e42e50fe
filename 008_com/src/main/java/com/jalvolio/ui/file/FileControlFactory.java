package com.jalvolio.ui.file;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.form.FormMode;

/**
 * Creates file controls.
 */
public class FileControlFactory {
	/**
	 * Our logger.
	 */
	private static final Logger s_log = Logger.getLogger(FileControlFactory.class.getName());
	
	/**
	 * Our singleton instance.
	 */
	private static final FileControlFactory _instance = new FileControlFactory();
	
	/**
	 * Private, so getInstance() is the only way to get the factory.
	 */
	private FileControlFactory() {
		super();
	}
	
	public static FileControlFactory getInstance() {
		return _instance;
	}
	
	/**
	 * Creates a new <code>FileControl</code> with no validator.
	 * @param label The label for the file control.
	 * @param required True if at least one file is required.
	 * @param directory The internal file system directory for the files.
	 * @param displayDirectory The displayed folder name of the files.
	 * @param mode The mode of the form.
	 * @return The <code>FileControl</code> implementation.
	 */
	public FileControl createFileControl(Message label, boolean required, String directory, String displayDirectory, FormMode mode) {
		return createFileControl(label, required, directory, displayDirectory, mode, null);
	}
	
	/**
	 * Creates a new <code>FileControl</code>.
	 * @param label The label for the file control.
	 * @param required True if at least one file is required.
	 * @param directory The internal file system directory for the files.
	 * @param displayDirectory The displayed folder name of the files.
	 * @param mode The mode of the form.
	 * @param customFileUploadValidator The custom <code>FileUploadValidator</code> to use. May be null.
	 * @return The <code>FileControl</code> implementation.
	 */
	public FileControl createFileControl(Message label, boolean required, String directory, String displayDirectory, FormMode mode, FileUploadValidator customFileUploadValidator) {
		// Any Throwable thrown while building the control, including errors, is caught. A
		// FileControlWithErrors that shows the message is returned in place of a failure, so
		// callers always get a control.
		try {
			return new DefaultFileControl(label, required, displayDirectory, directory, mode, customFileUploadValidator);
		}
		catch (Throwable e) {
			s_log.error(e);
			String error = e.getMessage();
			// Some throwables carry no message, so the throwable's own string form is used in its
			// place. This keeps the argument passed to the message non-null.
			if (error == null) {
				error = e + "";
			}
			return new FileControlWithErrors(label, required, displayDirectory, MessageAdministration.FILES_CANNOT_BE_ACCESSED.args(error));
		}
	}
}
