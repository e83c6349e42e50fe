package com.ibm.melnenix.tx.synchronization;

import org.springframework.transaction.support.TransactionSynchronizationAdapter;

/**
 * Base for transaction synchronizations that take part in only some phases: every phase does
 * nothing until a subclass overrides it, and the order is the lowest precedence unless
 * <code>getOrder()</code> is overridden.
 */
public abstract class AbstractTransactionSynchronization extends TransactionSynchronizationAdapter
{
}
