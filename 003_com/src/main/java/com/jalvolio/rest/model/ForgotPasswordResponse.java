package com.jalvolio.rest.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON answer to a forgot-password request: the user name, the security question to answer (first
 * pass) and the outcome. It is successful until an error is set.
 */
@XmlRootElement
public class ForgotPasswordResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, and only setIsSuccess(false) marks a failure.
	 */
	private boolean isSuccess = true;
	private String errorMessage;
	private String responseMessage;
	/**
	 * The security question is filled for the first pass. Both fields stay null unless set.
	 */
	private String username;
	private String securityQuestion;

	/**
	 * Bean property isSuccess, as in ChangePasswordResponse.
	 */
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getSecurityQuestion() {
		return securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}
}
