/*
 * Extends Spring's Hibernate transaction manager and keeps per-transaction state as thread-bound
 * resources in TransactionSynchronizationManager under string keys. doBegin binds the
 * Spring-managed and prevent-rollback flags. prepareSynchronization registers the task and
 * security callbacks and the status when a new synchronization starts, and prepareForCommit adds
 * the commit phase listener and late-bound handler. doSuspend moves these resources into a
 * SuspendedResourceHolder, doResume binds them back, and doCleanupAfterCompletion unbinds them. In
 * batch mode, commit first swaps the Hibernate session's action queue for an
 * InsertOptimizedActionQueue; deferred commit mode is switched on at begin for Spring-managed
 * transactions and off after commit or rollback.
 */
package com.jalvolio.or.tx;

import com.ibm.melnenix.tx.synchronization.BeforeTransactionalCreationAspect;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallbackAspect;
import com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.hibernate.InsertOptimizedActionQueue;
import com.jalvolio.or.hibernate.PersistenceServiceSession;
import com.jalvolio.or.tx.synchronization.PlatformAnnotationTransactionAspectDelegate;
import com.jalvolio.security.GroupSecurityTransactionalCallback;

import java.lang.reflect.Field;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.ActionQueue;
import org.hibernate.impl.SessionImpl;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * PersistenceService (Hibernate) transaction manager. 
 *
 */
