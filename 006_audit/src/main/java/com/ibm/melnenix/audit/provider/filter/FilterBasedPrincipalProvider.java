package com.ibm.melnenix.audit.provider.filter;

import com.ibm.melnenix.audit.provider.PrincipalProvider;

import java.security.Principal;

/**
 * In systems where subsequent method invocations follow the same thread, the
 * current Principal can be determined by storing the principal in a ThreadLocal
 * variable. One way of accomplishing this is to place a
 * PrincipalProviderFilter as the first filter in the client's HTTP call.
 */
public class FilterBasedPrincipalProvider implements PrincipalProvider {

	/**
	 * Only sees a principal while the current thread is inside PrincipalProviderFilter.doFilter.
	 */
	@Override
	public Principal getCurrentPrincipal() {
		return PrincipalProviderFilter.getCurrentPrincipal();
	}
}
