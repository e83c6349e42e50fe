/*
 * Transaction definition that only forwards the given propagation behaviour code to Spring's
 * DefaultTransactionDefinition.
 */
package com.jalvolio.or.tx;

import org.springframework.transaction.support.DefaultTransactionDefinition;

public final class PlatformTransactionDefinition extends DefaultTransactionDefinition
{
	private static final long serialVersionUID = 1L;

	public PlatformTransactionDefinition(int propagationRequiresNew)
	{
		super(propagationRequiresNew);
	}
}
