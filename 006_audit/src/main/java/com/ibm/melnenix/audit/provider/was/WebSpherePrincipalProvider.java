/*
 * Supplies the current caller from WebSphere security by wrapping the caller name in a fresh
 * anonymous Principal on each call.
 */
package com.ibm.melnenix.audit.provider.was;

import com.ibm.melnenix.audit.provider.PrincipalProvider;
import com.ibm.websphere.security.auth.WSSubject;

import java.security.Principal;

/**
 * Obtain the currently active Principal from a WebSphere security system.
 */
public class WebSpherePrincipalProvider implements PrincipalProvider {

	@Override
	public Principal getCurrentPrincipal() {
		
		return new Principal() {
			
			private final String name;
			{
				// Read once at creation, so getName returns this snapshot even if the caller
				// changes later.
				name = WSSubject.getCallerPrincipal(); 
			}

			@Override
			public String getName() {
				return name;
			}
			
		};
	}

}
