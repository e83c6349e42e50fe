/*
 * Runs registered synchronization tasks after a transaction commits or completes, ordering them
 * with a nested comparator and filtering them by eligibility. The constructor hands the comparator
 * to the superclass and then links it back to this instance, because the comparator reads
 * insertion order through it. Persistent tasks sort ahead of all other tasks, and each group keeps
 * insertion order. A persistent task is eligible only while saving, saved, deleting or deleted,
 * and ineligible tasks are passed to cancelCallback.
 */
package com.jalvolio.or.tx;

import com.ibm.melnenix.tx.synchronization.SynchronizationTask;
import com.ibm.melnenix.tx.synchronization.SynchronizationTaskCallback;
import com.jalvolio.log.Logger;
import com.jalvolio.or.Persistent;

import java.util.Comparator;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class PlatformSynchronizationTaskCallback extends
		SynchronizationTaskCallback {

	private static final Logger s_log = Logger
			.getLogger(PlatformSynchronizationTaskCallback.class);

	public PlatformSynchronizationTaskCallback() {
		super(new PlatformCallbackOrderingComparator());
		// The comparator cannot be given this inside the super call, so it is read back from the
		// inherited taskOrdering field and wired here. Without this step compareInsertionOrder
		// would dereference a null cb.
		PlatformCallbackOrderingComparator comparator = (PlatformCallbackOrderingComparator) taskOrdering;
		comparator.cb = this;
	}

	@Override
	public void afterCommit() {

		// When no tasks are queued, the superclass pass is skipped entirely.
		if (hasAfterCommitTasks()) {
			doAfterCommit();
		}
	}

	@Override
	public void afterCompletion(int status) {

		if (hasAfterCompletionTasks()) {
			doAfterCompletion(status);
		}
	}

	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = { Throwable.class })
	private void doAfterCommit() {

		super.afterCommit();
	}

	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = { Throwable.class })
	private void doAfterCompletion(int status) {

		super.afterCompletion(status);
	}

	protected void onTaskCollision(SynchronizationTask oldTask,
			SynchronizationTask newTask) {

		String msg = "Registered an equivalent but not identical callback object for "
				+ "transaction synchronization.  The new callback will "
				+ "replace the previous callback.  Type: ["
				+ oldTask.getClass().getCanonicalName() + "]";

		// The stack trace is built only at debug level, so normal logs get the message alone.
		s_log.warn(msg, s_log.isDebugEnabled() ? new IllegalStateException(msg)
				: null);
	}

	protected boolean isEligibleForCallback(SynchronizationTask task) {

		// Null is ineligible, and any other non-persistent task starts out eligible.
		boolean eligible = (task != null);

		if (task instanceof Persistent) {

			Persistent p = (Persistent) task;

			// For example, a persistent object that is neither being saved or deleted nor already
			// saved or deleted is rejected.
			eligible = (p.isSaving() || p.isSaved() || p.isDeleting() || p
					.isDeleted());
		}

		if (eligible == false) {

			if (s_log.isDebugEnabled()) {

				String msg = "Found ineligible object for transaction callback.  Type: ["
						+ (task != null ? task.getClass().getCanonicalName() : null) + "]";

				s_log.warn(msg, new Throwable(msg));
			}

			cancelCallback(task);
		}

		return eligible;
	}

	private static class PlatformCallbackOrderingComparator
			implements
			Comparator<SynchronizationTask> {

		private PlatformSynchronizationTaskCallback cb;

		public int compare(SynchronizationTask object1, SynchronizationTask object2) {

			if (object1 == null) {
				// Nulls sort before any task, and two nulls compare equal.
				return ((object2 == null) ? 0 : -1);
			} else if (object2 == null) {
				return 1;
			}

			boolean object1IsPersistent = Persistent.class
					.isAssignableFrom(object1.getClass());

			boolean object2IsPersistent = Persistent.class
					.isAssignableFrom(object2.getClass());

			// A persistent task inserted fifth still precedes a plain task inserted first, because
			// the mixed cases return -1 or 1 without consulting insertion order.
			if (object1IsPersistent && object2IsPersistent) {

				return compareInsertionOrder(object1, object2);

			} else if (object1IsPersistent) {

				return -1;

			} else if (object2IsPersistent) {

				return 1;

			} else {

				return compareInsertionOrder(object1, object2);
			}

		}

		private int compareInsertionOrder(SynchronizationTask object1,
				SynchronizationTask object2) {

			Integer o1 = cb.getInsertionOrder(object1);
			Integer o2 = cb.getInsertionOrder(object2);

			// A task with no insertion order sorts ahead of one that has it, two such tasks
			// compare equal, and each null is logged.
			if (o1 == null) {

				logNullInsertionOrder(object1);

				if (o2 == null) {
					logNullInsertionOrder(object2);
					return 0;
				}

				return -1;

			} else if (o2 == null) {

				logNullInsertionOrder(object2);

				return 1;

			} else {

				return o1.compareTo(o2);
			}

		}

		private void logNullInsertionOrder(SynchronizationTask task) {

			String msg = "Null insertion id detected for object of type ["
					+ task.getClass().getCanonicalName() + "]";

			s_log.warn(msg, s_log.isDebugEnabled() ? new IllegalStateException(
					msg) : null);
		}

	}
}
