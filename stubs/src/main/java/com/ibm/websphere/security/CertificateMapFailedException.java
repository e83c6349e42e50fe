/*
 * Stand-in for the exception of the same name in the application server's security API
 * (com.ibm.websphere.security), which no registry serves: a certificate maps to no valid user.
 */
package com.ibm.websphere.security;

public class CertificateMapFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public CertificateMapFailedException(String message) {
		super(message);
	}
}
