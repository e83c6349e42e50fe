/*
 * Defines the step that ends a business process. Executing it marks the process as completed
 * successfully, and when the deleteProcess flag is on it also tells the process not to save itself
 * after completion. The flag is read from and written to the step's XML element, and it picks
 * which translated message the step displays.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;

public class StopStep extends Step {

    private static final long serialVersionUID = 6945861647553259080L;
    
    /**
     * Defaults to false and stays false when the XML element has no deleteProcess attribute, so
     * such elements load as plain stops.
     */
    private boolean _deleteProcess = false;

    public StopStep() {
        super(Message.STOP.getUnTranslatedText(),"stop");
    }

    public StopStep(BusinessProcess businessProcess, Element step) {
        super(businessProcess, step);
        if (step.hasAttribute("deleteProcess")) {
            _deleteProcess = step.getAttribute("deleteProcess").getBoolean();
        }
    }

    protected String getDefaultDescription() {
        return "Stop";
    }

    public boolean getDeleteProcess() {
        return _deleteProcess;
    }
    
    public void setDeleteProcess(boolean delete) {
        _deleteProcess = delete;
    }
    
    /**
     * Always returns true; the completion mark is set on every run, and the save-after-completion
     * setting is only ever turned off here, never back on.
     */
    public boolean executeStep() throws StepException {
        getBusinessProcess().setCompletedSuccessfully();
        if (_deleteProcess) {
            getBusinessProcess().setSaveAfterCompletion(false);
        }
        return true;
    }

    /**
     * A stop step reads no variables, so a new empty list is returned on each call.
     */
    List<String> getReferencedVariableNames() {
        return new ArrayList<String>();
    }

    protected Element createStepElement() {
        Element step = new Element("step");
        // Concatenation writes "true" or "false", which the XML constructor reads back through
        // getBoolean.
        step.setAttribute("deleteProcess", ""+_deleteProcess);
        return step;
    }

    protected String toDisplay() {
        Message sb = MessageAdministration.STOP_PROCESSING;
        if (_deleteProcess) {
            sb = MessageAdministration.STOP_PROCESSING_AND_DELETE;
        }
        return sb.getTranslatedText();
    }

}
