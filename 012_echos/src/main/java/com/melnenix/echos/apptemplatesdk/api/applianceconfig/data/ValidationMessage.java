/*
 * Plain bean for one validator finding; all fields start null and nothing checks them, so a
 * message with no severity or target is accepted.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

/**
 * One finding of a validator, aimed at the node with the target id.
 */
public class ValidationMessage {

	private String message;
	private String internalMessage;
	private ValidationMessageType severity;
	/**
	 * A node id, of the Integer type that IdGenerator hands out and Node.getId returns.
	 */
	private Integer targetId;
	/**
	 * Names the validator that produced the finding; free text, not checked.
	 */
	private String validatorName;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getInternalMessage() {
		return internalMessage;
	}

	public void setInternalMessage(String internalMessage) {
		this.internalMessage = internalMessage;
	}

	public ValidationMessageType getSeverity() {
		return severity;
	}

	public void setSeverity(ValidationMessageType severity) {
		this.severity = severity;
	}

	public Integer getTargetId() {
		return targetId;
	}

	public void setTargetId(Integer targetId) {
		this.targetId = targetId;
	}

	public String getValidatorName() {
		return validatorName;
	}

	public void setValidatorName(String validatorName) {
		this.validatorName = validatorName;
	}
}
