/*
 * Adapts the sync library's transaction hooks to the platform persistence layer. Each
 * DsfTxSynchronization is wrapped in a standard javax.transaction Synchronization registered
 * through PersistenceService, and transactional state is read from the internal persistence
 * service.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.server.cache.DsfTxSynchronization;
import com.melnenix.sync.server.cache.TransactionSynchronizationRegistry;
import com.jalvolio.or.PersistenceService;

import javax.transaction.Status;
import javax.transaction.Synchronization;

/**
 * Platform implementation of  TransactionSynchronizationRegistry
 * @see com.melnenix.sync.server.cache.TransactionSynchronizationRegistry
 */
public class PlatformTransactionSynchronizationRegistry implements TransactionSynchronizationRegistry {

    @Override
    public void registerSynchronization(final DsfTxSynchronization sync) {
        PersistenceService.registerSynchronization(new Synchronization() {
                public void afterCompletion(int txStatus) {
                    if (txStatus==Status.STATUS_COMMITTED)
                        sync.afterCommit();
                    // afterComplete runs for every outcome, including rollback, and comes after
                    // afterCommit when the transaction committed.
                    sync.afterComplete();
                }
                public void beforeCompletion() {
                    // beforeCommit maps to beforeCompletion, so it runs before the outcome is
                    // known.
                    sync.beforeCommit();
                }
            });
    }

    @Override
    public boolean isTransactional() {
        return PersistenceService.getInstance().getInternalPersistenceService().isTransactional();
    }
}
