/*
 * A plain result holder whose success flag and two messages are set one by one. The
 * getIsSuccess/setIsSuccess pair makes the bean property name isSuccess.
 */
package com.jalvolio.rest.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON answer to a change-password submission. It is successful until an error is set.
 */
@XmlRootElement
public class ChangePasswordResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, and setErrorMessage leaves it alone, so a failure needs an explicit
	 * setIsSuccess(false).
	 */
	private boolean isSuccess = true;
	private String errorMessage;
	private String responseMessage;

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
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
