/*
 * Models one edge from a step to a child step in a business-process graph, optionally guarded by a
 * condition and carrying the run-time flags link, else, executed, active and failed. execute marks
 * the edge active, runs its step, and once the step reports completion marks the edge inactive and
 * walks the step's next steps. Each child whose condition holds runs; the else edge runs only when
 * none did. A link edge refers to a step by id rather than embedding it, so the recursive walks
 * stop at links. The condition is kept both as an Expression and as XML, so it can be rebuilt
 * after serialization.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.bpm.Variable;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.ExpressionUtil;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
   Contains the information about the next step needed for execution including
   whether or not it's executed, it's condition and the actual step.
*/
public class NextStep implements Serializable
{
	private static final long serialVersionUID = -4219661756079532737L;

	//---------------------------------------------------------------------------------------
	// Attributes
	//---------------------------------------------------------------------------------------
	private Step _parent;
	/**
	 * Only set when a link edge is read from XML; in that case _step stays null until setStep is
	 * called.
	 */
	private transient int _stepId = 0;
	private Step _step;
	/**
	 * Not serialized; _conditionXML holds the persistent copy, and getCondition rebuilds the
	 * Expression from it on first use.
	 */
	private transient Expression _condition;
	private String _conditionXML;
	/**
	 * A link's XML holds only the target step id, and tree walks (getAllNextSteps, getParentOf,
	 * getReferencedVariableNames) do not descend through it.
	 */
	private boolean _link = false;
	/**
	 * The else edge is skipped during the condition loop in execute and runs only if no sibling
	 * executed; setElse(true) clears any condition.
	 */
	private boolean _else = false;
	private boolean _executed = false;
	private boolean _active = false;
	/**
	 * Not written by createElement, so unlike the other flags it does not survive an XML round
	 * trip.
	 */
	private boolean _failed = false;

	//---------------------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------------------
	public NextStep(Step _parent,Step _step)
	{
		// A null condition means the edge runs whenever its parent step completes.
		this(_parent,_step,null);
	}

	public NextStep(Step _parent,Step _step,Expression _condition)
	{
		this._parent = _parent;
		this._step = _step;
		// Routed through setCondition so the XML copy is produced at the same time.
		setCondition(_condition);
	}

	//---------------------------------------------------------------------------------------
	protected NextStep(BusinessProcess _bp,Step _p,Element _ns)
	{
		_parent = _p;
		_link = _ns.getAttribute("link").getBoolean();
		_else = _ns.getAttribute("else").getBoolean();
		_executed = _ns.getAttribute("executed").getBoolean();
		// Uses the boolean setter, which only sets the flag and does not register the edge with
		// the business process the way execute does.
		setActive(_ns.getAttribute("active").getBoolean());

		if (_ns.hasChild("condition"))
		{
			try
			{
				// An unparsable condition is rethrown unchecked, so loading the whole process
				// fails rather than producing an edge without its guard.
				setCondition(ExpressionUtil.createExpression(_bp.getEffectiveDefinition(),_bp.getRuntimeParameters(),_ns.getChild("condition")));
			}
			catch (InvalidExpressionException iee)
			{
				throw new RMRuntimeException(iee);
			}
		}

		// A link stores only the numeric id of an existing step; otherwise the child element is
		// turned into a full Step by the factory.
		if (_link)
			_stepId = Integer.parseInt(_ns.getChild("step").getText());
		else
			_step = StepFactory.getInstance().createStep(_bp,_ns.getChild("step"));
	}

	//---------------------------------------------------------------------------------------
	// Step Condition Accessors
	//---------------------------------------------------------------------------------------
	public Expression getCondition()
		throws InvalidExpressionException
	{
		// The rebuild needs the step and its business process, because the expression is resolved
		// against the effective definition and runtime parameters. With no condition at all, both
		// fields are null and null is returned.
		if (_condition == null && _conditionXML != null)
		{
			Step step = getStep();
			if (step == null) throw new RMRuntimeException("Step is null!");

			BusinessProcess businessProcess = step.getBusinessProcess();
			if (businessProcess == null) throw new RMRuntimeException("BusinessProcess is null!");

			BusinessObjectDefinition<? extends Persistent> bod = businessProcess.getEffectiveDefinition();

			XMLDocument xml = null;
			try
			{
				xml = new XMLDocument(_conditionXML);
				_condition = ExpressionUtil.createExpression(bod,getStep().getBusinessProcess().getRuntimeParameters(),xml.getRoot());
			}
			catch (InvalidXMLException e)
			{
				// XML parse errors are reported as InvalidExpressionException, so callers handle a
				// single checked type.
				throw new InvalidExpressionException(e);
			}
			catch (InvalidExpressionException iee)
			{
				throw iee;
			}
		}

		return _condition;
	}

