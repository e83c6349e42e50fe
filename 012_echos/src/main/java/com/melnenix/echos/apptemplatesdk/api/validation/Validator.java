package com.melnenix.echos.apptemplatesdk.api.validation;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;

/**
 * Checks a configuration node and reports what is wrong into the messages. Templates name their
 * validators by class, see {@link ValidatorFactory}.
 */
public interface Validator {

	String getName();

	/**
	 * Tells which target classes this validator accepts, since validate takes an untyped Object.
	 */
	boolean supports(Class<?> clazz);

	void validate(Object target, ValidationMessages errors);

	/**
	 * True for validators that only the user interface runs.
	 */
	boolean isUiValidator();

	/**
	 * The provider returns null for a missing attachment, so validators must handle null.
	 */
	void setAttachmentProvider(AttachmentProvider provider);
}
