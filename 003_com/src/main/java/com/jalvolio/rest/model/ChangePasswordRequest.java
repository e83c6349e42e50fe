/*
 * A plain holder with one getter and setter per field. Every field starts null, so any part the
 * body leaves out stays null, and no check of the values happens here.
 */
package com.jalvolio.rest.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON body of a change-password submission: the current password, the new one twice, and the
 * security question and answer chosen when the user has none yet.
 */
@XmlRootElement
public class ChangePasswordRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private String currentPassword;
	private String newPassword;
	/**
	 * Kept apart from newPassword and never compared with it in this class, so any check that the
	 * two match lies with the code that reads both.
	 */
	private String confirmedNewPassword;
	private String securityQuestion;
	private String securityAnswer;

	public String getCurrentPassword() {
		return currentPassword;
	}

	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getConfirmedNewPassword() {
		return confirmedNewPassword;
	}

	public void setConfirmedNewPassword(String confirmedNewPassword) {
		this.confirmedNewPassword = confirmedNewPassword;
	}

	public String getSecurityQuestion() {
		return securityQuestion;
	}

	/**
	 * Accepts any text or null; no check against a list of allowed questions happens here.
	 */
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
