package com.ibm.melnenix.tx.synchronization;

import org.springframework.transaction.annotation.Transactional;

/**
 * Runs inside the transaction of every <code>@Transactional</code> method, and around every
 * {@link RegistersTransactionalCallback} method: before the method the object it runs on is
 * handed to the delegate, which registers it for the transaction's callbacks; after a
 * <code>@Transactional</code> method the delegate is told whether it returned or threw. The
 * work itself is done by the delegate the persistence layer sets; without one nothing happens.
 */
public aspect RegistersTransactionalCallbackAspect
{
	private volatile RegistersTransactionalCallbackDelegate _delegate;

	/**
	 * Sets the object that does the work around the advised methods.
	 */
	public void setRegistersTransactionalCallbackDelegate(RegistersTransactionalCallbackDelegate delegate)
	{
		_delegate = delegate;
	}

	pointcut transactionalMethodExecution(Object target) : execution(@Transactional * *(..)) && this(target);

	pointcut callbackRegisteringExecution(Object target) : (execution(@Transactional * *(..)) || execution(@RegistersTransactionalCallback * *(..))) && this(target);

	before(Object target) : callbackRegisteringExecution(target)
	{
		RegistersTransactionalCallbackDelegate delegate = _delegate;
		if (delegate != null)
		{
			delegate.doBeforeTransactionalOrRegistersTransactionalCallbackExecution(target);
		}
	}

	after(Object target) returning : transactionalMethodExecution(target)
	{
		RegistersTransactionalCallbackDelegate delegate = _delegate;
		if (delegate != null)
		{
			delegate.doAfterTransactionalExecution(target);
		}
	}

	after(Object target) throwing (Throwable e) : transactionalMethodExecution(target)
	{
		RegistersTransactionalCallbackDelegate delegate = _delegate;
		if (delegate != null)
		{
			delegate.doAfterThrowing(target, e);
		}
	}
}
