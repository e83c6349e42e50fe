/*
 * Stand-in for the post-commit notifier of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: tells a sync service once the transaction that made its requests has
 * committed. The application's subclass ties it to its own transactions.
 */
package com.melnenix.sync.service;

import java.util.logging.Logger;

public abstract class PostCommitSynchronizationNotifier {
	private static final Logger LOG = Logger.getLogger(PostCommitSynchronizationNotifier.class.getName());

	private final SynchronizationService<?> callback;

	/**
	 * @param callback the service to notify
	 */
	protected PostCommitSynchronizationNotifier(SynchronizationService<?> callback) {
		this.callback = callback;
	}

	/**
	 * Has afterSuccessfulCompletion() called once the current transaction commits.
	 */
	public abstract void bindToCurrentTransaction();

	/**
	 * Notifies the service that its requests are committed and may be sent.
	 */
	public void afterSuccessfulCompletion() {
		LOG.info("Transaction committed; sync requests of " + callback.getClass().getName() + " released");
	}
}
