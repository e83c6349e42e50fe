/*
 * Builds a pause-step form with one expression field, the pause-until expression, below the common
 * step controls. The constructor loads the step's current expression into that field, and
 * applyEditorChanges writes the field's Expression back onto the step.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.PauseStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionControl;

/**
 * Contains a form for editing a PauseStep.
 */
public class PauseStepEditor
extends StepEditor
{
    private ExpressionControl _pauseUntilCtrl;

    PauseStepEditor(
        NextStep nextStep)
    {
        super(
            nextStep,
            Message.PAUSE);
            
        PauseStep step = (PauseStep)nextStep.getStep();
        
        BusinessProcess bp = step.getBusinessProcess();
        // The control gets the process's effective definition and runtime parameters, and it
        // offers only expressions that can be evaluated in memory.
        _pauseUntilCtrl = new ExpressionControl(
            Message.PAUSE_UNTIL, // label
            false,
            bp.getEffectiveDefinition(),
            AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY,
            bp.getRuntimeParameters());
        // If the stored expression cannot be parsed, the form still opens and the exception
        // message is shown as the control's error.
        try
        {
            _pauseUntilCtrl.setValue(step.getPauseUntil());
        }
        catch (InvalidExpressionException e)
        {
            _pauseUntilCtrl.setErrorMessage(new Message(e.getMessage()));
        }
        addControl(_pauseUntilCtrl);
    }

    
    @Override
    protected void applyEditorChanges()
    {
        PauseStep step = (PauseStep)getStep();
        Expression pauseUntil = (Expression)_pauseUntilCtrl.getValue();
        step.setPauseUntil(pauseUntil);
    }
}
