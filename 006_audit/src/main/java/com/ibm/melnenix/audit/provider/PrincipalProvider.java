package com.ibm.melnenix.audit.provider;

import java.security.Principal;

/**
 * A PrincipalProvider implementation can be configured so that an 
 * AuditActionFactory can do a better job of discovering the current
 * User Principal associated with a given auditable action.  
 * <p>
 * This interface is an extension point for those who want to control the 
 * way that Audit interceptors discover the current principal in a given logical JVM thread.
 */
public interface PrincipalProvider {
	
	/**
	 * May return null when no principal is known for the current thread.
	 */
	public Principal getCurrentPrincipal();
}
