package com.jalvolio.or.tx;

import com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback;
import com.jalvolio.security.GroupSecurityTransactionalCallback;

/**
 * The platform's side of the transaction manager behind a persistence service: the callbacks
 * that run with the transaction and the control over its rollback.
 *
 * @see HibernatePersistenceServiceTransactionManager
 */
public interface PersistenceServiceTransactionManager
{
	/**
	 * @return the callback collecting the synchronization tasks of the current transaction
	 */
	public SynchronizationTaskCallback getSynchronizationTaskCallback();

	/**
	 * Marks the current transaction so it can only be rolled back.
	 */
	public void setRollbackOnly();

	/**
	 * Keeps the current transaction from being rolled back, for work that must be kept whatever
	 * happens after it.
	 */
	public void preventRollback();

	/**
	 * @return the callback applying group security changes with the current transaction
	 */
	public GroupSecurityTransactionalCallback getSecurityTransactionalCallback();
}
