/*
 * Stand-in for the application server's com.ibm.websphere.security.auth.WSSubject, which no
 * registry serves. Only the member the audit part calls is here: the caller's name is read from
 * the JAAS Subject the current thread runs as (Subject.doAs).
 */
package com.ibm.websphere.security.auth;

import java.security.AccessController;
import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.Subject;

public class WSSubject {

	/**
	 * Returns the name of the first principal of the Subject the current thread runs as, or null
	 * when the thread runs as no Subject or the Subject holds no principal.
	 */
	public static String getCallerPrincipal() {
		Subject subject = Subject.getSubject(AccessController.getContext());
		if (subject == null) {
			return null;
		}
		Iterator<Principal> principals = subject.getPrincipals().iterator();
		return principals.hasNext() ? principals.next().getName() : null;
	}
}
