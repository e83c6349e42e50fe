/*
 * Prompt-user step form that reuses the user-task form unchanged under its own title.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;

/**
 * Contains a form for editing a PromptUserStep.
 */
public class PromptUserStepEditor
extends UserTaskStepEditor
{
    PromptUserStepEditor(
        NextStep nextStep)
    {
        super(
            nextStep,
            Message.PROMPT_USER);
    }

    
    @Override
    protected void applyEditorChanges()
    {
        // Makes no changes beyond the user-task changes.
        super.applyEditorChanges();
    }
}