	//---------------------------------------------------------------------------------------
	public void setCondition(Expression _condition)
	{
		this._condition = _condition;
		// Clearing the XML as well stops getCondition from later rebuilding a condition that was
		// removed.
		if (_condition == null)
			_conditionXML = null;
		else
			_conditionXML = _condition.toXML();
	}

	//---------------------------------------------------------------------------------------
	// Parent Accesor Methods
	//---------------------------------------------------------------------------------------
	public Step getParent()
	{
		return _parent;
	}

	//---------------------------------------------------------------------------------------
	public void setParent(Step _p)
	{
		this._parent = _p;
	}

	//---------------------------------------------------------------------------------------
	// Step Accesor Methods
	//---------------------------------------------------------------------------------------
	public final Step getStep()
	{
		return _step;
	}

	//---------------------------------------------------------------------------------------
	public void setStep(Step _step)
	{
		this._step = _step;
	}

	public int getStepId()
	{
		return _stepId;
	}

	//---------------------------------------------------------------------------------------
	// Link Accesor Methods
	//---------------------------------------------------------------------------------------
	public void setLink(boolean _link)
	{
		this._link = _link;
	}

	public boolean isLink()
	{
		return _link;
	}

	//---------------------------------------------------------------------------------------
	// Else Accesor Methods
	//---------------------------------------------------------------------------------------
	public boolean isElse()
	{
		return _else;
	}

	//---------------------------------------------------------------------------------------
	// Generated Accesor Methods
	//---------------------------------------------------------------------------------------
	public boolean isOrContains(Step step)
	{
		// Identity comparison. A link matches only its own target; the target's subtree is not
		// searched.
		if (getStep() == step) return true;
		if (!isLink()) return getStep().isOrContains(step);
		return false;
	}

	//---------------------------------------------------------------------------------------
	public void setElse(boolean _else)
	{
		this._else = _else;

		// if we're now an else then the condition must be null
		if (_else == true)
			setCondition(null);
	}

	public int getId()
	{
		return getStep().getId();
	}

	public NextStep getElse()
	{
		return getStep().getElse();
	}

	//---------------------------------------------------------------------------------------
	// Step Manipulation Accesor Methods
	//---------------------------------------------------------------------------------------
	public void delete()
	{
		getStep().getBusinessProcess().delete(this);
	}

	/**
	 * The list starts with this edge's step, whether or not this edge is itself a link, then adds
	 * the results from every non-link child, depth-first.
	 */
	public List<Step> getNonLinkedSteps()
	{
		ArrayList<Step> children = new ArrayList<Step>();

		// always return our current step
		children.add(getStep());

		// iterate over linked next steps
		for (NextStep nextStep : getNextSteps())
		{
			// if we're not a link then add anything returned by a
			// recursive call to getNonLinkedSteps().
			if (!nextStep.isLink())
				children.addAll(nextStep.getNonLinkedSteps());
		}

		return children;
	}

	//---------------------------------------------------------------------------------------
	public List<NextStep> getNextSteps()
	{
		return getStep().getNextSteps();
	}

	//---------------------------------------------------------------------------------------
	private void addNextStep(Step step,boolean _else)
	{
		// The parameter shadows the field: true replaces the step's else branch through
		// Step.setElse, false appends an ordinary next step.
		if (_else)
			getStep().setElse(step);
		else
			getStep().addNextStep(step);
	}

	//---------------------------------------------------------------------------------------
	public void addElse(Step step)
	{
		addNextStep(step,true);
	}

	//---------------------------------------------------------------------------------------
	// Deletion Methods
	//---------------------------------------------------------------------------------------
	public void deleteNextStepsThatContain(List<Step> stepsToDelete)
	{
		getStep().deleteNextStepsThatContain(stepsToDelete);
	}

	//---------------------------------------------------------------------------------------
	public void deleteNextStep(NextStep ns)
	{
		getStep().deleteNextStep(ns);
	}

