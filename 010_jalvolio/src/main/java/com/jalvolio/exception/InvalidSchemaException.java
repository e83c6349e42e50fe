/*
 * Checked RMException built only from a Message, and declaring its own serialVersionUID.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class InvalidSchemaException extends RMException {

	private static final long serialVersionUID = -4373706109557110328L;

	public InvalidSchemaException(Message message) {
		super(message);
	}
}
