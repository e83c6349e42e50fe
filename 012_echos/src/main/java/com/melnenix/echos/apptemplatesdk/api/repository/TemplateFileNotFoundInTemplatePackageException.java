package com.melnenix.echos.apptemplatesdk.api.repository;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;

/**
 * A template package holds none of the template metadata files.
 */
public class TemplateFileNotFoundInTemplatePackageException extends AppTemplateSDKException {

	private static final long serialVersionUID = 1L;

	/**
	 * Callers catching AppTemplateSDKException catch this as well.
	 */
	public TemplateFileNotFoundInTemplatePackageException(String message) {
		super(message);
	}
}
