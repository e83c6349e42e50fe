/*
 * Picks the editor form for a step of a business process. A NextStep marked as a link always gets
 * LinkStepEditor. Otherwise the step's class is tested against each supported step type in turn,
 * and the first match decides which editor is built. A single shared instance is reached through
 * getInstance, and a step type with no matching test causes an RMRuntimeException naming the
 * class.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.CallWebServiceStep;
import com.jalvolio.bpm.step.CreateObjectStep;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.ExecuteJobStep;
import com.jalvolio.bpm.step.ExternalLinkApprovalStep;
import com.jalvolio.bpm.step.JavaStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.NotifyUserStep;
import com.jalvolio.bpm.step.PauseStep;
import com.jalvolio.bpm.step.PromptUserStep;
import com.jalvolio.bpm.step.RestartStep;
import com.jalvolio.bpm.step.SetVariableStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.bpm.step.StopStep;
import com.jalvolio.bpm.step.UpdateObjectStep;
import com.jalvolio.bpm.step.UserTaskStep;
import com.jalvolio.exception.RMRuntimeException;

public class StepEditorFactory
{
    /**
     * Eagerly created singleton; the private constructor keeps callers on getInstance.
     */
    private static final StepEditorFactory s_instance = new StepEditorFactory();
    private StepEditorFactory()
    {}
    
    public static StepEditorFactory getInstance()
    {
        return s_instance;
    }
    
    public StepEditor createEditor(NextStep nextStep)
    {
        Step step = nextStep.getStep();
        
        // Checked before any type test, so a linked step never gets its own type's editor.
        if (nextStep.isLink())
            return new LinkStepEditor(nextStep);
        
        // The tests run in this order and stop at the first match, so a step class that extends
        // another listed class goes to whichever test comes first.
        if (step instanceof CreateObjectStep)
            {
                return new CreateObjectStepEditor(nextStep);
            }
        if (step instanceof DoNothingStep)
            {
                return new DoNothingStepEditor(nextStep);
            }
        if (step instanceof JavaStep)
            {
                return new JavaStepEditor(nextStep);
            }
        if (step instanceof PromptUserStep)
            {
                return new PromptUserStepEditor(nextStep);
            }
        if (step instanceof ExternalLinkApprovalStep)
            {
                return new ExternalLinkApprovalStepEditor(nextStep);
            }
        if (step instanceof UserTaskStep)
            {
                return new UserTaskStepEditor(nextStep);
            }
        if (step instanceof NotifyUserStep)
            {
                return new NotifyUserStepEditor(nextStep);
            }
        if (step instanceof PauseStep)
            {
                return new PauseStepEditor(nextStep);
            }
        if (step instanceof UpdateObjectStep)
            {
                return new UpdateObjectStepEditor(nextStep);
            }
        if (step instanceof SetVariableStep)
            {
                return new SetVariableStepEditor(nextStep);
            }
        if (step instanceof StopStep)
            {
                return new StopStepEditor(nextStep);
            }
        if (step instanceof ExecuteJobStep)
            {
                return new ExecuteJobStepEditor(nextStep);
            }
        if (step instanceof RestartStep)
            {
                return new RestartStepEditor(nextStep);
            }
        if (step instanceof CallWebServiceStep)
            {
                return new CallWebServiceStepEditor(nextStep);
            }

        // Reached for any step whose class matches none of the tests above.
        throw new RMRuntimeException("Unrecognized step type: "+step.getClass().getName());
    }
}
