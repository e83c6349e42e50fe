/*
 * Builds the edit panel for a web-service call step: a URL text field and a stop-on-failure
 * checkbox, both filled from the CallWebServiceStep that the NextStep holds. When changes are
 * applied, applyEditorChanges writes both values back to that same step.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.CallWebServiceStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;

/**
 * Editor for {@link CallWebServiceStep}s.
 */
public class CallWebServiceStepEditor extends StepEditor {
    
    /** The URL control. */
    private TextFieldAttributeControl _url;
    
    /** The stop process on failure control. */
    private CheckBoxControl _stopProcessOnFailure;
    
    /**
     * Create a new CallWebServiceStepEditor.
     *
     * @param nextStep the next step
     */
    CallWebServiceStepEditor(NextStep nextStep) {
        super(nextStep, MessageAdministration.CALL_WEB_SERVICE);
        // The cast assumes the caller only builds this editor for a NextStep whose step is a
        // CallWebServiceStep; any other step type fails here with a ClassCastException.
        CallWebServiceStep step = (CallWebServiceStep)nextStep.getStep();
        // The URL field is given the owning business process's effective definition.
        _url = new TextFieldAttributeControl(Message.URL, true, nextStep.getStep().getBusinessProcess().getEffectiveDefinition());
        _url.setEditable(true);
        _url.setValue(step.getURL());
        addControl(_url); 
        _stopProcessOnFailure = new CheckBoxControl(Message.STOP_PROCESS_ON_FAILURE);
        _stopProcessOnFailure.setValue(step.getStopProcessOnFailure());
        addControl(_stopProcessOnFailure);        
    }
    
    /**
     * Apply editor changes.
     */
    @Override
    protected void applyEditorChanges() {
        CallWebServiceStep step = (CallWebServiceStep)getStep();
        step.setURL((String)_url.getValue());
        // The checkbox value comes back as an Object, so it is cast to Boolean and unboxed to the
        // primitive flag that the step's setter takes.
        boolean stopProcessOnFailure = (Boolean)_stopProcessOnFailure.getValue();
        step.setStopProcessOnFailure(stopProcessOnFailure);       
    }    
}
