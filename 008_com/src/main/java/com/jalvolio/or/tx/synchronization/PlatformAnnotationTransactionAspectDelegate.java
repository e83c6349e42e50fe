package com.jalvolio.or.tx.synchronization;

import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallbackDelegate;
import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.jalvolio.batch.generic.BatchUploadContext;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;

/**
 * An instance of this class is used to provide callers with a way insert additional
 * call back logic around the execution of a method annotated with either the
 * @Transactional or @RegistersTransactionalCallback annotation. This class has
 * logic that is needed for platform transaction management.
 */
public class PlatformAnnotationTransactionAspectDelegate implements RegistersTransactionalCallbackDelegate {
	
	/** The logger for this class. */
	private static final Logger s_log = Logger.getLogger(PlatformAnnotationTransactionAspectDelegate.class);
	
	/**
	 * Actions to take before a @Transactional or @RegistersTransactionalCallback
	 * annotated method call.
	 * 
	 * @param callback
	 *            the object on which the method is being called.
	 */
	public void doBeforeTransactionalOrRegistersTransactionalCallbackExecution(Object callback) {
		// Tasks are registered before the annotated method runs, so any transaction work it does
		// can trigger the callback.
		if (callback instanceof SynchronizationTask) {
			PersistenceService.registerSynchronizationTask((SynchronizationTask) callback);
		}
		else if (callback.getClass().getAnnotation(RegistersTransactionalCallback.class) != null) {
			// A class marked for callbacks that cannot be registered is rejected here rather than
			// being silently ignored.
			throw new RuntimeException("Classes annotated as @TransactionalCallback must implement SynchronizationTask.");
		}
	}
	
	/**
	 * A pending internal transaction is committed before a new one is created, unless it is
	 * externally managed or a batch job is running.
	 */
	public void doBeforeTransactionCreation(Object target) {
		try {
			if(SystemProperties.ENABLE_CC_LOGS)
		    	s_log.info("zz PlatformAnnotationTransactionAspectDelegate.doBeforeTransactionCreation() entry.");
			
			PersistenceService ps = PersistenceService.getInstance();
			// A missing service, no active transaction or an externally managed transaction all
			// leave the current work untouched.
			if(ps!=null && ps.getInternalPersistenceService().isTransactional() && !ps.isExternallyManagedTransaction())
			{
				// Batch uploads keep their open transaction so that the whole batch commits
				// together.
				if(BatchUploadContext.isBatchJob()) {
					// When batch job is executing, tx is not committed.
				}
				else {
					if(SystemProperties.ENABLE_CC_LOGS)
				    	s_log.info("zz PlatformAnnotationTransactionAspectDelegate.doBeforeTransactionCreation() comitting..ps-" + ps);
		            ps.commit();
				}
			}
		} catch (PersistenceException e) {
			// The checked persistence failure is wrapped so that it can leave this interface
			// method unchecked.
			throw new RMRuntimeException(e);
		}
	}

	
	/**
	 * Nothing is needed after a normal return; the commit or rollback happens elsewhere.
	 */
	public void doAfterTransactionalExecution(Object target) {
	}
	
	/**
	 * Any throwable from the annotated method rolls back the current session, so partial work is
	 * not kept.
	 */
	public void doAfterThrowing(Object target, Throwable e) {
		if(SystemProperties.ENABLE_CC_LOGS)
	    	s_log.info("zz PlatformAnnotationTransactionAspectDelegate.doAfterThrowing().");
		// When any exception is thrown from a non-ext tx, rollback the session.
		PersistenceService ps = PersistenceService.getInstance();
		// An externally managed transaction is left for its owner to roll back.
		if(ps.isExternallyManagedTransaction() == false)
		{
			if(SystemProperties.ENABLE_CC_LOGS)
		    	s_log.info("zz PlatformAnnotationTransactionAspectDelegate.doAfterThrowing() not external tx,ps-" + ps);
			// The shared instance is rolled back rather than the local reference, although both
			// come from the same service.
			PersistenceService.rollbackInstance();
		}
	}
}
