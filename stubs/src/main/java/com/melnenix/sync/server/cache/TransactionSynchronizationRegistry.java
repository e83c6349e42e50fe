/*
 * Stand-in for the transaction hook of the data-sync framework (DSF, com.melnenix.sync), which no
 * registry serves: the application implements it so the DSF can tie its work to the
 * application's transactions.
 */
package com.melnenix.sync.server.cache;

public interface TransactionSynchronizationRegistry {

	/**
	 * Has the callback called around the end of the current transaction.
	 */
	void registerSynchronization(DsfTxSynchronization sync);

	/**
	 * Whether a transaction is open in the current thread.
	 */
	boolean isTransactional();
}
