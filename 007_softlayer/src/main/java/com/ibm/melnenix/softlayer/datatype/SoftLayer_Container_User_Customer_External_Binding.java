/*
 * Holds six optional values, namely a token, password, security question id and answer, username
 * and vendor, as plain fields behind getters and setters. Two instances are equal when every field
 * matches by value, and the hash is 1 plus the sum of the non-null field hashes, so equal
 * instances hash alike. Both methods are synchronized on the instance and rely on guard fields
 * that they set on entry and clear on the way out.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_User_Customer_External_Binding  implements java.io.Serializable
{
	private static final long serialVersionUID = -2501244496063663044L;
	private java.lang.String authenticationToken;
	private java.lang.String password;
	private java.lang.String securityQuestionAnswer;
	private java.lang.Integer securityQuestionId;
	private java.lang.String username;
	private java.lang.String vendor;

	public SoftLayer_Container_User_Customer_External_Binding() {
	}

	/**
	 * Stores each argument as given, nulls included; no argument is checked.
	 */
	public SoftLayer_Container_User_Customer_External_Binding(
			java.lang.String authenticationToken,
			java.lang.String password,
			java.lang.String securityQuestionAnswer,
			java.lang.Integer securityQuestionId,
			java.lang.String username,
			java.lang.String vendor) {
		this.authenticationToken = authenticationToken;
		this.password = password;
		this.securityQuestionAnswer = securityQuestionAnswer;
		this.securityQuestionId = securityQuestionId;
		this.username = username;
		this.vendor = vendor;
	}

	public java.lang.String getAuthenticationToken() {
		return authenticationToken;
	}

	public void setAuthenticationToken(java.lang.String authenticationToken) {
		this.authenticationToken = authenticationToken;
	}

	public java.lang.String getPassword() {
		return password;
	}

	public void setPassword(java.lang.String password) {
		this.password = password;
	}

	public java.lang.String getSecurityQuestionAnswer() {
		return securityQuestionAnswer;
	}

	public void setSecurityQuestionAnswer(java.lang.String securityQuestionAnswer) {
		this.securityQuestionAnswer = securityQuestionAnswer;
	}

	public java.lang.Integer getSecurityQuestionId() {
		return securityQuestionId;
	}

	public void setSecurityQuestionId(java.lang.Integer securityQuestionId) {
		this.securityQuestionId = securityQuestionId;
	}

	public java.lang.String getUsername() {
		return username;
	}

	public void setUsername(java.lang.String username) {
		this.username = username;
	}

	public java.lang.String getVendor() {
		return vendor;
	}

	public void setVendor(java.lang.String vendor) {
		this.vendor = vendor;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Container_User_Customer_External_Binding))
			return false;
		SoftLayer_Container_User_Customer_External_Binding other = (SoftLayer_Container_User_Customer_External_Binding) obj;
		// During an in-progress comparison, a nested call is settled by identity with the object
		// already being compared, not by the fields below.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// The chain stops at the first mismatching field, in declaration order from the token to
		// the vendor; password and answer are compared as exact, case-sensitive strings.
		_equals = true
				&& ((this.authenticationToken == null && other.getAuthenticationToken() == null) || (this.authenticationToken != null && this.authenticationToken.equals(other.getAuthenticationToken())))
				&& ((this.password == null && other.getPassword() == null) || (this.password != null && this.password.equals(other.getPassword())))
				&& ((this.securityQuestionAnswer == null && other.getSecurityQuestionAnswer() == null) || (this.securityQuestionAnswer != null && this.securityQuestionAnswer.equals(other.getSecurityQuestionAnswer())))
				&& ((this.securityQuestionId == null && other.getSecurityQuestionId() == null) || (this.securityQuestionId != null && this.securityQuestionId.equals(other.getSecurityQuestionId())))
				&& ((this.username == null && other.getUsername() == null) || (this.username != null && this.username.equals(other.getUsername())))
				&& ((this.vendor == null && other.getVendor() == null) || (this.vendor != null && this.vendor.equals(other.getVendor())));
		// Must run before returning, or every later equals on this instance would answer by
		// identity only.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Worked example: question id 7, vendor "A" and all else null give 1 + 7 + 65 = 73; a
		// large sum wraps around int silently.
		int _hashCode = 1;
		if (getAuthenticationToken() != null) {
			_hashCode += getAuthenticationToken().hashCode();
		}
		if (getPassword() != null) {
			_hashCode += getPassword().hashCode();
		}
		if (getSecurityQuestionAnswer() != null) {
			_hashCode += getSecurityQuestionAnswer().hashCode();
		}
		if (getSecurityQuestionId() != null) {
			_hashCode += getSecurityQuestionId().hashCode();
		}
		if (getUsername() != null) {
			_hashCode += getUsername().hashCode();
		}
		if (getVendor() != null) {
			_hashCode += getVendor().hashCode();
		}
		// Cleared so the next hashCode call sums again instead of returning the 0 from the
		// re-entry check.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
