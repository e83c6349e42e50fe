package com.ibm.melnenix.tx.synchronization;

/**
 * A task called before the transaction it was registered in commits.
 */
public interface BeforeCommitSynchronizationTask extends SynchronizationTask
{
	/**
	 * Called before the commit, while the transaction can still be changed and rolled back.
	 * 
	 * @param isReadOnly true if the transaction is read only
	 */
	public void beforeCommit(boolean isReadOnly);
}
