package com.ibm.melnenix.tx.synchronization;

/**
 * A task called once the transaction it was registered in has completed, on commit and on
 * rollback alike.
 */
public interface AfterCompletionSynchronizationTask extends SynchronizationTask
{
	/**
	 * Called after the commit or rollback.
	 * 
	 * @param status one of the <code>TransactionSynchronization.STATUS_*</code> values
	 */
	public void afterCompletion(int status);
}
