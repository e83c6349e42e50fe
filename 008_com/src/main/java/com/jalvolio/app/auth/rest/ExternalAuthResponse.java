/*
 * Plain mutable bean holding the outcome of an external authentication call: a success flag, code
 * prefix, error message, failed-attempt count and product name, each with its own getter and
 * setter.
 */
package com.jalvolio.app.auth.rest;

public class ExternalAuthResponse {
	/**
	 * Defaults to true, so a new response reads as successful until setSuccess(false) is called.
	 */
	private boolean isSuccess = true;
	private String codePrefix;
	private String errorMessage;
	private Integer failedAttempts = 0;
	private String productName;

	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getCodePrefix() {
		return codePrefix;
	}
	public void setCodePrefix(String codePrefix) {
		this.codePrefix = codePrefix;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public Integer getFailedAttempts() {
		return failedAttempts;
	}
	public void setFailedAttempts(Integer failedAttempts) {
		this.failedAttempts = failedAttempts;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
}
