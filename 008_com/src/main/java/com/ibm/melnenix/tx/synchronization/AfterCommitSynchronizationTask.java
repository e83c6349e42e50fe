package com.ibm.melnenix.tx.synchronization;

/**
 * A task called once the transaction it was registered in has committed.
 */
public interface AfterCommitSynchronizationTask extends SynchronizationTask
{
	/**
	 * Called after a successful commit; not called on rollback.
	 */
	public void afterCommit();
}
