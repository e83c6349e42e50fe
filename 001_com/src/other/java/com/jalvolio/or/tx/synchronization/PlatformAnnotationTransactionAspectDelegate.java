/*
 * Hooks that run around transactional and callback-registering executions and tie them to
 * PersistenceService. Before execution, a SynchronizationTask callback is registered, and a class
 * carrying the callback annotation that is not a task is rejected. When an exception is thrown,
 * the instance transaction is rolled back. Before a new transaction is created, any open internal
 * transaction is committed. Both the rollback and the commit happen only when the transaction is
 * not externally managed.
 */
package com.jalvolio.or.tx.synchronization;

import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallbackDelegate;
import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.jalvolio.batch.generic.BatchUploadContext;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;

public class PlatformAnnotationTransactionAspectDelegate implements
		RegistersTransactionalCallbackDelegate {

	@Override
	public void doBeforeTransactionalOrRegistersTransactionalCallbackExecution(
			Object callback) {

		if (callback instanceof SynchronizationTask) {

			PersistenceService.registerSynchronizationTask((SynchronizationTask) callback);

		} else if (callback.getClass().getAnnotation(
				RegistersTransactionalCallback.class) != null) {

			throw new RuntimeException(
					"Classes annotated as @TransactionalCallback must implement SynchronizationTask.");
		}

	}

	@Override
	public void doAfterTransactionalExecution(Object callback) {
	}

	@Override
	public void doAfterThrowing(Object callback, Throwable t) {

		PersistenceService ps = PersistenceService.getInstance();

		if (!ps.isExternallyManagedTransaction()) {
			PersistenceService.rollbackInstance();
		}
	}

	@Override
	public void doBeforeTransactionCreation(Object transaction) {
		try 
		{
			PersistenceService ps = PersistenceService.getInstance();
			// A missing service, an externally managed transaction or a running batch job each
			// skips this commit.
			if(ps != null && ps.getInternalPersistenceService().isTransactional() && !ps.isExternallyManagedTransaction()
					&& !BatchUploadContext.isBatchJob()) 
			{
				ps.commit();
			}
		} 
		catch (PersistenceException e) 
		{
			throw new RMRuntimeException(e);
		}
		
	}

}
