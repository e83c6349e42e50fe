package com.ibm.melnenix.tx.synchronization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * One transaction synchronization that calls back the {@link SynchronizationTask}s registered
 * for its transaction: before commit the {@link BeforeCommitSynchronizationTask}s, before
 * completion the {@link BeforeCompletionSynchronizationTask}s, after commit the
 * {@link AfterCommitSynchronizationTask}s and after completion the
 * {@link AfterCompletionSynchronizationTask}s.
 * 
 * Each phase calls its tasks in the order given by the comparator the subclass passes in;
 * {@link #getInsertionOrder(SynchronizationTask)} tells the comparator in which order the tasks
 * were registered. A task is called at most once per phase, also when it is registered again;
 * tasks registered while a phase runs are called in that phase too. A task equal to, but not
 * the same object as, one already registered takes its place (and its insertion order), after
 * {@link #onTaskCollision(SynchronizationTask, SynchronizationTask)}. Only tasks for which
 * {@link #isEligibleForCallback(SynchronizationTask)} holds when their phase comes are called.
 */
public abstract class SynchronizationTaskCallback extends AbstractTransactionSynchronization
{
	/**
	 * The order in which the tasks of one phase are called.
	 */
	protected Comparator<SynchronizationTask> taskOrdering;

	/**
	 * The registered tasks, in the order they were registered.
	 */
	private final List<SynchronizationTask> _tasks = new ArrayList<SynchronizationTask>();

	/**
	 * The insertion order of each registered task, by identity: a task's hash may change while
	 * it is registered.
	 */
	private final Map<SynchronizationTask, Integer> _insertionOrder = new IdentityHashMap<SynchronizationTask, Integer>();

	/**
	 * Numbers are never handed out twice. A replacing task takes over the old number, and a
	 * cancelled task's number is not reused, so orders stay unique but may have gaps.
	 */
	private int _nextInsertionOrder = 0;

	/**
	 * @param taskOrdering the order in which the tasks of one phase are called
	 */
	protected SynchronizationTaskCallback(Comparator<SynchronizationTask> taskOrdering)
	{
		this.taskOrdering = taskOrdering;
	}

	/**
	 * Registers a task for the callbacks of this transaction. Registering the same object again
	 * changes nothing.
	 */
	public void registerCallback(SynchronizationTask task)
	{
		// The identity check comes first, so registering the same object again neither calls
		// equals nor fires onTaskCollision.
		if (task == null || _insertionOrder.containsKey(task))
		{
			return;
		}
		for (int i = 0; i < _tasks.size(); i++)
		{
			SynchronizationTask registered = _tasks.get(i);
			// The search is linear and calls equals on the task already registered, passing the
			// new task as the argument.
			if (registered.equals(task))
			{
				onTaskCollision(registered, task);
				// The task is replaced in place and keeps the old number, so the new task sorts
				// exactly where the old one did.
				_tasks.set(i, task);
				_insertionOrder.put(task, _insertionOrder.remove(registered));
				return;
			}
		}
		_tasks.add(task);
		_insertionOrder.put(task, Integer.valueOf(_nextInsertionOrder++));
	}

	/**
	 * Removes a task, or the task equal to it, from the callbacks of this transaction.
	 */
	public void cancelCallback(SynchronizationTask task)
	{
		if (task == null)
		{
			return;
		}
		for (int i = 0; i < _tasks.size(); i++)
		{
			SynchronizationTask registered = _tasks.get(i);
			// Identity is tried before equals, so the same object is found even when its equals no
			// longer holds for itself.
			if (registered == task || registered.equals(task))
			{
				_tasks.remove(i);
				_insertionOrder.remove(registered);
				return;
			}
		}
	}

	/**
	 * @return the position of the task among the registered tasks (lower was registered first),
	 *         or null if the task is not registered
	 */
	public Integer getInsertionOrder(SynchronizationTask task)
	{
		// Lookup is by identity, so an equal but distinct object gets null.
		return _insertionOrder.get(task);
	}

	/**
	 * @return true if a registered task waits for the commit
	 */
	public boolean hasAfterCommitTasks()
	{
		return hasTasks(AfterCommitSynchronizationTask.class);
	}

	/**
	 * @return true if a registered task waits for the completion
	 */
	public boolean hasAfterCompletionTasks()
	{
		return hasTasks(AfterCompletionSynchronizationTask.class);
	}

	/**
	 * Called when a task is registered that is equal to, but not the same object as, a task
	 * already registered; the new task then replaces the old one.
	 */
	protected abstract void onTaskCollision(SynchronizationTask oldTask, SynchronizationTask newTask);

	/**
	 * @return true if the task is to be called back now
	 */
	protected abstract boolean isEligibleForCallback(SynchronizationTask task);

	@Override
	public void beforeCommit(final boolean readOnly)
	{
		// Each phase calls only the tasks implementing that phase's interface; the other
		// registered tasks are passed over.
		callTasks(BeforeCommitSynchronizationTask.class, task -> task.beforeCommit(readOnly));
	}

	@Override
	public void beforeCompletion()
	{
		callTasks(BeforeCompletionSynchronizationTask.class, task -> task.beforeCompletion());
	}

	@Override
	public void afterCommit()
	{
		callTasks(AfterCommitSynchronizationTask.class, task -> task.afterCommit());
	}

	@Override
	public void afterCompletion(final int status)
	{
		callTasks(AfterCompletionSynchronizationTask.class, task -> task.afterCompletion(status));
	}

	/**
	 * Calls the registered tasks of a phase in task order, batch by batch: after each batch the
	 * tasks registered meanwhile are called too. A task cancelled by an earlier one, or not
	 * eligible when its turn comes, is skipped.
	 */
	private <T extends SynchronizationTask> void callTasks(Class<T> phase, Consumer<T> call)
	{
		Map<SynchronizationTask, Boolean> called = new IdentityHashMap<SynchronizationTask, Boolean>();
		// Tasks are tracked by identity, so an equal task that replaces another during the phase
		// is a new object and is called as well. The loop ends once a batch finds nothing new.
		for (List<SynchronizationTask> batch; !(batch = nextBatch(phase, called)).isEmpty();)
		{
			for (SynchronizationTask task : batch)
			{
				// Cancellation and eligibility are checked when the task's turn comes, not when
				// the batch was built. A task cancelled or replaced by an earlier call in the same
				// batch is skipped.
				if (_insertionOrder.containsKey(task) && isEligibleForCallback(task))
				{
					call.accept(phase.cast(task));
				}
			}
		}
	}

	private boolean hasTasks(Class<? extends SynchronizationTask> phase)
	{
		for (SynchronizationTask task : _tasks)
		{
			if (phase.isInstance(task))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The registered tasks of a phase that it has not called yet, in task order; they count as
	 * called from here on. A phase asks again after each batch, so tasks registered meanwhile
	 * are called too.
	 */
	private List<SynchronizationTask> nextBatch(Class<? extends SynchronizationTask> phase, Map<SynchronizationTask, Boolean> called)
	{
		List<SynchronizationTask> batch = new ArrayList<SynchronizationTask>();
		for (SynchronizationTask task : _tasks)
		{
			// put returns null only the first time, so this marks the task as called and tests it
			// in one step.
			if (phase.isInstance(task) && called.put(task, Boolean.TRUE) == null)
			{
				batch.add(task);
			}
		}
		// Only each batch is sorted, so a task registered during a phase always runs after the
		// earlier batch, whatever the comparator says.
		Collections.sort(batch, taskOrdering);
		return batch;
	}
}
