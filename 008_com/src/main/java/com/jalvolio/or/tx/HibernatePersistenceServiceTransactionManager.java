/*
 * Extends Spring's Hibernate transaction manager so that each transaction also carries a set of
 * thread-bound resources, stored under the string keys declared below: a Spring-managed flag, a
 * prevent-rollback flag, callback synchronizations, the transaction status and commit-phase
 * listeners. doBegin binds the two flags, and prepareSynchronization binds the callbacks and
 * status when the synchronization is new. prepareForCommit adds the phase listener and late bound
 * handler once, and doCleanupAfterCompletion unbinds every one of these keys. doSuspend moves
 * these resources into a SuspendedResourceHolder together with the superclass's suspended state,
 * and doResume rebinds them after the superclass resumes. In batch mode, the Hibernate session's
 * action queue is swapped by reflection for an insert optimized one before commit.
 */
package com.jalvolio.or.tx;

import com.ibm.melnenix.tx.synchronization.BeforeTransactionalCreationAspect;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallbackAspect;
import com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.hibernate.InsertOptimizedActionQueue;
import com.jalvolio.or.hibernate.PersistenceServiceSession;
import com.jalvolio.or.tx.synchronization.PlatformAnnotationTransactionAspectDelegate;
import com.jalvolio.security.GroupSecurityTransactionalCallback;

import java.lang.reflect.Field;
import java.sql.Connection;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.ActionQueue;
import org.hibernate.impl.SessionImpl;
import org.springframework.jdbc.datasource.ConnectionHolder;
import org.springframework.jdbc.datasource.JdbcTransactionObjectSupport;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionStatus;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Platform transactional adapter for Hibernate.
 * 
 * This allows spring hibernate transactions to integrate with the platform
 * transactional context.
 * 
 * The resources this manager binds to the current transaction are unbound on
 * suspend and kept in a SuspendedResourceHolder, so they can be rebound on resume.
 */
