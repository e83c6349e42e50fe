package com.ibm.melnenix.tx.synchronization;

import org.springframework.transaction.annotation.Transactional;

/**
 * Runs before every <code>@Transactional</code> method, ahead of the transaction advice, so
 * that work can be done before its transaction is created. The work itself is done by the
 * delegate the persistence layer sets; without one nothing happens.
 */
public aspect BeforeTransactionalCreationAspect
{
	/**
	 * This aspect runs outside the transaction advice, {@link RegistersTransactionalCallbackAspect}
	 * inside it.
	 */
	declare precedence : BeforeTransactionalCreationAspect, org.springframework.transaction.aspectj.AbstractTransactionAspect+, RegistersTransactionalCallbackAspect;

	private volatile RegistersTransactionalCallbackDelegate _delegate;

	/**
	 * Sets the object that does the work before a transaction is created.
	 */
	public void setBeforeTransactionalCreationDelegate(RegistersTransactionalCallbackDelegate delegate)
	{
		_delegate = delegate;
	}

	pointcut transactionalMethodExecution(Object target) : execution(@Transactional * *(..)) && this(target);

	before(Object target) : transactionalMethodExecution(target)
	{
		RegistersTransactionalCallbackDelegate delegate = _delegate;
		if (delegate != null)
		{
			delegate.doBeforeTransactionCreation(target);
		}
	}
}
