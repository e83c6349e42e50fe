/*
 * Tracks which commit phase the current thread's transaction has reached by binding a
 * TransactionPhase under a fixed key in TransactionSynchronizationManager. Each callback replaces
 * the bound value, and getCurrentPhase reads it back, so other code can ask where in the commit
 * sequence it is running.
 */
package com.jalvolio.or.tx;

import org.springframework.core.Ordered;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class TransactionCommitPhaseListener implements
		TransactionSynchronization, Ordered {

	// The transaction manager unbinds it once the afterCompletion callbacks have run.
	static final String phaseKey = "CURRENT_TX_PHASE";

	public enum TransactionPhase {
		NOT_STARTED, BEFORE_COMMIT, BEFORE_COMPLETION, AFTER_COMMIT, AFTER_COMPLETION
	}

	@Override
	public int getOrder() {
		// The lowest possible order value makes this synchronization run before the others, so the
		// phase is already updated when they query it.
		return Integer.MIN_VALUE;
	}

	@Override
	public void beforeCommit(boolean readOnly) {
		// bindResource rejects a key that is already bound, so the previous phase is removed
		// first.
		TransactionSynchronizationManager.unbindResourceIfPossible(phaseKey);
		TransactionSynchronizationManager.bindResource(phaseKey,
				TransactionPhase.BEFORE_COMMIT);
	}

	@Override
	public void beforeCompletion() {
		TransactionSynchronizationManager.unbindResourceIfPossible(phaseKey);
		TransactionSynchronizationManager.bindResource(phaseKey,
				TransactionPhase.BEFORE_COMPLETION);
	}

	@Override
	public void afterCommit() {
		TransactionSynchronizationManager.unbindResourceIfPossible(phaseKey);
		TransactionSynchronizationManager.bindResource(phaseKey,
				TransactionPhase.AFTER_COMMIT);
	}

	@Override
	public void afterCompletion(int status) {
		TransactionSynchronizationManager.unbindResourceIfPossible(phaseKey);
		TransactionSynchronizationManager.bindResource(phaseKey,
				TransactionPhase.AFTER_COMPLETION);
	}

	@Override
	public void suspend() {	}

	@Override
	public void resume() { }

	@Override
	public void flush() { }

	public static TransactionPhase getCurrentPhase() {
		TransactionPhase phase = (TransactionPhase) TransactionSynchronizationManager
				.getResource(phaseKey);
		// When no value is bound, for example outside a transaction, the phase reads as
		// NOT_STARTED.
		return ((phase != null) ? phase : TransactionPhase.NOT_STARTED);
	}

}