public class HibernatePersistenceServiceTransactionManager extends HibernateTransactionManager 
	implements PersistenceServiceTransactionManager
{
    private static final long serialVersionUID = 1L;

    /**
     * Keys into TransactionSynchronizationManager's per-thread resource map, so each key holds at
     * most one value per thread. Spring's bindResource throws when a key is already bound, which
     * is why most binds below first call unbindResourceIfPossible.
     */
    private static final String IS_SPRING_MANAGED = "IS_SPRING_MANAGED";
	private static final String CALLBACK_SYNCHRONIZATION = "CALLBACK_SYNCHRONIZATION";
	private static final String SECURITY_SYNCHRONIZATION = "SECURITY_SYNCHRONIZATION";
	private static final String TX_STATUS = "TX_STATUS";
	private static final String TX_PHASE_LISTENER = "TX_PHASE_LISTENER";
	private static final String LATE_BOUND_SYNC_HANDLER = "LATE_BOUND_SYNC_HANDLER";
	/**
	 * Bound only by setRollbackOnly, and only when no reason is bound yet, so the first recorded
	 * reason is the one kept.
	 */
	private static final String REASON_FOR_ROLLBACK = "REASON_FOR_ROLLBACK";
	private static final String IS_PREVENT_ROLLBACK = "IS_PREVENT_ROLLBACK";

	static {
		//Register plugin for tracking the use of @AfterCommit, @BeforeCommit to manage the synchronization call backs.
		PlatformAnnotationTransactionAspectDelegate delegate = new PlatformAnnotationTransactionAspectDelegate();
		// aspectOf() returns each aspect's single instance, so both aspects share the one delegate
		// created above. This runs once, when the class is loaded, before any manager is
		// constructed.
		RegistersTransactionalCallbackAspect.aspectOf().setRegistersTransactionalCallbackDelegate(delegate);
		BeforeTransactionalCreationAspect.aspectOf().setBeforeTransactionalCreationDelegate(delegate);
	}

	private static final Logger s_log = Logger.getLogger(HibernatePersistenceServiceTransactionManager.class);

	public HibernatePersistenceServiceTransactionManager(SessionFactory sf) {
	    super(sf);
	    // With this flag set, Spring calls doRollback when doCommit throws, so the rollback
	    // cleanup below also runs for failed commits.
	    setRollbackOnCommitFailure(true);
	    // With early flush off, the superclass does not flush in prepareForCommit, so the session
	    // is flushed as part of the Hibernate commit, after the beforeCommit callbacks of
	    // registered synchronizations have run.
	    setEarlyFlushBeforeCommit(false);
	}

	/**
	 * Applies the insert optimization before committing and cleans up afterwards.
	 */
	@Override
	protected void doCommit(DefaultTransactionStatus status) {
		try {
		    if (SystemProperties.ENABLE_CC_LOGS)
		        s_log.info("zz HibernatePersistenceServiceTransactionManager.doCommit() entry-"+status);
			// Runs before super.doCommit so that the flush inside the commit goes through the
			// swapped queue. prepareForCommit has usually done this already; the second call then
			// finds the wrapper in place and changes nothing.
			optimizeInserts();
			if (SystemProperties.ENABLE_CC_LOGS)
			    s_log.info("zz HibernatePersistenceServiceTransactionManager.doCommit()-TransactionSynchronizationManager.getResourceMap()1-"+TransactionSynchronizationManager.getResourceMap());
			super.doCommit(status);
			if (SystemProperties.ENABLE_CC_LOGS)
			    s_log.info("zz HibernatePersistenceServiceTransactionManager.doCommit()-TransactionSynchronizationManager.getResourceMap()2-"+TransactionSynchronizationManager.getResourceMap());
		} finally {
			// In a finally block so that deferred commit mode is left even when the commit throws.
			doCleanup();
		}
	}	

	/**
	 * Clears the thread-local cache and leaves deferred commit mode for every transaction before
	 * the database rollback, so no cached changes survive it. doCleanup afterwards repeats the
	 * disable only for Spring-managed transactions.
	 */
	@Override
	protected void doRollback(DefaultTransactionStatus status) {
		try {
		    if (SystemProperties.ENABLE_CC_LOGS) {
		        s_log.info("zz HibernatePersistenceServiceTransactionManager.doRollback() entry-"+status);
		        s_log.info("zz HibernatePersistenceServiceTransactionManager.doRollback()-TransactionSynchronizationManager.getResourceMap()1-"+TransactionSynchronizationManager.getResourceMap());
		    }
			//discard all changes in the cache
			PersistenceService.clearThreadLocalCache();
			//leave the deferred commit mode
			PersistenceService.disableDeferredCommitMode();
			
			super.doRollback(status);
			if (SystemProperties.ENABLE_CC_LOGS)
			    s_log.info("zz HibernatePersistenceServiceTransactionManager.doRollback()-TransactionSynchronizationManager.getResourceMap()2-"+TransactionSynchronizationManager.getResourceMap());
		} finally {
			doCleanup();
			if (SystemProperties.ENABLE_CC_LOGS) {
				s_log.info("zz HibernatePersistenceServiceTransactionManager.doRollback() - doCleanUp done.");
			    s_log.info("zz HibernatePersistenceServiceTransactionManager.doRollback()-TransactionSynchronizationManager.getResourceMap()2-"+TransactionSynchronizationManager.getResourceMap());
			}
		}
	}
	
	@Override
	protected void doBegin(Object transaction, TransactionDefinition definition) {
		// Creates the PersistenceService singleton on first use, so later calls in this
		// transaction find an instance.
		if (PersistenceService.getInstance() == null) {
			PersistenceService.setInstance(new PersistenceService());
		}
		
		// A definition of any type other than PlatformTransactionDefinition counts as Spring
		// managed. For example, a plain DefaultTransactionDefinition gives true, so deferred
		// commit mode is enabled below.
		boolean isSpringManagedTransaction = !(definition instanceof PlatformTransactionDefinition);
		
		// Replaces any value left on this thread, because bindResource would throw if the key were
		// still bound.
		TransactionSynchronizationManager.unbindResourceIfPossible(IS_SPRING_MANAGED);
		TransactionSynchronizationManager.bindResource(IS_SPRING_MANAGED,isSpringManagedTransaction);
		
		if (isSpringManagedTransaction) {
			PersistenceService.enableDeferredCommitMode();
		}
		
		TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
		// Each new transaction starts with rollback allowed; only preventRollback sets the flag to
		// TRUE.
		TransactionSynchronizationManager.bindResource(IS_PREVENT_ROLLBACK	,Boolean.FALSE);
		
		super.doBegin(transaction, definition);
	
	}

	@Override
	protected void prepareForCommit(DefaultTransactionStatus status) {
		// Spring calls prepareForCommit before it triggers the beforeCommit callbacks, so the
		// insert optimization and the two synchronizations below are in place before those
		// callbacks run.
		if (SystemProperties.ENABLE_CC_LOGS)
		    s_log.info("zz HibernatePersistenceServiceTransactionManager.prepareForCommit() entry-"+status);
		optimizeInserts();
		
		super.prepareForCommit(status);
		
		//register the commit phase listener and the late bound synchronization handler,
		//each only once per transaction
		if (TransactionSynchronizationManager.isSynchronizationActive()) {
			// The bound key marks the listener as already registered, so a second prepareForCommit
			// in the same transaction does not register a duplicate. prepareSynchronization clears
			// this key when a new synchronization starts.
			if (TransactionSynchronizationManager.getResource(TX_PHASE_LISTENER) == null) {
				TransactionSynchronization listener = new TransactionCommitPhaseListener();
				TransactionSynchronizationManager.registerSynchronization(listener);
				TransactionSynchronizationManager.bindResource(TX_PHASE_LISTENER, listener);
			}
			
			// The handler is bound under its key so that registerTransactionSynchronization can
			// look it up during beforeCommit.
			if (TransactionSynchronizationManager.getResource(LATE_BOUND_SYNC_HANDLER) == null) {
				TransactionSynchronization handler = new LateBoundTransactionSynchronizationHandler();
				TransactionSynchronizationManager.registerSynchronization(handler);
				TransactionSynchronizationManager.bindResource(LATE_BOUND_SYNC_HANDLER, handler);
			}

		} 
	}

    /**
     * Returns the value bound to the key on the current thread, or null when nothing is bound.
     * Callers use it to tell whether a key is bound at all.
     */
    private Object getTransactionallyBoundResource(Object key) {
		if (TransactionSynchronizationManager.hasResource(key)) {
			return TransactionSynchronizationManager.getResource(key);
		} else {
			return null;
		}
	}

	@Override
	protected void prepareSynchronization(DefaultTransactionStatus status, TransactionDefinition definition) {
		if (SystemProperties.ENABLE_CC_LOGS)
		    s_log.info("zz HibernatePersistenceServiceTransactionManager.prepareSynchronization() entry-"+status+":"+(definition == null ? "null" : definition));
		// The superclass runs first because it initializes synchronization, and
		// registerSynchronization below needs that.
		super.prepareSynchronization(status, definition);
		
		// we only enable this transaction synchronization behavior when we first register a synchronization
		if (status.isNewSynchronization()) {
			SynchronizationTaskCallback callbackSynchronization = new PlatformSynchronizationTaskCallback();
			TransactionSynchronizationManager.registerSynchronization(callbackSynchronization);
			TransactionSynchronizationManager.unbindResourceIfPossible(CALLBACK_SYNCHRONIZATION);
			TransactionSynchronizationManager.bindResource(CALLBACK_SYNCHRONIZATION, callbackSynchronization);
			
			//there's a special callback for groupsecurity.
			
			GroupSecurityTransactionalCallback securityCallbackSynchronization = new GroupSecurityTransactionalCallback();
			// The security callback is registered as two separate synchronizations, one for before
			// commit and one for after commit. The owning object is bound so that
			// getSecurityTransactionalCallback can return it.
			TransactionSynchronizationManager.registerSynchronization(securityCallbackSynchronization.getBeforeCommitCallback());
			TransactionSynchronizationManager.registerSynchronization(securityCallbackSynchronization.getAfterCommitCallback());
			TransactionSynchronizationManager.unbindResourceIfPossible(SECURITY_SYNCHRONIZATION);
			TransactionSynchronizationManager.bindResource(SECURITY_SYNCHRONIZATION,securityCallbackSynchronization);
			
			TransactionSynchronizationManager.unbindResourceIfPossible(TX_STATUS);
			// The status of the scope that started synchronization; setRollbackOnly marks this
			// status, not the status of any inner participating scope.
			TransactionSynchronizationManager.bindResource(TX_STATUS, status);
			
			//clear any listeners left over; prepareForCommit() registers them again.
			TransactionSynchronizationManager.unbindResourceIfPossible(TX_PHASE_LISTENER);		
			TransactionSynchronizationManager.unbindResourceIfPossible(LATE_BOUND_SYNC_HANDLER);
		}
	}

	@Override
	protected Object doSuspend(Object transaction) {
	    
	    if (SystemProperties.ENABLE_CC_LOGS) {
	    
	       s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() entry -"+ transaction);
	    }
    	        // Everything in this block only gathers connection details for the log. Exceptions
    	        // such as SQLException from isClosed() are caught and logged only when logging is
    	        // on, so a failure here never stops the suspension.
    	        if ( transaction != null && transaction instanceof JdbcTransactionObjectSupport ) {
    	            
    	            try {
    	                JdbcTransactionObjectSupport t = (JdbcTransactionObjectSupport)transaction;
    	                if ( t.hasConnectionHolder() ) {
    	                    ConnectionHolder ch =  t.getConnectionHolder();
    	                    if ( ch != null ) {
    	                        
    	                        Connection c = ch.getConnection();
    	                        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() isSynchronizedWithTransaction -"+ ch.isSynchronizedWithTransaction());
    	                        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() isVoid -"+ ch.isVoid());
    	                        if ( c != null ) {
    	                           if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() con object -"+ c);
	                               if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() isClosed() -"+ c.isClosed());
	                               if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() isReadOnly() -"+ c.isReadOnly());
	                               if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() getTransactionIsolation() -"+ c.getTransactionIsolation());
	                           }
	                           
    	                    }
    	                    
    	                }
    	            } catch (Exception e) {
    	                if (SystemProperties.ENABLE_CC_LOGS)
    	                    s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() connection obj -"+ e);
    	            }
    	        }
    	        
	    	
	        if (SystemProperties.ENABLE_CC_LOGS)    
	            s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend()-TransactionSynchronizationManager.getResourceMap()1-"+TransactionSynchronizationManager.getResourceMap());
	            
	            // The superclass unbinds and returns its own session and connection state first.
	            // This manager's keys are then unbound, so the new inner transaction starts with
	            // none of them bound and can bind its own in doBegin and prepareSynchronization.
	            Object hibernateSuspendedResources = super.doSuspend(transaction);
            if (SystemProperties.ENABLE_CC_LOGS)
                s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend() super suspend done.");

			// unbindResourceIfPossible returns null for a key that is not bound, so any field of
			// the holder may be null.
			DefaultTransactionStatus status = (DefaultTransactionStatus) TransactionSynchronizationManager.unbindResourceIfPossible(TX_STATUS);
			Boolean springManaged = (Boolean) TransactionSynchronizationManager.unbindResourceIfPossible(IS_SPRING_MANAGED);
	
			//unbind this manager's resources so that doResume() can rebind them.
			SynchronizationTaskCallback callbackSynchronization = (SynchronizationTaskCallback) TransactionSynchronizationManager.unbindResourceIfPossible(CALLBACK_SYNCHRONIZATION);
			GroupSecurityTransactionalCallback securitySynchronization = (GroupSecurityTransactionalCallback)TransactionSynchronizationManager.unbindResourceIfPossible(SECURITY_SYNCHRONIZATION);
			TransactionCommitPhaseListener commitPhaseListener = (TransactionCommitPhaseListener) TransactionSynchronizationManager.unbindResourceIfPossible(TX_PHASE_LISTENER);		
			LateBoundTransactionSynchronizationHandler lateBoundHandler = (LateBoundTransactionSynchronizationHandler) TransactionSynchronizationManager.unbindResourceIfPossible(LATE_BOUND_SYNC_HANDLER);
			Boolean isPreventRollback = (Boolean)TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
			
			// The holder is returned to Spring, which passes it back to doResume when the inner
			// transaction is done.
			SuspendedResourceHolder resourceHolder = new HibernatePersistenceServiceTransactionManager.SuspendedResourceHolder(hibernateSuspendedResources, status, springManaged, 
					callbackSynchronization, 
					securitySynchronization, 
					commitPhaseListener, 
					lateBoundHandler,
					isPreventRollback);
			if (SystemProperties.ENABLE_CC_LOGS)
			    s_log.info("zz HibernatePersistenceServiceTransactionManager.doSuspend()-TransactionSynchronizationManager.getResourceMap()2-"+TransactionSynchronizationManager.getResourceMap());
			return resourceHolder;
	}

	@Override
	protected void doResume(Object transaction, Object suspendedResources) {
		if (SystemProperties.ENABLE_CC_LOGS) {
		    s_log.info("zz HibernatePersistenceServiceTransactionManager.doResume() entry-"+transaction+":"+suspendedResources);
		    s_log.info("zz HibernatePersistenceServiceTransactionManager.doResume()-TransactionSynchronizationManager.getResourceMap()1-"+TransactionSynchronizationManager.getResourceMap());
		}    
		
		// resume the hibernate resources first, then rebind this manager's own resources
		SuspendedResourceHolder resourceHolder = (SuspendedResourceHolder) suspendedResources;
		// The holder is unwrapped so that the superclass gets back exactly the object its own
		// doSuspend returned.
		super.doResume(transaction, resourceHolder.hibernateSuspendedResources);
		
		if (SystemProperties.ENABLE_CC_LOGS)
		    s_log.info("zz HibernatePersistenceServiceTransactionManager.doResume() super.doResume() done."+transaction+":"+suspendedResources);
		// Spring calls doResume after the inner transaction's doCleanupAfterCompletion has unbound
		// these keys, so bindResource does not find them already bound. A null field means the key
		// was unbound at suspend time, so it stays unbound.
		if (resourceHolder.status != null)
		    TransactionSynchronizationManager.bindResource(TX_STATUS, resourceHolder.status);
		if (resourceHolder.springManaged != null)
		    TransactionSynchronizationManager.bindResource(IS_SPRING_MANAGED, resourceHolder.springManaged);
		if (resourceHolder.callbackSynchronization != null)
		    TransactionSynchronizationManager.bindResource(CALLBACK_SYNCHRONIZATION, resourceHolder.callbackSynchronization);
		
		if (resourceHolder.securitySynchronization != null)
		    TransactionSynchronizationManager.bindResource(SECURITY_SYNCHRONIZATION, resourceHolder.securitySynchronization);
		
		if (resourceHolder.commitPhaseListener != null)
		    TransactionSynchronizationManager.bindResource(TX_PHASE_LISTENER, resourceHolder.commitPhaseListener);
		
		if (resourceHolder.lateBoundHandler != null)
		    TransactionSynchronizationManager.bindResource(LATE_BOUND_SYNC_HANDLER, resourceHolder.lateBoundHandler);
		
		if (resourceHolder.isPreventRollback != null)
		    TransactionSynchronizationManager.bindResource(IS_PREVENT_ROLLBACK, resourceHolder.isPreventRollback);
		
		if (SystemProperties.ENABLE_CC_LOGS)
		    s_log.info("zz HibernatePersistenceServiceTransactionManager.doResume()-TransactionSynchronizationManager.getResourceMap()2-"+TransactionSynchronizationManager.getResourceMap());
	}

	@Override
	protected void doCleanupAfterCompletion(Object transaction) {
	    if (SystemProperties.ENABLE_CC_LOGS) {
	        s_log.info("zz HibernatePersistenceServiceTransactionManager.doCleanupAfterCompletion() entry -"+ transaction);
	        s_log.info("zz HibernatePersistenceServiceTransactionManager.doCleanupAfterCompletion()-TransactionSynchronizationManager.getResourceMap()1-"+TransactionSynchronizationManager.getResourceMap());
	    }
		// The superclass releases the session first. Every key this class and its commit phase
		// listener bind is then removed, so nothing carries over to the next transaction on this thread.
		super.doCleanupAfterCompletion(transaction);
		
		TransactionSynchronizationManager.unbindResourceIfPossible(TX_STATUS);
		TransactionSynchronizationManager.unbindResourceIfPossible(IS_SPRING_MANAGED);
		TransactionSynchronizationManager.unbindResourceIfPossible(CALLBACK_SYNCHRONIZATION);
		TransactionSynchronizationManager.unbindResourceIfPossible(SECURITY_SYNCHRONIZATION);	
		TransactionSynchronizationManager.unbindResourceIfPossible(TX_PHASE_LISTENER);		
		TransactionSynchronizationManager.unbindResourceIfPossible(TransactionCommitPhaseListener.phaseKey);
		TransactionSynchronizationManager.unbindResourceIfPossible(LATE_BOUND_SYNC_HANDLER);
		TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
		
		if (SystemProperties.ENABLE_CC_LOGS) {
	        s_log.info("zz HibernatePersistenceServiceTransactionManager.doCleanupAfterCompletion() exited-"+ transaction);
		    s_log.info("zz HibernatePersistenceServiceTransactionManager.doCleanupAfterCompletion()-TransactionSynchronizationManager.getResourceMap()2-"+TransactionSynchronizationManager.getResourceMap());
		}    
	}

	/**
	 * The release mode is read off the wrapped session. Seen through the wrapper, the session
	 * counts as keeping one connection until it is closed, so the cleanup after each commit would
	 * borrow a new connection just to reset it, and the wrapper's close() keeps that one.
	 */
	@Override
	protected boolean isSameConnectionForEntireSession(Session session) {
		if (session instanceof PersistenceServiceSession) {
			// Only this wrapper type is unwrapped; any other session is passed to the superclass
			// as it is.
			session = ((PersistenceServiceSession)session).unwrap();
		}
		return super.isSameConnectionForEntireSession(session);
	}


	@Override
	public SynchronizationTaskCallback getSynchronizationTaskCallback() {
	    if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.getSynchronizationTaskCallback() entry.");
		// Reads the callback that prepareSynchronization bound for the current synchronization.
		// While an outer transaction is suspended, the key holds the inner transaction's callback,
		// if the inner one started a new synchronization.
		SynchronizationTaskCallback callbackSynchronization = (SynchronizationTaskCallback)
		getTransactionallyBoundResource(CALLBACK_SYNCHRONIZATION);
		//if the callback is not there, then we have some sort of a problem
		if ( callbackSynchronization == null ) {
		    // Throws rather than returning null, so callers outside a transaction with active
		    // synchronization fail at once.
		    throw new IllegalStateException("No " + SynchronizationTaskCallback.class.getSimpleName() + " is currently bound!");
		}
		
		if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.getSynchronizationTaskCallback() callbackSynchronization.");
		
		return callbackSynchronization;
	}

	@Override
	public void setRollbackOnly() {
		// TX_STATUS is the status bound in prepareSynchronization, so the whole synchronized
		// transaction is marked, even when the caller is inside a participating scope.
		DefaultTransactionStatus status = (DefaultTransactionStatus) getTransactionallyBoundResource(TX_STATUS);
		//only mark the bound status as rollback only and remember why
		if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.setRollbackOnly().status-"+status);
		status.setRollbackOnly();
		if (!TransactionSynchronizationManager.hasResource(REASON_FOR_ROLLBACK))  {
			// A Throwable records the caller's stack trace when it is created, which gives the
			// bound reason a trace of where the rollback was requested.
			Throwable reasonForRollback = new Throwable("Explicit request for transaction rollback.");
			TransactionSynchronizationManager.bindResource(REASON_FOR_ROLLBACK,reasonForRollback);				
		}
	}
	
	@Override
	protected void doSetRollbackOnly(DefaultTransactionStatus status) {
		//only call set rollback only on the lower level if the current tx isn't preventing rollback!
		
	    if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doSetRollbackOnly() entry -"+ status);
		// Spring calls doSetRollbackOnly when a participating scope fails and marks the shared
		// transaction rollback-only. With the flag TRUE that step is skipped. A null or FALSE flag
		// falls through to the superclass, so rollback-only is the default.
		Boolean isPreventRollback = (Boolean)TransactionSynchronizationManager.getResource(IS_PREVENT_ROLLBACK);
		if ( !Boolean.TRUE.equals(isPreventRollback)) {
			super.doSetRollbackOnly(status);
		}
	}

	@Override
	public void preventRollback() {
	    if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.preventRollback() entry.");
		// The flag stays TRUE until the next doBegin resets it or doCleanupAfterCompletion unbinds
		// it. doSuspend and doResume carry it across inner transactions.
		TransactionSynchronizationManager.unbindResourceIfPossible(IS_PREVENT_ROLLBACK);
		TransactionSynchronizationManager.bindResource(IS_PREVENT_ROLLBACK,Boolean.TRUE);
	}

	@Override
	public GroupSecurityTransactionalCallback getSecurityTransactionalCallback() {
	    if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.getSecurityTransactionalCallback() entry.");
		// Returns null when no security callback is bound, unlike getSynchronizationTaskCallback,
		// which throws.
		GroupSecurityTransactionalCallback securityCallbackSynchronization = (GroupSecurityTransactionalCallback)
		getTransactionallyBoundResource(SECURITY_SYNCHRONIZATION);
		return securityCallbackSynchronization;
	}
	
	/**
	 * @return true if there is an active spring managed transaction.
	 */
	public boolean isSpringManagedTransaction() {
        Boolean isSpringManaged = (Boolean)getTransactionallyBoundResource(IS_SPRING_MANAGED);
		// A missing key gives null, which counts as not Spring managed.
		return Boolean.TRUE.equals(isSpringManaged);
	}
	
	/**
	 * Called after commit or rollback.
	 */
	private void doCleanup() {
		// Spring runs doCommit and doRollback before doCleanupAfterCompletion unbinds
		// IS_SPRING_MANAGED, so the flag is still readable here.
		if (isSpringManagedTransaction()) {
			if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.doCleanup() effective only spring managed tr.");

			//the deferred commit mode is only enabled in doBegin() for spring managed
			//transactions, so it is only disabled for those here
			PersistenceService.disableDeferredCommitMode();
		}
	}
	
    private void optimizeInserts() {
        
        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.optimizeInserts() entry.");
        // Does nothing outside batch mode, so the session's own action queue is used.
        if (PersistenceService.isBatchMode()) {
            // The session bound to the transaction is used; allowCreate is false, so no new
            // session is opened for this.
            Session session = getSession();
            if (session instanceof PersistenceServiceSession) {
                session = ((PersistenceServiceSession)session).unwrap();
            }
            
            // Only the concrete SessionImpl has the field being replaced; any other session type
            // is left untouched.
            if (session instanceof SessionImpl) {
                SessionImpl s = (SessionImpl)session;
                
                // swap the session's action queue for the insert optimized one via reflection
                try {
                    // getDeclaredField looks only at fields declared on the runtime class. If that
                    // lookup or the access fails, the catch below logs a warning and the commit
                    // goes on without the optimization.
                    Field actionQueueField = s.getClass().getDeclaredField("actionQueue");
                    if (actionQueueField != null) {
                        actionQueueField.setAccessible(true);
                        ActionQueue actionQueue = (ActionQueue)actionQueueField.get(s);
                        
                        // Wraps the existing queue only once. For example, prepareForCommit wraps
                        // it and the later call from doCommit sees the InsertOptimizedActionQueue
                        // and leaves it in place, so queued actions are never wrapped twice.
                        if (!(actionQueue instanceof InsertOptimizedActionQueue)) {
                            actionQueueField.set(s, new InsertOptimizedActionQueue(actionQueue));
                        }
                    }
                } catch (Exception e) {
                    // The exception and its stack trace are passed only when debug logging is on;
                    // otherwise only the message is logged.
                    s_log.warn("Unable to inject insert optimization code.  Caused by: " + e.getMessage(), s_log.isDebugEnabled() ? e : null);
                }
            }
        }
    }

    private Session getSession() {
        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.getSession() entry.");
        // SessionFactoryUtils returns the session bound to the current transaction for this
        // factory.
        return SessionFactoryUtils.getSession(getSessionFactory(), false);
    }
    
    /**
     * Holds the resources unbound in doSuspend() so that doResume() can rebind them.
     */
    private static class SuspendedResourceHolder {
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
    
    /**
     * API to register a transaction synchronization.  When called during beforeCommit(),
     * the synchronization is also handed to the late bound handler so that its
     * beforeCommit() is still called.
     * 
     * For the most part, using @BeforeCommit/@AfterCommit annotations is the cleaner way to 
     * accomplish this goal.
     */
    public void registerTransactionSynchronization(TransactionSynchronization txSync) {
        if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.registerTransactionSynchronization() entry.");
        // Spring's registerSynchronization throws when synchronization is not active, so the call
        // fails here, before the phase is looked up.
        TransactionSynchronizationManager.registerSynchronization(txSync);
        
        // The phase comes from the TransactionCommitPhaseListener that prepareForCommit registered
        // for this transaction.
        TransactionCommitPhaseListener.TransactionPhase currentPhase = TransactionCommitPhaseListener.getCurrentPhase();
        
        switch (currentPhase) {
            case BEFORE_COMMIT:
                // The warning and its stack trace are logged only when debug logging is enabled,
                // even though it is logged at warn level.
                if (s_log.isDebugEnabled()) s_log.warn("Called registerTransactionSynchronization() during beforeCommit().  Forcing call to beforeCommit() of passed " + txSync.toString(), new Throwable());
                // prepareForCommit binds this handler before Spring triggers beforeCommit, so it
                // is bound whenever the phase is BEFORE_COMMIT.
                LateBoundTransactionSynchronizationHandler handler = (LateBoundTransactionSynchronizationHandler)TransactionSynchronizationManager.getResource(LATE_BOUND_SYNC_HANDLER);
                handler.addSynchronization(txSync);
                if (SystemProperties.ENABLE_CC_LOGS) s_log.info("zz HibernatePersistenceServiceTransactionManager.registerTransactionSynchronization() added sync-"+handler);
                break;
            default:
                // there is nothing to do here, as the new registered synchronization will simply be invoked on its callbacks
                break;
        }
    }
}
