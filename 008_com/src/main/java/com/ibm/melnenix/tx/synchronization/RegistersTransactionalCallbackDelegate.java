package com.ibm.melnenix.tx.synchronization;

/**
 * The work done by {@link RegistersTransactionalCallbackAspect} and
 * {@link BeforeTransactionalCreationAspect} around the methods they advise. The
 * persistence layer sets its implementation on both aspects; until then they do nothing.
 */
public interface RegistersTransactionalCallbackDelegate
{
	/**
	 * Called before a transaction is created for a <code>@Transactional</code> method.
	 * 
	 * @param target the object the method runs on
	 */
	public void doBeforeTransactionCreation(Object target);

	/**
	 * Called inside the transaction before a <code>@Transactional</code> or
	 * {@link RegistersTransactionalCallback} method runs.
	 * 
	 * @param callback the object the method runs on
	 */
	public void doBeforeTransactionalOrRegistersTransactionalCallbackExecution(Object callback);

	/**
	 * Called inside the transaction after a <code>@Transactional</code> method returned.
	 * 
	 * @param target the object the method ran on
	 */
	public void doAfterTransactionalExecution(Object target);

	/**
	 * Called inside the transaction after a <code>@Transactional</code> method threw.
	 * 
	 * @param target the object the method ran on
	 * @param e what the method threw
	 */
	public void doAfterThrowing(Object target, Throwable e);
}
