package com.melnenix.echos.apptemplatesdk.template.data.jdom;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;

/**
 * An extension template breaks a rule of extension templates.
 */
public class ExtensionTemplateJDomValidationException extends AppTemplateSDKException {

	private static final long serialVersionUID = 1L;

	/**
	 * Only a message is carried, with no cause.
	 */
	public ExtensionTemplateJDomValidationException(String message) {
		super(message);
	}
}
