/*
 * Defines a step that hands a task to a user, notifying them unless notifications are suppressed.
 * With a user variable spec set it creates an inbox item, otherwise it uses the inherited
 * email-or-inbox path, and execution always returns false. A built-in boolean variable, named from
 * the step's variable prefix plus "completed", is created on demand whenever the step is attached
 * to or initialized with a process. On resume, once the parent NextStep is no longer active, that
 * variable is set to true.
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
     * Defaults to true for steps built in code. The XML constructor reads this attribute
     * unconditionally, while suppressEmailNotifications is only read when present and otherwise
     * stays false.
     */
    private boolean _requiresExplicitAcknowledgement = true;
    private boolean _suppressEmailNotifications = false;
    
    public UserTaskStep() {
        this(Message.USER_TASK.getUnTranslatedText(),"user-task");
    }

    /**
     * Lets subclasses supply their own step type name and icon name while keeping this class's
     * flag defaults.
     */
    protected UserTaskStep(String stepTypeName, String iconName) {
        super(stepTypeName, iconName);
    }

    public UserTaskStep(BusinessProcess businessProcess, Element step) {
        super(businessProcess, step);
        _requiresExplicitAcknowledgement = step.getAttribute("requiresExplicitAcknowledgement").getBoolean();
        if (step.hasAttribute("suppressEmailNotifications")) {
            _suppressEmailNotifications = step.getAttribute("suppressEmailNotifications").getBoolean();
        }
    }

    protected String getDefaultDescription() {
        return "User Task";
    }

    public boolean requiresExplicitAcknowledgement() {
        return _requiresExplicitAcknowledgement;
    }

    public void setRequiresExplicitAcknowledgement(boolean requiresExplicitAcknowledgement) {
        _requiresExplicitAcknowledgement = requiresExplicitAcknowledgement;
    }

    public boolean shouldSuppressEmailNotifications() {
        return _suppressEmailNotifications;
    }
    
    public void setShouldSuppressEmailNotifications(boolean _suppressEmailNotifications) {
        this._suppressEmailNotifications = _suppressEmailNotifications;
    }
    
    /**
     * When notifications are suppressed nothing is sent, yet false is still returned.
     * StepException is caught first and rethrown unchanged, so only other RMExceptions get wrapped
     * in a new StepException.
     */
    public boolean executeStep() throws StepException {
        if (!_suppressEmailNotifications) {
            try {
                if (getUserVariableSpec() != null) {
                    createInboxItem();
                } else {
                    sendEmailOrInboxItem();
                }
            } catch (StepException e) {
                throw e;
            } catch (RMException e) {
                throw new StepException(e);
            }
        }
        return false;
    }

    void resumeStep(NextStep parent, boolean userHasExplicitlyAcknowledgedCompletion) throws StepException, CanNotResumeException {
        super.resumeStep(parent, userHasExplicitlyAcknowledgedCompletion);
        // Runs only after the inherited resume has finished. A resume that leaves the parent
        // active leaves the completed variable untouched.
        if (!parent.isActive()) {
            Variable variable = getCompletedVariable();
            variable.set(true);
        }
    }

    public String getNotificationType() {
        return "task";
    }

    protected Element createStepElement() {
        Element step = super.createStepElement();
        step.setAttribute("requiresExplicitAcknowledgement", ""+_requiresExplicitAcknowledgement);
        // Both flags are always written, so the XML constructor always finds
        // requiresExplicitAcknowledgement when reading the element back.
        step.setAttribute("suppressEmailNotifications", ""+_suppressEmailNotifications);
        return step;
    }
 
    void setBusinessProcess(BusinessProcess businessProcess) {
        super.setBusinessProcess(businessProcess);
        addVariables();
    }
    
    void init(BusinessProcess businessProcess) {
        super.init(businessProcess);
        addVariables();
    }

    /**
     * Called after both setBusinessProcess and init, so the completed variable is registered as
     * soon as the step has a process. The returned variable is not needed here and is discarded.
     */
    private void addVariables() {
        getCompletedVariable();
    }

    /**
     * The name is the prefix plus "completed"; for a prefix "s1." it is "s1.completed". A BOOLEAN
     * variable is created, marked built-in and added only if the process has none by that name, so
     * repeated calls reuse the same variable.
     */
    private Variable getCompletedVariable() {
        String variableName = getVariablePrefix()+"completed";
        Variable variable = getBusinessProcess().getVariable(variableName);
        if (variable == null) {
            variable = new Variable(variableName, Message.STEP_COMOLETED_OBJECTS.args(getId()), SimpleType.BOOLEAN);
            variable.setBuiltIn(true);
            getBusinessProcess().addVariable(variable);
        }
        return variable;
    }

    protected String toDisplay() {
        return MessageAdministration.ASSIGN_TASK.args(getShortDescription(),getToDisplayUser()).getTranslatedText();
    }

}
