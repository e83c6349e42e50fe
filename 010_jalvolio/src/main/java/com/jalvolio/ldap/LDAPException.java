/*
 * Signals an LDAP failure, carrying either a translatable message or a wrapped cause.
 */
package com.jalvolio.ldap;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

public class LDAPException extends RMException {

	public LDAPException(Message reason) {
		super(reason);
	}
	
	public LDAPException(Throwable t) {
		super(t);
	}
}
