/*
 * Base form for editing one step of a business process: it adds a parent selector and a
 * description field, and subclasses add their own controls and copy them onto the step in
 * applyEditorChanges. The parent list holds every step reachable from the process's first step,
 * minus the edited step's own subtree. Each entry is labelled 'id. step' and mapped back to its
 * step by that label. Saving validates, moves the step's NextStep to the newly chosen parent if it
 * changed, then applies the description and the subclass changes.
 */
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

public abstract class StepEditor extends PlainForm
{

    private final Step _step;
    private final SelectControl _parent;
    private final TextFieldControl _description;
    private final Step _parentStep;
    private final HashMap<String, Step> _stepsByDescription = new HashMap<String, Step>();
    
    protected StepEditor(NextStep nextStep, Message title)
    {
        super();

        _step = nextStep.getStep();

        setTitle(title);
        
        addGroup(Message.STEP_INFO, 1);
        
        _parent = new SelectControl(Message.PARENT, true);
        
        BusinessProcess bp = _step.getBusinessProcess();
        NextStep start = bp.getFirstStep();
        // All steps reachable from the first step are listed, excluding the edited step and its
        // descendants.
        ArrayList<Step> steps = getSteps(start.getStep());
        ArrayList<Step> ownSubtree = getSteps(_step);
        // The parent at construction time; saveChanges compares the selection against it.
        _parentStep = nextStep.getParent();
        String valueToSelect = null;
        for (Step s : steps)
        {
            if (ownSubtree.contains(s))
                continue;
            
            String description = s.getId() + ". " + s;
            if (s == _parentStep)
                valueToSelect = description;
            
            _parent.addOption(description);
            _stepsByDescription.put(description, s);
        }
        
        // The current parent must be among the listed steps, or construction fails.
        if (valueToSelect == null)
            throw new RMRuntimeException("Couldn't find parent of "+_step+"!");
        _parent.setValue(valueToSelect);
        addControl(_parent);

        _description = new TextFieldControl(Message.DESCRIPTION_0, true);
        _description.setValue(_step.toString());
        addControl(_description);
    }

    protected Step getStep()
    {
        return _step;
    }
    
    /**
     * Recursive depth-first collection of a step and every step under it. NextStep entries marked
     * as links are not followed, so linked steps do not count as descendants. The list is sorted
     * by Step's natural order at each level.
     */
    private ArrayList<Step> getSteps(Step step)
    {
        ArrayList<Step> steps = new ArrayList<Step>();
        steps.add(step);
        
        for(NextStep nextStep : step.getNextSteps())
        {
            if (nextStep.isLink())
                continue;            
            
            steps.addAll(getSteps(nextStep.getStep()));
        }
        Collections.sort(steps);
        return steps;
    }
    
    
    @Override
    public final void saveChanges() throws ValidationException
    {
        validateControls();
        
        // parent
        String selectedParentDescription = (String)_parent.getValue();  
        Step newParentStep = _stepsByDescription.get(selectedParentDescription);
        // Identity comparison. On a change, the same NextStep object is detached from the old
        // parent and attached to the new one.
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
                throw new RMRuntimeException("Couldn't find nextStepToRemove!");
            
            _parentStep.removeNextStep(nextStepToRemove);
            newParentStep.addNextStep(nextStepToRemove, false);
        }
        
        
        applyChanges();
    }
    
    @Override
    public final void applyChanges()
    {
        // Also callable on its own, in which case validation and the parent move are skipped.
        getStep().setDescription((String) _description.getValue());
        applyEditorChanges();
    }
    
    protected abstract void applyEditorChanges();
}
