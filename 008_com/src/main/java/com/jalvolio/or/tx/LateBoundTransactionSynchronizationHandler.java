package com.jalvolio.or.tx;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;

import java.util.LinkedList;
import java.util.Queue;

import org.springframework.core.Ordered;
import org.springframework.transaction.support.TransactionSynchronization;

/**
 * Queues transaction synchronizations and runs their before-commit phase in the order they were added.
 */
public class LateBoundTransactionSynchronizationHandler implements TransactionSynchronization, Ordered {
    /**
     * Created lazily on the first add; stays null when nothing was queued.
     */
    private Queue<TransactionSynchronization> synchronizations = null;
    private static final Logger s_log = Logger.getLogger(LateBoundTransactionSynchronizationHandler.class);
    /* (non-Javadoc)
     * @see org.springframework.core.Ordered#getOrder()
     */
    public int getOrder() {
        // ordered after almost every other synchronization
        return Integer.MAX_VALUE - 2;
    }

    /**
     * Queues a synchronization whose beforeCommit is invoked by this handler.
     * @param txSync the listener to be added to the set of synchronizations used to back this object.
     */
    public void addSynchronization(TransactionSynchronization txSync) {
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz LateBoundTransactionSynchronizationHandler.addSynchronization()entry." );
        if (synchronizations == null) {
            synchronizations = new LinkedList<TransactionSynchronization>();
        }
        synchronizations.add(txSync);
    }
    

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#flush()
    public void flush() {
        // does not participate in this phase.
    }
    
    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#beforeCommit(boolean)
    public void beforeCommit(boolean readOnly) {
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz LateBoundTransactionSynchronizationHandler.beforeCommit()." );
        if (synchronizations != null) {
            // Drains the queue, so each task runs once even if beforeCommit is called again. A
            // task queued during this loop also runs, and an exception from one task stops the
            // ones after it.
            while ( synchronizations.peek() != null ) {
                TransactionSynchronization sync = synchronizations.remove();
                sync.beforeCommit(readOnly);
                if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz LateBoundTransactionSynchronizationHandler.beforeCommit() called before commit-" + sync );
            }
        }
        
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#beforeCompletion()
    public void beforeCompletion() {
        // does not participate in this phase.
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#afterCompletion(int)
    public void afterCompletion(int status) {
        // does not participate in this phase.
    }
    
    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#suspend()
    public void suspend() {
        // does not participate in this phase.
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#afterCommit()
    public void afterCommit() {
        // does not participate in this phase.
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#resume()
    public void resume() {
        // does not participate in this phase.
    }

}
