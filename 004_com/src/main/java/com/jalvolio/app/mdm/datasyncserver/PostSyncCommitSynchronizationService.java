/*
 * Extends the sync library's SynchronizationService so that each of the four sync overloads
 * commits the platform persistence session right after the inherited sync returns. The commit is
 * skipped when there is no PersistenceService instance or when batch mode is on. A persistence
 * failure surfaces as a SynchronizationException.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.common.SyncAction;
import com.melnenix.sync.service.SynchronizationException;
import com.melnenix.sync.service.SynchronizationService;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;

/**
 * This is a SynchronizationService that will cause changes to be commited
 * to the database after any successful sync
 */
public class PostSyncCommitSynchronizationService<T> extends SynchronizationService<T>
{
	
	/**
	 * @see com.melnenix.sync.service.SynchronizationService#sync(java.lang.String)
	 */
	@Override
	public void sync(String id) throws SynchronizationException
	{
	    super.sync(id);
        // Reached only if the inherited sync did not throw, so a failed sync leaves its work
        // uncommitted.
        doCommit();
	}

	/**
	 * @see com.melnenix.sync.service.SynchronizationService#sync(java.lang.String, com.melnenix.sync.common.SyncAction)
	 */
	@Override
	public void sync(String id, SyncAction action) throws SynchronizationException
	{
		super.sync(id, action);
		doCommit();
	}

	/**
	 * @see com.melnenix.sync.service.SynchronizationService#sync(java.lang.String, java.lang.String)
	 */
	@Override
    public void sync(String id, String channel) throws SynchronizationException {
        super.sync(id, channel);
        doCommit();
    }
	
    /**
     * @see com.melnenix.sync.service.SynchronizationService#sync(java.lang.String, java.lang.String, com.melnenix.sync.common.SyncAction)
     */
    @Override
    public void sync(String id, String channel, SyncAction action) throws SynchronizationException {
        super.sync(id, channel, action);
        doCommit();
    }
	
    private void doCommit() throws SynchronizationException {
        PersistenceService ps = PersistenceService.getInstance();
        // In batch mode no commit is made here, so changes from the syncs stay pending in the open
        // transaction until something else commits.
        if (ps != null && !PersistenceService.isBatchMode()) {
            try {
                ps.commit();
            } catch (PersistenceException e) {
                // Wraps the persistence error as the cause, so callers of sync deal with a single
                // exception type.
                throw new SynchronizationException("Failed to commit after call to sync()", e);
            }
        }        
    }

}