	//---------------------------------------------------------------------------------------
	// Other Adhocs
	//---------------------------------------------------------------------------------------
	public Step getParentOf(Step step)
	{
		// Depth-first search that skips links. It returns this edge's step when a direct child
		// holds the target, otherwise the first parent found deeper, or null.
		for (NextStep nextStep : getNextSteps())
		{
			// if we're a link don't process the nextStep
			if (nextStep.isLink())
				continue;

			// if we are the parent of the step specified return us
			if (nextStep.getStep() == step)
				return getStep();

			// recurse
			Step parent = nextStep.getParentOf(step);
			if (parent != null)
				return parent;
		}

		return null;
	}

	//---------------------------------------------------------------------------------------
	public void init(BusinessProcess bp)
	{
		getStep().init(bp);
	}

	//---------------------------------------------------------------------------------------
	public List<String> getReferencedVariableNames()
	{
		// Names are gathered from this edge's condition, then its step, then each non-link child,
		// keeping first-seen order and dropping duplicates.
		List<String> names = new ArrayList<String>();

		try
		{
			Expression condition = getCondition();
			if (condition != null)
			{
				for (String name : getReferencedVariableNames(condition))
					if (!names.contains(name)) names.add(name);
			}
		}
		catch (InvalidExpressionException iee)
		{
		}

		for (String name : getStep().getReferencedVariableNames())
			if (!names.contains(name)) names.add(name);

		for (NextStep ns : getStep().getNextSteps())
		{
			if (!ns.isLink())
			{
				for (String name : ns.getReferencedVariableNames())
					if (!names.contains(name)) names.add(name);
			}
		}

		return names;
	}

	//---------------------------------------------------------------------------------------
	private static List<String> getReferencedVariableNames(Expression expr)
	{
		List<String> names = new ArrayList<String>();

		// AND and OR nodes recurse into both operands. Any other node is a leaf, where only a
		// Variable on the right-hand side is counted, and the result may repeat names.
		if (    expr.getOperator() == Operator.AND
			 || expr.getOperator() == Operator.OR)
		{
			names.addAll(getReferencedVariableNames((Expression)expr.getLeft()));
			names.addAll(getReferencedVariableNames((Expression)expr.getRight()));
		}
		else
		{
			Object obj = expr.getRight();
			if (obj instanceof Variable)
				names.add(((Variable)obj).getName());
		}

		return names;
	}

	//---------------------------------------------------------------------------------------
	// Execution States
	//---------------------------------------------------------------------------------------
	public boolean isActive()
	{
		return _active;
	}

	public boolean hasExecuted()
	{
		return _executed;
	}

	public boolean isFailed()
	{
		return _failed;
	}

	/**
	 * Package-private shortcut for marking failure.
	 */
	void setFailed()
	{
		_failed = true;
	}

	public void setFailed(boolean failed)
	{
		_failed = failed;
	}

	//---------------------------------------------------------------------------------------
	public void setInactive()
	{
		// The flag is cleared before any inbox handling, so isActive already reports false while
		// inbox items are being completed.
		setActive(false);

		// if our step is a user task step we need to complete any inbox items
		//  for us as well
		if (!(getStep() instanceof UserTaskStep) || getBusinessProcess().isDefinition())
		{
			getBusinessProcess().setInactive(this);
			return;
		}

		// get the id of the business process
		Long bpId = getBusinessProcess().getId();

		// find all of the inbox items for the current step and set them to complete
		ObjectList<InboxItem> inboxItems = InboxItem.select().where(
			InboxItem.businessProcess().id().isEqualTo(bpId)
			.and(InboxItem.STATUS.isNotEqualTo("complete")
			.and(InboxItem.STEP_ID.isEqualTo(getId())))).execute();

		// The query matched this process's items that are not yet "complete" and whose STEP_ID
		// equals this step's id. Each is completed before the process is told the edge is
		// inactive.
		for (InboxItem inboxItem : inboxItems)
			inboxItem.setComplete();

		getBusinessProcess().setInactive(this);
	}

	//---------------------------------------------------------------------------------------
	private void setActive()
	{
		// Unlike the public boolean setter, this also registers the edge as active with the
		// business process.
		setActive(true);
		getBusinessProcess().setActive(this);
	}

