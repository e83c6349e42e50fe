/*
 * Drives SynchronizationTaskCallback through a before-commit and an after-commit phase, recording
 * each task call and each collision in lists. The comparator orders tasks by the callback's own
 * insertion order, and the subclass skips tasks whose name starts with "ineligible". The test
 * registers a duplicate, an equal replacement and, from inside a's beforeCommit, a late task and a
 * cancellation, then checks the calls of both phases.
 */
package com.ibm.melnenix.tx.synchronization;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SynchronizationTaskCallbackTest {

	private final List<String> calls = new ArrayList<String>();
	private final List<String> collisions = new ArrayList<String>();

	/** Calls tasks in the order they were registered, and skips tasks named "ineligible". */
	private final SynchronizationTaskCallback callback = new SynchronizationTaskCallback(
			(a, b) -> callbackOrder(a).compareTo(callbackOrder(b))) {
		@Override
		protected void onTaskCollision(SynchronizationTask oldTask, SynchronizationTask newTask) {
			collisions.add(oldTask + ">" + newTask);
		}

		@Override
		protected boolean isEligibleForCallback(SynchronizationTask task) {
			return !task.toString().startsWith("ineligible");
		}
	};

	/**
	 * Reached only through the comparator, by which time the callback field is assigned.
	 */
	private Integer callbackOrder(SynchronizationTask task) {
		return callback.getInsertionOrder(task);
	}

	/** Tasks with the same key are equal; the name tells them apart. */
	private class Task implements BeforeCommitSynchronizationTask, AfterCommitSynchronizationTask {
		final String key;
		final String name;
		Runnable onBeforeCommit;

		Task(String key, String name) {
			this.key = key;
			this.name = name;
		}

		public void beforeCommit(boolean isReadOnly) {
			calls.add("before:" + name);
			if (onBeforeCommit != null) {
				onBeforeCommit.run();
			}
		}

		public void afterCommit() {
			calls.add("after:" + name);
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Task && ((Task) o).key.equals(key);
		}

		@Override
		public int hashCode() {
			return key.hashCode();
		}

		@Override
		public String toString() {
			return name;
		}
	}

	@Test
	public void phaseCallsTasksOnceInOrderWithReplacementsAndLateRegistrations() {
		Task a = new Task("a", "a");
		Task b = new Task("b", "b");
		Task c = new Task("c", "c");
		final Task late = new Task("late", "late");
		final Task cancelled = new Task("d", "d");
		callback.registerCallback(a);
		callback.registerCallback(b);
		callback.registerCallback(cancelled);
		callback.registerCallback(c);
		callback.registerCallback(new Task("ineligible", "ineligible"));
		// Registering the same object again records no collision; only b2 below shows up in
		// collisions.
		callback.registerCallback(a);
		// equal to b but another object: takes b's place
		Task b2 = new Task("b", "b2");
		callback.registerCallback(b2);
		a.onBeforeCommit = () -> {
			callback.registerCallback(late);
			callback.cancelCallback(cancelled);
		};

		callback.beforeCommit(false);

		// b2 runs in b's position, d is skipped because a cancels it before its turn, the
		// ineligible task never runs, and late, added during the phase, runs after c.
		assertEquals("[before:a, before:b2, before:c, before:late]", calls.toString());
		assertEquals("[b>b2]", collisions.toString());

		calls.clear();
		callback.afterCommit();
		// The after phase sees the set as the before phase left it: late kept, d gone.
		assertEquals("[after:a, after:b2, after:c, after:late]", calls.toString());
	}
}
