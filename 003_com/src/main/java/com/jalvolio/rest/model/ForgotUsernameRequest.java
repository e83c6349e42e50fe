package com.jalvolio.rest.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON body of a forgot-username request: the e-mail address the user names are sent to.
 */
@XmlRootElement
public class ForgotUsernameRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Taken as sent and not checked here; null when the JSON leaves it out.
	 */
	private String emailAddress;

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