	//---------------------------------------------------------------------------------------
	public void setActive(boolean _active)
	{
		this._active = _active;
	}

	//---------------------------------------------------------------------------------------
	// Execution Methods
	//---------------------------------------------------------------------------------------
	public void execute()
		throws StepException
	{
		debug("Executing " + toDebugString() + "...");
		setActive();
		debug("Current Step " + toDebugString() + "...set as active: " + isActive());
		// With commit-after-every-step enabled, the active state is persisted before the step
		// runs, so a failure mid-step leaves a record of which step was running.
		if (ApplicationProperties.shouldCommitAfterEveryStep()) commit();

		// try to execute the current step of the business process
		boolean stepCompleted = false;
		try
		{
			// On StepException the edge is marked failed and the exception propagates; _executed
			// stays false and the edge stays active.
			stepCompleted = _step.executeStep();
		}
		catch (StepException e)
		{
			error(getStep().getId(),"Step failed ",e);
			_failed = true;
			throw e;
		}
		debug(toDebugString() + " executed; did it complete? " + stepCompleted);

		// set this nextStep as executed
		_executed = true;

		// if we're not complete, do nothing
		if (stepCompleted == false)
		{
			// An incomplete step stays active; resume is the way back into it, and it requires the
			// active flag.
			if (ApplicationProperties.shouldCommitAfterEveryStep()) commit();
		}
		else
		{
			// the current step completed - mark ourselves as completed
			debug("marking " + toDebugString() + " as inactive");
			// Completion first deactivates this edge, which may also close user-task inbox items,
			// and only then are the children considered.
			setInactive();
			if (ApplicationProperties.shouldCommitAfterEveryStep()) commit();

			// if our business process is no longer active, do nothing
			boolean bpIsActive = getBusinessProcess().isActive();
			debug("business process still active? " + bpIsActive);
			if (!bpIsActive)
				debug(getBusinessProcess().toDebugString() + " is no longer active");
			else
			{
				// execute any allowed steps after this one
				boolean executedAtLeastOne = false;
				NextStep elseNextStep = null;
				List<NextStep> nextSteps = getNextSteps();
				debug("next steps to evaluate: " + nextSteps);
				// Children are visited in list order. The else edge is set aside, and every other
				// edge's condition is evaluated against the process's effective object.
				for (NextStep nextStep : nextSteps)
				{
					debug("evaluating whether to execute " + nextStep.toDebugString());

					// if we are the "else" step, remember what we are so that we
					//  can execute later
					if (nextStep.isElse())
					{
						debug("is the \"else\" step");
						elseNextStep = nextStep;
						continue;
					}

					Expression condition = null;
					try
					{
						// An invalid condition on any child aborts the whole execution instead of
						// skipping that child.
						condition = nextStep.getCondition();
					}
					catch (InvalidExpressionException iee)
					{
						error(getStep().getId(),"Invalid Expression",iee);
						throw new StepException(iee);
					}

					// if we failed the condition then don't execute
					if (condition != null)
					{
						try
						{
							// Any Throwable raised during evaluation, including runtime errors, is
							// logged and wrapped as a StepException.
							if (!condition.evaluate(getBusinessProcess().getEffectiveObject()))
							{
								debug(condition + " evaluates to false");
								continue;
							}
							debug(condition + " evaluates to true");
						}
						catch(Throwable t)
						{
							error(getStep().getId(),"Step failed",t);
							throw new StepException(t);
						}
					}

					// otherwise execute
					executedAtLeastOne = true;
					// The recursion is depth-first: a child's whole chain runs before the next
					// sibling's condition is checked. For example, with children A (condition
					// true) and E (else), A runs and E is skipped; if A's condition is false, E
					// runs.
					nextStep.execute();

					// if our business process is no longer active, do nothing
					if (!getBusinessProcess().isActive())
					{
						debug(getBusinessProcess().toDebugString() + " is no longer active");
						// Stops iterating remaining siblings as soon as any descendant ended the
						// process.
						return;
					}
				}

				// if we haven't executed anything OR there aren't any steps left to execute AND
				// there is an "else" step, then execute the "else" step
				if (!executedAtLeastOne && elseNextStep != null)
				{
					debug("no other steps evaluated to true so executing the \"else\" step...");
					// The else edge runs only when no other child ran; a child that threw prevents
					// this point from being reached at all.
					elseNextStep.execute();
				}
				else debug("executed at least one step or nothing left to do");
			}
		}
	}

