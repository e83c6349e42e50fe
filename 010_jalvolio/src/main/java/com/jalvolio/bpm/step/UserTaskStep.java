/*
 * NotifyUserStep that by default waits for explicit acknowledgement before Step.resumeStep
 * completes it. Executing it creates an inbox item or sends a notification, unless notifications
 * are suppressed. Once a resume leaves the incoming edge inactive, it sets a built-in boolean
 * process variable named "@Step<id>:completed". That variable is created when the step is attached
 * or initialized, and both flags are written to and read from XML.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.xml.Element;

public class UserTaskStep extends NotifyUserStep {
	private static final long serialVersionUID = 2345510261964232190L;

	/**
	 * Defaults to true, so by default Step.resumeStep holds completion until the user
	 * acknowledges.
	 */
	private boolean _requiresExplicitAcknowledgement = true;

	private boolean _suppressEmailNotifications = false;

	public UserTaskStep() {
		this(Message.USER_TASK.getUnTranslatedText(), "user-task");
	}
	
	protected UserTaskStep(String name, String iconName) {
		super(name, iconName);
	}

	public UserTaskStep(BusinessProcess process, Element step) {
		super(process, step);
		// This attribute is read unconditionally, whereas suppressEmailNotifications is optional
		// and keeps its default of false when absent.
		_requiresExplicitAcknowledgement = step.getAttribute("requiresExplicitAcknowledgement").getBoolean();
		if (step.hasAttribute("suppressEmailNotifications")) {
			_suppressEmailNotifications = step.getAttribute("suppressEmailNotifications").getBoolean();
		}
	}

	@Override
	protected String getDefaultDescription() {
		return "User Task";
	}

	@Override
	public boolean requiresExplicitAcknowledgement() {
		return _requiresExplicitAcknowledgement;
	}

	public void setRequiresExplicitAcknowledgement(boolean requiresExplicitAcknowledgement) {
		_requiresExplicitAcknowledgement = requiresExplicitAcknowledgement;
	}

	public boolean shouldSuppressEmailNotifications() {
		return _suppressEmailNotifications;
	}

	public void setShouldSuppressEmailNotifications(boolean suppressEmailNotifications) {
		_suppressEmailNotifications = suppressEmailNotifications;
	}

	@Override
	public boolean executeStep() throws StepException {
		if (!_suppressEmailNotifications) {
			try {
				// With a user variable spec or a fixed user, an inbox item is created; otherwise
				// sendEmailOrInboxItem decides.
				if (getUserVariableSpec() != null || getUser() != null) {
					createInboxItem();
				} else {
					sendEmailOrInboxItem();
				}
				
			} catch (StepException e) {
				// A StepException passes through unchanged; any other RMException is wrapped.
				throw e;
			} catch (RMException e) {
				throw new StepException(e);
			}
		}
		
		return false;
	}

	@Override
	void resumeStep(NextStep parent, boolean userHasExplicitlyAcknowledgedCompletion) throws StepException, CanNotResumeException {
		super.resumeStep(parent, userHasExplicitlyAcknowledgedCompletion);

		// After the base logic, an inactive parent edge, as setComplete leaves it, means the task
		// is done.
		if (!parent.isActive()) {
			// the step is complete, so set the completed variable to true
			Variable variable = getCompletedVariable();
			variable.set(true);
		}
	}

	@Override
    public String getNotificationType() {
		return "task";
	}

	@Override
	protected Element createStepElement() {
		Element step = super.createStepElement();
		step.setAttribute("requiresExplicitAcknowledgement", "" + _requiresExplicitAcknowledgement);
		step.setAttribute("suppressEmailNotifications", "" + _suppressEmailNotifications);
		return step;
	}

	void setBusinessProcess(BusinessProcess businessProcess) {
		// Makes sure the completed variable exists as soon as the step belongs to a process.
		super.setBusinessProcess(businessProcess);
		addVariables();
	}

	void init(BusinessProcess businessProcess) {
		super.init(businessProcess);
		addVariables();
	}

	private void addVariables() {
		getCompletedVariable();
	}

	private Variable getCompletedVariable() {
		// For id 4 the name is "@Step4:completed"; the variable is created on the first call and
		// found by later calls.
		String variableName = getVariablePrefix() + "completed";
		Variable variable = getBusinessProcess().getVariable(variableName);
		if (variable == null) {
			variable = new Variable(
					variableName,
					Message.STEP_COMOLETED_OBJECTS.args(getId()),
					SimpleType.BOOLEAN);
			variable.setBuiltIn(true);
			getBusinessProcess().addVariable(variable);
		}
		return variable;
	}

	@Override
	protected String toDisplay() {
		String user = getUserVariableSpec();
		// A spec starting with "@" is resolved to its label; otherwise the fixed user's text is
		// used, or the exception message if looking up the user fails, and "?" when there is no
		// user at all.
		if (user != null && user.startsWith("@")) {
			user = getBusinessProcess().getLabel(user).getUnTranslatedText();
		} else {
			try {
				if (user == null && getUser() != null) {
					user = getUser().toString();
				}
			} catch (RMException e) {
				user = e.getMessage();
			}
		}
		if (user == null) {
			user = "?";
		}

		return MessageAdministration.ASSIGN_TASK.args(getShortDescription(), user).getTranslatedText();
	}
}
