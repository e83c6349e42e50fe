/*
 * Tracks which commit phase the current transaction is in by binding a TransactionPhase value
 * under phaseKey in Spring's thread-bound resource map at each synchronization callback.
 * getCurrentPhase reads it back for any code on the same thread. Highest precedence makes it run
 * before other synchronizations, so they already see the new phase when their own callbacks run.
 */
package com.jalvolio.or.tx;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.simple.SimpleLogger;

import org.springframework.core.Ordered;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class TransactionCommitPhaseListener implements TransactionSynchronization, Ordered {

    /**
     * Listed in the order the callbacks fire on commit. On rollback beforeCommit and afterCommit
     * are not called, so the phase goes from NOT_STARTED straight to BEFORE_COMPLETION and then
     * AFTER_COMPLETION.
     */
    public static enum TransactionPhase {
        NOT_STARTED,
        BEFORE_COMMIT,
        BEFORE_COMPLETION,
        AFTER_COMMIT,
        AFTER_COMPLETION
    }
    
    // The transaction manager unbinds it once the afterCompletion callbacks have run.
    static final String phaseKey = "CURRENT_TX_PHASE";
    
    private static final SimpleLogger s_log = new SimpleLogger( TransactionCommitPhaseListener.class.getName() );
        
    // (non-Javadoc)
    // @see org.springframework.core.Ordered#getOrder()
    public int getOrder() {
        return Ordered.HIGHEST_PRECEDENCE;
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#suspend()
    public void suspend() {
    }
    
    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#resume()
    public void resume() {
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#flush()
    public void flush() {
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#beforeCommit(boolean)
    public void beforeCommit(boolean readOnly) {
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz TransactionCommitPhaseListener.beforeCommit()-" + phaseKey );
        // bindResource refuses a key that is already bound, so the previous phase is removed
        // first. unbindResourceIfPossible does nothing when no phase is bound yet, as at the first
        // callback of a transaction.
        TransactionSynchronizationManager.unbindResourceIfPossible( phaseKey );
        TransactionSynchronizationManager.bindResource( phaseKey, TransactionPhase.BEFORE_COMMIT );
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#beforeCompletion()
    public void beforeCompletion() {
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz TransactionCommitPhaseListener.beforeCompletion()-" + phaseKey );
        // Same unbind-then-bind step, replacing whichever phase the earlier callback left.
        TransactionSynchronizationManager.unbindResourceIfPossible( phaseKey );
        TransactionSynchronizationManager.bindResource( phaseKey, TransactionPhase.BEFORE_COMPLETION );
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#afterCommit()
    public void afterCommit() {
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz TransactionCommitPhaseListener.afterCommit()-" + phaseKey );
        TransactionSynchronizationManager.unbindResourceIfPossible( phaseKey );
        TransactionSynchronizationManager.bindResource( phaseKey, TransactionPhase.AFTER_COMMIT );
    }

    // (non-Javadoc)
    // @see org.springframework.transaction.support.TransactionSynchronization#afterCompletion(int)
    public void afterCompletion(int status) {
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz TransactionCommitPhaseListener.afterCompletion()-" + phaseKey );
        TransactionSynchronizationManager.unbindResourceIfPossible( phaseKey );
        TransactionSynchronizationManager.bindResource( phaseKey, TransactionPhase.AFTER_COMPLETION );
    }
    
    /**
     * Returns the current phase of the transaction in which this code is currently executing.
     * @return the current transaction Phase.
     */
    public static TransactionPhase getCurrentPhase() {
        // Resources are per thread, so a thread with no transaction, or one whose commit has not
        // begun, finds nothing and gets NOT_STARTED.
        TransactionPhase phase = (TransactionPhase) TransactionSynchronizationManager.getResource(phaseKey);
        
        if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz TransactionCommitPhaseListener.getCurrentPhase()-" + phase );
        if ( phase == null ) phase = TransactionPhase.NOT_STARTED;
        return phase;
    }
    
}
