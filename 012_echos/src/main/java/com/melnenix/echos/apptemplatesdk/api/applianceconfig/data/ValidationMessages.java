/*
 * Wraps one growing list; addError appends any message without looking at its severity, and
 * getMessages returns that live list.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the messages of one validator run.
 */
public class ValidationMessages {

	private final List<ValidationMessage> messages = new ArrayList<ValidationMessage>();

	public void addError(ValidationMessage message) {
		messages.add(message);
	}

	public List<ValidationMessage> getMessages() {
		return messages;
	}
}