	//---------------------------------------------------------------------------------------
	private void commit()
		throws StepException
	{
		try
		{
			getBusinessProcess().commit();
		}
		catch (PersistenceException pe)
		{
			// Persistence failures are logged against this edge's step id and surfaced as
			// StepException, so execute's callers see a single exception type.
			error(getStep().getId(),"",pe);
			throw new StepException(pe);
		}
	}

	//---------------------------------------------------------------------------------------
	public List<NextStep> getAllNextSteps()
	{
		// Includes this edge itself, then, unless it is a link, every descendant edge depth-first;
		// a link child is listed but its target is not expanded.
		ArrayList<NextStep> allNextSteps = new ArrayList<NextStep>();

		// always return our current step
		allNextSteps.add(this);

		// iterate over linked next steps
		if (!isLink())
		{
			for (NextStep nextStep : getNextSteps())
			{
				// add anything returned by a recursive call to getAllNextSteps().
				allNextSteps.addAll(nextStep.getAllNextSteps());
			}
		}

		return allNextSteps;
	}

	//---------------------------------------------------------------------------------------
	private BusinessProcess getBusinessProcess()
	{
		return getStep().getBusinessProcess();
	}

	//---------------------------------------------------------------------------------------
	public void resume(boolean explicitCompletion)
		throws StepException,CanNotResumeException
	{
		// Resuming is only valid for an edge that is still active, meaning its step ran but did
		// not complete.
		if (!isActive())
			throw new RMRuntimeException();

		// This edge is passed along so the step can act on its own edge.
		_step.resumeStep(this,explicitCompletion);
	}

	//---------------------------------------------------------------------------------------
	// Serialization Methods
	//---------------------------------------------------------------------------------------
	public Element createElement()
	{
		// create a copy of ourselves
		Element nextStep = new Element("nextStep");
		// The flags are written as "true"/"false" strings, which the XML constructor reads back
		// with getBoolean.
		nextStep.setAttribute("link",""+_link);
		nextStep.setAttribute("else",""+_else);
		nextStep.setAttribute("executed",""+_executed);
		nextStep.setAttribute("active",""+_active);

		// if we have a condition then add it
		if (_conditionXML != null && _conditionXML.trim().length() > 0)
		{
			XMLDocument xml = null;
			// The stored XML is reparsed and its root renamed "condition", the child name the XML
			// constructor looks for.
			try { xml = new XMLDocument(_conditionXML); } catch (InvalidXMLException e) { throw new RMRuntimeException(e); }
			Element condition = xml.getRoot();
			condition.setName("condition");
			nextStep.addChild(condition);
		}

		// if we're a link then just set the step id as a child
		if (isLink())
			nextStep.addChild("step","" + getStep().getId());
		else
		{
			// take the existing step and rename the node
			Element step = getStep().createElement();
			// The embedded step element is renamed "step" to match the constructor. A link instead
			// writes the step id as text, which the constructor reads with Integer.parseInt.
			step.setName("step");
			nextStep.addChild(step);
		}

		return nextStep;
	}

	//---------------------------------------------------------------------------------------
	// Object Translation Methods
	//---------------------------------------------------------------------------------------
	public String toString()
	{
		return getStep().toString();
	}

	//---------------------------------------------------------------------------------------
	public String toDebugString()
	{
		return getStep().toDebugString();
	}

	//---------------------------------------------------------------------------------------
	// Debugging methods
	//---------------------------------------------------------------------------------------
	private void debug(String string)
	{
		// Messages go through the business process tagged with this step's id when a process
		// exists, otherwise straight to the engine log.
		if(BusinessProcessEngine.s_log.isDebugEnabled())
		{
			BusinessProcess bp = getBusinessProcess();
			if (bp != null)
				bp.debug(getStep().getId(),string);
			else
				BusinessProcessEngine.s_log.debug(string);
		}
	}

	//---------------------------------------------------------------------------------------
	private void error(int stepNum,String reason,Throwable throwable)
	{
		// Errors are routed the same way as debug output, but without a level check.
		BusinessProcess bp = getBusinessProcess();
		if (bp != null)
			bp.error(stepNum,reason,throwable);
		else
			BusinessProcessEngine.s_log.error(reason,throwable);
	}
}
