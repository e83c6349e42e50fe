package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;

/**
 * Editor for linked steps.
 */
class LinkStepEditor extends StepEditor {
    
    /**
     * Create a new LinkStepEditor.
     *
     * @param nextStep the next step
     */
    LinkStepEditor(NextStep nextStep) {
        super(nextStep, Message.LINKED_STEP);
        // This editor adds no controls of its own, and its size is fixed at 400 by 200.
        setPreferredWidth(400);
        setPreferredHeight(200);
    }
    
    /**
     * Apply editor changes.
     */
    @Override
    protected void applyEditorChanges() {
    }
}
