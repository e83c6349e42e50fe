package com.jalvolio.app.auth.rest;

/**
 * The JSON a client posts to {@link ExternalAuthResource}: the approval code to send a
 * verification code for, or the verification code (prefix and code) to check. The number of
 * failed checks it may carry is not used: the server counts them.
 */
public class ExternalAuthRequest {
	private String authCode;
	private String codePrefix;
	private String code;
	private int failedAttempts = 0;

	public String getAuthCode() {
		return authCode;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public String getCodePrefix() {
		return codePrefix;
	}
	public void setCodePrefix(String codePrefix) {
		this.codePrefix = codePrefix;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getFailedAttempts() {
		return failedAttempts;
	}
	public void setFailedAttempts(int failedAttempts) {
		this.failedAttempts = failedAttempts;
	}
}
