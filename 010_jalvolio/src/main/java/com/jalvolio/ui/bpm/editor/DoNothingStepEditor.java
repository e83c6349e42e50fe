package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;

/**
 * Editor for DoNothingStep owned NextSteps.
 */
public class DoNothingStepEditor extends StepEditor {
    
    /**
     * Create a new DoNothingStepEditor.
     *
     * @param nextStep the next step
     */
    DoNothingStepEditor(NextStep nextStep) {
        // This step has no settings, so only the title is shown and applyEditorChanges does
        // nothing.
        super(nextStep, Message.DO_NOTHING);
    }
        
    /**
     * Apply editor changes.
     */
    @Override
    protected void applyEditorChanges() {
    }
}
