/*
 * Base type for business-process steps. Each step carries a name, description, icon, numeric id
 * and a list of NextStep branches that link steps into the process graph. Steps are rebuilt from
 * XML by the constructor and written back by createElement, which asks the subclass for its
 * element and then adds the common attributes and indexed next steps. At run time resumeStep runs
 * every conditional branch whose condition is absent or true, and runs the else branch only when
 * no conditional branch was valid. A subclass may require the user to acknowledge completion
 * before any branch runs.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.xml.Element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Step implements Cloneable, Serializable, Comparable<Step>
{
	private static final long serialVersionUID = 3778199272193241871L;

	private String _name;
	private String _description;
	private String _iconName;
	/**
	 * Because the field is transient, a deserialized step has null here until init or
	 * setBusinessProcess assigns it.
	 */
	private transient BusinessProcess _businessProcess;
	private int _id;
	/**
	 * Kept in insertion order; getNextSteps returns a reordered copy, and that copy's order is
	 * what createElement writes.
	 */
	private List<NextStep> _nextSteps = new ArrayList<NextStep>();

	protected Step(String name, String iconName)
	{
		_name = name;
		_iconName = iconName;
	}

	protected Step(BusinessProcess businessProcess, Element step)
	{
		_businessProcess = businessProcess;

		_name = step.getAttribute("name").getValue();

		_description = step.getAttribute("description").getValue();
		// A whitespace-only description is stored as null, so toString falls back to toDisplay.
		if (_description != null && _description.trim().length() == 0)
		{
			_description = null;
		}

		_iconName = step.getAttribute("iconName").getValue();
		_id = step.getAttribute("id").getInt();

		Element nextSteps = step.getChild("nextSteps");
		int numNextSteps = nextSteps.getChildCount();
		// For each position i, the first child whose "index" equals i is added. checkForLink is
		// false, so addNextStep sets no link flag here.
		for (int i = 0; i < numNextSteps; i++)
		{
			for (int j = 0; j < numNextSteps; j++)
			{
				Element nextStep = nextSteps.getChild(j);
				int index = nextStep.getAttribute("index").getInt();
				if (index == i)
				{
					addNextStep(new NextStep(businessProcess, this, nextStep), false);
					break;
				}
			}
		}
	}

	public String getName() { return _name; }
	protected void setName(String name) { _name = name; }

	public String getDescription() { return _description; }
	public void setDescription(String description)
	{
		_description = description;
	}

	public String getIconName()
	{
		return _iconName;
	}

	public BusinessProcess getBusinessProcess()
	{
		return _businessProcess;
	}

	/**
	 * A step may be attached to only one process: a second call throws. Each attachment takes a
	 * fresh id from the process.
	 */
	void setBusinessProcess(BusinessProcess businessProcess)
	{
		if (_businessProcess != null)
		{
			throw new RMRuntimeException();
		}
		_businessProcess = businessProcess;
		_id = businessProcess.getNextStepId();
	}

	/**
	 * Fills in only a missing process reference and then passes it to each next step. A step that
	 * already has a process is left unchanged, together with its branches.
	 */
	void init(BusinessProcess businessProcess)
	{
		if (_businessProcess == null)
		{
			_businessProcess = businessProcess;
			for (NextStep nextStep : getNextSteps())
			{
				nextStep.init(businessProcess);
			}
		}
	}

	/**
	 * NOTE: the returned list is NOT the actual "next steps" contained by this
	 * object!!!
	 */
	public List<NextStep> getNextSteps()
	{
		// Builds a copy with non-else branches first, in stored order, and any else branch last.
		// Both resumeStep and createElement therefore see the else branch at the end.
		ArrayList<NextStep> nextSteps = new ArrayList<NextStep>();
		for (NextStep nextStep : _nextSteps)
		{
			if (!nextStep.isElse())
			{
				nextSteps.add(nextStep);
			}
		}
		for (NextStep nextStep : _nextSteps)
		{
			if (nextStep.isElse())
			{
				nextSteps.add(nextStep);
			}
		}
		return nextSteps;
	}

	public NextStep addNextStep(Step step)
	{
		return addNextStep(step, null);
	}

	/**
	 * A target that is not yet in the process is attached first, which gives it an id. The
	 * NextStep is then added with link checking.
	 */
	public NextStep addNextStep(Step step, Expression expr)
	{
		if (!_businessProcess.contains(step))
		{
			step.setBusinessProcess(_businessProcess);
		}
		NextStep nextStep = new NextStep(this, step, expr);
		addNextStep(nextStep);
		return nextStep;
	}

	public void addNextStep(NextStep nextStep)
	{
		addNextStep(nextStep, true);
	}

	public void addNextStep(NextStep nextStep, boolean checkForLink)
	{
		// A target that the process already contains is flagged as a link.
		if (checkForLink && _businessProcess.contains(nextStep.getStep()))
		{
			nextStep.setLink(true);
		}
		nextStep.setParent(this);
		_nextSteps.add(nextStep);
	}

	public void removeNextStep(NextStep nextStep)
	{
		if (_nextSteps.contains(nextStep))
		{
			_nextSteps.remove(nextStep);
		}
		else
		{
			throw new IllegalArgumentException(nextStep + " not found within " + this + "!");
		}
	}

	/**
	 * Only one else branch is allowed; a second call throws. The else branch is added like any
	 * other branch and then flagged.
	 */
	public void setElse(Step step)
	{
		if (getElse() != null)
		{
			throw new RMRuntimeException();
		}
		NextStep nextStep = addNextStep(step);
		nextStep.setElse(true);
	}

	public NextStep getElse()
	{
		for (NextStep nextStep : getNextSteps())
		{
			if (nextStep.isElse())
			{
				return nextStep;
			}
		}
		return null;
	}

	boolean isOrContains(Step step)
	{
		if (this == step)
		{
			return true;
		}

		for (NextStep nextStep : getNextSteps())
		{
			if (nextStep.isOrContains(step))
			{
				return true;
			}
		}

		return false;
	}

	public int getId()
	{
		return _id;
	}

	/**
	 * Removes each direct branch whose target is in the list. It steps i and the count back so
	 * that the next element is not skipped: removing index 1 of 3 re-checks the new index 1 with a
	 * count of 2. Recursion descends only into non-link branches.
	 */
	void deleteNextStepsThatContain(List<Step> stepsToDelete)
	{
		for (int i = 0, numNextSteps = _nextSteps.size(); i < numNextSteps; i++)
		{
			NextStep nextStep = _nextSteps.get(i);
			if (stepsToDelete.contains(nextStep.getStep()))
			{
				_nextSteps.remove(i);
				i--;
				numNextSteps--;
			}
			else if (!nextStep.isLink())
			{
				nextStep.deleteNextStepsThatContain(stepsToDelete);
			}
		}
	}

	void deleteNextStep(NextStep nextStep)
	{
		for (int i = 0, numNextSteps = _nextSteps.size(); i < numNextSteps; i++)
		{
			if (nextStep.isLink())
			{
				nextStep.getParent()._nextSteps.remove(nextStep);
				return;
			}
			if (_nextSteps.get(i) == nextStep)
			{
				_nextSteps.remove(i);
				return;
			}
			_nextSteps.get(i).deleteNextStep(nextStep);
		}
	}

	public void setIconName(String iconName)
	{
		_iconName = iconName;
	}

	/**
	 * two steps compare as equal if they have the same step ID, otherwise they
	 * are ordered by step ID.
	 */
	public int compareTo(Step that)
	{
		// Ids 3 and 7 compare negative; equal ids give 0.
		return new Integer(getId()).compareTo(that.getId());
	}

	public Step getParentStep()
	{
		return _businessProcess.getParentOf(this);
	}

	public abstract boolean executeStep() throws StepException;

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	abstract List<String> getReferencedVariableNames();

	/**
	 * called so that a subclass can create Element instance that contains data
	 * specific to itself
	 */
	protected abstract Element createStepElement();

	public Element createElement()
	{
		Element step = createStepElement();

		step.setName("step");
		step.setAttribute("name", _name);
		step.setAttribute("description", _description);
		step.setAttribute("iconName", _iconName);
		step.setAttribute("id", "" + _id);

		// StepFactory matches this class name to choose the constructor when the element is read
		// back.
		step.setAttribute("type", getClass().getName());

		Element nextSteps = step.addChild("nextSteps");
		int nextStepCount = getNextSteps().size();
		// Indices follow getNextSteps order, so the else branch gets the highest index and the
		// constructor restores it last.
		for (int i = 0; i < nextStepCount; i++)
		{
			Element nextStep = getNextSteps().get(i).createElement();
			nextStep.setName("nextStep");
			nextStep.setAttribute("index", "" + i);
			nextSteps.addChild(nextStep);
		}

		return step;
	}

	/**
	 * Decides which branches to follow after this step. It does nothing while the step still needs
	 * an acknowledgement that has not been given.
	 */
	void resumeStep(NextStep parent, boolean userHasExplicitlyAcknowledgedCompletion) throws StepException, CanNotResumeException
	{
		debug("resuming " + toDebugString());

		// Returns without doing anything if the process has already stopped.
		if (!getBusinessProcess().isActive())
		{
			debug("Business Process is no longer active");
			return;
		}

		boolean requiresExplicitAcknowledgement = requiresExplicitAcknowledgement();

		List<NextStep> nextSteps = getNextSteps();
		debug("nextSteps: " + nextSteps);
		if (nextSteps.isEmpty())
		{
			// With no branches, the step completes only when acknowledged or when no
			// acknowledgement is needed; otherwise it stays as it is.
			if (userHasExplicitlyAcknowledgedCompletion || !requiresExplicitAcknowledgement)
			{
				debug("user has explicitly acknowledged completion or we don't require explicit acknowledgement of completion so we are setting status of " + toDebugString() + " to complete");
				setComplete(parent);
			}
		}
		else
		{
			boolean foundAtLeastOneValidNextStep = false;
			NextStep elseNextStep = null;
			// Every non-else branch whose condition is absent or true is executed, not only the
			// first. The else branch is just remembered during this loop.
			foundAtLeast: for (Iterator iterator = nextSteps.iterator(); iterator.hasNext();)
			{
				NextStep nextStep = (NextStep) iterator.next();
				debug("evaluating whether to execute " + nextStep.toDebugString());

				if (nextStep.isElse())
				{
					debug("is the \"else\" step");
					elseNextStep = nextStep;
				}
				else
				{
					Expression condition = null;
					try
					{
						condition = nextStep.getCondition();
					}
					catch (InvalidExpressionException e)
					{
						// A condition that cannot be parsed, or any Throwable raised while
						// evaluating one, is rethrown as a StepException.
						throw new StepException(e);
					}

					if (condition != null)
					{
						try
						{
							if (condition.evaluate(getBusinessProcess().getEffectiveObject()))
							{
								debug(condition + " evaluates to true");
							}
							else
							{
								debug(condition + " evaluates to false");
								continue foundAtLeast;
							}
						}
						catch (Throwable t)
						{
							throw new StepException(t);
						}
					}

					foundAtLeastOneValidNextStep = true;
					debug("found at least one valid next step to execute");

					// When acknowledgement is required but not given, the branch still counts as
					// valid but is not run.
					if (!userHasExplicitlyAcknowledgedCompletion && requiresExplicitAcknowledgement)
					{
						continue foundAtLeast;
					}
					debug("user has explicitly acknowledged completion or we don't require explicit acknowledgement of completion so we are setting status of " + toDebugString() + " to complete");

					// Completion is recorded before each branch runs, and recorded again for every
					// further valid branch.
					setComplete(parent);

					nextStep.execute();
					// Stops at once if the branch just executed ended the process.
					if (!getBusinessProcess().isActive())
					{
						debug(getBusinessProcess().toDebugString() + " is no longer active");
						return;
					}
				}
			}

			// The else branch is used only when no conditional branch was valid, under the same
			// acknowledgement rule.
			if (!foundAtLeastOneValidNextStep && elseNextStep != null)
			{
				foundAtLeastOneValidNextStep = true;
				debug("found at least one valid next step to execute");
				if (userHasExplicitlyAcknowledgedCompletion || !requiresExplicitAcknowledgement)
				{
					debug("user has explicitly acknowledged completion or we don't require explicit acknowledgement of completion so we are setting status of " + toDebugString() + " to complete");

					setComplete(parent);
					elseNextStep.execute();
				}
			}

			// Finding no valid branch triggers doCanNotResume only after explicit acknowledgement;
			// without acknowledgement the call simply returns.
			if (userHasExplicitlyAcknowledgedCompletion && !foundAtLeastOneValidNextStep)
			{
				debug("can not resume " + toDebugString() + " because we didn't find at least one valid next step to execute");
				doCanNotResume();
			}
		}
	}

	private void commit() throws StepException
	{
		 try
		 {
			getBusinessProcess().commit();
		}
		catch (PersistenceException e)
		{
			throw  new StepException(e);
		}
	}

	/**
	 * Marks the parent branch inactive and, when configured, commits. A persistence failure
	 * surfaces as a StepException.
	 */
	private void setComplete(NextStep parent) throws StepException
	{
		parent.setInactive();
		if (ApplicationProperties.shouldCommitAfterEveryStep())
		{
			commit();
		}
	}

	/**
	 * protected access so that a subclass can override this behavior
	 */
	protected void doCanNotResume() throws CanNotResumeException, StepException
	{
		throw new CanNotResumeException(Message.THIS_TASK_DOES_NOT_APPEAR_TO_BE_COMPLETE);
	}

	/**
	 * this determines whether or not we must explicitly be told to complete the
	 * step before the business process moves on to the next steps
	 */
	public boolean requiresExplicitAcknowledgement()
	{
		return false;
	}

	public String getVariablePrefix()
	{
		// For id 5 this gives "@Step5:".
		return "@Step" + getId() + ":";
	}

	protected abstract String toDisplay();

	/**
	 * a description equal to this one is not shown by {@link #toString};
	 * {@link #getDescription} may also return null
	 */
	protected abstract String getDefaultDescription();

	public final String toString()
	{
		// SetVariableStep's default description is "Set Variable", so a description of exactly
		// that text, or null, shows toDisplay instead.
		if (_description != null && !_description.equals(getDefaultDescription()))
		{
			return _description;
		}
		return toDisplay();
	}

	public String toDebugString()
	{
		return ClassUtil.getSimpleName(this) + "(" + getId() + ")";
	}

	/**
	 * this will direct the debug message to the business process instance
	 * associated with this step, if there is one...
	 */
	protected void debug(String msg)
	{
		// Nothing is logged unless the engine log has debug enabled. When the step has a process,
		// the message goes to the process tagged with this step's id.
		if (BusinessProcessEngine.s_log.isDebugEnabled())
		{
			if (_businessProcess != null)
			{
				_businessProcess.debug(getId(), msg);
			}
			else
			{
				BusinessProcessEngine.s_log.debug(msg);
			}
		}
	}

	/**
	 * this will direct the error message to the business process instance
	 * associated with this step, if there is one...
	 */
	protected void error(int stepNum, Throwable t)
	{
		// The caller's stepNum is passed to the process; without a process, only the throwable
		// reaches the engine log.
		if (_businessProcess != null)
		{
			_businessProcess.error(stepNum, t);
		}
		else
		{
			BusinessProcessEngine.s_log.error(t);
		}
	}
}
