package com.jalvolio.rest.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON body of a forgot-password request. The first pass names the user only and gets the security
 * question back; the second pass also answers it.
 */
@XmlRootElement
public class ForgotPasswordRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private String username;
	/**
	 * This is a primitive, so a body without firstPass reads as false, that is, as a second pass.
	 */
	private boolean firstPass;
	/**
	 * Filled on the second pass only; on the first pass both may stay null.
	 */
	private String securityQuestion;
	private String securityAnswer;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isFirstPass() {
		return firstPass;
	}

	public void setFirstPass(boolean firstPass) {
		this.firstPass = firstPass;
	}

	public String getSecurityQuestion() {
		return securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}

	public String getSecurityAnswer() {
		return securityAnswer;
	}

	public void setSecurityAnswer(String securityAnswer) {
		this.securityAnswer = securityAnswer;
	}
}
