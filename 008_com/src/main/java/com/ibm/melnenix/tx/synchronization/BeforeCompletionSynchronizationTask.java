package com.ibm.melnenix.tx.synchronization;

/**
 * A task called before the transaction it was registered in completes, on commit and on
 * rollback alike.
 */
public interface BeforeCompletionSynchronizationTask extends SynchronizationTask
{
	/**
	 * Called before the commit or rollback completes.
	 */
	public void beforeCompletion();
}
