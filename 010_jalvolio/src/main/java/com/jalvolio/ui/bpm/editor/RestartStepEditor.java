package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;

/**
 * Contains a form for editing a RestartStep.
 */
public class RestartStepEditor
extends StepEditor
{
    RestartStepEditor(
        NextStep nextStep)
    {
        super(
            nextStep,
            Message.RESTART);
    }

    
    /**
     * A restart step has nothing beyond the common parent and description fields.
     */
    @Override
    protected void applyEditorChanges()
    {
        // no changes to save
    }
}
