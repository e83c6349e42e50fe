package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.CallWebServiceStep;
import com.jalvolio.bpm.step.CreateObjectStep;
import com.jalvolio.bpm.step.DoNothingStep;
import com.jalvolio.bpm.step.ExecuteJobStep;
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

/**
 * Creates instances of StepEditors.  Provides a single method for creating
 * an editor based on a given Step.  This frees clients of this class from
 * implementing the logic to determine the correct type of editor to use.
 */
public class StepEditorFactory
{
    private static final StepEditorFactory s_instance = new StepEditorFactory();
    
    
    /**
     * Private constructor
     */
    private StepEditorFactory()
	{
	}


	/**
	 * @return Singleton instance
	 */
	public static StepEditorFactory getInstance()
	{
		return s_instance;
	}
	
	
    /**
     * Create and return an instance of a StepEditor.  The class of the
     * editor that is returned depends on the Class of the given Step.
     */
    public StepEditor createEditor(
		NextStep nextStep)
    {
        Step step = nextStep.getStep();

        // A link is checked before the step's type because any step type can be the target of a
        // link.
        if (nextStep.isLink())
        {
            return new LinkStepEditor(nextStep);
        }
        else if (step instanceof CreateObjectStep)
        {
            return new CreateObjectStepEditor(nextStep);
        }
        else if (step instanceof DoNothingStep)
        {
            return new DoNothingStepEditor(nextStep);
        }
        else if (step instanceof JavaStep)
        {
            return new JavaStepEditor(nextStep);
        }
        else if (step instanceof PromptUserStep)
        {
            return new PromptUserStepEditor(nextStep);
        }
        else if (step instanceof UserTaskStep)
        {
            return new UserTaskStepEditor(nextStep);
        }
        else if (step instanceof NotifyUserStep)
        {
            return new NotifyUserStepEditor(nextStep);
        }
        else if (step instanceof PauseStep)
        {
            return new PauseStepEditor(nextStep);
        }
        else if (step instanceof UpdateObjectStep)
        {
            return new UpdateObjectStepEditor(nextStep);
        }
        else if (step instanceof SetVariableStep)
        {
            return new SetVariableStepEditor(nextStep);
        }
        else if (step instanceof StopStep)
        {
            return new StopStepEditor(nextStep);
        }
        else if (step instanceof ExecuteJobStep)
        {
            return new ExecuteJobStepEditor(nextStep);
        }
        else if (step instanceof RestartStep)
        {
            return new RestartStepEditor(nextStep);
        }
        else if (step instanceof CallWebServiceStep)
        {
            return new CallWebServiceStepEditor(nextStep);
        }
        else
        {
            throw new RMRuntimeException(
                "Unrecognized step type: " + step.getClass().getName());
        }
    }
}
