/*
 * A plain result holder. Unlike the change-password answer, its flag uses isSuccess/setSuccess, so
 * the bean property is named success.
 */
package com.jalvolio.rest.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON answer to a forgot-username request. It is successful until an error is set.
 */
@XmlRootElement
public class ForgotUsernameResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true and is independent of errorMessage, so reporting a failure needs
	 * setSuccess(false) as well as the message.
	 */
	private boolean success = true;
	private String errorMessage;
	private String responseMessage;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}
}
