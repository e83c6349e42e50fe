/*
 * Stand-in for the exception of the same name in the application server's security API
 * (com.ibm.websphere.security), which no registry serves: the registry cannot map a certificate to a user.
 */
package com.ibm.websphere.security;

public class CertificateMapNotSupportedException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificateMapNotSupportedException(String message, Throwable cause) {
		super(message, cause);
	}
}
