/*
 * Stand-in for the SSO web service fault SSOOrganizationCreateException of the melnenix
 * framework's remote interface (com.melnenix.framework.remote), which no registry serves: an
 * organization (supplier) could not be created or updated.
 */
package com.melnenix.framework.remote.common.exception;

public class SSOOrganizationCreateException extends Exception {
	private static final long serialVersionUID = 1L;

	public SSOOrganizationCreateException(String message) {
		super(message);
	}
}
