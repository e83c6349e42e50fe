/*
 * Stop-step form that adds one checkbox for deleting the process, loaded from the StopStep and
 * written back to it.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.StopStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.CheckBoxControl;

/**
 * Contains a form for editing a StopStep.
 */
public class StopStepEditor
extends StepEditor
{
    private CheckBoxControl _deleteProcess;
    
    StopStepEditor(
        NextStep nextStep)
    {
        super(
            nextStep,
            Message.STOP);

        StopStep step = (StopStep)nextStep.getStep();

        _deleteProcess = new CheckBoxControl(Message.DELETE_PROCESS);
        _deleteProcess.setValue(Boolean.valueOf(step.getDeleteProcess()));
        addControl(_deleteProcess);
    }


    
    @Override
    protected void applyEditorChanges()
    {
        // The checkbox value is cast to Boolean and unboxed before being set on the step.
        boolean deleteProcess = ((Boolean)_deleteProcess.getValue()).booleanValue();
        ((StopStep)getStep()).setDeleteProcess(deleteProcess);
    }
}
