package com.ibm.melnenix.audit.provider;

import com.ibm.melnenix.audit.AuditContext;

/**
 * An AuditProvider takes an audit context, and based on the data stored in the
 * context, does "something" to log it so it can later be reviewed.
 */
public interface AuditProvider {
	/**
	 * Accepts an audit context and based on its data, does "something" to audit
	 * the actions reflected in the context.
	 */
	public void audit(AuditContext ctx);
}
