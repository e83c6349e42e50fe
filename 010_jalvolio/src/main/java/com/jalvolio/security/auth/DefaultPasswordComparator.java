/*
 * Empty class with only a public no-argument constructor; it implements no interface.
 */
package com.jalvolio.security.auth;

public class DefaultPasswordComparator {

	public DefaultPasswordComparator() {
	}

}
