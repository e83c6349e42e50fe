package com.jalvolio.or.tx;

import java.util.LinkedList;
import java.util.Queue;

import org.springframework.core.Ordered;
import org.springframework.transaction.support.TransactionSynchronization;

/**
 * Runs the beforeCommit() of synchronizations that were registered while
 * the commit was already in its beforeCommit phase.
 *
 */
public class LateBoundTransactionSynchronizationHandler
	implements TransactionSynchronization, Ordered
{

    /**
     * {@inheritDoc}
     *
     */
	public int getOrder() {
		// The order is close to the maximum, so this handler's beforeCommit runs after the
		// normally ordered synchronizations, when late registrations have already been queued.
		return Integer.MAX_VALUE - 2;
	}
	
	private Queue<TransactionSynchronization> synchronizations = null;
	
	/**
	 * Adds a synchronization to this list.
	 * @param txSync -- tx synchronization to add
	 */
	public void addSynchronization(TransactionSynchronization txSync)
	{
		// The queue is created only on first use. With no late registrations, beforeCommit does
		// nothing.
		if (synchronizations == null)  {
			synchronizations = new LinkedList<TransactionSynchronization>();
		}
		synchronizations.add(txSync);
	}

    /**
     * {@inheritDoc}
     *
     */
	@Override
	public void beforeCommit(boolean readOnly) {
		if (synchronizations != null)
		{
			// Entries are removed as they run, so each runs once. Synchronizations added while
			// draining are run as well, in insertion order.
			while (synchronizations.peek() != null) {
				TransactionSynchronization sync = synchronizations.remove();
				sync.beforeCommit(readOnly);
			}
		}
	}

    /**
     * {@inheritDoc}
     *
     */
	public void suspend() {
	}

    /**
     * {@inheritDoc}
     *
     */
	public void resume() {
	}

    /**
     * {@inheritDoc}
     *
     */
	public void flush() {
	}

    /**
     * {@inheritDoc}
     *
     */
	public void beforeCompletion() {
	}

    /**
     * {@inheritDoc}
     *
     */
	public void afterCommit() {
	}

    /**
     * {@inheritDoc}
     *
     */
	public void afterCompletion(int status) {
	}

}
