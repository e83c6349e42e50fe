package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Contains state and behavior common to all StepEditor implementations.
 */
public abstract class StepEditor
extends PlainForm
{
    private Step _step;
    private SelectControl _parent;
    private TextFieldControl _description;
    private Step _parentStep;
    /**
     * Maps each option label, "id. description", back to its step so the chosen parent can be
     * resolved on save.
     */
    private HashMap<String,Step> _stepsByDescription = new HashMap<String,Step>();
    

    protected StepEditor(
        NextStep nextStep,
        Message title)
    {
        // Subclasses always pass in their title, so we don't pass this into
        // our base class
        _step = nextStep.getStep();

        setTitle(title);

        addGroup(
            Message.STEP_INFO,
            1);
        
        _parent = new SelectControl(Message.PARENT, true);
        
        BusinessProcess bp = _step.getBusinessProcess();
        NextStep start = bp.getFirstStep();
        
        // Parent candidates are the steps reached from the first step without following links,
        // excluding the edited step itself and the steps after it.
        ArrayList<Step> steps = getSteps(start.getStep());
        ArrayList<Step> ownSteps = getSteps(_step);
        
        _parentStep = nextStep.getParent();

        String valueToSelect = null;
        for (Step s : steps)
        {
            if (!ownSteps.contains(s))
            {
                String description = s.getId() + ". " + s;
                if (s == _parentStep)
                {
                    valueToSelect = description;
                }
                _parent.addOption(description);
                _stepsByDescription.put(description, s);
            }
        }
        
        // The current parent must be one of the options; otherwise the form cannot show a
        // selection, so construction fails.
        if (valueToSelect == null)
        {
            throw new RMRuntimeException("Couldn't find parent of " + _step + "!");
        }

        _parent.setValue(valueToSelect);
        addControl(_parent);
        
        _description = new TextFieldControl(Message.DESCRIPTION, true);
        _description.setValue(_step.toString());
        addControl(_description);
    }


    protected Step getStep()
    {
        return _step;
    }
    
    
    /**
     * Get a sorted list of the given step and all steps after it,
     * not following links
     */
    private ArrayList<Step> getSteps(Step step)
    {
        ArrayList<Step> steps = new ArrayList<Step>();
        steps.add(step);
        
        for (NextStep nextStep : step.getNextSteps())
        {
            if (!nextStep.isLink())
                steps.addAll(getSteps(nextStep.getStep()));
        }
        
        Collections.sort(steps);
        
        return steps;
    }
    

	@Override
	public final void saveChanges()
		throws ValidationException
	{
		// Validation runs before any change, so a ValidationException leaves the process
		// untouched.
		validateControls();
		
        // Change parent
        String selectedParentDescription = (String)_parent.getValue();
        Step newParentStep = _stepsByDescription.get(selectedParentDescription);
        // Re-parenting moves the existing NextStep object rather than creating a new one, so link
        // settings on it are kept.
        if (newParentStep != _parentStep)
        {
            NextStep nextStepToRemove = null;
            for (NextStep nextStep : _parentStep.getNextSteps())
            {
                if (nextStep.getStep() == _step)
                {
                    nextStepToRemove = nextStep;
                    break;
                }
            }

			if (nextStepToRemove == null)
			{
				throw new RMRuntimeException("Couldn't find nextStepToRemove!");
			}
						
            // First remove this link
            _parentStep.removeNextStep(nextStepToRemove);
            
            // Then install it in the new parent
            newParentStep.addNextStep(nextStepToRemove, false /* first */);
        }
		
		applyChanges();
	}


	@Override
	public final void applyChanges()
	{
		// Generic changes are made here first; subclasses then make their
		// own changes to the business process definition in applyEditorChanges.

		getStep().setDescription((String)_description.getValue());

		// The description is set before applyEditorChanges, so subclasses see the updated
		// description.
		applyEditorChanges();
	}
	
	
	protected abstract void applyEditorChanges();
}
