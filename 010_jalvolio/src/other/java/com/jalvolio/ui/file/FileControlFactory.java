package com.jalvolio.ui.file;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.form.FormMode;

/**
 * Responsible for constructing <code>FileControl</code>s.
 */
public class FileControlFactory {
	private static final Logger s_log = Logger.getLogger(FileControlFactory.class.getName());

	private static final FileControlFactory _instance = new FileControlFactory();

	private FileControlFactory() {
	}

	/**
	 * Returns the singleton <code>FileControlFactory</code> instance.
	 * 
	 * @return singleton <code>FileControlFactory</code> instance.
	 */
	public static FileControlFactory getInstance() {
		return _instance;
	}

	/**
	 * Constructs <code>DefaultFileControl</code> for the specified directory,
	 * or a <code>FileControl</code> that reports the error if that fails.
	 * 
	 * @param directory
	 *            the directory path to construct control for.
	 * @param mode
	 *            the form mode; in edit mode files can be uploaded and removed.
	 * @return a <code>FileControl</code> based on the specified directory path.
	 */
	public FileControl createFileControl(Message label, boolean required, String directory, String displayDirectory, FormMode mode) {
		// Any Throwable, including Errors, is turned into an error-displaying control, so form
		// building never fails here.
		try {
			return new DefaultFileControl(label, required, displayDirectory, directory, mode);
		} catch (Throwable e) {
			s_log.error(e);
			String error = e.getMessage();
			// Some exceptions carry no message, so the exception's toString is used instead.
			if (error == null) {
				error = "" + e;
			}
			// The display directory is passed as the control's directory, so getDirectory()
			// returns that value on this path.
			return new FileControlWithErrors(label, required, displayDirectory, MessageAdministration.FILES_CANNOT_BE_ACCESSED
					.args(error));
		}
	}
}
