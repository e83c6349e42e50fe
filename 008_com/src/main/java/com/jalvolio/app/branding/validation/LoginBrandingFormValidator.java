package com.jalvolio.app.branding.validation;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;

import java.io.File;

public class LoginBrandingFormValidator {

	/**
	 * Validates that at least one data file has been uploaded
	 * 
	 * @param uploadDirectory
	 * @throws ValidationException
	 */
	public void validateDirectoryForEmpty(File uploadDirectory) throws ValidationException {
		File[] uploadedFiles = uploadDirectory.listFiles();
		if(uploadedFiles==null) {
			throw new ValidationException(Message.PLEASE_UPLOAD_ONE_DATA_FILE);
		}
		if (uploadedFiles.length == 0) {
			throw new ValidationException(Message.PLEASE_UPLOAD_ONE_DATA_FILE);
		}
	}
}
