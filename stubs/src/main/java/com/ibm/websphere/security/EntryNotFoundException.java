/*
 * Stand-in for the exception of the same name in the application server's security API
 * (com.ibm.websphere.security), which no registry serves: no user or group has the given name.
 */
package com.ibm.websphere.security;

public class EntryNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
}
