/*
 * Terminal step: executing it marks the process as completed successfully and, when the delete
 * flag is set, turns off saving after completion. The flag is written as the "deleteProcess"
 * attribute and read back when present. The display text chooses between two administration
 * messages depending on the flag.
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
     * Defaults to false and is overwritten only when the element carries the attribute, so
     * elements without it load as false.
     */
    private boolean _deleteProcess = false;

    public StopStep() {
        super(Message.STOP.getUnTranslatedText(), "stop");
    }

    public StopStep(BusinessProcess process, Element step) {
        super(process, step);

        if (step.hasAttribute("deleteProcess")) {
            _deleteProcess = step.getAttribute("deleteProcess").getBoolean();
        }
    }

    @Override
    protected String getDefaultDescription() {
        return "Stop";
    }

    public boolean getDeleteProcess() {
        return _deleteProcess;
    }

    public void setDeleteProcess(boolean deleteProcess) {
        _deleteProcess = deleteProcess;
    }

    @Override
    public boolean executeStep() throws StepException {
        getBusinessProcess().setCompletedSuccessfully();
        if (_deleteProcess) {
            // setSaveAfterCompletion() will cause it to be removed
            getBusinessProcess().setSaveAfterCompletion(false);
        }

        return true;
    }

    @Override
    List<String> getReferencedVariableNames() {
        // Refers to no variables; a new empty list is returned on each call.
        return new ArrayList<String>();
    }

    @Override
    protected Element createStepElement() {
        // The element name is set again to "step" by Step.createElement, which also adds the
        // common attributes.
        Element step = new Element("step");
        step.setAttribute("deleteProcess", "" + _deleteProcess);

        return step;
    }

    @Override
    protected String toDisplay() {
        Message message = MessageAdministration.STOP_PROCESSING;
        if (_deleteProcess) {
            message = MessageAdministration.STOP_PROCESSING_AND_DELETE;
        }

        return message.getTranslatedText();
    }
}
