package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.service.PostCommitSynchronizationNotifier;
import com.melnenix.sync.service.SynchronizationService;
import com.jalvolio.or.PersistenceService;

import javax.transaction.Status;
import javax.transaction.Synchronization;

import org.apache.log4j.Logger;

/**
 * Platform implementation of PostCommitSynchronizationNotifier
 * @see com.melnenix.sync.service.PostCommitSynchronizationNotifier
 */
public class JalvolioPlatformPostCommitSynchronizationNotifier extends PostCommitSynchronizationNotifier implements Synchronization
{
    private final static Logger log = Logger.getLogger(JalvolioPlatformPostCommitSynchronizationNotifier.class);
	/**
	 * construct a SynchronizationNotifier with the specified callback
	 * @param callback the service to notify
	 */
	public JalvolioPlatformPostCommitSynchronizationNotifier(
			SynchronizationService<?> callback) {
		super(callback);
	}

	/**
	 * @see javax.transaction.Synchronization#afterCompletion(int)
	 */
	@Override
	public void afterCompletion(int status)
	{
		// Listeners are notified only after a committed transaction. A rollback notifies no one.
		if (status==Status.STATUS_COMMITTED)
			this.afterSuccessfulCompletion();
	}

	/**
	 * @see javax.transaction.Synchronization#beforeCompletion()
	 */
	@Override
	public void beforeCompletion() {}

	/**
	 * Bind the Synchronization interface to the current transaction.
	 */
	@Override
	public void bindToCurrentTransaction()
	{
		// When registration fails, listeners are notified at once instead of after commit, so the
		// notice can go out before the data is committed.
		if (!PersistenceService.registerSynchronization(this))
		{
		    log.warn("Could not register synchronization with Transaction.  Will notify queue now.");
			this.afterSuccessfulCompletion();
		}
	}
}
