/*
 * Stand-in for the transaction callback of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: what the DSF wants done around the commit of the application's
 * transaction.
 */
package com.melnenix.sync.server.cache;

public interface DsfTxSynchronization {

	/** Called before the transaction ends, its outcome not yet known. */
	void beforeCommit();

	/** Called after the transaction committed. */
	void afterCommit();

	/** Called after the transaction ended, committed or rolled back. */
	void afterComplete();
}