public class HibernatePersistenceServiceTransactionManager
        extends HibernateTransactionManager
		implements PersistenceServiceTransactionManager
{
    private static final long serialVersionUID = 1L;
    
    // Key used to store whether the current transaction is managed by Spring
    private static final String IS_SPRING_MANAGED = "IS_SPRING_MANAGED";
    
    // Key used to store an SynchronizationTaskCallback
    private static final String CALLBACK_SYNCHRONIZATION = "CALLBACK_SYNCHRONIZATION";

    // Key used to store an GroupSecurityTransactionalCallback
    private static final String SECURITY_SYNCHRONIZATION = "SECURITY_SYNCHRONIZATION";
    
    // Key used to store the current TransactionStatus
    private static final String TX_STATUS = "TX_STATUS";
    
    /**
     * Key for the TransactionCommitPhaseListener registered in prepareForCommit;
     * prepareSynchronization unbinds it whenever a new synchronization starts, so each
     * synchronization scope gets its own listener.
     */
    private static final String TX_PHASE_LISTENER =
    	"TX_PHASE_LISTENER";

    /**
     * Key for the LateBoundTransactionSynchronizationHandler; it follows the same
     * register-once-per-synchronization rule as TX_PHASE_LISTENER and is looked up by
     * registerTransactionSynchronization.
     */
    private static final String LATE_BOUND_SYNC_HANDLER =
    	"LATE_BOUND_SYNC_HANDLER";
    
    /**
     * Bound by setRollbackOnly only when absent, so the first recorded reason is kept and later
     * calls leave it unchanged.
     */
    private static final String REASON_FOR_ROLLBACK =
        "REASON_FOR_ROLLBACK";
    
    /**
     * Reset to FALSE by doBegin, set to TRUE by preventRollback and read by doSetRollbackOnly.
     */
    private static final String IS_PREVENT_ROLLBACK =
        "IS_PREVENT_ROLLBACK";
    
    /**
     * Used only for the warnings in optimizeInserts and registerTransactionSynchronization.
     */
    private static final Logger s_log = Logger.getLogger(HibernatePersistenceServiceTransactionManager.class);

    /**
     * Static initializer that installs the platform delegate into the
     * transactional callback and creation aspects.
     */
    static {
        // Runs once when the class loads, so both aspects hold the same delegate instance before
        // any manager is constructed.
        PlatformAnnotationTransactionAspectDelegate delegate =
        	new PlatformAnnotationTransactionAspectDelegate();
        RegistersTransactionalCallbackAspect.aspectOf().
        	setRegistersTransactionalCallbackDelegate(delegate);
        BeforeTransactionalCreationAspect.aspectOf().
        	setBeforeTransactionalCreationDelegate(delegate);
    }
    
    /**
     * Constructor for class.
     * @param sf - persistence service session factory
     */
    public HibernatePersistenceServiceTransactionManager(SessionFactory sf)
    {
        super(sf);
        // With this set, Spring rolls the transaction back when doCommit throws, which in turn
        // runs doRollback's cleanup.
        setRollbackOnCommitFailure(true);
        setEarlyFlushBeforeCommit(false);
    }
    
    /**
     * Optimizes inserts for batches before committing, then performs explicit
     * cleanup.
     *
     */
    @Override
    protected void doCommit(DefaultTransactionStatus status) {
        try
        {
            // Must precede super.doCommit so the swapped queue is in place when Hibernate flushes
            // during commit; prepareForCommit has usually swapped it already, and the second call
            // leaves it as is.
            optimizeInserts();
            super.doCommit(status);
        }
        finally
        {
            // In finally so deferred commit mode is left even when the commit throws; it has to
            // run here because doCleanupAfterCompletion later unbinds the IS_SPRING_MANAGED flag
            // that doCleanup reads.
            doCleanup();
        }
    }
    
    /**
     * Clears the cache, leaves deferred commit mode and performs an explicit
     * cleanup.
     *
     */
    @Override
    protected void doRollback(DefaultTransactionStatus status)
    {
        try
        {
            // Unlike doCommit, rollback clears the cache and disables deferred commit mode
            // whatever the Spring-managed flag is; doCleanup may then disable it a second time.
            PersistenceService.clearThreadLocalCache();
            PersistenceService.disableDeferredCommitMode();
            super.doRollback(status);
        }
        finally
        {
        	doCleanup();
        }
    }
    
    /**
     * Begins the transaction.
     * If it is a spring managed transaction, then enter deferred commit mode.
     * The prevent-rollback flag is reset.
     *
     */
    @Override
    protected void doBegin(Object transaction, TransactionDefinition definition)
    {
        // Creates the PersistenceService instance lazily if none has been set yet.
        if (PersistenceService.getInstance() == null) {
            PersistenceService.setInstance(new PersistenceService());
        }
        
        // Any definition that is not a PlatformTransactionDefinition counts as Spring-managed,
        // e.g. a plain DefaultTransactionDefinition gives true.
        boolean isSpringManagedTransaction =
            !(definition instanceof PlatformTransactionDefinition);
        // Spring's bindResource throws IllegalStateException when the key is already bound, so
        // each bind here is preceded by an unbind that ignores a missing key.
        TransactionSynchronizationManager.unbindResourceIfPossible(IS_SPRING_MANAGED);
        TransactionSynchronizationManager.bindResource(IS_SPRING_MANAGED, isSpringManagedTransaction);
        if (isSpringManagedTransaction) {
	        PersistenceService.enableDeferredCommitMode();
        }
        TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
        TransactionSynchronizationManager.bindResource(IS_PREVENT_ROLLBACK, Boolean.FALSE);
        // The flags are bound before the Hibernate session is opened, so they are visible to
        // anything that runs during super.doBegin.
        super.doBegin(transaction, definition);
    }

    /**
     * Prepare for the commit synchronization.
     *
     */
    @Override
    protected void prepareForCommit(DefaultTransactionStatus status)
    {
        // Spring calls this just before the beforeCommit callbacks, so inserts are optimized
        // before any callback flushes the session.
        optimizeInserts();
        super.prepareForCommit(status);
        // The null checks make the listener and handler register once per synchronization scope;
        // prepareSynchronization clears both keys so a new scope registers fresh ones.
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            if (TransactionSynchronizationManager.getResource(TX_PHASE_LISTENER) == null) {
                TransactionSynchronization listener =
                    new TransactionCommitPhaseListener();
                // Registering the listener is what lets
                // TransactionCommitPhaseListener.getCurrentPhase report BEFORE_COMMIT to
                // registerTransactionSynchronization.
                TransactionSynchronizationManager.registerSynchronization(listener);
                TransactionSynchronizationManager.bindResource(TX_PHASE_LISTENER, listener);
            }
            if (TransactionSynchronizationManager.getResource(LATE_BOUND_SYNC_HANDLER) == null) {
                TransactionSynchronization handler =
                    new LateBoundTransactionSynchronizationHandler();
                TransactionSynchronizationManager.registerSynchronization(handler);
                TransactionSynchronizationManager.bindResource(LATE_BOUND_SYNC_HANDLER, handler);
            }
        }
    }
    
    /**
     * Prepares for synchronization.
     *
     */
    @Override
	protected void prepareSynchronization(DefaultTransactionStatus status, TransactionDefinition definition)
	{
	    super.prepareSynchronization(status, definition);
        // Only a newly started synchronization gets new callbacks; a transaction joining an
        // existing one keeps the callbacks already bound.
        if (status.isNewSynchronization()) {
        	{
                // The callback is both registered, to receive transaction events, and bound, so
                // getSynchronizationTaskCallback can return the same instance.
                SynchronizationTaskCallback callbackSynchronization =
                        new PlatformSynchronizationTaskCallback();
                TransactionSynchronizationManager.registerSynchronization(callbackSynchronization);
                TransactionSynchronizationManager.unbindResourceIfPossible(CALLBACK_SYNCHRONIZATION);
                TransactionSynchronizationManager.bindResource(CALLBACK_SYNCHRONIZATION, callbackSynchronization);                
        	}
        	{
                GroupSecurityTransactionalCallback securityCallbackSynchronization =
                    new GroupSecurityTransactionalCallback();
                // The security callback's before-commit and after-commit parts are registered as
                // two separate synchronizations.
                TransactionSynchronizationManager.registerSynchronization(
                        securityCallbackSynchronization.getBeforeCommitCallback());
                TransactionSynchronizationManager.registerSynchronization(
                        securityCallbackSynchronization.getAfterCommitCallback());
                TransactionSynchronizationManager.unbindResourceIfPossible(SECURITY_SYNCHRONIZATION);
                TransactionSynchronizationManager.bindResource(SECURITY_SYNCHRONIZATION, securityCallbackSynchronization);                
        	}
		    // The status is bound so setRollbackOnly can reach it without being handed the status.
		    TransactionSynchronizationManager.unbindResourceIfPossible(TX_STATUS);
		    TransactionSynchronizationManager.bindResource(TX_STATUS, status);
		    // Clearing these keys makes the next prepareForCommit register a new listener and
		    // handler into this new synchronization list instead of relying on ones from an
		    // earlier scope.
		    TransactionSynchronizationManager.unbindResourceIfPossible(TX_PHASE_LISTENER);
		    TransactionSynchronizationManager.unbindResourceIfPossible(LATE_BOUND_SYNC_HANDLER);
        }
	}
    
    /**
     * Suspend current resources.
     *
     */
    @Override
    protected Object doSuspend(Object transaction)
    {
        // Each key is unbound and kept, null when it was absent, so the inner transaction starts
        // with none of this manager's resources bound and doBegin can bind its own.
        Object hibernateSuspendedResources = super.doSuspend(transaction);
	    DefaultTransactionStatus status =
	        (DefaultTransactionStatus) TransactionSynchronizationManager.unbindResourceIfPossible(TX_STATUS);
	    Boolean springManaged =
	        (Boolean) TransactionSynchronizationManager.unbindResourceIfPossible(IS_SPRING_MANAGED);
	    SynchronizationTaskCallback callbackSynchronization =
            (SynchronizationTaskCallback) TransactionSynchronizationManager.unbindResourceIfPossible(
                    CALLBACK_SYNCHRONIZATION);
	    GroupSecurityTransactionalCallback securitySynchronization =
            (GroupSecurityTransactionalCallback) TransactionSynchronizationManager.unbindResourceIfPossible(
                    SECURITY_SYNCHRONIZATION);
	    TransactionCommitPhaseListener commitPhaseListener =
        	(TransactionCommitPhaseListener) TransactionSynchronizationManager.unbindResourceIfPossible(
        			TX_PHASE_LISTENER);
	    LateBoundTransactionSynchronizationHandler lateBoundHandler =
        	(LateBoundTransactionSynchronizationHandler) TransactionSynchronizationManager.unbindResourceIfPossible(
        			LATE_BOUND_SYNC_HANDLER);
	    Boolean isPreventRollback = (Boolean)
        	TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
        // The constructor takes status before springManaged, which differs from the field order;
        // argument positions matter.
        return new SuspendedResourceHolder(hibernateSuspendedResources,
	    		                           status,
	    		                           springManaged,
	    		                           callbackSynchronization,
	    		                           securitySynchronization,
	    		                           commitPhaseListener,
	    		                           lateBoundHandler,
	    		                           isPreventRollback);
    }
    
    /**
     * Resume a transaction.
     *
     */
    @Override
    protected void doResume(Object transaction, Object suspendedResources)
    {
        SuspendedResourceHolder resourceHolder =
            (SuspendedResourceHolder)suspendedResources;
        // Spring runs doCleanupAfterCompletion for the inner transaction before resuming, so these
        // keys are unbound again and bindResource does not throw; null fields are skipped, so a
        // key absent at suspend stays absent.
        super.doResume(transaction, resourceHolder.hibernateSuspendedResources);
        if (resourceHolder.status != null) {
            TransactionSynchronizationManager.bindResource(TX_STATUS, resourceHolder.status);
        }
        if (resourceHolder.springManaged != null) {
            TransactionSynchronizationManager.bindResource(IS_SPRING_MANAGED,
                    resourceHolder.springManaged);
        }
        if (resourceHolder.callbackSynchronization != null) {
            TransactionSynchronizationManager.bindResource(CALLBACK_SYNCHRONIZATION,
                    resourceHolder.callbackSynchronization);
        }
        if (resourceHolder.securitySynchronization != null) {
            TransactionSynchronizationManager.bindResource(SECURITY_SYNCHRONIZATION,
                    resourceHolder.securitySynchronization);
        }
        if (resourceHolder.commitPhaseListener != null) {
        	TransactionSynchronizationManager.bindResource(
        			TX_PHASE_LISTENER,
        			resourceHolder.commitPhaseListener);
        }
        if (resourceHolder.lateBoundHandler != null) {
        	TransactionSynchronizationManager.bindResource(
        			LATE_BOUND_SYNC_HANDLER,
        			resourceHolder.lateBoundHandler);
        }
        if (resourceHolder.isPreventRollback != null) {
        	TransactionSynchronizationManager.bindResource(
        			IS_PREVENT_ROLLBACK,
        			resourceHolder.isPreventRollback);
        }
    }
    
    /**
     * Clean up tasks completed after transaction.
     *
     */
    @Override
    protected void doCleanupAfterCompletion(Object transaction)
    {
        super.doCleanupAfterCompletion(transaction);
        // Every key bound by this manager except REASON_FOR_ROLLBACK, and the phase its commit phase
        // listener binds, is unbound here. Unbinding an absent key is ignored.
        TransactionSynchronizationManager.unbindResourceIfPossible(TX_STATUS);
        TransactionSynchronizationManager.unbindResourceIfPossible(IS_SPRING_MANAGED);
        TransactionSynchronizationManager.unbindResourceIfPossible(CALLBACK_SYNCHRONIZATION);
        TransactionSynchronizationManager.unbindResourceIfPossible(SECURITY_SYNCHRONIZATION);
        TransactionSynchronizationManager.unbindResourceIfPossible(TX_PHASE_LISTENER);
        TransactionSynchronizationManager.unbindResourceIfPossible(TransactionCommitPhaseListener.phaseKey);
        TransactionSynchronizationManager.unbindResourceIfPossible(LATE_BOUND_SYNC_HANDLER);
        TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
    }
    
    /**
     * Returns a synchronization task callback.
     *
     */
    @Override
    public SynchronizationTaskCallback getSynchronizationTaskCallback() {
        // Throws IllegalStateException when no callback is bound, e.g. outside a transaction whose
        // synchronization this manager started.
        SynchronizationTaskCallback callbackSynchronization =
            (SynchronizationTaskCallback) getTransactionallyBoundResource(CALLBACK_SYNCHRONIZATION);
        if (callbackSynchronization == null) {
            throw new IllegalStateException("No "
                    + SynchronizationTaskCallback.class.getSimpleName()
                    + " is currently bound!");
        }
        return callbackSynchronization;
    }
    
    /**
     * Set a transaction to rollback only.
     *
     */
    @Override
    public void setRollbackOnly() {
        // Requires TX_STATUS to be bound, i.e. a transaction whose synchronization this manager
        // started.
        DefaultTransactionStatus status = (DefaultTransactionStatus)
            getTransactionallyBoundResource(TX_STATUS);
        // This marks the status directly and does not pass through doSetRollbackOnly, so
        // preventRollback does not stop an explicit call here.
        status.setRollbackOnly();
        // The Throwable records the stack of the first explicit rollback request as the reason.
        if (!TransactionSynchronizationManager.hasResource(REASON_FOR_ROLLBACK)) {
            Throwable reasonForRollback =
                new Throwable("Explicit request for transaction rollback.");
            TransactionSynchronizationManager.bindResource(REASON_FOR_ROLLBACK,
                    reasonForRollback);
        }
    }
    
    /**
     * Set a transaction to rollback only, unless rollback is prevented.
     *
     */
    @Override
	protected void doSetRollbackOnly(DefaultTransactionStatus status)
	{
	    // Spring calls this hook when a participating scope rolls back; a TRUE flag keeps the
	    // enclosing transaction from being marked, while a null or FALSE flag marks it.
	    Boolean isPreventRollback = (Boolean)
	        TransactionSynchronizationManager.getResource(IS_PREVENT_ROLLBACK);
	    if (!Boolean.TRUE.equals(isPreventRollback))
	    {
		    super.doSetRollbackOnly(status);
	    }
	}

	/**
     * Set the flag that prevents a rollback.
     *
     */
	@Override
	public void preventRollback() {
	    // Unbind then bind replaces any existing value; the TRUE stays until the next doBegin
	    // resets it or cleanup unbinds it.
	    TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
	    TransactionSynchronizationManager.bindResource(IS_PREVENT_ROLLBACK, Boolean.TRUE);
	}

	/**
     * Returns a transactional callback for security.
     *
     */
    @Override
    public GroupSecurityTransactionalCallback getSecurityTransactionalCallback()
    {
        // Unlike getSynchronizationTaskCallback, this returns null when no security callback is
        // bound.
        GroupSecurityTransactionalCallback securityCallbackSynchronization = (GroupSecurityTransactionalCallback)
            getTransactionallyBoundResource(SECURITY_SYNCHRONIZATION);
        return securityCallbackSynchronization;
    }
	
	/**
	 * Determines whether or not the current transaction is managed by Spring.
	 * @return true if it is a spring managed transaction and false if otherwise
	 */
    public boolean isSpringManagedTransaction()
    {
        Boolean isSpringManaged =
            (Boolean) getTransactionallyBoundResource(IS_SPRING_MANAGED);
        // A missing flag counts as false, so code outside any transaction of this manager sees
        // false.
        return Boolean.TRUE.equals(isSpringManaged);
    }
  
    /**
     * Get a resource for a transaction.
     */
    private Object getTransactionallyBoundResource(Object key) {
        // The hasResource check makes an absent key return null rather than relying on
        // getResource.
        if (TransactionSynchronizationManager.hasResource(key)) {
            return TransactionSynchronizationManager.getResource(key);
        }
        return null;
    }
    
    /**
     * Performs necessary cleanup resources for the transaction manager
     * reverts the deferred committed mode for spring managed transactions
     *
     */
    private void doCleanup() {
        // Deferred commit mode is only left for Spring-managed transactions, matching doBegin,
        // which only enables it for them.
        if (isSpringManagedTransaction()) {
            PersistenceService.disableDeferredCommitMode();
        }
    }
    

    /**
     * In batch mode, this method will inject an insert optimized action
     * queue into the Hibernate session.
     *
     */
    private void optimizeInserts() {
        // Outside batch mode the session's action queue is left untouched.
        if (PersistenceService.isBatchMode()) {
            Session session = getSession();
            // A PersistenceServiceSession wraps the real session, so it is unwrapped to reach a
            // SessionImpl.
            if (session instanceof PersistenceServiceSession) {
                session = ((PersistenceServiceSession) session).unwrap();
            }
            if (session instanceof SessionImpl) {
                SessionImpl s = (SessionImpl) session;
                try {
                    // The private field is read by reflection; a missing field raises
                    // NoSuchFieldException, which the catch below handles.
                    Field actionQueueField =
                        s.getClass().getDeclaredField("actionQueue");
                    if (actionQueueField != null) {
                        actionQueueField.setAccessible(true);
                        ActionQueue actionQueue = (ActionQueue)
                            actionQueueField.get(s);
                        // The type check keeps an already swapped queue from being wrapped again
                        // when both prepareForCommit and doCommit call this.
                        if (!(actionQueue instanceof InsertOptimizedActionQueue)) {
                            actionQueueField.set(s,
                                    new InsertOptimizedActionQueue(actionQueue));
                        }
                    }
                } catch(Exception e) {
                    // A failure only logs a warning and the commit goes on with the original
                    // queue; the stack trace is attached only when debug logging is on.
                    s_log.warn("Unable to inject insert optimization code.  Caused by: " + e.getMessage(),
                            s_log.isDebugEnabled() ? e : null);
                }
            }
        }
    }
    
    private Session getSession() {
        // Passing false reuses the session bound to the current transaction and never opens a new
        // one.
        return SessionFactoryUtils.getSession(getSessionFactory(), false);
    }
    
    /**
     * Register a transaction sync
     */
    public void registerTransactionSynchronization(TransactionSynchronization txSync) {
    	// The synchronization is always registered normally; during BEFORE_COMMIT it is also
    	// queued with the late-bound handler so its beforeCommit still runs in this commit.
    	TransactionSynchronizationManager.registerSynchronization(txSync);
    	switch (TransactionCommitPhaseListener.getCurrentPhase()) {
    		case BEFORE_COMMIT:
    			if (s_log.isDebugEnabled()) {
    				// Logged at warn level but only when debug is enabled, with a new Throwable to
    				// show the caller's stack.
    				s_log.warn("Called registerTransactionSynchronization() during beforeCommit()."
    					+ "  Forcing call to beforeCommit() of passed " + txSync.toString(), new Throwable());
    			}
    			// The handler is the one prepareForCommit bound for this synchronization scope.
    			LateBoundTransactionSynchronizationHandler handler =
    				(LateBoundTransactionSynchronizationHandler) TransactionSynchronizationManager.getResource(LATE_BOUND_SYNC_HANDLER);
    			handler.addSynchronization(txSync);
    			break;
    		default:
    			break;
    	}
    }
    
    /**
     * Container used to hold resources suspended during a transaction.
     *
     */
    private static class SuspendedResourceHolder {
        /**
         * Each field holds what doSuspend unbound; null means the key was absent and doResume will
         * not bind it.
         */
        final Object hibernateSuspendedResources;
        final Boolean springManaged;
        final SynchronizationTaskCallback callbackSynchronization;
        final GroupSecurityTransactionalCallback securitySynchronization;
        final DefaultTransactionStatus status;
        final TransactionCommitPhaseListener commitPhaseListener;
        final LateBoundTransactionSynchronizationHandler lateBoundHandler;
        final Boolean isPreventRollback;
        public SuspendedResourceHolder(Object hibernateSuspendedResources,
                DefaultTransactionStatus status,
                Boolean springManaged,
                SynchronizationTaskCallback callbackSynchronization,
                GroupSecurityTransactionalCallback securitySynchronization,
                TransactionCommitPhaseListener commitPhaseListener,
                LateBoundTransactionSynchronizationHandler lateBoundHandler,
                Boolean isPreventRollback) {
            this.hibernateSuspendedResources = hibernateSuspendedResources;
            this.status = status;
            this.springManaged = springManaged;
            this.callbackSynchronization = callbackSynchronization;
            this.securitySynchronization = securitySynchronization;
            this.commitPhaseListener = commitPhaseListener;
            this.lateBoundHandler = lateBoundHandler;
            this.isPreventRollback = isPreventRollback;
        }
    }
}
