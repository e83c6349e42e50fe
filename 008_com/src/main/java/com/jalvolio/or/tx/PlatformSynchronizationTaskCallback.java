/*
 * Runs the base callback's after-commit and after-completion tasks only when some are pending,
 * through methods annotated to request a new transaction. Eligibility admits any non-null task,
 * but a Persistent one only while it is saving, saved, deleting or deleted, and cancels the rest.
 * The ordering comparator is linked back to this callback after construction so it can read each
 * task's insertion number, and null tasks sort ahead of all others.
 */
package com.jalvolio.or.tx;

import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.or.Persistent;

import java.util.Comparator;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Synchronization callback which runs the registered tasks after commit and after completion, each time
 * in a new transaction. Persistent tasks are ordered before all other tasks; tasks of the same kind keep
 * their insertion order.
 */
public class PlatformSynchronizationTaskCallback extends SynchronizationTaskCallback {

	private static final Logger s_log = Logger.getLogger(PlatformSynchronizationTaskCallback.class);

	/**
	 * Constructs an instance of this class.
	 */
	public PlatformSynchronizationTaskCallback() {
		// The comparator cannot be handed this inside the super call, so the link is set on the
		// inherited taskOrdering field right after; compare depends on that link being in place.
		super( new PlatformCallbackOrderingComparator() );
		
		((PlatformCallbackOrderingComparator) taskOrdering).cb = this;
	}

	// (non-Javadoc)
	// @see com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback#afterCommit()
	public void afterCommit() {
	    // Skips the delegation, and its transaction annotation, when no after-commit task is
	    // pending.
	    if ( this.hasAfterCommitTasks() ) {
	    		if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz PlatformSynchronizationTaskCallback.afterCommit." );
		        this.doAfterCommit();
	    }
	}
	
    // (non-Javadoc)
    // @see com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback#afterCompletion(int)
    public void afterCompletion(int status) {
    	if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz PlatformSynchronizationTaskCallback.afterCompletion-" + status );
        if ( this.hasAfterCompletionTasks() ) {
        		if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz PlatformSynchronizationTaskCallback.afterCompletion hasAfterCompletionTasks" );
		        this.doAfterCompletion(status);
        }
    }

	/**
	 * Annotated to request a new transaction that rolls back on any Throwable; the base
	 * afterCommit runs the tasks.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Throwable.class)
	private void doAfterCommit() {
		if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz PlatformSynchronizationTaskCallback.doAfterCommit." );
		super.afterCommit();
	}
	
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Throwable.class)
    private void doAfterCompletion(int status) {
    	if ( SystemProperties.ENABLE_CC_LOGS ) s_log.info( "zz PlatformSynchronizationTaskCallback.doAfterCompletion-" + status );
        super.afterCompletion(status);
    }

	// (non-Javadoc)
	// @see com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback#onTaskCollision(SynchronizationTask, SynchronizationTask)
	protected void onTaskCollision(SynchronizationTask oldTask, SynchronizationTask newTask) {
		String msg = "Registered an equivalent but not identical callback object for transaction synchronization.  The new callback will replace the previous callback."
			+"  Type: [" + oldTask.getClass().getCanonicalName() + "]";
		// The exception exists only to carry a stack trace when debug logging is on; otherwise the
		// warning has no throwable.
		s_log.warn(msg, (s_log.isDebugEnabled() ? new IllegalStateException(msg) : null));
	}

	// (non-Javadoc)
	// @see com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback#isEligibleForCallback(SynchronizationTask)
	protected boolean isEligibleForCallback(SynchronizationTask task) {
		// A null task is never eligible, and a non-Persistent task is eligible whenever it is
		// non-null. Ineligible tasks are logged only at debug level and cancelled in the base
		// before false is returned.
		boolean eligible = task != null;
		if (task instanceof Persistent) {
			Persistent p = (Persistent) task;
			eligible = (p.isSaving() || p.isSaved() || p.isDeleting() || p.isDeleted());
		}
		if ( !eligible ) {
			if (s_log.isDebugEnabled()) {
				String msg = "Found ineligible object for transaction callback.  Type: [" + (task == null ? null : task.getClass().getCanonicalName()) + "]";
				s_log.warn(msg, new Throwable(msg));
			}
			cancelCallback(task);
		}
		return eligible;
	}

	private static class PlatformCallbackOrderingComparator implements Comparator<SynchronizationTask> {

		private PlatformSynchronizationTaskCallback cb;
		
		// (non-Javadoc)
		// @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		public int compare(SynchronizationTask object1, SynchronizationTask object2) {
			// compare(null, t) is -1, so nulls come first. Between a Persistent and a
			// non-Persistent task the Persistent one is smaller, so a Persistent task inserted
			// fifth still runs before a plain task inserted first.
			if (object1 == null) {
				if ( object2 == null ) {
					return 0;
				} else {
					return -1;
				}
			} else { // object 1 not null
				if (object2 == null) {
					return 1;
				} else { // both not null
					boolean object1IsPersistent = Persistent.class.isAssignableFrom(object1.getClass());
					boolean object2IsPersistent = Persistent.class.isAssignableFrom(object2.getClass());
					if (object1IsPersistent && object2IsPersistent) {
						return compareInsertionOrder(object1, object2);
					} else {
						if (object1IsPersistent) {
							return -1;
						} else if (object2IsPersistent) {
							return 1;
						} else {
							return compareInsertionOrder(object1, object2);
						}
					}
				}
			}
		}

		/**
		 * Uses the callback's recorded insertion numbers: for 3 and 7 compareTo is negative, so
		 * the task added third comes first. A missing number sorts ahead of a present one and is
		 * logged; two missing numbers compare equal.
		 */
		private int compareInsertionOrder(SynchronizationTask object1, SynchronizationTask object2) {
			Integer o1 = this.cb.getInsertionOrder(object1);
			Integer o2 = this.cb.getInsertionOrder(object2);
			if (o1 == null) {
					this.logNullInsertionOrder(object1);
				if (o2 == null) {
					this.logNullInsertionOrder(object2);
					return 0;
				} else {
					// null is less than non-null
					return -1;
				}
			} else {
				if (o2 == null) {
					this.logNullInsertionOrder(object2);
					return 1;
				} else {
					return o1.compareTo(o2);
				}
			}
		}

		private void logNullInsertionOrder(SynchronizationTask task) {
			String msg = "Null insertion id detected for object of type [" + task.getClass().getCanonicalName() + "]";
			PlatformSynchronizationTaskCallback.s_log.warn(msg, (PlatformSynchronizationTaskCallback.s_log.isDebugEnabled() ? new IllegalStateException(msg) : null) );
		}
		
	}

}
