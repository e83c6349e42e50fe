/*
 * Stand-in for the exception of the same name in the application server's security API
 * (com.ibm.websphere.security), which no registry serves: the registry does not offer the operation.
 */
package com.ibm.websphere.security;

public class NotImplementedException extends Exception {
	private static final long serialVersionUID = 1L;
}
