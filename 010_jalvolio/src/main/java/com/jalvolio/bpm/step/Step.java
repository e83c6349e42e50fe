/*
 * Models one node of a business process graph: each step keeps an ordered list of NextStep edges
 * to the steps that may follow it. A step is built either in code or from an XML element, and
 * createElement writes it back with "index" attributes that the XML constructor uses to restore
 * edge order. When a step is attached to a process it is given an id; init re-attaches a step
 * whose transient process reference is unset, and does the same for its edges. resumeStep
 * evaluates each conditional edge against the process's effective object, executes those that hold
 * and falls back to the else edge only if none did. Whether the step completes depends on explicit
 * acknowledgement.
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
import java.util.List;

public abstract class Step implements Cloneable, Serializable, Comparable<Step> {

	private static final long serialVersionUID = 3778199272193241871L;

	private String _name;
	private String _description;
	private String _iconName;

	/**
	 * Not serialized, so after deserialization this is null until init supplies the process again.
	 */
	private transient BusinessProcess _businessProcess;
	
	/**
	 * Comes either from the "id" attribute or from businessProcess.getNextStepId() in
	 * setBusinessProcess; compareTo, toDebugString and getVariablePrefix all depend on it.
	 */
	private int _id;

	private List<NextStep> _nextSteps = new ArrayList<NextStep>();

	protected Step(String name, String iconName) {
		_name = name;
		_iconName = iconName;
	}

	protected Step(BusinessProcess businessProcess, Element step) {
		_businessProcess = businessProcess;
		_name = step.getAttribute("name").getValue();
		_description = step.getAttribute("description").getValue();
		// A blank description is stored as null, so toString falls back to toDisplay().
		if (_description != null && _description.trim().length() == 0) {
			_description = null;
		}
		_iconName = step.getAttribute("iconName").getValue();
		_id = step.getAttribute("id").getInt();
		Element nextSteps = step.getChild("nextSteps");
		int numNextSteps = nextSteps.getChildCount();
		// For each position i, scans all children for the one whose "index" attribute equals i, so
		// stored order does not matter: children with indexes 2,0,1 are added as 0,1,2. A position
		// that no child claims is simply skipped.
		for (int i = 0; i < numNextSteps; i++) {
			// we do this so that we can read the steps in the order we originally wrote them.
			for(int j = 0; j < numNextSteps; j++) {
				Element nextStep = nextSteps.getChild(j);
				int index = nextStep.getAttribute("index").getInt();
				if(index == i) {
					// Passing false skips the link check against the process while the graph is
					// still being loaded.
					addNextStep(new NextStep(businessProcess, this, nextStep), false);
					break;
				}
			}
		}
	}

	public String getName() {
		return _name;
	}

	protected void setName(String name) {
		_name = name;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}
	
	public String getIconName() {
		return _iconName;
	}

	public BusinessProcess getBusinessProcess() {
		return _businessProcess;
	}

	void setBusinessProcess(BusinessProcess businessProcess) {
		// A step can be attached only once, so its id is assigned once and never reassigned.
		if (_businessProcess != null) {
			throw new RMRuntimeException();
		}
		_businessProcess = businessProcess;
		_id = businessProcess.getNextStepId();
	}

	void init(BusinessProcess businessProcess) {
		// Does nothing if a process is already set; otherwise attaches the process and cascades it
		// to every edge.
		if (_businessProcess == null) {
			_businessProcess = businessProcess;
			for (NextStep nextStep: getNextSteps()) {
				nextStep.init(businessProcess);
			}
		}
	}
	
	/**
	 * Builds a fresh list with non-else edges in insertion order, followed by else edges: [A, else
	 * E, B] becomes [A, B, E]. Changing the returned list does not affect _nextSteps.
	 */
	public List<NextStep> getNextSteps() {
		ArrayList<NextStep> nextSteps = new ArrayList<NextStep>();
		for (NextStep nextStep: _nextSteps) {
			if (!nextStep.isElse()) {
				nextSteps.add(nextStep);
			}
		}
		for (NextStep nextStep: _nextSteps) {
			if (nextStep.isElse()) {
				nextSteps.add(nextStep);
			}
		}
		
		return nextSteps;
	}

	public NextStep addNextStep(Step step) {
		return addNextStep(step, null);
	}

	public NextStep addNextStep(Step step, Expression expr) {
		// Only a step the process does not yet contain is attached and given an id.
		if (!_businessProcess.contains(step)) {
			step.setBusinessProcess(_businessProcess);
		}
		NextStep nextStep = new NextStep(this, step, expr);
		addNextStep(nextStep);
		return nextStep;
	}

	
	public void addNextStep(NextStep nextStep) {
		addNextStep(nextStep, true);
	}

	public void addNextStep(NextStep nextStep, boolean checkForLink) {
		
		// A target the process already contains is flagged as a link; deleteNextStepsThatContain
		// does not descend into links.
		if(checkForLink && _businessProcess.contains(nextStep.getStep())) {
			nextStep.setLink(true);
		}
		
		nextStep.setParent(this);
		
		_nextSteps.add(nextStep);
	}

	public void removeNextStep(NextStep nextStep) {
		if (!_nextSteps.contains(nextStep)) {
			throw new IllegalArgumentException(nextStep + " not found within " + this + "!");
		}
		_nextSteps.remove(nextStep);
	}

	public void setElse(Step step) {
		// A step has at most one else edge; a second setElse throws RMRuntimeException.
		if (getElse() != null) {
			throw new RMRuntimeException();
		}
		NextStep nextStep = addNextStep(step);
		nextStep.setElse(true);
	}
	
	public NextStep getElse() {
		for (NextStep nextStep: getNextSteps()) {
			if (nextStep.isElse()) {
				return nextStep;
			}
		}
		return null;
	}

	/**
	 * Check to see if this step, or any step that can be reached from it, is the given step.
	 */
	boolean isOrContains(Step step) {
		// Depth-first search: each edge's isOrContains continues the search from its target.
		if (this == step) {
			return true;
		} else {
			for (NextStep nextStep: getNextSteps()) {
				if (nextStep.isOrContains(step)) {
					return true;
				}
			}
		}
		return false;
	}

	public int getId() {
		return _id;
	}

	void deleteNextStepsThatContain(List<Step> stepsToDelete) {
		// Removing entry i shifts later entries left, so i and the bound are both decremented to
		// re-examine the same slot. For example, with size 3 and a removal at 1, index 1 is
		// checked again with bound 2.
		int numNextSteps = _nextSteps.size();
		for (int i = 0; i < numNextSteps; i++) {
			NextStep nextStep = _nextSteps.get(i);

			if (stepsToDelete.contains(nextStep.getStep())) {
				_nextSteps.remove(i);

				// adjust our index accordingly
				i--;
				numNextSteps--;
			} else {
				if(!nextStep.isLink()) {
					nextStep.deleteNextStepsThatContain(stepsToDelete);
				}
			}
		}
	}
	
	void deleteNextStep(NextStep nextStep) {
		int numNextSteps = _nextSteps.size();
		for (int i = 0; i < numNextSteps; i++) {
			
			// A link edge is removed from its own parent's list at once, whatever i is. With an
			// empty _nextSteps the loop body never runs, so nothing is removed.
			if(nextStep.isLink()) {
				nextStep.getParent()._nextSteps.remove(nextStep);
				return;
			}
			
			if(_nextSteps.get(i) == nextStep) {
				_nextSteps.remove(i);
				return;
			}

			// Otherwise the search continues down each edge in turn.
			_nextSteps.get(i).deleteNextStep(nextStep);
		}
	}

	
	
	public void setIconName(String iconName) {
		_iconName=iconName;
	}
	
	
	public int compareTo(Step that) {
		// Orders steps by id, ascending.
		return new Integer(getId()).compareTo(that.getId());
	}
	
	public Step getParentStep() {
		return _businessProcess.getParentOf(this);
	}
	
	public  abstract boolean executeStep() throws StepException;

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	abstract List<String> getReferencedVariableNames();

	protected abstract Element createStepElement();

	/**
	 * The subclass supplies the element and its specific attributes; the common attributes and the
	 * edges are then added here.
	 */
	public Element createElement() {
		Element step = createStepElement();
		
		step.setName("step");
		
		step.setAttribute("name", _name);
		step.setAttribute("description", _description);
		step.setAttribute("iconName", _iconName);
		step.setAttribute("id", "" + _id);
		// The fully qualified class name is what StepFactory.createStep matches when loading.
		step.setAttribute("type", getClass().getName());

		Element nextSteps = step.addChild("nextSteps");
		// Edges are written in getNextSteps order, so else edges get the highest indexes, and the
		// constructor reads them back in that order.
		for (int i = 0, nextStepCount = getNextSteps().size(); i < nextStepCount; i++) {
			Element nextStep = getNextSteps().get(i).createElement();
			nextStep.setName("nextStep");
			nextStep.setAttribute("index", "" + i);
			nextSteps.addChild(nextStep);
		}

		return step;
	}

	/**
	 * Resume the step, executing the next steps whose conditions hold.
	 */
	void resumeStep(NextStep parent, boolean userHasExplicitlyAcknowledgedCompletion) throws StepException, CanNotResumeException {
		debug("resuming " + toDebugString());

		// If the process has already ended, nothing is evaluated or completed.
		if (!getBusinessProcess().isActive()) {
			
			debug("Business Process is no longer active");
			
			return;
		}

		boolean requiresExplicitAcknowledgement = requiresExplicitAcknowledgement();
		
		List<NextStep> nextSteps = getNextSteps();
		debug("nextSteps: " + nextSteps);
		
		// With no edges, the step completes only if the user acknowledged it or no acknowledgement
		// is required; otherwise it stays open.
		if (nextSteps.isEmpty()) {
			// no more steps to execute!
			if (userHasExplicitlyAcknowledgedCompletion || !requiresExplicitAcknowledgement) {
				debug("user has explicitly acknowledged completion or we don't require explicit acknowledgement of completion so we are setting status of " + toDebugString() + " to complete");
				
				setComplete(parent);
			}
			
			return;
		} else {
			boolean foundAtLeastOneValidNextStep = false;
			NextStep elseNextStep = null;
			
			for (NextStep nextStep: nextSteps) {
				
				debug("evaluating whether to execute " + nextStep.toDebugString());
				
				// The else edge is held back until every conditional edge has been tried.
				if (nextStep.isElse()) {
					debug("is the \"else\" step");
					
					// need to check this one last
					elseNextStep = nextStep;
					continue;
				}
				
				Expression condition = null;
				try {
					condition = nextStep.getCondition();
				} catch (InvalidExpressionException e) {
					throw new StepException(e);
				}
				
				// A null condition makes the edge unconditional.
				if (condition != null) {
					try {
						if (!condition.evaluate(getBusinessProcess().getEffectiveObject())) {
							debug(condition + " evaluates to false");
							
							// condition doesn't hold, so try the next one
							continue;
						} else {
							debug(condition + " evaluates to true");
						}
					} catch (Throwable t) {
						// Any Throwable from evaluate, including runtime errors, is wrapped in a
						// StepException.
						throw new StepException(t);
					}
				}

				foundAtLeastOneValidNextStep = true;
				
				debug("found at least one valid next step to execute");
				
				// When acknowledgement is required but not yet given, the edge counts as valid but
				// is neither completed nor executed.
				if (!userHasExplicitlyAcknowledgedCompletion && requiresExplicitAcknowledgement) {
					continue;
				}

				debug("user has explicitly acknowledged completion or we don't require explicit acknowledgement of completion so we are setting status of " + toDebugString() + " to complete");
				
				// setComplete runs before each branch that is executed, so with two true
				// conditions the parent is marked inactive, and possibly committed, twice, and
				// both branches run in list order.
				setComplete(parent);
				
				// we've finished this step now
							
				// now execute the step
				nextStep.execute();
				
				// Stops trying further edges once an executed branch has ended the process.
				if (!getBusinessProcess().isActive()) {
					debug(getBusinessProcess().toDebugString() + " is no longer active");
					
					return;
				}
			}

			// The else edge runs only when no conditional edge held.
			if (!foundAtLeastOneValidNextStep && elseNextStep != null) {
				foundAtLeastOneValidNextStep = true;
				
				debug("found at least one valid next step to execute");
				
				// only execute else step if we got here from a user resuming the step, or if we don't
				// require explicity acknowledgement that the step is complete
				if (userHasExplicitlyAcknowledgedCompletion || !requiresExplicitAcknowledgement) {
					debug("user has explicitly acknowledged completion or we don't require explicit acknowledgement of completion so we are setting status of " + toDebugString() + " to complete");
					
					setComplete(parent);
					
					// we've finished this step now
								
					// now execute the step
					elseNextStep.execute();
				}
			}
			
			// Example: the user acknowledges, both conditions are false and there is no else edge,
			// so doCanNotResume is called, which by default throws CanNotResumeException.
			if (userHasExplicitlyAcknowledgedCompletion && !foundAtLeastOneValidNextStep) {
				// the user is trying to resume this step, but it hasn't got any steps to execute, so it
				// isn't complete
				
				debug("can not resume " + toDebugString() + " because we didn't find at least one valid next step to execute");
				
				doCanNotResume();
			}
		}
	}

	private void commit() throws StepException {
		try {
			getBusinessProcess().commit();
		} catch(PersistenceException pe) {
			throw new StepException(pe);
		}
	}

	/**
	 * Mark the step as complete, committing the process if
	 * ApplicationProperties.shouldCommitAfterEveryStep() is true.
	 */
	private void setComplete(NextStep parent) throws StepException {
		// Marks the incoming edge inactive; a commit follows only when the application property
		// asks for one.
		parent.setInactive();
		if(ApplicationProperties.shouldCommitAfterEveryStep())
			commit();
	}

	/**
	 * Subclasses may override this to react differently when a resume finds nothing to run.
	 */
	protected void doCanNotResume() throws CanNotResumeException, StepException {
		throw new CanNotResumeException(Message.THIS_TASK_DOES_NOT_APPEAR_TO_BE_COMPLETE);
	}

	/**
	 * The base step never waits for acknowledgement; subclasses such as UserTaskStep override
	 * this.
	 */
	public boolean requiresExplicitAcknowledgement() {
		return false;
	}
	
	public String getVariablePrefix() {
		// For id 7 this gives "@Step7:".
		return "@Step" + getId() + ":";
	}
	
	/**
	 * Return the text to display to the user for the step, without considering
	 * the description.
	 */
	protected abstract String toDisplay();

	/**
	 * Return the default description. A description equal to this one
	 * is not displayed in place of toDisplay().
	 */
	protected abstract String getDefaultDescription();
	
	/**
	 * @return _description, or toDisplay() if _description is null or the default description
	 */
	public final String toString() {
		if (_description != null && !_description.equals(getDefaultDescription())) {
			return _description;
		} else {
			return toDisplay();
		}
	}
	
	public String toDebugString() {
		return ClassUtil.getSimpleName(this) + "(" + getId() + ")";
	}

	/////////////////////////////////////////////////////////////////////////
	// Methods for Logging
	/////////////////////////////////////////////////////////////////////////
	
	protected void debug(String msg) {
		// The message is built by the caller regardless, but it is only logged when debug is
		// enabled; with a process attached it is routed through the process together with this
		// step's id.
		if (BusinessProcessEngine.s_log.isDebugEnabled()) {
			if(_businessProcess != null) {
				_businessProcess.debug(getId(), msg);
			}
			else BusinessProcessEngine.s_log.debug(msg);
		}
	}
	
	protected void error(int stepNum, Throwable t) {
		if(_businessProcess != null) {
			_businessProcess.error(stepNum, t);
		}
		else BusinessProcessEngine.s_log.error(t);
	}
	
}
